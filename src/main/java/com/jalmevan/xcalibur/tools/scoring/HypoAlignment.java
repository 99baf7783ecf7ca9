package com.jalmevan.xcalibur.tools.scoring;

import com.jalmevan.xcalibur.itf.RefObject;
import com.jalmevan.xcalibur.tools.TrsUtteranceSet;

/**
 * Perform Levenshtein distance based alignment between transcriptions and speech
 * recognition hypotheses.
 */
public class HypoAlignment extends RefObject {
  /**
   * Wraps an alignment that already exists natively. This path does no alignment work and
   * allocates nothing.
   */
  protected HypoAlignment (long ptr_) {
    super(ptr_);
  }

  /**
   * Construct a new HypoAlignment.  Different alignment statistics objects can
   * be supplied to gather statistics on different subsets of the data.  For
   * example, there could be two speakers in the data, and one alignment
   * statistics object, pStatsA, could collect statistics on the first speaker,
   * and a second object, pStatsB, could collect statistics on the second
   * speaker. In this case:
   *
   *  myHypoAlignment.align();
   *
   * would update pStatsA with statistics on the first speaker’s hypotheses,
   * and pStatsB with statistics on the second speaker’s hypotheses.
   *
   * @param pTrsUtteranceSet Transcription utterances which correspond to entries in pHypoSet
   * @param pHypoSet Hypotheses which correspond to reference utterances pTrsUtteranceSet
   * @param pMapperSet HypoAlignmentMappers which expand tokens in transcriptions and/or hypotheses (optional)
   * @param as Statistics to gather
   * @param globalStats An optional HypoAlignmentStats statistics object to gather statistics over all speakers
   */
  public HypoAlignment (TrsUtteranceSet pTrsUtteranceSet,
                        HypoSet pHypoSet,
                        HypoAlignmentMapperSet pMapperSet,
                        HypoAlignmentStats as,
                        HypoAlignmentStats globalStats
                        ) {
    // This form passes no LevenshteinCosts and no AlignmentProcessors. The mapper set may be null,
    // as documented, and globalStats is optional. The Java side stores none of these arguments.
    // Every getter below is native, so it reads back from the native object whose handle is passed
    // up here.
    super(HypoAlignment_(pTrsUtteranceSet, pHypoSet, pMapperSet,
        as, globalStats));
  }

  /**
   * The three HypoAlignment_ overloads differ only in arity. Each public constructor must call the
   * overload with the same parameter list, or the wrong native entry point receives the handles.
   */
  private static native long HypoAlignment_(TrsUtteranceSet pTrsUtteranceSet,
                                    HypoSet pHypoSet, HypoAlignmentMapperSet pMapperSet,
                                    HypoAlignmentStats as,
                                    HypoAlignmentStats globalStats);

  /**
   * Construct a new HypoAlignment with Levenshtein costs.
   *
   * @param pTrsUtteranceSet Transcription utterances which correspond to entries in pHypoSet
   * @param pHypoSet Hypotheses which correspond to reference utterances pTrsUtteranceSet
   * @param pMapperSet HypoAlignmentMappers which expand tokens in transcriptions and/or hypotheses (optional)
   * @param as Statistics to gather
   * @param globalStats An optional HypoAlignmentStats statistics object to gather statistics over all speakers
   * @param costFn Levenshtein costs
   */
  public HypoAlignment (TrsUtteranceSet pTrsUtteranceSet,
                        HypoSet pHypoSet,
                        HypoAlignmentMapperSet pMapperSet,
                        HypoAlignmentStats as,
                        HypoAlignmentStats globalStats,
                        LevenshteinCosts costFn) {
    // Same as the five-argument form, plus the cost function that native code uses for the
    // Levenshtein distance. Substitution, insertion and deletion costs therefore come from costFn
    // rather than being fixed. A null or absent costFn is not handled in Java at all.
    super(HypoAlignment_(pTrsUtteranceSet, pHypoSet, pMapperSet,
        as, globalStats, costFn));
  }

  /**
   * Overload for the cost-function constructor. Its parameter list must stay identical to the Java
   * call above.
   */
  private static native long HypoAlignment_(TrsUtteranceSet pTrsUtteranceSet,
                                    HypoSet pHypoSet, HypoAlignmentMapperSet pMapperSet,
                                    HypoAlignmentStats as,
                                    HypoAlignmentStats globalStats,
                                    LevenshteinCosts costFn);
                                    

  /**
   * Construct a new HypoAlignment which uses AlignmentProcessors.
   *
   * @param pTrsUtteranceSet Transcription utterances which correspond to entries in pHypoSet
   * @param pHypoSet Hypotheses which correspond to reference utterances pTrsUtteranceSet
   * @param pMapperSet HypoAlignmentMappers which expand tokens in transcriptions and/or hypotheses (optional)
   * @param as Statistics to gather
   * @param globalStats An optional HypoAlignmentStats statistics object to gather statistics over all speakers
   * @param costFn Levenshtein costs
   * @param pAlignmentProcessors AlignmentProcessors to apply to the alignment
   */
  public HypoAlignment (TrsUtteranceSet pTrsUtteranceSet,
		  HypoSet pHypoSet,
		  HypoAlignmentMapperSet pMapperSet,
		  HypoAlignmentStats as,
		  HypoAlignmentStats globalStats,
		  LevenshteinCosts costFn,
		  AlignmentProcessor[] pAlignmentProcessors) {
	  // All seven arguments go to a single native factory call. Nothing is checked or kept in
	  // Java, so a null processor array or a null element is handled entirely by native code. The
	  // align overloads, the toString overloads and the per-utterance getters all then act on the
	  // native object built here.
	  super(HypoAlignment_(pTrsUtteranceSet, pHypoSet, pMapperSet,
			  as, globalStats, costFn, pAlignmentProcessors));
  }

  /**
   * Native entry point for the processor-aware constructor. Its array parameter is what separates
   * it from the six-argument overload.
   */
  private static native long HypoAlignment_(TrsUtteranceSet pTrsUtteranceSet,
		  HypoSet pHypoSet, HypoAlignmentMapperSet pMapperSet,
		  HypoAlignmentStats as,
		  HypoAlignmentStats globalStats,
		  LevenshteinCosts costFn,
		  AlignmentProcessor[] pAlignmentProcessors);
	  /** Perform the alignment */
	  public native void align();

	  /** Perform alignment for a particular utterance */
	  public native void align(int utteranceItem);

	  /** @return The transcriptions for the alignment */
	  public native TrsUtteranceSet getTrsUtteranceSet();

	  /** @return The hypotheses for the alignment */
	  public native HypoSet getHypoSet();

	  /** @return True if an alignment exists for utteranceItem */
	  public native boolean hasAlignment(int utteranceItem);

	  /** @return The reference tokens for utteranceItem */
	  public native String [] getRefTokens(int utteranceItem);

	  /** @return The hypothesis tokens for utteranceItem */
	  public native String [] getHypoTokens(int utteranceItem);

	  /** @return The alignment tokens for utteranceItem */
	  public native AlignmentToken [] getAlignmentTokens(int utteranceItem);

	 /** @return The overall alignment statistics */
	  public native HypoAlignmentStats getStats();

	 /** @return The alignment statistics for a particular utterance */
	  public native HypoAlignmentStats getUtteranceStats(int utteranceItem);

	 /** @return The mappers for the alignment or NULL if no mappers exist */
	  public native HypoAlignmentMapperSet getMapperSet();

	  /** @return A text representation of the alignment */
	  @Override
	  public native String toString();

	  /** @return A text representation of the alignment for utteranceItem */
	  public native String toString(int utteranceItem);

	  /** @return  A string representation of the alignment for each speaker */
	  public native String toScliteSgml(String label);

	  /** @return  A string representation of the alignment for a particular speaker */
	  public native String toScliteSgmlForSpeaker(String label, String speaker);
}
