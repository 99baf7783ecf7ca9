/*
 * Stand-in for the JSAPI 1.0 type of this name, which no package registry serves:
 * written from this project's callers, with only the members they use.
 */
package javax.speech.recognition;

import java.net.URL;

import javax.speech.Engine;

/**
 * A recognizer: it loads grammars, commits their changes together, and sends results to the
 * listeners of the grammar that matched.
 */
public interface Recognizer extends Engine {

	RuleGrammar newRuleGrammar(String name) throws IllegalArgumentException;

	/** Loads the JSGF grammar of this name (dots become folders, ".gram" is added) below the base. */
	RuleGrammar loadJSGF(URL base, String grammarName) throws GrammarException, java.io.IOException;

	DictationGrammar getDictationGrammar(String name);

	void commitChanges();

	void addResultListener(ResultListener listener);

	void removeResultListener(ResultListener listener);

	void addRecognizerListener(RecognizerListener listener);

	void removeRecognizerListener(RecognizerListener listener);

	RecognizerProperties getRecognizerProperties();

	SpeakerManager getSpeakerManager();
}
