package com.jalmevan.xcalibur.lattice;

import com.jalmevan.xcalibur.base.FileInputStream;
import com.jalmevan.xcalibur.base.FileOutputStream;
import com.jalmevan.xcalibur.base.MatrixFloat;
import com.jalmevan.xcalibur.base.ObjectInputStream;
import com.jalmevan.xcalibur.base.ObjectOutputStream;
import com.jalmevan.xcalibur.base.VectorShort;
import com.jalmevan.xcalibur.connect.Classifier;
import com.jalmevan.xcalibur.inducer.Dict;
import com.jalmevan.xcalibur.inducer.InstMap;
import com.jalmevan.xcalibur.itf.RefObject;

/**
 * Confusion network.
 * <p>
 * Confusion network is an ordered acyclic graph much like a lattice, that
 * is build from some other lattice.  In contrast to the lattice, where
 * a single arc connects two nodes (nodes can have multiple outgoing arcs),
 * each arc in the confusion network is part of the node -- the arc produces
 * one or more words with assigned posteriors (representatives of the confusability),
 * so that the sum of all confusable words (arc words from all arcs in the node)
 * is 1.0 (100%).
 */
public class CnfNet extends RefObject
{
   /**
    * Creates the confusion net made only of given arcs.
    *
    * @param dtLattice source lattice
    * @param wordVector set of words to be included
    * @param notXTags "true" when X-tags should be skipped
    */
   static private native long CnfNet_(XLattice dtLattice, String[] wordVector, boolean notXTags);
   /**
    * The native factory returns the peer handle, which RefObject holds for the life of this
    * object.
    */
   public CnfNet(XLattice dtLattice, String[] wordVector, boolean notXTags) {super(CnfNet_(dtLattice, wordVector, notXTags));}

   /**
    * Creates the confusion net from provided lattice.
    *
    * @param dtLattice source lattice
    */
   public CnfNet(XLattice dtLattice) {super(CnfNet_(dtLattice, new String[0], false));}
   
   /**
    * Load the confusion net from a given file and podified with given dictionary.
    *
    * @param fileName file name
    * @param dict dictionary to be used for word IDs
    */
   static private native long CnfNet_(String fileName, Dict dict);
   /**
    * Word IDs in the loaded net are resolved through dict, so the same dictionary must be used
    * wherever those IDs are read.
    */
   public CnfNet(String fileName, Dict dict) {super(CnfNet_(fileName, dict));}
   
   /**
    * Load the confusion net from a given input stream. and podified with given dictionary.
    *
    * @param istream input stream
    * @param dict dictionary to be used for word IDs
    */
   static private native long CnfNet_(ObjectInputStream istream, Dict dict);
   /**
    * Reading starts at the stream's current position. The stream is left open for the caller to
    * close.
    */
   public CnfNet(ObjectInputStream istream, Dict dict) {super(CnfNet_(istream, dict));}

   /**
    * Protected constructor, called by the native code.
    *
    * @param peer native code reference value.
    */
   protected CnfNet (long peer) {super(peer);}
   
   /**
    * Provide the string representation of the confusion net.
    *  
    * @return string representation
    */
   public String toString_() { return toString(); }
   
   /**
    * Get the dictionary.
    *
    * @return dictionary
    */
   public native Dict getDict();
   
   /**
    * Return the number of nodes in the confusion net.
    *
    * @return number of nodes
    */
   public native int getNodeN();
   
   /**
    * Return the number of arcs in the confusion net.
    *
    * @return number of arcs
    */
   public native int getArcN();
   
   /**
    * Replace all filler words with their alternatives.  If there is no alternative,
    * the filler is just removed and the alternative posteriors are scaled accordingly.
    */
   public native void noFillers();
   
   /**
    * Get the iterator through nodes of the confusion net.
    * <p>
    * The net iterator is used for traversing over the nodes of the confusion net.
    * After reaching an node, the arc iterator can be created from the net iterator
    * using {@link CnfNetNodeIterator#begin} for traversing over the arcs.
    * 
    * @return node iterator
    */   
   public native CnfNetNodeIterator begin();

   /**
    * Append the confusion network to this network.
    *
    * @param cn confusion network to be appended
    */
   public native void append(CnfNet cn);
   
   /**
    * Return the confusion density according to the reference hypo.
    *
    * @param ref reference hypo
    * @return confusion density to the reference
    */
   public native double getConfusionDensity(Hypo ref);

   /**
    * Return the confusion counts according to the reference hypo.
    * <p>
    * The confusion counts are returned as an array of integer values,
    * one value per each trajectory in the lattice intercepted with
    * the reference hypo.  The ordering of the values in the array
    * is driven by the ordering of the paths in the lattice.
    * <p>
    * The value in the array is 1 for the correct trajectory, 0 for
    * the confused trajectory and -1 for the trajectory that is interwoven
    * with the reference.
    *
    * @param ref reference hypo
    * @return confusion count per trajectory (array)
    */
   public native int[] getConfusionCounts(Hypo ref);
   
   /**
    * Compute and return the best-matching hypo (word string) for the
    * given confusion net and a reference hypo.
    *
    * @param ref reference hypo
    * @return best-matching hypo (word string)
    */
   public native Hypo bestMatch(String ref);
   
   /**
    * Compute and return the best hypo (word string) for the
    * given confusion net.
    *
    * The implies following these steps:
    *    - select the top ranked arcs
    *    - remove null arcs
    *    - return the word string thru arcs
    *
    * @return best hypo (word string) of the confusion net
    */
   public native Hypo bestHypo();

   /**
    * Tag the given hypothesis (word string) with the confidences calculated
    * based on the confusability and posteriors of arcs derived from
    * the top (first ranked) arcs along the path corresponding to the hypo.
    *
    * Each word of the hypo is tagged with the confidence.The word is not
    * tagged when the alignment of the hypo and arcs has failed or when
    * the corresponding arc is epsilon (has no word).
    *
    * @param hypo hypothesis (word string) to be tagged
    * @return number of tagged words
    */
   public native int setHypoConfidences(Hypo hypo);
   
   /**
    * Calculate the confidence features for each arc and insert them into the
    * provided matrix.
    *
    * @param features destination matrix for computed features
    */
   public native void computeConfidenceFeatures(MatrixFloat features);
   
   /**
    * Calculate the confidence targets for each arc according to posterior
    * weighted accuracies of the best hypo, and insert them into the
    * provide vector.
    *
    * @param bestHypo best hypo of the confusion net
    * @param targets destination vector for computed target values
    */
   public native void computeConfidenceTargets(String bestHypo, VectorShort targets);
   
   /**
    * Estimate and return the confidence for the confusion network according
    * to the given model.
    *
    * Parameter *vad* specifies voice activation detector, a classifier that
    * estimates probability of spoken/non-spoken.   Confidence is a particular
    * spoken/non-spoken score, calculated as 1.0-vad()/vad(0.0).
    *
    * @param vad voice activation detector
    * @returns array of estimated confidences
    */
   public native float[] estimateConfidences(com.jalmevan.xcalibur.connect.Classifier vad);
   
   /**
    * Compute a word similarity between two word lists based on differences
    * of word list frequency vectors.
    *
    * @param wordListA word list (array of word IDs)
    * @param wordListB word list (array of word IDs)
    * @param dict common dictionary
    * @return word string similarity
    */
   static public native float wordSimilarity(int[] wordListA, int[] wordListB, InstMap dict);
   
   /**
    * Load the confusion net from a given file.
    *
    * @param fileName file name
    * @param dict dictionary to be used for word IDs
    */
   static public CnfNet loadObject(String fileName, Dict dict) {
      // The stream is closed only after the net is built. If construction throws, the stream is
      // still closed.
      ObjectInputStream istream = new ObjectInputStream(new FileInputStream(fileName));
      try {
         CnfNet clt = new CnfNet(istream, dict);
         return clt;
      } finally {
         istream.close();
      }
   }

   /**
    * Save the confusion net to a given file.
    *
    * @param fileName file name
    */
   public void saveObject(String fileName) {
      // The file is created before any data is written. If the native write throws, the stream
      // is still closed.
      ObjectOutputStream ostream = new ObjectOutputStream(new FileOutputStream(fileName));
      try {
         saveObject(ostream);
      } finally {
         ostream.close();
      }
   }

   /**
    * Save the confusion net into given object stream.
    *
    * @param ostream object stream passed for write
    */
   public native void saveObject(ObjectOutputStream ostream);
}
