/*
 * Stand-in for the JSAPI 1.0 type of this name, which no package registry serves:
 * written from this project's callers, with only the members they use.
 */
package javax.speech.recognition;

/** A token to be spoken. */
public class RuleToken extends Rule {

	private final String text;

	public RuleToken(String text) {
		this.text = text;
	}

	public String getText() {
		return text;
	}
}
