/*
 * Stand-in for the JSAPI 1.0 type of this name, which no package registry serves:
 * written from this project's callers, with only the members they use.
 */
package javax.speech.recognition;

/**
 * A reference to a rule, written "package.grammar.rule" (angle brackets allowed); the package
 * and grammar parts may be left out.
 */
public class RuleName extends Rule {

	public static final RuleName NULL = new RuleName("NULL");
	public static final RuleName VOID = new RuleName("VOID");

	private final String packageName;
	private final String grammarName;
	private final String ruleName;

	public RuleName(String name) {
		if (name.startsWith("<") && name.endsWith(">"))
			name = name.substring(1, name.length() - 1);
		int rule = name.lastIndexOf('.');
		ruleName = name.substring(rule + 1);
		String qualifier = rule < 0 ? null : name.substring(0, rule);
		int grammar = qualifier == null ? -1 : qualifier.lastIndexOf('.');
		grammarName = qualifier == null ? null : qualifier.substring(grammar + 1);
		packageName = grammar < 0 ? null : qualifier.substring(0, grammar);
	}

	public String getPackageName() {
		return packageName;
	}

	public String getSimpleGrammarName() {
		return grammarName;
	}

	public String getSimpleRuleName() {
		return ruleName;
	}
}
