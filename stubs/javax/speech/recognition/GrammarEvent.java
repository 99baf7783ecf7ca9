/*
 * Stand-in for the JSAPI 1.0 type of this name, which no package registry serves:
 * written from this project's callers, with only the members they use.
 */
package javax.speech.recognition;

import javax.speech.SpeechEvent;

/** An event of a grammar. */
public class GrammarEvent extends SpeechEvent {

	public static final int GRAMMAR_CHANGES_COMMITTED = 900;
	public static final int GRAMMAR_ACTIVATED = 901;
	public static final int GRAMMAR_DEACTIVATED = 902;

	private final boolean enabledChanged;
	private final boolean definitionChanged;
	private final GrammarException grammarException;

	public GrammarEvent(Grammar source, int id) {
		this(source, id, false, false, null);
	}

	public GrammarEvent(Grammar source, int id, boolean enabledChanged, boolean definitionChanged,
			GrammarException grammarException) {
		super(source, id);
		this.enabledChanged = enabledChanged;
		this.definitionChanged = definitionChanged;
		this.grammarException = grammarException;
	}

	public boolean getEnabledChanged() {
		return enabledChanged;
	}

	public boolean getDefinitionChanged() {
		return definitionChanged;
	}

	public GrammarException getGrammarException() {
		return grammarException;
	}
}
