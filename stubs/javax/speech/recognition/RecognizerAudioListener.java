/*
 * Stand-in for the JSAPI 1.0 type of this name, which no package registry serves:
 * written from this project's callers, with only the members they use.
 */
package javax.speech.recognition;

import javax.speech.AudioListener;

/** Told of the audio level and of speech starting and stopping. */
public interface RecognizerAudioListener extends AudioListener {

	void audioLevel(RecognizerAudioEvent e);

	void speechStarted(RecognizerAudioEvent e);

	void speechStopped(RecognizerAudioEvent e);
}
