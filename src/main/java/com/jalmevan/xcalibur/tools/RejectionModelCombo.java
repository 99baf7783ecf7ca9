package com.jalmevan.xcalibur.tools;

import com.jalmevan.xcalibur.xml.Attributes;
import com.jalmevan.xcalibur.xml.Document;
import com.jalmevan.xcalibur.xml.Node;

/**
 * Rejection Model which combines two other rejection models.
 */
public class RejectionModelCombo extends RejectionModel {
  
  /**
   * contructs a Combo Rejection Model from two other Rejection Models.
   *
   * @param aRejectionModel1 the a rejection model1
   * @param aRejectionModel2 the a rejection model2
   * @param aWeight1 the a weight1
   */
  public RejectionModelCombo(RejectionModel aRejectionModel1, RejectionModel aRejectionModel2, float aWeight1) {
    // aWeight1 is handed to the native factory as is; no range is enforced here.
    super(RejectionModelCombo_(aRejectionModel1, aRejectionModel2, aWeight1));
  }
  
  /**
   * Rejection model combo.
   *
   * @param aRejectionModel1 the a rejection model1
   * @param aRejectionModel2 the a rejection model2
   * @param aWeight1 the a weight1
   * @return the long
   */
  private static native long RejectionModelCombo_(RejectionModel aRejectionModel1, RejectionModel aRejectionModel2, float aWeight1);
  
  /**
   * Utility constructor used internally.
   *
   * @param aptr the aptr
   */
  protected RejectionModelCombo(long aptr) {
    super(aptr);
  }
  
  /**
   * Sets the operation used to combine the two rejection Models.
   *
   * @param anOperation the new operation
   */
  public native void setOperation(String anOperation);
  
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
    public Class getType() {return RejectionModelCombo.class;}
    
    /**
     * aLastObject0 becomes the first model and aLastObject1 the second, matching the constructor's
     * parameter order, so swapping them changes which model gets weight1.
     */
    public Object buildObject(RejectionModel aLastObject0, RejectionModel aLastObject1, boolean aCreateQF) throws Throwable {
      // weight1 falls back to 0.5 when the attribute is absent.
      float aWeight1 = getFloatAttribute("weight1", 0.5f);
      RejectionModelCombo aRes = new RejectionModelCombo(aLastObject0, aLastObject1, aWeight1);
      // The operation is set only after construction; "LIN" is used when the attribute is absent.
      aRes.setOperation(getAttribute("operation", "LIN"));
      if (aCreateQF) {
        setObject(aRes);
      }
      return aRes;
    }
  }
}
