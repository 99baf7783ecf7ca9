/*
 * Native record of words added to and removed from a vocabulary. It is created with a hash size
 * estimate or restored from an ObjectInputStream, and saveObject writes it to an
 * ObjectOutputStream. Words are added plainly or with a word class and probability, and removed.
 * The add and remove lists can be read back. Whole activations can be merged or subtracted.
 */
package com.jalmevan.xcalibur.recognition;

import com.jalmevan.xcalibur.base.ObjectInputStream;
import com.jalmevan.xcalibur.base.ObjectOutputStream;
import com.jalmevan.xcalibur.itf.RefObject;

/**
 *   data structure to track added & removed words
 */
public class WordActivation extends RefObject
{
  /**
   * The estimate only sizes the native hash; it does not limit how many words can be stored.
   */
  private static native long WordActivation_(int hashSizeEstimate);
  private static native long WordActivation_(ObjectInputStream objectInputStream);

  public WordActivation(int hashSizeEstimate){
	  super(WordActivation_(hashSizeEstimate));
  }

  /**
   * Restores an activation from a stream, counterpart of saveObject.
   */
  public WordActivation(ObjectInputStream objectInputStream){
	  super(WordActivation_(objectInputStream));
  }

  protected WordActivation(long inst){
	  super(inst);
  }

  public native String toString();
  public native int getSize();
  public native void reset();
  public native void removeWord(String word);
  public native void addWord(String word);
  /**
   * Attaches a word class and a probability, which getWordClass and getWordClassProb read back.
   */
  public native void addWord(String word, String wordClass, float disProb);
  public native String getWordClass(String word);
  public native float getWordClassProb(String word);
  public native void unRemoveWord(String word);
  public native void unAddWord(String word);
  public native String[] getRemovedWords();
  public native String[] getAddedWords();
  /**
   * merge and subtract combine another activation into this one on the native side.
   */
  public native void merge(WordActivation wordActivation);
  public native void subtract(WordActivation wordActivation);
  public native void saveObject(ObjectOutputStream os);
}
