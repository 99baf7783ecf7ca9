package com.jalmevan.xcalibur.tools.scoring;

/** 
 * Alignment processor for merged and split tokens.
 */
@SuppressWarnings("serial")
public class MergeSplitAlignmentProcessor extends AlignmentProcessor {

    protected MergeSplitAlignmentProcessor(long nativeId) {
        super(nativeId);
    }
    
    public MergeSplitAlignmentProcessor() {
        // -1 is passed as lookback. Its meaning is decided natively.
        super(MergeSplitAlignmentProcessor_(-1));
    }

    /**
     * Constructs processor.
     * @param lookback how many token to look back for candidate 
     */
    public MergeSplitAlignmentProcessor(int lookback) {
	// lookback is the number of tokens searched back for a merge or split candidate.
	super(MergeSplitAlignmentProcessor_(lookback));
    }
    
    static native private long MergeSplitAlignmentProcessor_(int lookback);
}
