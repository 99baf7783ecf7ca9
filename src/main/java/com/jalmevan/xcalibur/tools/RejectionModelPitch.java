package com.jalmevan.xcalibur.tools;

import com.jalmevan.xcalibur.base.ObjectInputStream;
import com.jalmevan.xcalibur.feature.Feature;
import com.jalmevan.xcalibur.inducer.AbstractInstMap;
import com.jalmevan.xcalibur.xml.Attributes;
import com.jalmevan.xcalibur.xml.Document;
import com.jalmevan.xcalibur.xml.Node;

/**
 * The Class RejectionModelPitch.
 */
public class RejectionModelPitch extends RejectionModel {
  
  /**
   * Instantiates a new rejection model pitch.
   *
   * @param aFeature the a feature
   */
  public RejectionModelPitch(Feature aFeature) {
    // The native factory returns the handle wrapped by the RejectionModel base.
    super(RejectionModelPitch_(aFeature));
  }
  
  /**
   * Rejection model pitch.
   *
   * @param aFeature the a feature
   * @return the long
   */
  private native static long RejectionModelPitch_(Feature aFeature);

  /**
   * Instantiates a new rejection model pitch.
   *
   * @param anIstream the an istream
   * @param anInstMap the an inst map
   */
  public RejectionModelPitch(ObjectInputStream anIstream, AbstractInstMap anInstMap) {
    // Restores the model from the stream with the given AbstractInstMap; the stream stays open.
    super(RejectionModelPitch_(anIstream, anInstMap));
  }
  
  /**
   * Rejection model pitch.
   *
   * @param anIstream the an istream
   * @param anInstMap the an inst map
   * @return the long
   */
  private native static long RejectionModelPitch_(ObjectInputStream anIstream, AbstractInstMap anInstMap);

  /**
   * Instantiates a new rejection model pitch.
   *
   * @param aptr the aptr
   */
  protected RejectionModelPitch(long aptr) {
    // Wraps an existing native handle without creating a new model.
    super(aptr);
  }

  /**
   * Sets the cross corr threshold.
   *
   * @param aMaxCrossCorrThreshold the new cross corr threshold
   */
  public native void setCrossCorrThreshold(float aMaxCrossCorrThreshold);
  
  /**
   * Sets the smoothing frame n.
   *
   * @param aSmoothingFrameN the new smoothing frame n
   */
  public native void setSmoothingFrameN(int aSmoothingFrameN);
  
  /**
   * Sets the filler margin.
   *
   * @param aMinPreWordFrameN the a min pre word frame n
   * @param aMinPostWordFrameN the a min post word frame n
   */
  public native void setFillerMargin(int aMinPreWordFrameN, int aMinPostWordFrameN);
  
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
    public Descriptor(String aname, Attributes aAttrs, Node aNode, Document aDoc) {
      super(aname, aAttrs, aNode, aDoc);
    }

    /**
     * Gets the type.
     *
     * @return the type
     */
    public Class getType() {
      return RejectionModelPitch.class;
    }
    
    /**
     * Builds the object.
     *
     * @param aFeature the a feature
     * @param aCreateQref the a create qref
     * @return the object
     * @throws Throwable the throwable
     */
    public Object buildObject(Feature aFeature, boolean aCreateQref) throws Throwable {
      // The dimension is checked before any native model exists, so a feature that does not have
      // exactly 3 dimensions fails here with no object built. A null aFeature fails on this call.
      if (aFeature.getDimN() != 3) {
        throw new Exception("RejectionModelPitch needs 3 dim feature (pitch+crossCorr+log10power)");
      }
      // get attributes
      RejectionModelPitch aRes = new RejectionModelPitch(aFeature);
      // The four tuning attributes are read without default values, unlike the float attributes of
      // the other descriptors.
      aRes.setCrossCorrThreshold(getFloatAttribute("crossCorrThreshold"));
      aRes.setSmoothingFrameN(getIntAttribute("smoothingFrameN"));
      // minPreWordFrameN is the first argument and minPostWordFrameN the second; swapping them
      // swaps the two margins.
      aRes.setFillerMargin(getIntAttribute("minPreWordFrameN"), getIntAttribute("minPostWordFrameN"));
      // Registration comes only after all setters have run, so the registered model is fully
      // configured.
      if (aCreateQref) {
        setObject(aRes);
      }
      return aRes;
    }
  }
}
