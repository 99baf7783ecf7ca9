/*
 * Stand-in for the JSAPI 1.0 type of this name, which no package registry serves:
 * written from this project's callers, with only the members they use.
 */
package javax.speech.recognition;

/** A grammar of free dictation. */
public interface DictationGrammar extends Grammar {

	void setContext(String preceding, String following);

	void setContext(String[] preceding, String[] following);

	void addWord(String word);

	void removeWord(String word) throws IllegalArgumentException;

	String[] listAddedWords();

	String[] listRemovedWords();
}
