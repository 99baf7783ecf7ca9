/*
 * Loads a JSGF grammar by path into an IGrammarSet through RuleGrammarJsgfFactory, with dependency
 * loading enabled, unless the set already contains that path.
 */
package com.jalmevan.xcalibur.grammar;

import javax.speech.recognition.GrammarException;

import com.talmezo.grammar.IGrammarSet;
import com.talmezo.grammar.IRuleGrammar;
import com.talmezo.grammar.RuleGrammarJsgfFactory;

/**
 * Implementation of the GrammarLoader interface via the RuleGrammarJsgfFactory.
 *
 */
public class JsgfRuleGrammarLoader
        implements GrammarLoader
{
    /**
     * @see GrammarLoader
     */
    public IRuleGrammar loadGrammar(String path, IGrammarSet context)
            throws GrammarException
    {
        // The result is always read back from context by path, so the method returns a grammar
        // only if one is stored under that exact path.
        if (!context.contains(path))
        {
            IRuleGrammar gram = null;
            gram = RuleGrammarJsgfFactory.loadJsgf(path, true, context);
        }

        return context.getGrammar(path);
    }
}
