/*
 * Builds the Fsm used by the linguistic search from a Vocab, a Dict and a PronBuilder. The grammar
 * set is not a constructor argument; setGrammarSet supplies it. getMatchString and getRuleParse
 * interpret a LinguisticSearchPath found by the search.
 */
package com.jalmevan.xcalibur.lattice;

import com.jalmevan.xcalibur.fsm.Fsm;
import com.jalmevan.xcalibur.grammar.GrammarSet;
import com.jalmevan.xcalibur.grammar.RuleParse;
import com.jalmevan.xcalibur.inducer.Dict;
import com.jalmevan.xcalibur.itf.RefObject;
import com.jalmevan.xcalibur.word.PronBuilder;
import com.jalmevan.xcalibur.word.Vocab;

/** Builds an FSM for the linguistic search from a vocabulary, a dictionary,
 * a pronunciation builder and a grammar set.*/

public class LinguisticFsmBuilder extends RefObject
{
   public LinguisticFsmBuilder(Vocab pVocab, Dict pDict, PronBuilder pPron)
   {
      super(LinguisticFsmBuilder_(pVocab, pDict, pPron));
   }

   protected LinguisticFsmBuilder(long ptr)
   {
      super(ptr);
   }

   private static native long LinguisticFsmBuilder_(Vocab Vocab, Dict pDict, PronBuilder pPron);

   public native void setGrammarSet(GrammarSet GSet);

   public native GrammarSet getGrammarSet();

   /**
    * No grammar set is given at construction, so setGrammarSet is the only shown way to provide
    * one before this call.
    */
   public native Fsm getFsm();

   public native String getMatchString(LinguisticSearchPath  pMatchData);

   public native RuleParse getRuleParse(LinguisticSearchPath  pMatchData);


}
