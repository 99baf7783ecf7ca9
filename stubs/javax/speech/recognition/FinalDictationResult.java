/*
 * Stand-in for the JSAPI 1.0 type of this name, which no package registry serves:
 * written from this project's callers, with only the members they use.
 */
package javax.speech.recognition;

/** A final result of a dictation grammar. */
public interface FinalDictationResult extends FinalResult {

	ResultToken[][] getAlternativeTokens(ResultToken fromToken, ResultToken toToken, int max)
			throws ResultStateError;
}
