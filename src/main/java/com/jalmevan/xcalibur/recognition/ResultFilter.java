/*
 * Wraps a native filter that turns recognition hypotheses into result tokens, created with or
 * without a dictionary through two native factories. Static native render methods turn token
 * arrays, whole or from a start index and length, into strings or reduced token arrays, and also
 * handle partial token sequences. The Descriptor offers matching build paths with and without a
 * dictionary. Each path creates the filter, registers it when configure is true and builds the
 * child nodes.
 */
package com.jalmevan.xcalibur.recognition;

import com.jalmevan.xcalibur.itf.RefObject;
import com.jalmevan.xcalibur.lattice.Hypo;
import com.jalmevan.xcalibur.xml.Attributes;
import com.jalmevan.xcalibur.xml.Document;
import com.jalmevan.xcalibur.xml.Node;
import com.talmezo.recognition.IDictionary;
import com.talmezo.recognition.ResultToken;

/**
 * native filter turning hypotheses into result tokens
 */
public class ResultFilter extends RefObject
{
  private static native long ResultFilter_(IDictionary dic);
  private static native long ResultFilter_();

  public ResultFilter(IDictionary dic){
	  super(ResultFilter_(dic));
  }

  public ResultFilter(){
	  super(ResultFilter_());
  }

  protected ResultFilter(long inst){
	  super(inst);
  }

  /**
   * The ranged overloads take a start index and a length within the given token array.
   */
  public native static String render(ResultToken[] resultTokens, int start, int length);

  public native static String render(ResultToken[] resultTokens);

  public native static ResultToken[] renderTokens(ResultToken[] resultTokens, int start, int length);

  public native static ResultToken[] renderTokens(ResultToken[] resultTokens);

  public native static PartialResultTokenSequence renderTokensPartial(PartialResultTokenSequence resultTokens, int start, int length);

  public native static PartialResultTokenSequence renderTokensPartial(PartialResultTokenSequence resultTokens);

  /**
   * maxHypoN, confidenceScale and alignKeyWordsSet are passed through unchanged to the native
   * filter.
   */
  public native ResultToken[] filter(Hypo hypo, long maxHypoN, float confidenceScale, boolean alignKeyWordsSet);

  /*
   * xml tag to parse from xml file
   */
  public static class Descriptor extends com.jalmevan.xcalibur.xml.Descriptor
  {

    public Descriptor(String name, Attributes attr, Node parent, Document doc)
    {
      super(name, attr, parent, doc);
    }

    public Class getType()
    {
      return ResultFilter.class;
    }

    /**
     * Used when the caller has a dictionary; it picks the dictionary-based native factory.
     */
    public Object buildObject(IDictionary dic, boolean configure) throws Throwable
    {
      ResultFilter resultFilter = new ResultFilter(dic);
      if(configure){
        setObject(resultFilter);
      }
      buildNodes(resultFilter, configure);

      return resultFilter;
    }

    /**
     * Dictionary-free path, using the no-argument native factory.
     */
    public Object buildObject(boolean configure) throws Throwable
    {
      ResultFilter resultFilter = new ResultFilter();
      if(configure){
        setObject(resultFilter);
      }

      buildNodes(resultFilter, configure);

      return resultFilter;
    }
  }
}
