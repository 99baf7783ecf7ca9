/*
 * Stand-in for the JSAPI 1.0 type of this name, which no package registry serves:
 * written from this project's callers, with only the members they use.
 */
package javax.speech.recognition;

/** A grammar of a recognizer, with its activation mode and listeners. */
public interface Grammar {

	int ACTIVATION_MODE_RECOGNIZER_FOCUS = 0;
	int ACTIVATION_MODE_RECOGNIZER_MODAL = 1;
	int ACTIVATION_MODE_GLOBAL = 2;

	Recognizer getRecognizer();

	String getName();

	void setEnabled(boolean enabled);

	boolean isEnabled();

	void setActivationMode(int mode) throws IllegalArgumentException;

	int getActivationMode();

	boolean isActive();

	void addGrammarListener(GrammarListener listener);

	void removeGrammarListener(GrammarListener listener);

	void addResultListener(ResultListener listener);

	void removeResultListener(ResultListener listener);
}
