/*
 * Stand-in for the JSAPI 1.0 type of this name, which no package registry serves:
 * written from this project's callers, with only the members they use.
 */
package javax.speech.recognition;

import java.net.URL;

/** Where and why a grammar failed to parse. */
public class GrammarSyntaxDetail {

	public String grammarName;
	public URL grammarLocation;
	public int lineNumber;
	public int charNumber;
	public String message;

	public GrammarSyntaxDetail() {
	}

	/** The rule and import names say where in the grammar the fault lies; they are not kept. */
	public GrammarSyntaxDetail(String grammarName, URL grammarLocation, String ruleName, String importName,
			int lineNumber, int charNumber, String message) {
		this.grammarName = grammarName;
		this.grammarLocation = grammarLocation;
		this.lineNumber = lineNumber;
		this.charNumber = charNumber;
		this.message = message;
	}
}
