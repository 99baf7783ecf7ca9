/*
 * Stand-in for the JSAPI 1.0 type of this name, which no package registry serves:
 * written from this project's callers, with only the members they use.
 */
package javax.speech;

/** A speech engine: its allocation state, its audio and vocabulary managers. */
public interface Engine {

	long DEALLOCATED = 1L;
	long ALLOCATED = 4L;
	long PAUSED = 256L;
	long RESUMED = 512L;

	void allocate() throws EngineException;

	void deallocate() throws EngineException;

	void pause();

	void resume();

	boolean testEngineState(long state);

	AudioManager getAudioManager();

	VocabManager getVocabManager();
}
