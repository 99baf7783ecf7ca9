/*
 * Stand-in for the JSAPI 1.0 type of this name, which no package registry serves:
 * written from this project's callers, with only the members they use.
 */
package javax.speech.recognition;

/** What a recognizer heard for one utterance: its state, grammar and tokens. */
public interface Result {

	int UNFINALIZED = 300;
	int ACCEPTED = 301;
	int REJECTED = 302;

	int getResultState();

	Grammar getGrammar();

	int numTokens();

	ResultToken getBestToken(int index) throws IllegalArgumentException;

	ResultToken[] getBestTokens();

	ResultToken[] getUnfinalizedTokens();

	void addResultListener(ResultListener listener);

	void removeResultListener(ResultListener listener);
}
