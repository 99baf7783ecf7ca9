/*
 * Stand-in for the JSAPI 1.0 type of this name, which no package registry serves:
 * written from this project's callers, with only the members they use.
 */
package javax.speech.recognition;

/** Rules spoken one after the other. */
public class RuleSequence extends Rule {

	private final Rule[] rules;

	public RuleSequence(Rule[] rules) {
		this.rules = rules;
	}

	public Rule[] getRules() {
		return rules;
	}
}
