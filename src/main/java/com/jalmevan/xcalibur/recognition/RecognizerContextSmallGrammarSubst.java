/*
 * Variant of the grammar recognizer context whose constructor calls its own native factory and
 * passes the handle to the parent's protected handle constructor, so the parent's factory is never
 * called. The Descriptor follows the same build order as the parent's: commit the grammar set,
 * convert it to an FsmGrammarSet with the vocabulary, construct, attach the confidence generator,
 * merge properties, then register and build child nodes. Unlike the parent, it neither reads nor
 * passes a treeDecoding flag.
 */
package com.jalmevan.xcalibur.recognition;

import com.jalmevan.xcalibur.fsm.Fsm;
import com.jalmevan.xcalibur.grammar.FsmGrammarSet;
import com.jalmevan.xcalibur.grammar.GrammarSet;
import com.jalmevan.xcalibur.hmm.HmmMap;
import com.jalmevan.xcalibur.tools.RejectionModel;
import com.jalmevan.xcalibur.util.Properties;
import com.jalmevan.xcalibur.xml.Attributes;
import com.jalmevan.xcalibur.xml.Document;
import com.jalmevan.xcalibur.xml.Node;
import com.talmezo.recognition.IConfidenceGraphGenerator;

/**
 *  grammar recognizer context variant backed by its own native implementation
 */
public class RecognizerContextSmallGrammarSubst extends RecognizerContextSmallGrammar
{
  /**
   * Same arguments as the parent factory minus treeDecoding, returning the handle of this
   * variant's native object.
   */
  private static native long RecognizerContextSmallGrammarSubst_(String name, DictionaryBase dicBase, ResultFilter filter, RejectionModel rejectionModel, RecognizerContextConfig recognizerContextConfig, RecognizerSync recognizerSync, HmmMap hmmmap, Fsm bnfGrammar);

  public RecognizerContextSmallGrammarSubst(String name, DictionaryBase dicBase, ResultFilter filter, RejectionModel rejectionModel, RecognizerContextConfig recognizerContextConfig, RecognizerSync recognizerSync, HmmMap hmmmap, Fsm bnfGrammar){
    // The handle goes through the parent's protected long constructor, which wraps it without
    // creating a second native context.
    super(RecognizerContextSmallGrammarSubst_(name, dicBase, filter, rejectionModel, recognizerContextConfig, recognizerSync, hmmmap, bnfGrammar));
  }

  protected RecognizerContextSmallGrammarSubst(long inst){
    super(inst);
  }

  
  /**
   * Redeclared as native here, so this class binds its own native implementation rather than the
   * parent's.
   */
  public native void setConfidenceGraphGenerator(IConfidenceGraphGenerator confidenceGraphGenerator);

  /**
   * xml tag to parse from xml file
   */
  public static class Descriptor extends com.jalmevan.xcalibur.xml.Descriptor
  {
    public Descriptor(String name, Attributes attr, Node parent, Document doc)
    {
      super(name, attr, parent, doc);
    }

    public final Class getType()
    {
      return RecognizerContextSmallGrammarSubst.class;
    }

    public Object buildObject(DictionaryBase dicBase, ResultFilter filter, RejectionModel rejectionModel, RecognizerContextConfig recognizerContextConfig,
                              IConfidenceGraphGenerator confidenceGraphGenerator, RecognizerSync recognizerSync, HmmMap hmmmap, Properties properties, GrammarSet grammarSet,
                              boolean configure) throws Throwable
    {
      String name =  getAttribute("name", true);
      // Same fixed limit of 100 as in the parent descriptor.
      int maxPronN = 100;
      // Must run before the FsmGrammarSet is built from the grammar set.
      grammarSet.commit();
      FsmGrammarSet grammarSetNative = new FsmGrammarSet(grammarSet, dicBase.getDict().getVocab(), maxPronN);
      RecognizerContextSmallGrammarSubst recognizerContext = new RecognizerContextSmallGrammarSubst(name, dicBase, filter,rejectionModel, recognizerContextConfig, recognizerSync, hmmmap, grammarSetNative);
      // Dispatches to this class's own native setter.
      recognizerContext.setConfidenceGraphGenerator(confidenceGraphGenerator);
      if (properties != null)
      {
        ((ObjectDescriptor)(recognizerContext.getObjectDescriptor())).merge(properties);
      }
       // Only registration depends on configure; buildNodes runs either way.
       if(configure){
      setObject(recognizerContext);
      }
      buildNodes(recognizerContext, configure);
      return recognizerContext;
    }
  }
}
