package com.jalmevan.xcalibur.tools;

import com.jalmevan.xcalibur.base.FileInputStream;
import com.jalmevan.xcalibur.base.Log;
import com.jalmevan.xcalibur.base.ObjectInputStream;
import com.jalmevan.xcalibur.inducer.AbstractInstMap;
import com.jalmevan.xcalibur.inducer.InducerTree;
import com.jalmevan.xcalibur.xml.Attributes;
import com.jalmevan.xcalibur.xml.Document;
import com.jalmevan.xcalibur.xml.Node;

/**
 * RejectionModelLikelihoodRatio Adds to all tree leafs a rejectionInst which holds a
 * modelId of the speech model associated with the leaf. If this model yields the minimal score
 * across all speech models the score is normalized by the sum of all speech model scores and depends on
 * the rejectionLevelRange.
 */
public class RejectionModelLikelihoodRatio extends RejectionModel {
  
  /**
   * creates a RejectionModelLikelihoodRatio.
   *
   * @param anInducerTree the an inducer tree
   * @param anIgnoreModels the an ignore models
   * @param aRejectionLevelRange the a rejection level range
   */
  public RejectionModelLikelihoodRatio(InducerTree anInducerTree, String anIgnoreModels, float[] aRejectionLevelRange) {
    // The native factory returns the handle that the RejectionModel base wraps; ignoreModels and
    // the range go through unchecked.
    super(RejectionModelLikelihoodRatio_(anInducerTree, anIgnoreModels, aRejectionLevelRange));
  }
  
  /**
   * Rejection model likelihood ratio.
   *
   * @param anInducerTree the an inducer tree
   * @param anIgnoreModels the an ignore models
   * @param aRejectionLevelRange the a rejection level range
   * @return the long
   */
  private static native long RejectionModelLikelihoodRatio_(InducerTree anInducerTree, String anIgnoreModels, float[] aRejectionLevelRange);
  
  /**
   * create a RejectionModelLikelihoodRatio from a stream and an InstMap.
   *
   * @param anIstream the an istream
   * @param anInstMap the an inst map
   */
  public RejectionModelLikelihoodRatio(ObjectInputStream anIstream, AbstractInstMap anInstMap) {
    // This loader takes an AbstractInstMap, whereas RejectionModelAntiState's loader takes an
    // InstMap.
    super(RejectionModelLikelihoodRatio_(anIstream, anInstMap));
  }
  
  /**
   * Rejection model likelihood ratio.
   *
   * @param anIstream the an istream
   * @param anInstMap the an inst map
   * @return the long
   */
  private static native long RejectionModelLikelihoodRatio_(ObjectInputStream anIstream, AbstractInstMap anInstMap);
  
  /**
   * Utility constructor used internally.
   *
   * @param aptr the aptr
   */
  protected RejectionModelLikelihoodRatio(long aptr) {
    // Wraps an existing native handle without building a new model.
    super(aptr);
  }
  
  /**
   * The Class Descriptor.
   */
  public static class Descriptor extends RejectionModel.Descriptor {
    
    /**
     * Instantiates a new descriptor.
     *
     * @param aname the aname
     * @param aAttrs the a attrs
     * @param aNode the a node
     * @param aDoc the a doc
     */
    public Descriptor(String aname, Attributes aAttrs,
                      Node aNode, Document aDoc) {
      super(aname, aAttrs, aNode, aDoc);
    }

    /**
     * Gets the type.
     *
     * @return the type
     */
    public Class getType() {return RejectionModelLikelihoodRatio.class;}

    /**
     * Builds the object.
     *
     * @param theLastObject the the last object
     * @param theCreateQref the the create qref
     * @return the Object
     * @throws Throwable the throwable
     */
    public Object buildObject(AbstractInstMap theLastObject, boolean theCreateQref) throws Throwable {
      // get attributes
      String aHref = getAttribute("href", true);
      // The href is logged in element form so the info log records the source file.
      Log.getInfo().writeln("<RejectionModelLikelihoodRatio href=\"" + aHref + "\"/>");
      // The model is deserialized from the file named by the href and bound to theLastObject.
      ObjectInputStream aIstream = new ObjectInputStream(new FileInputStream(href2fileName(aHref)));
      RejectionModelLikelihoodRatio aRes;
      try {
        aRes = new RejectionModelLikelihoodRatio(aIstream, theLastObject);
      } finally {
        aIstream.close();
      }
      // Registration happens before buildNodes runs, so child nodes are built after the object is
      // set.
      if (theCreateQref) {
        setObject(aRes);
      }
      // Child nodes are built for every loaded model; theCreateQref only decides what buildNodes
      // does with them.
      buildNodes(aRes, theCreateQref);
      return aRes;
    }

    
    /**
     * Builds the object.
     *
     * @param theInducerTree the the inducer tree
     * @param theCreateQref the the create qref
     * @return the Object
     * @throws Throwable the throwable
     */
    public Object buildObject(InducerTree theInducerTree, boolean theCreateQref) throws Throwable {
      // get attributes
      String anIgnoreModels = getAttribute("ignoreModels", false);
      // rejectionLevelRange has no default value; ignoreModels above is read with false as its
      // second argument.
      float[] aRejectionLevelRange = getFloatArrayAttribute("rejectionLevelRange");

      RejectionModelLikelihoodRatio aRes = new RejectionModelLikelihoodRatio(theInducerTree, anIgnoreModels, aRejectionLevelRange);
      // There is no buildNodes call on this path, so child nodes are only built when the model is
      // loaded from an href.
      if (theCreateQref) {
        setObject(aRes);
      }
      return aRes;
    }
  }
}
