package com.jalmevan.xcalibur.tools;

import com.jalmevan.xcalibur.base.FileInputStream;
import com.jalmevan.xcalibur.base.Log;
import com.jalmevan.xcalibur.base.ObjectInputStream;
import com.jalmevan.xcalibur.inducer.AbstractInstMap;
import com.jalmevan.xcalibur.modeler.Modeler;
import com.jalmevan.xcalibur.xml.Attributes;
import com.jalmevan.xcalibur.xml.Document;
import com.jalmevan.xcalibur.xml.Node;

/**
 * The Class RejectionModelMainAcoustic.
 */
public class RejectionModelMainAcoustic extends RejectionModel {
  
  /**
   * Instantiates a new rejection model main acoustic.
   *
   * @param theModeler the the modeler
   * @param theModelSelectionConfig the the model selection config
   * @param thePowerThreshold the the power threshold
   * @param theConfidences the the confidences
   * @param theRejectionLevelRange the the rejection level range
   */
  public RejectionModelMainAcoustic(Modeler theModeler, String theModelSelectionConfig, float thePowerThreshold, float[] theConfidences, float[] theRejectionLevelRange) {
    // The native factory returns the handle wrapped by the RejectionModel base; the arrays and
    // threshold go through as given.
    super(RejectionModelMainAcoustic_(theModeler, theModelSelectionConfig, thePowerThreshold, theConfidences, theRejectionLevelRange));
  }
  
  /**
   * Rejection model main acoustic.
   *
   * @param theModeler the the modeler
   * @param theModelSelectionConfig the the model selection config
   * @param thePowerThreshold the the power threshold
   * @param theConfidences the the confidences
   * @param theRejectionLevelRange the the rejection level range
   * @return the long
   */
  private native static long RejectionModelMainAcoustic_(Modeler theModeler, String theModelSelectionConfig, float thePowerThreshold, float[] theConfidences, float[] theRejectionLevelRange);

  /**
   * Instantiates a new rejection model main acoustic.
   *
   * @param anIstream the an istream
   * @param anInstMap the an inst map
   */
  public RejectionModelMainAcoustic(ObjectInputStream anIstream, AbstractInstMap anInstMap) {
    // Restores the model from the stream with the given AbstractInstMap; this constructor leaves
    // the stream open.
    super(RejectionModelMainAcoustic_(anIstream, anInstMap));
  }
  
  /**
   * Rejection model main acoustic.
   *
   * @param anIstream the an istream
   * @param anInstMap the an inst map
   * @return the long
   */
  private native static long RejectionModelMainAcoustic_(ObjectInputStream anIstream, AbstractInstMap anInstMap);

  /**
   * Instantiates a new rejection model main acoustic.
   *
   * @param aptr the aptr
   */
  protected RejectionModelMainAcoustic(long aptr) {
    // Wraps an existing native handle without creating a new model.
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
    public Class getType() {return RejectionModelMainAcoustic.class;}

    /**
     * Builds the object.
     *
     * @param theLastObject the the last object
     * @param theCreateQref the the create qref
     * @return the object
     * @throws Throwable the throwable
     */
    public Object buildObject(AbstractInstMap theLastObject, boolean theCreateQref) throws Throwable {
      // get attributes
      String aHref = getAttribute("href", true);
      // The href is logged in element form so the info log shows which file was read.
      Log.getInfo().writeln("<RejectionModelMainAcoustic href=\"" + aHref + "\"/>");
      // The href is resolved to a file name and the model is deserialized from it, bound to
      // theLastObject.
      ObjectInputStream aStream = new ObjectInputStream(new FileInputStream(href2fileName(aHref)));
      RejectionModelMainAcoustic aRes;
      try {
        aRes = new RejectionModelMainAcoustic(aStream, theLastObject);
      } finally {
        aStream.close();
      }
      // Registration happens before buildNodes, so it is in place while the child nodes are built.
      if (theCreateQref) {
        setObject(aRes);
      }
      // Child nodes are built for the loaded model whatever theCreateQref is; the flag is passed
      // through.
      buildNodes(aRes, theCreateQref);
      return aRes;
    }

    
    /**
     * Builds the object.
     *
     * @param theModeler the the modeler
     * @param theCreateQref the the create qref
     * @return the object
     * @throws Throwable the throwable
     */
    public Object buildObject(Modeler theModeler, boolean theCreateQref) throws Throwable {
      // get attributes
      String aModelSelectionConfig = getAttribute("mostFrequentModels", false);
      // powerThreshold falls back to 0 when the attribute is absent.
      float aPowerThreshold = getFloatAttribute("powerThreshold", 0F);
      // confidences and rejectionLevelRange are read with no default value.
      float[] aConfidences = getFloatArrayAttribute("confidences");
      float[] aRejectionLevelRange = getFloatArrayAttribute("rejectionLevelRange");

      // The XML attribute mostFrequentModels supplies the model selection config argument. This
      // path never calls buildNodes.
      RejectionModelMainAcoustic aRes = new RejectionModelMainAcoustic(theModeler, aModelSelectionConfig, aPowerThreshold, aConfidences, aRejectionLevelRange);
      if (theCreateQref) {
        setObject(aRes);
      }
      return aRes;
    }
  }
}
