package com.jalmevan.xcalibur.hmm;

import com.jalmevan.xcalibur.inducer.Dict;
import com.jalmevan.xcalibur.itf.RefObject;
import com.jalmevan.xcalibur.word.Vocab;
import com.talmezo.recognition.IRecognizer;

/*
LabelTools offers a variety of methods to manipulate Labels.  All the
methods act on Labels held by a LabelIterator.  Using the iterator
separates knowledge of the internal Label representation from
knowledge of how to use it.

  markLongStates     - mark the first few or last few states in each
                       long word
    
  markLongInstances  - mark instances as external based on a
                       duration model

  copyLabel          - copy a label, possibly removing words

  padLabel           - add silence around words

  markLabelWord      - mark words, for use in creating utterances with
                       special sentences
*/
public class LabelTools extends RefObject
{
  /**
   * Wraps an existing native object pointer. All behaviour is in static native methods that act on
   * labels through iterators, so no instance is needed to call them.
   */
  protected LabelTools (long ptr)
  { super (ptr); }

  /**
   * Mark the first and/or last instances of each word that is at
   * least the specified length.
   *
   * Returns the number of long words.
   *
   * @param itr label iterator
   * @param instLabel (external) instance name
   * @param length number of states to mark or non-positive to mark
   * entire word
   * @param vocab vocabulary used to look up words
   */
  public static native int markLongStates (LabelIterator itr, String instLabel,
                                           int length, Vocab vocab);
  /**
   * Same marking as the Vocab overload, but words are looked up through the dictionary instead. It
   * also returns the number of long words found.
   */
  public static native int markLongStates (LabelIterator itr, String instLabel,
                                           int length, Dict dict);
  /**
   * Takes a float spp and a recognizer where the other overloads take an integer length and a word
   * source. How long words are judged here is decided in native code.
   */
  public static native int markLongStates (LabelIterator itr, String instLabel,
                                           float spp, IRecognizer recognizer);
  
  /**
   * Mark an instance in the label if its corresponding state would be
   * longer than the maximum duration.
   *
   * @param itr label iterator
   * @param instLabel instance name to mark with
   * @param durModelMap duration model map which provides the
   *   parameters for the duration model to figure the duration
   * @param spp scaling factor used in recognition
   * @return number of label instances marked
   */
  public static native int markLongInstances (LabelIterator itr, String instLabel,
                                              DurModelMap durModelMap, float spp);
  

  /**
   * Copy the (external) label, possibly changing instance names, and possibly
   * removing words.
   * @param src Iterator from which to copy label
   * @param dst label map to which to add label
   * @param instPrefix optional prefix to insert on each instance
   * name (not on words)
   * @param firstWord first word to copy
   * @param lastWord last word to copy
   */
  public static native void copyLabel (LabelIterator src,
                                       LabelMap dst,
                                       String instPrefix,
                                       int firstWord,
                                       int lastWord);

  /**
   * Copy a label.
   */
  public static native void copyLabel (LabelIterator src,
                                       LabelMap dst);

  /**
   * Add silence to beginning and end of the specified words in the label.
   *
   * @param src label to change
   * @param dst resulting label
   * @param numPreceedingFrames
   * @param numFollowingFrames
   * @param instPrefix don't pad if word already has given instance prefix
   * @param firstWord first word to check
   * @param lastWord last word to check
   */
  public static native void padLabel (LabelIterator src,
                                      LabelMap dst,
                                      int numPreceedingFrames,
                                      int numFollowingFrames,
                                      String instPrefix,
                                      int firstWord,
                                      int lastWord);

  /**
   * Mark the current word with the instance.
   * @param label LabelItemIterator at start of word
   * @param instLabel instance to add to current word
   */
  public static native void markLabelWord ( LabelItemIterator label,
                                            String instLabel);
}
