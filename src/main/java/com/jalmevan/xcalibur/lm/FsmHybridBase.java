package com.jalmevan.xcalibur.lm;

import com.jalmevan.xcalibur.grammar.GrammarSet;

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

public class FsmHybridBase extends FsmNgram {
  /**
   * @param ptr The handle for the native FSM
   */
  protected FsmHybridBase(long ptr) {super(ptr);}

  /**
   * Returns whatever the native FSM holds, as set through setGrammarSet.
   */
  public native GrammarSet getGrammarSet();

  /**
   * Set the grammar set.  If the FSM is already determinized, set
   * haveAlreadyDeterminized to true; the code will not remove transitions out
   * of hybrid nodes, but will only add transitions from hybrid nodes to grammar
   * nodes that aren't already represented.
   *
   * @param gs A grammar set.
   *
   * @param haveAlreadyDeterminized A removal has already been done, 
   *        (or the FSM has been newly loaded from a file); thus, no removals 
   *        should be needed.
   */
  public native void setGrammarSet(GrammarSet gs, boolean haveAlreadyDeterminized);
  /**
   * Convenience form for an FSM that is not yet determinized. For a determinized FSM, or one just
   * loaded from a file, call the two-argument form with true so no transitions are removed.
   */
  public void setGrammarSet(GrammarSet gs){
    setGrammarSet(gs, false);
  }

  /**
   * Kept apart from setGrammarSet; this setter takes no determinization flag.
   */
  public native void setOuterGrammarSet(GrammarSet gs);

  /**
   * For grammar arcs output from hybrid nodes in the word graph, set the number
   * of words in the next lm node to the given value.
   */
  public native void setGrammarToLmTransition(String propertyName,
					      String[] typeValue,
					      String defaultNextLmNodeNwords);

  /**
   * Flush transient caches.
   */
  public native void flushTransientCaches();

  /**
   * This is the "word transition cost" of rule 2a above. The descriptors pass their transitionCost
   * attribute here, which defaults to 0.0f.
   */
  public native void setWordTransitionCost(float cost);
  public native void useCarryForwardCost(boolean tryIt);
  public native void setLmWordActivation(String word, boolean sense);
  /**
   * Cost is keyed by rule label, so the same label always gets the same cost.
   */
  public native void setGrammarRuleTransitionCost(String label, float cost);

  //-----------------------------------------------------------------
  public native boolean isDeterminized();

}
