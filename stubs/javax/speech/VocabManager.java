/*
 * Stand-in for the JSAPI 1.0 type of this name, which no package registry serves:
 * written from this project's callers, with only the members they use.
 */
package javax.speech;

/** Adds and removes the words an engine knows. */
public interface VocabManager {

	void addWord(Word word);

	void addWords(Word[] words);

	void removeWord(Word word) throws IllegalArgumentException;

	void removeWords(Word[] words) throws IllegalArgumentException;

	Word[] getWords(String pattern);

	Word[] listProblemWords();
}
