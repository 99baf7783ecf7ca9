/*
 * Stand-in for the JSAPI 1.0 type of this name, which no package registry serves:
 * written from this project's callers, with only the members they use.
 */
package javax.speech.recognition;

/** Rules of which one is spoken, optionally weighted. */
public class RuleAlternatives extends Rule {

	private final Rule[] rules;
	private final float[] weights;

	public RuleAlternatives(Rule[] rules) {
		this.rules = rules;
		this.weights = null;
	}

	/** Refuses weights that are not one for each rule. */
	public RuleAlternatives(Rule[] rules, float[] weights) throws IllegalArgumentException {
		if (weights != null && (rules == null || weights.length != rules.length))
			throw new IllegalArgumentException("one weight for each alternative is needed");
		this.rules = rules;
		this.weights = weights;
	}

	public Rule[] getRules() {
		return rules;
	}

	public float[] getWeights() {
		return weights;
	}
}
