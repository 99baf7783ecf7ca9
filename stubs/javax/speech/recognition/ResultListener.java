/*
 * Stand-in for the JSAPI 1.0 type of this name, which no package registry serves:
 * written from this project's callers, with only the members they use.
 */
package javax.speech.recognition;

/** Told of each step of a result. */
public interface ResultListener extends java.util.EventListener {

	void resultCreated(ResultEvent e);

	void resultUpdated(ResultEvent e);

	void grammarFinalized(ResultEvent e);

	void resultAccepted(ResultEvent e);

	void resultRejected(ResultEvent e);

	void audioReleased(ResultEvent e);

	void trainingInfoReleased(ResultEvent e);
}
