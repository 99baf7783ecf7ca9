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
 * The Antimodel enhanced RejectionModelMainAcoustic e.g. it combines
 * speech (mostFrequentModels) and non speech/event (antiModels) model logratios.
 */
public class RejectionModelMainAcousticAnti extends RejectionModel {
  /**
   * constructs a RejectionModelMainAcousticAnti.
   *
   * @param aModeler the a modeler
   * @param aModelSelectionConfig the a model selection config
   * @param anAntiModels the an anti models
   * @param aPowerThreshold the a power threshold
   * @param aWindowSize the a window size
   * @param anAvgPhoneLen the an avg phone len
   * @param aConfidences the a confidences
   * @param aRejectionLevelRange the a rejection level range
   * @param anAntiScoreQuantil the an anti score quantil
   */
  public RejectionModelMainAcousticAnti(Modeler aModeler, String aModelSelectionConfig, String anAntiModels, float aPowerThreshold, int aWindowSize, int anAvgPhoneLen, float[] aConfidences, float[] aRejectionLevelRange, float anAntiScoreQuantil) {
    // All nine arguments go to the native factory in this order; the Descriptor below relies on
    // the same order.
    super(RejectionModelMainAcousticAnti_(aModeler, aModelSelectionConfig, anAntiModels, aPowerThreshold, aWindowSize, anAvgPhoneLen, aConfidences, aRejectionLevelRange, anAntiScoreQuantil));
  }
  
  /**
   * Rejection model main acoustic anti.
   *
   * @param theModeler the the modeler
   * @param theModelSelectionConfig the the model selection config
   * @param anAntiModels the an anti models
   * @param thePowerThreshold the the power threshold
   * @param aWindowSize the a window size
   * @param anAvgPhoneLen the an avg phone len
   * @param theConfidences the the confidences
   * @param theRejectionLevelRange the the rejection level range
   * @param anAntiScoreQuantil the an anti score quantil
   * @return the long
   */
  private native static long RejectionModelMainAcousticAnti_(Modeler theModeler, String theModelSelectionConfig, String anAntiModels, float thePowerThreshold, int aWindowSize, int anAvgPhoneLen, float[] theConfidences, float[] theRejectionLevelRange, float anAntiScoreQuantil);

  /**
   * Instantiates a new rejection model main acoustic anti.
   *
   * @param anIstream the an istream
   * @param anInstMap the an inst map
   */
  public RejectionModelMainAcousticAnti(ObjectInputStream anIstream, AbstractInstMap anInstMap) {
    // Restores the model from the stream with the given AbstractInstMap; the stream is not closed
    // here.
    super(RejectionModelMainAcousticAnti_(anIstream, anInstMap));
  }
  
  /**
   * Rejection model main acoustic anti.
   *
   * @param anIstream the an istream
   * @param anInstMap the an inst map
   * @return the long
   */
  private native static long RejectionModelMainAcousticAnti_(ObjectInputStream anIstream, AbstractInstMap anInstMap);

  /**
   * Instantiates a new rejection model main acoustic anti.
   *
   * @param aptr the aptr
   */
  protected RejectionModelMainAcousticAnti(long aptr) {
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
    public Class getType() {return RejectionModelMainAcousticAnti.class;}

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
      // The href is logged in element form so the info log records the source file.
      Log.getInfo().writeln("<RejectionModelMainAcousticAnti href=\"" + aHref + "\"/>");
      // The model is deserialized from the file named by the href and bound to theLastObject.
      ObjectInputStream aIstream = new ObjectInputStream(new FileInputStream(href2fileName(aHref)));
      RejectionModelMainAcousticAnti aRes;
      try {
        aRes = new RejectionModelMainAcousticAnti(aIstream, theLastObject);
      } finally {
        aIstream.close();
      }
      // Registration happens before buildNodes, so it is already done when the child nodes are
      // built.
      if (theCreateQref) {
        setObject(aRes);
      }
      // Child nodes are built for every loaded model; theCreateQref is passed through to
      // buildNodes.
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
      // mostFrequentModels and antiModels are both read with false as the second argument;
      // mostFrequentModels supplies the model selection config.
      String anAntiModels = getAttribute("antiModels", false);
      // powerThreshold falls back to 0 when absent.
      float aPowerThreshold = getFloatAttribute("powerThreshold", 0F);
      // windowSize and avgPhoneLen are integers that fall back to 0 when absent.
      int aWindowSize = getIntAttribute("windowSize", 0);
      int anAvgPhoneLen = getIntAttribute("avgPhoneLen", 0);
      // confidences and rejectionLevelRange have no default value.
      float[] aConfidences = getFloatArrayAttribute("confidences");
      float[] aRejectionLevelRange = getFloatArrayAttribute("rejectionLevelRange");
      // antiScoreQuantil falls back to 0 when absent.
      float aAntiScoreQuantil = getFloatAttribute("antiScoreQuantil", 0F);

      // Argument order must match the constructor: the two strings first, then threshold, window
      // size, phone length, the two arrays and the quantile. This path never calls buildNodes.
      RejectionModelMainAcousticAnti aRes = new RejectionModelMainAcousticAnti(theModeler, aModelSelectionConfig, anAntiModels, aPowerThreshold, aWindowSize, anAvgPhoneLen, aConfidences, aRejectionLevelRange, aAntiScoreQuantil);
      if (theCreateQref) {
        setObject(aRes);
      }
      return aRes;
    }
  }
}
