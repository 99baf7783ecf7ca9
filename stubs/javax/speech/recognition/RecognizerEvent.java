/*
 * Stand-in for the JSAPI 1.0 type of this name, which no package registry serves:
 * written from this project's callers, with only the members they use.
 */
package javax.speech.recognition;

import javax.speech.SpeechEvent;

/** An event of a recognizer: an engine state change, or its grammar changes committed. */
public class RecognizerEvent extends SpeechEvent {

	public static final int ENGINE_ALLOCATED = 1201;
	public static final int ENGINE_DEALLOCATED = 1202;
	public static final int CHANGES_COMMITTED = 1203;

	private final long oldEngineState;
	private final long newEngineState;
	private final GrammarException grammarException;

	public RecognizerEvent(Recognizer source, int id, long oldEngineState, long newEngineState,
			GrammarException grammarException) {
		super(source, id);
		this.oldEngineState = oldEngineState;
		this.newEngineState = newEngineState;
		this.grammarException = grammarException;
	}

	public long getOldEngineState() {
		return oldEngineState;
	}

	public long getNewEngineState() {
		return newEngineState;
	}

	/** The fault found in the grammars on a commit, or null. */
	public GrammarException getGrammarException() {
		return grammarException;
	}

	@Override
	public String paramString() {
		switch (id) {
		case ENGINE_ALLOCATED:
			return "ENGINE_ALLOCATED";
		case ENGINE_DEALLOCATED:
			return "ENGINE_DEALLOCATED";
		case CHANGES_COMMITTED:
			return "CHANGES_COMMITTED";
		default:
			return super.paramString();
		}
	}
}
