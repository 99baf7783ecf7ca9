/*
 * Stand-in for the JSAPI 1.0 type of this name, which no package registry serves:
 * written from this project's callers, with only the members they use.
 */
package javax.speech.recognition;

/** A final result of a rule grammar. */
public interface FinalRuleResult extends FinalResult {

	int getNumberGuesses() throws ResultStateError;

	ResultToken[] getAlternativeTokens(int guess) throws ResultStateError;

	RuleGrammar getRuleGrammar(int guess) throws ResultStateError;

	String getRuleName(int guess) throws ResultStateError;

	String[] getTags() throws ResultStateError;
}
