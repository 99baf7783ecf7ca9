package com.jalmevan.xcalibur.lattice;

import com.jalmevan.xcalibur.base.FileInputStream;
import com.jalmevan.xcalibur.base.FileOutputStream;
import com.jalmevan.xcalibur.base.ObjectInputStream;
import com.jalmevan.xcalibur.base.ObjectOutputStream;
import com.jalmevan.xcalibur.fsm.Fsm;
import com.jalmevan.xcalibur.hmm.HmmDict;
import com.jalmevan.xcalibur.hmm.LabelFilter;
import com.jalmevan.xcalibur.hmm.LabelIterator;
import com.jalmevan.xcalibur.hmm.LabelMap;
import com.jalmevan.xcalibur.hmm.ScoreCache;
import com.jalmevan.xcalibur.inducer.Dict;
import com.jalmevan.xcalibur.modeler.ModelerFeature;

/**
 * Lattice made out of prefix diagrams.
 *
 * The prefix diagram is a graph made of lattice builder.
 * The prefix diagram is scored by specific modelers and is pruned
 * according to elements of the given grammar.
 */
public class DTLattice extends XLattice
{

   /**
    * Create the lattice and store the essentials of it.
    *
    * Build a lattice made out of prefix diagrams that follow the given
    * finite state automaton.  The acoustic features are provided at
    * the construction time so that all prefix diagrams can be scored
    * during construction.  At the end the prefix diagrams are pruned
    * according to lattice hypotheses whose scores are within given
    * beam deviation from the best one.
    *
    * @param featureName full path to the prefix of DT files specifying
    * the flavor of features.
    * @param lattice lattice to follow when building this lattice
    * @param constraint constraint bounding the grammar
    * @param inscost cost of insertions between words
    * @param delcost cost of deletions between words
    * @param subcost cost of substitutions
    * @param beam maximal score deviation from the best hypo permitted
    * @param importanceFactor multiplies language score (posteriors)
    * @param depthPenalty depth penalty
    * @param maxDepth maximal depth permitted (no maximum when 0)
    * @param modelCache score cache from live modelers
    * @param hmmDict HMM dictionary
    * @param minSpl scaling the likelihood so the score minimal value is -500
    * @return constructed lattice.
    */
   static private native long DTLattice_(String featureName,
                                         com.jalmevan.xcalibur.lattice.Lattice lattice,
                                         com.jalmevan.xcalibur.fsm.Fsm constraint,
                                         float inscost, float delcost, float subcost,
                                         float beam, float importanceFactor, float depthPenalty,
                                         int maxDepth, com.jalmevan.xcalibur.hmm.ScoreCache modelCache,
                                         com.jalmevan.xcalibur.hmm.HmmDict hmmDict, float minSpl);
   public DTLattice(String featureName, Lattice lattice, Fsm constraint,
                    float inscost, float delcost, float subcost,
                    float beam, float importanceFactor, float depthPenalty,
                    int maxDepth, ScoreCache modelCache, HmmDict hmmDict, float minSpl) {
      // Arguments go to the native factory in declaration order. Swapping any of the same-typed
      // float costs or beam values compiles silently.
      super(DTLattice_(featureName, lattice, constraint, inscost, delcost, subcost,
                       beam, importanceFactor, depthPenalty, maxDepth, modelCache, hmmDict, minSpl));
   }

   /**
    * Create the lattice and store the essentials of it.
    *
    * Build a lattice made out of prefix diagrams.  The acoustic features
    * are provided at the construction time so that all prefix diagrams
    * can be scored during construction.  At the end the prefix diagrams
    * are pruned according to lattice hypotheses whose scores are within
    * given beam deviation from the best one.
    *
    * @param featureName full path to the prefix of DT files specifying
    * the flavor of features.
    * @param lattice lattice to follow when building this lattice
    * @param inscost cost of insertions between words
    * @param delcost cost of deletions between words
    * @param subcost cost of substitutions
    * @param beam maximal score deviation from the best hypo permitted
    * @param importanceFactor multiplies language score (posteriors)
    * @param depthPenalty depth penalty
    * @param modelCache score cache from live modelers
    * @param hmmDict HMM dictionary
    * @param minSpl scaling the likelihood so the score minimal value is -500
    * @return constructed lattice.
    */
   static private native long DTLattice_(String featureName,
                                         com.jalmevan.xcalibur.lattice.Lattice lattice,
                                         float inscost, float delcost, float subcost,
                                         float beam, float importanceFactor, float depthPenalty,
                                         com.jalmevan.xcalibur.hmm.ScoreCache modelCache,
                                         com.jalmevan.xcalibur.hmm.HmmDict hmmDict, float minSpl);
   public DTLattice(String featureName, Lattice lattice,
                    float inscost, float delcost, float subcost,
                    float beam, float importanceFactor, float depthPenalty,
                    ScoreCache modelCache, HmmDict hmmDict, float minSpl) {
      // This form takes no constraint and no maxDepth. The remaining arguments keep the same order
      // as the constrained form.
      super(DTLattice_(featureName, lattice, inscost, delcost, subcost, beam, importanceFactor,
                       depthPenalty, modelCache, hmmDict, minSpl));
   }

   /**
    * Creates a new DT lattice by pruning current DT lattice
    * given a beam size.  The prefix diagram is scored by specific
    * modelers and is pruned according to elements of the given
    * grammar.
    *
    * @param featureName full path to the prefix of DT files specifying
    * the flavor of features.  When <code>null</code>, the file name
    * from the source lattice is used.
    * @param dtLattice DT lattice
    * @param beam maximal score deviation from the best hypo permitted
    * @param modelCache score cache from live modelers
    * @param hmmDict HMM dictionary
    * @param minSpl scaling the likelihood so the score minimal value is -500
    * @return constructed lattice.
    */
   static private native long DTLattice_(String featureName,
                                         XLattice dtLattice, float beam,
                                         com.jalmevan.xcalibur.hmm.ScoreCache modelCache,
                                         com.jalmevan.xcalibur.hmm.HmmDict hmmDict, float minSpl);
   public DTLattice(String featureName, XLattice dtLattice, float beam,
                    ScoreCache modelCache, HmmDict hmmDict, float minSpl) {
      // The source lattice is read during construction, and the result is a new peer, separate
      // from dtLattice.
      super(DTLattice_(featureName, dtLattice, beam, modelCache, hmmDict, minSpl));
   }

   /**
    * Load the lattice from the given object stream.
    *
    * @param istream object stream.
    * @param dict dictionary used for word integer representation.
    */
   static private native long DTLattice_(ObjectInputStream istream, Dict dict);
   /**
    * Word IDs read from the stream are resolved through dict.
    */
   public DTLattice(ObjectInputStream istream, Dict dict) {super(DTLattice_(istream, dict));}

   /**
    * Protected constructor, called by the native code.
    *
    * @param peer native code reference value.
    */
   protected DTLattice (long peer) {super(peer);}

   /**
    * Set to true all nodes and arcs matching nodes and arcs in provided
    * reference lattice.  Replace or add arc transitions with reference
    * paths where no match could be established.
    *
    * The relation of nodes and arcs in provided reference lattice
    * is expected to be compatible.
    *
    * @param refNet to mark relative to
    */
   public native void markArcUseFlag(DTLattice refNet);

   /**
    * Set to true all nodes and arcs matching given label iterator.  Replace
    * or add arc transitions with reference paths where no match could be
    * established.
    *
    * @param labMap label map to mark atcs
    * @param labIter label iterator to be used for arc marking
    * @param labFlt label filter to be used for arc marking
    */
   public native void markArcUseFlag(LabelMap labMap, LabelIterator labIter, LabelFilter labFlt);

   /**
    * Calculates scores of all segments from modeler scores.<br>
    * Scores are taken form provided cache.
    *
    * @param modelCache cache of modeler scores
    */
   public native void scoreModelSegments(ScoreCache modelCache);


   /**
    * Calculates and store all arc scores
    * from the segments score.
    *
    * <ul>
    * <li><b>The segment score is computed first</b>, then the arc score,
    * because the segment score must be created from modeler scores
    * for the appropriate acoustic modeler (when the score cache is shared
    * among modelers), while the arc score uses segment scores of any
    * modeler to calculate the best possible arc score.
    *
    * <li>
    * <ul>
    * <li>The score of the arc is created by adding HMM transition scores
    * along its path.  The HMM transition scores are defined in the HMM dictionary.
    * <li>The score corresponding to the segment skipping (deletion)
    * is obtained from the EST (Empirical States Transitions), not EONST
    * (entry-only-node segment for transitions)
    * because the rules constrain that there is no path along a node,
    *  same as in the HMM topology.
    * </ul>
    *
    * </ul>
    *
    * <p><b>Note:</b> the log-probability of the arc path depends on
    * the arc indexing as well because the length of state and transition
    * labels is not known in advance and the landmarks of some frames
    * are not driven by the label sequence.  Therefore transitions en masse
    * are considered for each decoded frame and the corresponding probability
    * computed in Rabiner's fashion.
    *
    * @param modelCache posterior probabilities to compute arc scores from
    */
   public native void scoreArcs(ScoreCache modelCache);

   /**
    * Calculates and store all arc scores
    * as the segments score.
    * To be used iff <code>scoreArcs()</code> has already been
    * evoked previously.
    */
   public native void scoreArcsFromSegments();

   /**
    * Swap model scores in segments of the lattice.
    *
    * Swap model scores of segments of this lattice with model scores
    * of segments of the given lattice.  Both lattices must have identical
    * structure of arcs and nodes and their start frames must be identical.
    *
    * @param lat source lattice with posteriors
    * @param nframes number of frames of swapped segments
    */
   public native void swapModelSegmentScores(DTLattice lat, int nframes);

   /**
    * Compute posteriors of all arcs in the lattice (lattice nodes must be
    * sorted in ascending order and arc scores must be already computed).
    * <p>
    * The first pass (forward) integrates posteriors of partial paths over
    * all arcs entering the given node.  The second pass (backward) integrates
    * posteriors of partial paths over all arcs leaving the given node.
    * The posterior of the paths containing the given arc is computed as point-wise
    * multiplication of the accumulators of the source and destination nodes (and the arc).
    * Normalizing this result with lattice acoustic probability yields the posterior
    * probability of the given arc.
    *
    * @param posScale posterior scaling value (applied on scores before exp())
    */
   public native void computePosteriors(double posScale);

   /**
    * Calculate posterior probabilities of paths of the lattice as well as
    * gradients for the MMI objective function w.r.t. modeler scores,
    * segment lengths, and insertion probabilities.
    *
    * @param modelId id of this modeler (index to accumulator)
    */
   public native void calcMmiGradient(int modelId);

   /**
    * Calculate posterior probabilities of paths of the lattice as well as
    * gradients for the MBR objective function w.r.t. modeler scores,
    * segment lengths, and insertion probabilities.
    */
   public native void calcMbrGradient();
   
   /**
    * Perform acoustic unit confidence accumulation in the lattice.
    * The result is an update of internal feature accumulators that can
    * be some time later used for updating model parameters.
    *
    * @param cache score cache with posteriors
    * @param modeler performing the accumulation of stopgaps
    * @param labIter label iterator to be used for alignment
    * @param labFlt label filter to be used for alignment
    * @return number of paths used for the accumulation
    */
   public native int accu(ScoreCache cache, ModelerFeature modeler, LabelIterator labIter, LabelFilter labFlt);
   
   /**
    * Perform acoustic unit confidence accumulation in the lattice.
    * The result is an update of internal feature accumulators that can
    * be some time later used for updating model parameters.
    *
    * @param cache score cache with posteriors
    * @param modeler performing the accumulation of stopgaps
    * @param labIter label iterator to be used for alignment
    * @param labFlt label filter to be used for alignment
    * @param gain gain to apply (-1 decreases the log-likelihood)
    * @return number of paths used for the accumulation
    */
   public native int accu(ScoreCache cache, ModelerFeature modeler, LabelIterator labIter, LabelFilter labFlt, float gain);
   
   /**
    * Perform acoustic unit confidence accumulation in the lattice.
    * The result is an update of internal feature accumulators that can
    * be some time later used for updating model parameters.
    *
    * @param cache score cache with posteriors
    * @param modeler performing the accumulation of stopgaps
    * @return number of paths used for the accumulation
    */
   public native int accu(ScoreCache cache, ModelerFeature modeler);
   
   /**
    * Perform acoustic unit confidence accumulation in the lattice.
    * The result is an update of internal feature accumulators that can
    * be some time later used for updating model parameters.
    *
    * @param cache score cache with posteriors
    * @param modeler performing the accumulation of stopgaps
    * @param gain gain to apply (-1 decreases the log-likelihood)
    * @return number of paths used for the accumulation
    */
   public native int accu(ScoreCache cache, ModelerFeature modeler, float gain);
   
   /**
    * Perform acoustic unit confidence top-1 (highest-scoring) accumulation in the lattice,
    * without Viterbi-style accumulation.
    * Accumulate only top-1 instances from all paths crossing the given state.
    * The result is an update of internal feature accumulators that can
    * be some time later used for updating model parameters.
    *
    * @param cache score cache with posteriors
    * @param modeler performing the accumulation of stopgaps
    */
   public void top1Accu(ScoreCache cache, int modeler) {top1Accu(cache, modeler, false);}
   
   /**
    * Perform acoustic unit confidence top-1 (highest-scoring) accumulation in the lattice.
    * Accumulate only top-1 instances from all paths crossing the given state.
    * The result is an update of internal feature accumulators that can
    * be some time later used for updating model parameters.
    *
    * @param cache score cache with posteriors
    * @param modeler performing the accumulation of stopgaps
    * @param viterbi "true" when instances should be accumuated as from Viterbi alignment.
    */
   public native void top1Accu(ScoreCache cache, int modeler, boolean viterbi);
   
   /**
    * Compute and store the average accuracy per arc with respect to
    * the given reference labels.
    *
    * The lattice locked "top first" arcs for the search are preserved
    * during the operation.
    *
    * @param accuracyValues destination of accuracies
    */
   public native void calcArcAccuracy(DTLatticeArcAccuracy accuracyValues);

   /**
    * Reweight costs of arcs by promoting low-accuracy arcs.
    *
    * @param pexp perplexity exponent to apply
    */
   public native void reweightArcCostByAccuracy(float pexp);

   /**
    * Perform alignment of lattice arcs against reference labels and store accuracies
    * corresponding to posterior scores of lattice labels.
    *
    * The lattice locked "top first" arcs for the search are removed during
    * the operation.
    *
    * @param postScale posteriors added to arc scores will be multiplied by postScale
    */
   public native float calcPosteriorArcAccuracy(float postScale);

   /**
    * Get the previously calculated average accuracy per arc with respect to
    * the given reference labels.
    *
    * @return stored accuracy value
    */
   public native float getAverageAccuracy();
   
   /**
    * Perform alignment of lattice arcs against reference labels and
    * calculate average accuracy per arc. When graphemes/allophones are
    * the lattice elements for the search, the resulting accuracy is
    * as well the average phoneme accuracy.
    *
    * The lattice locked "top first" arcs for the search are preserved
    * during the operation.
    *
    * @param skipFactor factor by which the calculation should be skipped (for speedup)
    * @return average (phoneme) accuracy ratio
    */
   public native float calcAverageAccuracy(float skipFactor);

   /**
    * Get the lattice statistics.
    *
    * @param attribute to be obtained
    * @return true if statistics is available, false otherwise
    */
   public native boolean hasStatistic(String attribute);

   /**
    * Get the lattice statistics.
    *
    * @param attribute to be obtained
    * @return float value of the given attribute
    */
   public native float getStatistic(String attribute);

   /**
    * Add or set the lattice statistics.
    *
    * @param attribute to be set or added
    * @param value to be set
    */
   public native void setStatistic(String attribute, float value);
   
   /**
    * Get name of the lattice.
    *
    * @return name of the lattice
    */
   public native String getName();

   /**
    * Load the lattice from a given file and use givendictionary.
    *
    * @param fileName file name.
    * @param dict dictionary used for word integer representation.
    */
   static public DTLattice loadObject(String fileName, Dict dict) {
      // The stream is closed after the lattice is built, and also when construction throws.
      ObjectInputStream istream = new ObjectInputStream(new FileInputStream(fileName));
      DTLattice clt;
      try {
         clt = new DTLattice(istream, dict);
      } finally {
         istream.close();
      }
      return clt;
   }
   
   /**
    * Save the lattice into a given file.
    *
    * @param fileName file name.
    */
   public void saveObject(String fileName) {
      // The file is created before writing. The stream is closed also when the native write throws.
      ObjectOutputStream ostream = new ObjectOutputStream(new FileOutputStream(fileName));
      try {
         saveObject(ostream);
      } finally {
         ostream.close();
      }
   }

   /**
    * Save the lattice into a given object stream.
    *
    * @param saveStream object stream.
    */
   public native void saveObject(ObjectOutputStream saveStream);
}
