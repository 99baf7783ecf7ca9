/*
 * Stand-in for the JSAPI 1.0 type of this name, which no package registry serves:
 * written from this project's callers, with only the members they use.
 */
package javax.speech.recognition;

/** A result that is accepted or rejected: its audio, training data and corrections. */
public interface FinalResult extends Result {

	int MISRECOGNITION = 400;

	boolean isTrainingInfoAvailable() throws ResultStateError;

	void releaseTrainingInfo() throws ResultStateError;

	void tokenCorrection(String[] correctTokens, ResultToken fromToken, ResultToken toToken, int correctionType)
			throws ResultStateError, IllegalArgumentException;

	boolean isAudioAvailable() throws ResultStateError;

	java.applet.AudioClip getAudio() throws ResultStateError;

	java.applet.AudioClip getAudio(ResultToken fromToken, ResultToken toToken) throws ResultStateError;

	void releaseAudio() throws ResultStateError;
}
