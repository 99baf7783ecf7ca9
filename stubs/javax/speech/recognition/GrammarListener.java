/*
 * Stand-in for the JSAPI 1.0 type of this name, which no package registry serves:
 * written from this project's callers, with only the members they use.
 */
package javax.speech.recognition;

/** Told when a grammar's changes are committed and when it is activated or deactivated. */
public interface GrammarListener extends java.util.EventListener {

	void grammarChangesCommitted(GrammarEvent e);

	void grammarActivated(GrammarEvent e);

	void grammarDeactivated(GrammarEvent e);
}
