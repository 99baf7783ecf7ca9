package com.jalmevan.xcalibur.tools.scoring;

import com.jalmevan.xcalibur.base.ObjectInputStream;

/**
 * Extents {@link HypoAlignmentStats} for collection of various statistics according to word count.
 */
@SuppressWarnings("serial")
public class HypoAlignmentWordStats extends HypoAlignmentStats {

    /**
     * Wraps an existing native object handle without creating a new one.
     */
    protected HypoAlignmentWordStats(long nativeId) {
        super(nativeId);
    }
    
    /**
     * Creates native word stats sized for numSpeakers speakers.
     */
    public HypoAlignmentWordStats(int numSpeakers) {
        super(HypoAlignmentWordStats_(numSpeakers));
    }
    
    /**
     * Returns the handle of the newly created native object.
     */
    static native private long HypoAlignmentWordStats_(int numSpeakers);

    /**
     * @return total number of unique wrong substitution words
     */
    public native int getUniqueSubstitutionWordN();
    
    /**
     * @return total number of unique deleted words
     */
    public native int getUniqueDeletionWordN();
    
    /**
     * @return total number of unique wrong inserted words
     */
    public native int getUniqueInsertionWordN();
    
    /**
     * Word based report.
     */
    public native String toString();
    
    /**
     * Loads statistics from object input
     * 
     * @param in object input stream to load from
     * @return stats loaded from the input
     */
    public static native HypoAlignmentWordStats loadObject(ObjectInputStream in);
}
