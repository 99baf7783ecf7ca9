/*
 * Stand-in for the JSAPI 1.0 type of this name, which no package registry serves:
 * written from this project's callers, with only the members they use.
 */
package javax.speech.recognition;

/** How a text parses against a named rule. */
public class RuleParse extends Rule {

	private final RuleName ruleName;
	private final Rule rule;

	public RuleParse(RuleName ruleName, Rule rule) {
		this.ruleName = ruleName;
		this.rule = rule;
	}

	public RuleName getRuleName() {
		return ruleName;
	}

	public Rule getRule() {
		return rule;
	}
}
