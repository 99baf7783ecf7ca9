/*
 * Stand-in for the JSAPI 1.0 type of this name, which no package registry serves:
 * written from this project's callers, with only the members they use.
 */
package javax.speech.recognition;

/** A rule with a tag attached. */
public class RuleTag extends Rule {

	private final Rule rule;
	private final String tag;

	public RuleTag(Rule rule, String tag) {
		this.rule = rule;
		this.tag = tag;
	}

	public Rule getRule() {
		return rule;
	}

	public String getTag() {
		return tag;
	}
}
