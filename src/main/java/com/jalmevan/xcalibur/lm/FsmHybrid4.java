package com.jalmevan.xcalibur.lm;

import com.jalmevan.xcalibur.grammar.GrammarSet;
import com.jalmevan.xcalibur.xml.Attributes;
import com.jalmevan.xcalibur.xml.Document;
import com.jalmevan.xcalibur.xml.Node;
import com.talmezo.grammar.IRuleParse;

/**
 * A trigram FSM for hybrid embedded grammars with back-off
 *
 * This acceptor uses a trigram language model in conjunction with
 * embedded grammars on the graph to calculate the probability of a given
 * word sequence.
 *
 * The model implemented here uses the following framework for calculating
 * the probability of a word w[i] occurring after the two words w[i-2] and
 * w[i-1].
 *
 * 1. If w[i] immediately follows w[i-1] in a grammar, then the score
 *    is 1.0.  No back-off to a lower order N is performed.
 *
 * 2. If w[i] immediately follows w[i-1] in the LM, then the score is the
 *    product of the conditional probability P(w[i] | w[i-2] w[i-1]), and
 *    the word transition cost.
 *
 * 2a.The "word transition cost" will be the path break score, if this
 *    is the first time the grammar containing w[i-1] is referenced in the
 *    current path.  Otherwise, it will be 0.
 *
 * 3. If w[i] does not immediately follow w[i-1] in either a grammar or the
 *    LM, then the score is P(w[i] | h(w[i-2] & w[i-1]) P(h(w[i-2] & w[i-1]).
 *    That is, the score is the product of back-off weight of the LM context 
 *    [w[i-2] w[i-1]], and the conditional probability of w[i] given the context
 *    [w[i-2] w[i-1]].
 */

public class FsmHybrid4 extends FsmHybridBase {
  /**
   * @param ptr The handle for the native FSM
   */
  protected FsmHybrid4(long ptr) {super(ptr);}

  /**
   * Create an empty <code>FsmHybrid4</code>;
   *
   * @param lm The language model.
   */
  public FsmHybrid4(LanguageModel lm) {super(FsmHybrid4_(lm));}

  /**
   * Native factory for the public constructor; the handle it returns is what FsmHybridBase holds
   * as this object's native FSM.
   */
  public native static long FsmHybrid4_(LanguageModel lm);

  public native IRuleParse getRuleParseDebug(String[] words, String[] tags);

  /**
   * A class for creating an <code>FsmHybrid4</code> object as described by the given
   * XML node.
   */

  public static class Descriptor extends FsmNgram.Descriptor {

    /**
     * Construct an <code>FsmHybrid4.Descriptor</code> object.
     *
     * @param objectID Distinguishes this object from others.
     * @param attributes An Attributes object containing attributes found in
     *                   the XML node for the object.
     **/

    public Descriptor(String objectID, Attributes attributes, Node node, Document doc) {
      super(objectID,attributes,node,doc);
    }
    public final Class getType() {return FsmHybrid4.class;}

    /**
     * Create an <code>FsmHybrid4</code> instance using the given language model and
     * grammar set.  Pull in other parameter information from attributes.
     *
     * @param lm1 A language model
     * @param gs   A grammar set.
     * @param b Indicates whether to create this object in the Object cache.
     * @return The hybrid FSM object resulting from this operation.
     * @exception Throwable Any exception; never returns null.
     **/
    public Object buildObject(LanguageModel lm1, GrammarSet gs, boolean b)
	throws Throwable {

      // The exit symbol defaults to "</s>" when the node has no eos attribute. It is read before
      // the LM check, so a null LM still ends in the IllegalArgumentException below.
      String eos = getAttribute("eos", "</s>");

      if ( lm1 == null )
	throw new IllegalArgumentException("Need an LM.");

      // With no transitionCost attribute the cost is 0.0f.
      float transitionCost = getFloatAttribute("transitionCost", 0.0f);
      getBooleanAttribute("carryForward", false);

      FsmHybrid4 h4 = new FsmHybrid4(lm1);

      // Set the default first and then reset, so the current exit symbol becomes eos.
      // resetExitSymbol alone would only restore the earlier default.
      h4.setDefaultExitSymbol(eos);
      h4.resetExitSymbol();
      h4.setWordTransitionCost(transitionCost);

      // The one-argument form passes haveAlreadyDeterminized = false, so transitions out of hybrid
      // nodes may be removed.
      h4.setGrammarSet(gs);

      // Registration happens only when b is true, and before the child nodes are built; buildNodes
      // gets the same flag.
      if (b)
        setObject(h4);

      buildNodes(h4, b);
      return h4;
    }
  }
}
