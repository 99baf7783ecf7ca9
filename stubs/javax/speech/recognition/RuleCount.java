/*
 * Stand-in for the JSAPI 1.0 type of this name, which no package registry serves:
 * written from this project's callers, with only the members they use.
 */
package javax.speech.recognition;

/** A rule spoken a counted number of times. */
public class RuleCount extends Rule {

	private final Rule rule;
	private final int count;

	public RuleCount(Rule rule, int count) {
		this.rule = rule;
		this.count = count;
	}

	public Rule getRule() {
		return rule;
	}

	public int getCount() {
		return count;
	}
}
