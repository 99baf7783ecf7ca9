/*
 * Stand-in for the JSAPI 1.0 type of this name, which no package registry serves:
 * written from this project's callers, with only the members they use.
 */
package javax.speech;

/** Registers the listeners of an engine's audio events. */
public interface AudioManager {

	void addAudioListener(AudioListener listener);

	void removeAudioListener(AudioListener listener);
}
