/*
 * Stand-in for the JSAPI 1.0 type of this name, which no package registry serves:
 * written from this project's callers, with only the members they use.
 */
package javax.speech.recognition;

import javax.speech.SpeechEvent;

/** An audio event of a recognizer. */
public class RecognizerAudioEvent extends SpeechEvent {

	public static final int SPEECH_STARTED = 1100;
	public static final int SPEECH_STOPPED = 1101;
	public static final int AUDIO_LEVEL = 1102;

	private final float audioLevel;

	public RecognizerAudioEvent(Recognizer source, int id) {
		this(source, id, 0f);
	}

	public RecognizerAudioEvent(Recognizer source, int id, float audioLevel) {
		super(source, id);
		this.audioLevel = audioLevel;
	}

	public float getAudioLevel() {
		return audioLevel;
	}
}
