package com.jalmevan.xcalibur.grammar;

import javax.speech.recognition.GrammarException;

import com.talmezo.grammar.IGrammarSet;
import com.talmezo.grammar.IRuleGrammar;

/**
 * Loads a rule grammar by path into a grammar set.
 */
public interface GrammarLoader
{
    /**
     * Returns the grammar of the given path, as held by context once loaded.
     */
    public IRuleGrammar loadGrammar(String path, IGrammarSet context)
            throws GrammarException;
}
