package com.jalmevan.xcalibur.tools;

import com.jalmevan.xcalibur.base.FileInputStream;
import com.jalmevan.xcalibur.base.Log;
import com.jalmevan.xcalibur.base.ObjectInputStream;
import com.jalmevan.xcalibur.inducer.InducerTree;
import com.jalmevan.xcalibur.inducer.InstMap;
import com.jalmevan.xcalibur.xml.Attributes;
import com.jalmevan.xcalibur.xml.Document;
import com.jalmevan.xcalibur.xml.Node;

/**
 * The Class RejectionModelAntiState.
 */
public class RejectionModelAntiState extends RejectionModel {
  
  /**
   * Instantiates a new rejection model anti state.
   *
   * @param anInducerTree the an inducer tree
   * @param aSilence the a silence
   * @param anIgnoreModels the an ignore models
   * @param aSkipAttrib the a skip attrib
   * @param aRejectionLevelRange the a rejection level range
   * @param aScaleForAvContrast the a scale for av contrast
   * @param aScaleForPhoneEvidence the a scale for phone evidence
   */
  public RejectionModelAntiState(InducerTree anInducerTree, String aSilence, String anIgnoreModels, String aSkipAttrib, float[] aRejectionLevelRange, float aScaleForAvContrast, float aScaleForPhoneEvidence) {
    // The native factory builds the model and returns a handle that the RejectionModel base wraps.
    // None of the arguments are checked on the Java side before the call.
    super(RejectionModelAntiState_(anInducerTree, aSilence, anIgnoreModels, aSkipAttrib, aRejectionLevelRange, aScaleForAvContrast, aScaleForPhoneEvidence));
  }
  
  /**
   * Rejection model anti state.
   *
   * @param anInducerTree the an inducer tree
   * @param aSilence the a silence
   * @param anIgnoreModels the an ignore models
   * @param aSkipAttrib the a skip attrib
   * @param aRejectionLevelRange the a rejection level range
   * @param aScaleForAvContrast the a scale for av contrast
   * @param aScaleForPhoneEvidence the a scale for phone evidence
   * @return the long
   */
  private static native long RejectionModelAntiState_(InducerTree anInducerTree, String aSilence, String anIgnoreModels, String aSkipAttrib, float[] aRejectionLevelRange, float aScaleForAvContrast, float aScaleForPhoneEvidence);
  
  /**
   * Instantiates a new rejection model anti state.
   *
   * @param anIstream the an istream
   * @param anInstMap the an inst map
   */
  public RejectionModelAntiState(ObjectInputStream anIstream, InstMap anInstMap) {
    // Restores a model from the stream, with the InstMap handed to the native side together with
    // it. This constructor does not close the stream.
    super(RejectionModelAntiState_(anIstream, anInstMap));
  }
  
  /**
   * Rejection model anti state.
   *
   * @param anIstream the an istream
   * @param anInstMap the an inst map
   * @return the long
   */
  private static native long RejectionModelAntiState_(ObjectInputStream anIstream, InstMap anInstMap);
  
  /**
   * Utility constructor used internally.
   *
   * @param aptr the aptr
   */
  protected RejectionModelAntiState(long aptr) {
    // Wraps an existing native handle instead of creating a new model.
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
    public Class getType() {return RejectionModelAntiState.class;}

    /**
     * Builds the object.
     *
     * @param aLastObject the a last object
     * @param aCreateQF the a create qf
     * @return the object
     * @throws Throwable the throwable
     */
    public Object buildObject(InstMap aLastObject, boolean aCreateQF) throws Throwable {
      // get attributes
      String aHref = getAttribute("href", true);
      // The href is logged in element form so the info log shows which file the model was loaded
      // from.
      Log.getInfo().writeln("<RejectionModelAntiState href=\"" + aHref + "\"/>");
      // The href is resolved to a file name and the model is deserialized from it, bound to the
      // InstMap passed in as aLastObject.
      ObjectInputStream aIstream = new ObjectInputStream(new FileInputStream(href2fileName(aHref)));
      RejectionModelAntiState aRes;
      try {
        aRes = new RejectionModelAntiState(aIstream, aLastObject);
      } finally {
        aIstream.close();
      }
      // Registration happens before buildNodes, so it is already in place when the child nodes are
      // built.
      if (aCreateQF) {
        setObject(aRes);
      }
      // Child nodes are built for the loaded model whether or not aCreateQF is set; the flag is
      // passed through.
      buildNodes(aRes, aCreateQF);
      return aRes;
    }

    
    /**
     * Builds the object.
     *
     * @param anInducerTree the an inducer tree
     * @param aCreateQF the a create qf
     * @return the object
     * @throws Throwable the throwable
     */
    public Object buildObject(InducerTree anInducerTree, boolean aCreateQF) throws Throwable {
      // get attributes
      String aSilence = getAttribute("silence", true);
      // These two are read with false as the second argument, where silence is read with true.
      String anIgnoreModels = getAttribute("ignoreModels", false);
      String aSkipAttrib = getAttribute("skipAttrib", false);
      // rejectionLevelRange is read with no default value.
      float[] aRejectionLevelRange = getFloatArrayAttribute("rejectionLevelRange");
      // Both scale factors fall back to 0 when the attribute is absent.
      float aScaleForAvContrast = getFloatAttribute("scaleForAvContrast", 0F);
      float aScaleForPhoneEvidence = getFloatAttribute("scaleForPhoneEvidence", 0F);
      
      RejectionModelAntiState aRes = new RejectionModelAntiState(anInducerTree, aSilence, anIgnoreModels, aSkipAttrib, aRejectionLevelRange, aScaleForAvContrast, aScaleForPhoneEvidence);
      // Unlike the href overload, this path never calls buildNodes.
      if (aCreateQF) {
        setObject(aRes);
      }
      return aRes;
    }
  }
}
