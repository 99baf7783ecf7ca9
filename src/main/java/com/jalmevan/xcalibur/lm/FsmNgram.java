package com.jalmevan.xcalibur.lm;

import com.jalmevan.xcalibur.fsm.Fsm;
import com.jalmevan.xcalibur.xml.Attributes;
import com.jalmevan.xcalibur.xml.Document;
import com.jalmevan.xcalibur.xml.Node;

/**
 * A base class for representing a finite state machine
 * (acceptor) derived from an n-gram language model.
 */

public class FsmNgram extends Fsm {

  // for internal use by the C code:
  protected FsmNgram(long savedFsmPtr) { super(savedFsmPtr);}

  //--------------------------------------------------------------------------

  /**
   * Make the n-gram object use the given words for the initial conditioning
   * context.
   */
  public native void setInitialState(String[] words);

  /**
   * Make the n-gram object use the default initial words ( "<s> </s>" )
   * for the initial conditioning context.
   */
  public native void resetInitialState();

  //--------------------------------------------------------------------------
  /**
   * Set the word to be used as the exit symbol
   */
  public native void setExitSymbol(String word);

  /**
   * Set the default word to be used as the exit symbol
   */
  public native void setDefaultExitSymbol(String word);

  /**
   * Reset the exit symbol to be the default exit symbol
   */
  public native void resetExitSymbol();

  //--------------------------------------------------------------------------
  /**
   * Get the language model that feeds this acceptor.
   *
   * @return The LanguageModel object.
   */
  public native LanguageModel getLm();

  //--------------------------------------------------------------------------

  /**
   * A class containing static information for creating an <code>FsmNgram</code>
   * object.  See FsmUnigram.Descriptor for information on how the instance data
   * are constructed.
   */
  public static class Descriptor extends com.jalmevan.xcalibur.xml.Descriptor {

    /**
     * Construct an <code>FsmNgram.Descriptor</code> object.
     *
     * @param objectID Distinguishes this object from others.
     * @param attributes An Attributes object containing attributes found in
     *                   the XML node for the object.
     **/

    public Descriptor(String objectID, Attributes attributes, Node node, Document doc) {
      // The objectID, attributes, node and document all go to the XML descriptor base unchanged.
      super(objectID,attributes,node,doc);
    }

    /**
     * Not final, so each subclass descriptor overrides it to return its own FSM class. The hybrid,
     * trigram and unigram descriptors mark their override final; the filter, speller and
     * transparent-word descriptors leave theirs open.
     */
    public Class getType() { return FsmNgram.class; }
	
  }
}
