/*
 * Stand-in for the JSAPI 1.0 type of this name, which no package registry serves:
 * written from this project's callers, with only the members they use.
 */
package javax.speech.recognition;

/** Told when a recognizer is allocated or deallocated and when its changes are committed. */
public interface RecognizerListener extends java.util.EventListener {

	void engineAllocated(RecognizerEvent e);

	void engineDeallocated(RecognizerEvent e);

	void changesCommitted(RecognizerEvent e);
}
