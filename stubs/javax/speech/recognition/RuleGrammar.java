/*
 * Stand-in for the JSAPI 1.0 type of this name, which no package registry serves:
 * written from this project's callers, with only the members they use.
 */
package javax.speech.recognition;

/** A grammar of rules. */
public interface RuleGrammar extends Grammar {

	void setEnabled(String ruleName, boolean enabled) throws IllegalArgumentException;

	void setEnabled(String[] ruleNames, boolean enabled) throws IllegalArgumentException;

	boolean isEnabled(String ruleName) throws IllegalArgumentException;

	void setRule(String ruleName, Rule rule, boolean isPublic) throws NullPointerException, IllegalArgumentException;

	Rule getRule(String ruleName);

	Rule ruleForJSGF(String text) throws GrammarException;

	void deleteRule(String ruleName) throws IllegalArgumentException;

	String[] listRuleNames();

	boolean isRulePublic(String ruleName) throws IllegalArgumentException;

	void addImport(RuleName importName);

	void removeImport(RuleName importName) throws IllegalArgumentException;

	RuleName[] listImports();

	RuleName resolve(RuleName ruleName) throws GrammarException;

	RuleParse parse(String text, String ruleName) throws GrammarException;

	RuleParse parse(String[] tokens, String ruleName) throws GrammarException;

	RuleParse parse(FinalRuleResult result, int nBest, String ruleName) throws GrammarException;
}
