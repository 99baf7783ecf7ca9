package com.jalmevan.xcalibur.tools.scoring;

import com.jalmevan.xcalibur.itf.RefObject;

/**
 * Wraps c++ class Levenshtein costs which defines cost of deletion, addition and substitution operations.
 */
@SuppressWarnings("serial")
public class LevenshteinCosts extends RefObject {

    /**
     * Wraps an existing native costs object by its handle.
     */
    protected LevenshteinCosts(long nativeId) {
        super(nativeId);
    }
    
    /**
     * The default cost values are chosen by the native side.
     */
    public LevenshteinCosts() {
        super(LevenshteinCosts_());
    }
    
    static native private long LevenshteinCosts_();

    /**
     * Constructs levenshtein costs
     * 
     * @param deleteErrorCosts cost to delete reference words
     * @param insertErrorCosts cost to insert hypothesis words
     * @param substitutionErrorCosts cost to substitute a reference word with hypothesis
     * @param foundWordCosts reward if two words match
     */
    public LevenshteinCosts(float deleteErrorCosts, float insertErrorCosts, float substitutionErrorCosts, float foundWordCosts) {
        // The order of arguments must match the native signature: delete, insert, substitute,
        // found word.
        super(LevenshteinCosts_(deleteErrorCosts, insertErrorCosts, substitutionErrorCosts, foundWordCosts));
    }
    
    /**
     * Returns the handle of the new native costs object.
     */
    static native private long LevenshteinCosts_(float deleteErrorCosts, float insertErrorCosts, float substitutionErrorCosts, float foundWordCosts);
}
