/*
 * Stand-in for the JSAPI 1.0 type of this name, which no package registry serves:
 * written from this project's callers, with only the members they use.
 */
package javax.speech.recognition;

import java.util.ArrayList;
import java.util.List;

/** A grammar failed to load or to parse; carries the syntax details found. */
public class GrammarException extends Exception {

	private final List<GrammarSyntaxDetail> details = new ArrayList<GrammarSyntaxDetail>();

	public GrammarException(String message) {
		super(message);
	}

	public void addDetail(GrammarSyntaxDetail detail) {
		details.add(detail);
	}
}
