/*
 * Subclass of LevenshteinCosts whose native object comes from its own native factories. Each
 * constructor passes that handle to the protected handle constructor.
 */
package com.jalmevan.xcalibur.tools.scoring;

/**
 * Levenstein cost which correctly aligns partial matches.
 */
@SuppressWarnings("serial")
public class PartialMatchLevenshteinCosts extends LevenshteinCosts {

    protected PartialMatchLevenshteinCosts(long nativeId) {
        super(nativeId);
    }
    
    public PartialMatchLevenshteinCosts() {
        super(PartialMatchLevenshteinCosts_());
    }

    static native private long PartialMatchLevenshteinCosts_();

    /**
     * Takes the same four costs as the parent, in the same order, but builds the native object
     * through this class's factory.
     */
    public PartialMatchLevenshteinCosts(float deleteErrorCosts, float insertErrorCosts, float substitutionErrorCosts, float foundWordCosts) {
    	super(PartialMatchLevenshteinCosts_(deleteErrorCosts, insertErrorCosts, substitutionErrorCosts, foundWordCosts));
    }
    
    static native private long PartialMatchLevenshteinCosts_(float deleteErrorCosts, float insertErrorCosts, float substitutionErrorCosts, float foundWordCosts);

}
