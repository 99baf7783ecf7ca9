/*
 * Stand-in for the JSAPI 1.0 type of this name, which no package registry serves:
 * written from this project's callers, with only the members they use.
 */
package javax.speech.recognition;

import javax.speech.SpeechEvent;

/** An event of a result. */
public class ResultEvent extends SpeechEvent {

	public static final int RESULT_CREATED = 801;
	public static final int RESULT_UPDATED = 802;
	public static final int GRAMMAR_FINALIZED = 803;
	public static final int RESULT_ACCEPTED = 804;
	public static final int RESULT_REJECTED = 805;
	public static final int AUDIO_RELEASED = 806;
	public static final int TRAINING_INFO_RELEASED = 807;

	private final boolean tokensFinalized;
	private final boolean unfinalizedTokensChanged;

	public ResultEvent(Result source, int id, boolean tokensFinalized, boolean unfinalizedTokensChanged) {
		super(source, id);
		this.tokensFinalized = tokensFinalized;
		this.unfinalizedTokensChanged = unfinalizedTokensChanged;
	}

	public boolean isTokenFinalized() {
		return tokensFinalized;
	}

	public boolean isUnfinalizedTokensChanged() {
		return unfinalizedTokensChanged;
	}
}
