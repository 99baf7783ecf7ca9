package com.jalmevan.xcalibur.tools;

import com.jalmevan.xcalibur.base.ObjectInputStream;
import com.jalmevan.xcalibur.feature.Feature;
import com.jalmevan.xcalibur.inducer.AbstractInstMap;
import com.jalmevan.xcalibur.modeler.ModelerFeature;
import com.jalmevan.xcalibur.recognition.DbUserProfile;
import com.jalmevan.xcalibur.util.Properties;
import com.jalmevan.xcalibur.xml.Attributes;
import com.jalmevan.xcalibur.xml.Document;
import com.jalmevan.xcalibur.xml.Node;

/**
 * The Class RejectionModelModelerFeature.
 */
public class RejectionModelModelerFeature extends RejectionModel {
  
  /**
   * Instantiates a new rejection model modeler feature.
   *
   * @param theModelerFeature the the modeler feature
   * @param theFeature the the feature
   * @param theSpeechModel the the speech model
   */
  public RejectionModelModelerFeature(ModelerFeature theModelerFeature, Feature theFeature, String theSpeechModel) {
    // The native factory returns the handle wrapped by the RejectionModel base; the speech model
    // name is passed as given.
    super(RejectionModelModelerFeature_(theModelerFeature, theFeature, theSpeechModel));
  }
  
  /**
   * Rejection model modeler feature.
   *
   * @param theModelerFeature the the modeler feature
   * @param theFeature the the feature
   * @param theSpeechModel the the speech model
   * @return the long
   */
  private native static long RejectionModelModelerFeature_(ModelerFeature theModelerFeature, Feature theFeature, String theSpeechModel);

  /**
   * Instantiates a new rejection model modeler feature.
   *
   * @param anIstream the an istream
   * @param anInstMap the an inst map
   */
  public RejectionModelModelerFeature(ObjectInputStream anIstream, AbstractInstMap anInstMap) {
    // Restores the model from the stream with the given AbstractInstMap; this constructor leaves
    // the stream open.
    super(RejectionModelModelerFeature_(anIstream, anInstMap));
  }
  
  /**
   * Rejection model modeler feature.
   *
   * @param anIstream the an istream
   * @param anInstMap the an inst map
   * @return the long
   */
  private native static long RejectionModelModelerFeature_(ObjectInputStream anIstream, AbstractInstMap anInstMap);

  /**
   * Instantiates a new rejection model modeler feature.
   *
   * @param aptr the aptr
   */
  protected RejectionModelModelerFeature(long aptr) {
    // Wraps an existing native handle without creating a new model.
    super(aptr);
  }
  
  /**
   * Sets the feat props.
   *
   * @param theFeatProps the new feat props
   */
  public native void setFeatProps(Properties theFeatProps);

 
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
    public Class getType() {return RejectionModelModelerFeature.class;}

    /**
     * Builds the object.
     *
     * @param theModelerFeature the the modeler feature
     * @param theFeature the the feature
     * @param theDbUserProfile the the db user profile
     * @param theCreateQref the the create qref
     * @return the object
     * @throws Throwable the throwable
     */
    public Object buildObject(ModelerFeature theModelerFeature, Feature theFeature, DbUserProfile theDbUserProfile, boolean theCreateQref) throws Throwable {
      // get attributes
      String aSpeechModel = getAttribute("speechModel");
      // speechModel is read with the single-argument getAttribute, with no default value or flag
      // given.
      RejectionModelModelerFeature aRes = new RejectionModelModelerFeature(theModelerFeature, theFeature, aSpeechModel);
      // The profile is optional. When it is null, setFeatProps is never called and the model keeps
      // the state it was constructed with.
      if (theDbUserProfile != null) {
        // Feature properties are applied after construction and before registration, so the
        // registered object already carries them.
        aRes.setFeatProps(theDbUserProfile.getFeatureProperties());
      }
      // Unlike the href-based descriptors, this one has no buildNodes step.
      if (theCreateQref) {
        setObject(aRes);
      }
      return aRes;
    }
  }
}
