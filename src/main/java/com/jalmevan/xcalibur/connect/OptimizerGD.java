/*
 * Wraps a natively implemented gradient-descent optimizer that adds a learning rate and momentum
 * to the epoch, batch, annealing, stopping and validation settings of Optimizer. Its reset, anneal
 * and batch kernels run in native code. Its Descriptor builds one from XML: it creates the
 * optimizer under the name attribute, optionally bound to a Learner, and copies each known
 * attribute onto it. It then records the optimizer as the descriptor's object when evalOption is
 * set and builds child nodes with the same flag.
 */
package com.jalmevan.xcalibur.connect;

import com.jalmevan.xcalibur.base.MatrixFloat;
import com.jalmevan.xcalibur.base.VectorFloat;
import com.jalmevan.xcalibur.base.VectorShort;
import com.jalmevan.xcalibur.xml.Attributes;
import com.jalmevan.xcalibur.xml.Document;
import com.jalmevan.xcalibur.xml.Node;

public class OptimizerGD extends Optimizer {
  private static native long OptimizerGD_(String name);
  public OptimizerGD(String name) { super(OptimizerGD_(name)); }
  private static native long OptimizerGD_(String name, Learner learner);
  /**
   * Takes the learner to optimize at construction, whereas the other public constructor takes
   * none.
   */
  public OptimizerGD(String name, Learner learner) { super(OptimizerGD_(name, learner)); }

  protected OptimizerGD(long ptr) { super(ptr); }

  public native double getEta(); // learning rate
  /**
   * setEta and setAlpha return a double, which the builders below ignore.
   */
  public native double setEta(double eta);
  public native double getAlpha(); // momentum
  public native double setAlpha(double alpha);
  // Methods to override...
  public native void reset(); // Initialize internal state and reset epoch and step counters.
  public native void anneal(); // Annealing of learning parameters.
  // Kernels of the various training methods.
  public native void trainBatch(VectorFloat weights, VectorShort classes, MatrixFloat inputs);
  public native void trainBatch(VectorFloat weights, MatrixFloat targets, MatrixFloat inputs);
  public native void adaptBatch(VectorFloat weights, Learner target, VectorShort classes, MatrixFloat inputs);
  public native void adaptBatch(VectorFloat weights, Learner target, MatrixFloat targets, MatrixFloat inputs);

  public static class Descriptor extends Optimizer.Descriptor {
    public Descriptor (String tag, Attributes attr, Node parent, Document document) { super(tag, attr, parent, document); }
    public Class getType() { return OptimizerGD.class; }

    /**
     * Builds the optimizer without a learner. Each setter reads its attribute with the optimizer's
     * current value as the default, so a missing attribute keeps the native default. For example,
     * eta="0.05" with no alpha sets eta to 0.05 and leaves alpha unchanged.
     */
    public Object buildObject(boolean evalOption) throws Throwable {
      String name = getAttribute("name", true);

      OptimizerGD opt = new OptimizerGD(name);

      opt.setEpochN(getIntAttribute("epochN", opt.getEpochN()));
      opt.setBatchN(getIntAttribute("batchN", opt.getBatchN()));
      opt.setAnnealN(getIntAttribute("annealN", opt.getAnnealN()));
      opt.setStopN(getIntAttribute("stopN", opt.getStopN()));
      opt.setValP(getDoubleAttribute("valP", opt.getValP()));
      opt.setVerbosityLevel(getIntAttribute("verbosityLevel", opt.getVerbosityLevel()));
      opt.setEta(getDoubleAttribute("eta", opt.getEta()));
      opt.setAlpha(getDoubleAttribute("alpha", opt.getAlpha()));

      // Settings are applied before the optimizer is recorded as this descriptor's object and
      // before child nodes are built.
      if (evalOption) setObject(opt);
      buildNodes(opt, evalOption);
      return opt;
    }
    
    /**
     * Follows the same steps as buildObject(boolean) but constructs the optimizer with the given
     * learner, so a change to the attribute list has to be made in both methods to keep them
     * consistent.
     */
    public Object buildObject(Learner learner, boolean evalOption) throws Throwable {
      String name = getAttribute("name", true);

      OptimizerGD opt = new OptimizerGD(name, learner);

      opt.setEpochN(getIntAttribute("epochN", opt.getEpochN()));
      opt.setBatchN(getIntAttribute("batchN", opt.getBatchN()));
      opt.setAnnealN(getIntAttribute("annealN", opt.getAnnealN()));
      opt.setStopN(getIntAttribute("stopN", opt.getStopN()));
      opt.setValP(getDoubleAttribute("valP", opt.getValP()));
      opt.setVerbosityLevel(getIntAttribute("verbosityLevel", opt.getVerbosityLevel()));
      opt.setEta(getDoubleAttribute("eta", opt.getEta()));
      opt.setAlpha(getDoubleAttribute("alpha", opt.getAlpha()));

      if (evalOption) setObject(opt);
      buildNodes(opt, evalOption);
      return opt;
    }
  }
}
