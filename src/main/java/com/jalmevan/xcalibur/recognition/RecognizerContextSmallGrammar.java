/*
 * Wraps a native grammar-based recognizer context: the public constructor passes its arguments to
 * a static native factory and hands the returned handle to the superclass. The nested Descriptor
 * builds one from an XML element. It reads the name and the treeDecoding flag, commits the grammar
 * set and converts it, together with the dictionary vocabulary, into an FsmGrammarSet. It then
 * constructs the context, attaches the confidence graph generator, merges optional properties and
 * finally builds the child nodes.
 */
package com.jalmevan.xcalibur.recognition;

import com.jalmevan.xcalibur.fsm.Fsm;
import com.jalmevan.xcalibur.grammar.FsmGrammarSet;
import com.jalmevan.xcalibur.grammar.GrammarSet;
import com.jalmevan.xcalibur.hmm.HmmMap;
import com.jalmevan.xcalibur.hmm.LabelIterator;
import com.jalmevan.xcalibur.lattice.Hypo;
import com.jalmevan.xcalibur.tools.RejectionModel;
import com.jalmevan.xcalibur.util.Properties;
import com.jalmevan.xcalibur.xml.Attributes;
import com.jalmevan.xcalibur.xml.Document;
import com.jalmevan.xcalibur.xml.Node;
import com.talmezo.recognition.IConfidenceGraphGenerator;
import com.talmezo.recognition.IRecognizerContextSmallGrammar;

/**
 *  recognizer context built from a grammar set
 */
public class RecognizerContextSmallGrammar extends IRecognizerContextSmallGrammar
{
  /**
   * Native factory that returns the handle of the new native context; the public constructor
   * forwards that handle to the superclass.
   */
  private static native long RecognizerContextSmallGrammar_(String name, DictionaryBase dicBase, ResultFilter filter, RejectionModel rejectionModel, RecognizerContextConfig recognizerContextConfig, RecognizerSync recognizerSync, HmmMap hmmmap, Fsm bnfGrammar, boolean treeDecoding);

  public RecognizerContextSmallGrammar(String name, DictionaryBase dicBase, ResultFilter filter, RejectionModel rejectionModel, RecognizerContextConfig recognizerContextConfig, RecognizerSync recognizerSync, HmmMap hmmmap, Fsm bnfGrammar, boolean treeDecoding){
      super(RecognizerContextSmallGrammar_(name, dicBase, filter, rejectionModel, recognizerContextConfig, recognizerSync, hmmmap, bnfGrammar, treeDecoding));
  }

  /**
   * Wraps an already created native handle without calling the factory, which lets subclasses
   * supply a handle from their own factory.
   */
  protected RecognizerContextSmallGrammar(long inst){
	  super(inst);
  }
  
  public native void setConfidenceGraphGenerator(IConfidenceGraphGenerator confidenceGraphGenerator);
  public native Hypo getHypo();
  public native LabelIterator getLabel();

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
      return RecognizerContextSmallGrammar.class;
    }

    public Object buildObject(DictionaryBase dicBase, ResultFilter filter, RejectionModel rejectionModel, RecognizerContextConfig recognizerContextConfig,
                              IConfidenceGraphGenerator confidenceGraphGenerator, RecognizerSync recognizerSync, HmmMap hmmmap, Properties properties, GrammarSet grammarSet,
                              boolean configure) throws Throwable
    {
      // Required, as the true argument marks; no default is supplied.
      String name =  getAttribute("name", true);
      // Defaults to false when the attribute is absent, and only this class passes the flag on to
      // the native factory.
      boolean treeDecoding = getBooleanAttribute("treeDecoding", false);
      // Fixed at 100 and passed to FsmGrammarSet; no XML attribute can change it.
      int maxPronN = 100;
      // The grammar set is committed before it is converted, so the conversion on the next line
      // works on the committed grammar set.
      grammarSet.commit();
      FsmGrammarSet grammarSetNative = new FsmGrammarSet(grammarSet, dicBase.getDict().getVocab(), maxPronN);
      RecognizerContextSmallGrammar recognizerContext = new RecognizerContextSmallGrammar(name, dicBase, filter, rejectionModel, recognizerContextConfig, recognizerSync, hmmmap, grammarSetNative, treeDecoding);
      // The generator is not a factory argument, so it is attached only after construction.
      recognizerContext.setConfidenceGraphGenerator(confidenceGraphGenerator);
      // Properties are optional; when present they are merged into the context's object
      // descriptor, not set on the native object directly.
      if (properties != null)
      {
        ((ObjectDescriptor)(recognizerContext.getObjectDescriptor())).merge(properties);
      }
      // Registration depends on configure, but child nodes are built in both cases with the same
      // flag.
      if(configure){
      setObject(recognizerContext);
      }
      buildNodes(recognizerContext, configure);
      return recognizerContext;
    }
  }
}
