package com.jalmevan.xcalibur.connect;

import com.jalmevan.xcalibur.base.FileInputStream;
import com.jalmevan.xcalibur.base.MatrixFloat;
import com.jalmevan.xcalibur.base.ObjectInputStream;
import com.jalmevan.xcalibur.base.VectorFloat;
import com.jalmevan.xcalibur.base.VectorShort;
import com.jalmevan.xcalibur.xml.Attributes;
import com.jalmevan.xcalibur.xml.Document;
import com.jalmevan.xcalibur.xml.Node;

/**
 * Regressor with output_n outputs over input_n inputs.
 */
public class RegressorGlim extends Regressor {
  private static native long RegressorGlim_(int output_n, int input_n);
  /**
   * Arguments are in the order outputs, then inputs.
   */
  public RegressorGlim(int output_n, int input_n) { super(RegressorGlim_(output_n, input_n)); }
  private static native long RegressorGlim_(ObjectInputStream ois);
  public RegressorGlim(ObjectInputStream ois) { super(RegressorGlim_(ois)); }

  protected RegressorGlim(long ptr) { super(ptr); }

  public native void randomize(); // set all parameters to random values
  public native int getOutputN(); // the number of output signals
  public native int getInputN(); // the number of input signals
  public native String toString();
  /**
   * Replaces the current coefficients.
   */
  public native void setIdentity();
  public native void eval(MatrixFloat inputs, MatrixFloat outputs); //  - Evaluate the network on multiple frames.
  /**
   * Fits the coefficients in one pass, with no epochs; it does not need an Optimizer.
   */
  public native void leastSquares(VectorShort classes, MatrixFloat inputs); //  - Minimum-squares one-shot training of the linear coefficients.
  public native void leastSquares(MatrixFloat targets, MatrixFloat inputs); //  - Minimum-squares one-shot training of the linear coefficients.
  public native void getWeights(VectorFloat weights); // - Return the parameters of the network in a vector.
  public native void setWeights(VectorFloat weights); // - Set the parameters of the network from a vector.
  // Methods for training
  public native double error(VectorFloat weights, VectorShort classes, MatrixFloat inputs); // Average error term
  public native double error(VectorFloat weights, MatrixFloat targets, MatrixFloat inputs);
  /** Compute gradient. Return average error term.
    if <i>accumulate</i> is <i>true</i>, the integrated gradient
    is added to the existing gradient vector. Computations are
    always batch-mode. <i>weights</i> and <i>grad</i> have
    extractable types.*/
  public native double errorGrad(VectorFloat weights, VectorFloat grad, VectorShort classes, MatrixFloat inputs, boolean accumulate);
  /**
   * With accumulate false, grad holds only this call's gradient.
   */
  public native double errorGrad(VectorFloat weights, VectorFloat grad, MatrixFloat targets, MatrixFloat inputs, boolean accumulate);
  // Methods for Learner implementation
  public native void errorDelta(MatrixFloat outputs, VectorShort classes, MatrixFloat deltas);
  public native void errorDelta(MatrixFloat outputs, MatrixFloat targets, MatrixFloat deltas);

  /**
   * The declared type is Regressor, but the object is always a RegressorGlim.
   */
  public static Regressor loadObject(String fn) { ObjectInputStream ois = new ObjectInputStream(new FileInputStream(fn)); Regressor regressor; try { regressor = new RegressorGlim(ois); } finally { ois.close(); } return regressor; }

  public static class Descriptor extends com.jalmevan.xcalibur.xml.Descriptor {
    public Descriptor (String tag, Attributes attr, Node parent, Document document) { super(tag, attr, parent, document); }
    public Class getType() { return RegressorGlim.class; }

    /**
     * With "href" the regressor is loaded from that file; otherwise it is built from classN and
     * inputN.
     */
    public Object buildObject(boolean evalOption) throws Throwable {
      Regressor regressor = null;
      
      String href = getAttribute("href");
      if (href != null) {
        String fn = href2fileName(href);
        regressor = RegressorGlim.loadObject(fn);
      } else {
        // A missing attribute gives 0. classN becomes the output count.
        int classN = getIntAttribute("classN", 0);
        int inputN = getIntAttribute("inputN", 0);
        // The order matters: classN 10 and inputN 39 give 10 outputs over 39 inputs.
        regressor = new RegressorGlim(classN, inputN);
      }
      
      // The regressor is registered before the child nodes are built, and evalOption is passed on
      // to them.
      if (evalOption) setObject(regressor);
      buildNodes(regressor, evalOption);
      return (Object)regressor;
    }
  }
}
