package com.jalmevan.xcalibur.lm;

import com.jalmevan.xcalibur.base.IReader;
import com.jalmevan.xcalibur.base.IWriter;
import com.jalmevan.xcalibur.base.ObjectInputStream;
import com.jalmevan.xcalibur.xml.Attributes;
import com.jalmevan.xcalibur.xml.Document;
import com.jalmevan.xcalibur.xml.Node;

/**
* An LM interpolator class.
* Uses the LM interface.
* Allows a give LM to be interpolated with another LM.
* The interpolation factors are estimated to minimize development set
* perplexity using expectation-maximization optimization.
**/

public class LmInterpol extends com.jalmevan.xcalibur.lm.LanguageModel { 

/**
* Creates a new LM interpolator.
* @param lm1 First LM to be interpolated.
* @param lm2 Second LM to be interpolated.
* @param _lambda Interpolation lambda.
**/
public LmInterpol(com.jalmevan.xcalibur.lm.LanguageModel lm1, com.jalmevan.xcalibur.lm.LanguageModel lm2, float _lambda) {

  // The native factory returns a handle that the superclass constructor takes over; passing false
  // selects plain, non-logarithmic interpolation.
  super(LmInterpol_(lm1, lm2, _lambda, false));
}

/**
* Creates a new LM interpolator with logarithmic interpolation.
* @param lm1 First LM to be interpolated.
* @param lm2 Second LM to be interpolated.
* @param _lambda Interpolation lambda.
* @param logInt If true, the probabilities are logarithmically interpolated
**/
public LmInterpol(com.jalmevan.xcalibur.lm.LanguageModel lm1, com.jalmevan.xcalibur.lm.LanguageModel lm2, float _lambda, boolean logInt) {

  // logInt is passed through unchanged, so this is the only public constructor that can select
  // logarithmic interpolation.
  super(LmInterpol_(lm1, lm2, _lambda, logInt));
}

   /**
    * Builds the native interpolator from the two wrapped LMs and the lambda, and returns its
    * handle.
    */
   private static native long LmInterpol_(com.jalmevan.xcalibur.lm.LanguageModel lm1, com.jalmevan.xcalibur.lm.LanguageModel lm2, float _lambda, boolean logInt);


/**
* Creates a new LM interpolator.
* @param stream
@param vocab
**/
public LmInterpol(ObjectInputStream stream, com.jalmevan.xcalibur.word.Vocab vocab) {

  // An empty LM array is passed, so no component LMs are supplied from Java when restoring this
  // way.
  super(LmInterpol_(stream, vocab, new com.jalmevan.xcalibur.lm.LanguageModel[0]));
}


/**
* Creates a new LM interpolator.
* @param stream A stream (file) that should have been created with 'save'.
* @param vocab
* @param LM1 (can be null; you must supply them for save/restore to work).
* @param LM2 (same as LM1).  Must match ones the LM was originally created with.
**/
public LmInterpol(ObjectInputStream stream, com.jalmevan.xcalibur.word.Vocab vocab, com.jalmevan.xcalibur.lm.LanguageModel LM1, com.jalmevan.xcalibur.lm.LanguageModel LM2) {

  // Both LMs go in a two-element array in this order, nulls included; they must match the LMs used
  // when the stream was saved.
  super(LmInterpol_(stream, vocab, new com.jalmevan.xcalibur.lm.LanguageModel[]{LM1, LM2}));
}

   /**
    * Shared by both stream constructors, which pass an array of length 0 or 2.
    */
   private static native long LmInterpol_(ObjectInputStream stream, com.jalmevan.xcalibur.word.Vocab vocab, com.jalmevan.xcalibur.lm.LanguageModel[] lm);


/**
 * Wraps an existing native handle instead of creating a new interpolator.
 */
protected LmInterpol(long nativePtr) { super(nativePtr);}


/**
* Returns the first of the LMs.
**/
public native com.jalmevan.xcalibur.lm.LanguageModel getLm1();

/**
* Returns the second of the LMs.
**/
public native com.jalmevan.xcalibur.lm.LanguageModel getLm2();

/**
* Sets the second of the LMs.
**/
public native void setLm2(com.jalmevan.xcalibur.lm.LanguageModel lm2);

/**
* Resets the LmInterpol. The parameters will be set to the default values. Before
* this method is called, the state of the LM is undefined.
**/
public native void reset();

/**
* Sets the default interpolation factor.
* @param _lambda New interpolation factor.
**/
public native void setDefaultLambda(float _lambda);

/**
* Returns the default interpolation factor.
* @return The default interpolation factor.
**/
public native float getDefaultLambda();

/**
* Sets the interpolation factor for all n-grams.
* @param _lambda New interpolation factor.
**/
public native void setLambda(float _lambda);

/**
* Sets the interpolation factor for one specific order of n-grams.
* @param _lambda New interpolation factor.
* @param order The order for the n-grams.
**/
public native void setLambda(float _lambda, int order);

/**
* Adapts the interpolation factors to a specific development data set.
* The interpolation factors are estimated using expectation-maximization.
* The method can be called many times to incrementally adapt to the data set.
* The adaptation data is given as an array of integers, with a separate word
* sequence following another, and the end-of-sequence words representing the
* boundaries.
* @param tokens An array of integer tokens, with words being represented by
*    the corresponding word indices from the dictionary that is used.
* @param len The number of tokens in the array.
* @param ngramMaxOrder The maximum order for the interpolated n-gram LM.
* @param maxIterator The maximum number of EM iterations to perform.
* @return The final log-probability on the adaptation data.
**/
public native float adaptLambda(int[] tokens, int len, int ngramMaxOrder, int maxIterator);

/**
*  Computes the perplexity of the end-of-words (</s>)
*  given their context on the input tokens.  It does
*  this for all sub-ngrams of size 'order' or less.  Given
*  counts, it can automatically divide-out the total corpus
*  size so you get I() rather than H().
*
*  Returns an array of float with the total of the first n order's values.
**/
public native float[] perplexity(CountsStream counts, float[] discounts);

/**
* Reads in a probability model.
* @param reader The TextReader that reads in the probability model.
*/
public native void load(IReader reader);

/**
* Saves the language model to an output writer.
* @param writer The writer to which the language model is saved.
*/
public native void save(IWriter writer);



/**
* An LanguageModel XML file descriptor class.
* Generates a LmInterpol object from an XML specification.
**/
public static class Descriptor extends com.jalmevan.xcalibur.lm.LanguageModel.Descriptor {

/**
* Creates a new descriptor from an XML node.
* @param tag The XML tag.
* @param attr The XML attribute specification.
* @param parent The parent XML node.
* @param doc The involved XML document.
**/
public Descriptor(String tag, Attributes attr, Node parent, Document doc) {

  super(tag, attr, parent, doc);
}

/**
 * Tells the builder which class this descriptor produces.
 */
public final Class getType() {

  return LmInterpol.class;
}


/**
* Generates an interpolated LM object from an XML specification.
* @param register If true, the object is registered by the builder.
* @return The generated language model object.
**/
public Object buildObject(com.jalmevan.xcalibur.lm.LanguageModel lm1, boolean register) throws Throwable {

  // Passes a null second LM, so the lambda attribute must be exactly 1.0 or the overload below
  // throws.
  return buildObject(lm1,null,register);
}

public Object buildObject(com.jalmevan.xcalibur.lm.LanguageModel lm1, com.jalmevan.xcalibur.lm.LanguageModel lm2, boolean register) throws Throwable {

 
  
  // lambda defaults to 0.5 when the attribute is absent, which fails the single-LM check below.
  float lambda = getFloatAttribute("lambda", 0.5f);
  boolean logInt = getBooleanAttribute("logInt", false);
  
  // The comparison is exact, so with one LM a lambda of 0.99 is rejected just like 0.5.
  if (lm2 == null && lambda != 1.0) {
  	throw new IllegalArgumentException("LmInterpol: if only one LM is specified the interpolation "+
	  "factor 'lambda' needs to be 1.0");
  }

  // The interpolator is fully constructed before it is registered or handed to buildNodes.
  LmInterpol lm = new LmInterpol(lm1,lm2, lambda, logInt);
  

  // The object is registered before buildNodes runs on it.
  if(register) {
    setObject(lm);
  }

  buildNodes(lm, register);
  return(lm);
}
}
}
