/*
 * Wraps a natively implemented Optimizer whose reset, anneal and batch kernels run in native code;
 * unlike OptimizerGD, it adds no tuning parameters of its own. Its Descriptor creates the
 * optimizer under the name attribute, optionally bound to a Learner, and copies the base epoch,
 * batch, anneal, stop, validation and verbosity settings from attributes. It then records the
 * optimizer when evalOption is set and builds child nodes with that flag.
 */
package com.jalmevan.xcalibur.connect;

import com.jalmevan.xcalibur.base.MatrixFloat;
import com.jalmevan.xcalibur.base.VectorFloat;
import com.jalmevan.xcalibur.base.VectorShort;
import com.jalmevan.xcalibur.xml.Attributes;
import com.jalmevan.xcalibur.xml.Document;
import com.jalmevan.xcalibur.xml.Node;

public class OptimizerSCG extends Optimizer {
  private static native long OptimizerSCG_(String name);
  public OptimizerSCG(String name) { super(OptimizerSCG_(name)); }
  private static native long OptimizerSCG_(String name, Learner learner);
  /**
   * Takes the learner to optimize at construction, whereas the other public constructor takes
   * none.
   */
  public OptimizerSCG(String name, Learner learner) { super(OptimizerSCG_(name, learner)); }

  protected OptimizerSCG(long ptr) { super(ptr); }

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
    public Class getType() { return OptimizerSCG.class; }
    
    /**
     * Only the six base settings are read. Each uses the current value as its default, so
     * stopN="5" sets 5, while an absent valP keeps the native value.
     */
    public Object buildObject(boolean evalOption) throws Throwable {
      String name = getAttribute("name", true);
      
      OptimizerSCG opt = new OptimizerSCG(name);
      
      opt.setEpochN(getIntAttribute("epochN", opt.getEpochN()));
      opt.setBatchN(getIntAttribute("batchN", opt.getBatchN()));
      opt.setAnnealN(getIntAttribute("annealN", opt.getAnnealN()));
      opt.setStopN(getIntAttribute("stopN", opt.getStopN()));
      opt.setValP(getDoubleAttribute("valP", opt.getValP()));
      opt.setVerbosityLevel(getIntAttribute("verbosityLevel", opt.getVerbosityLevel()));

      // The optimizer is fully configured before it is recorded and before its children are built.
      if (evalOption) setObject(opt);
      buildNodes(opt, evalOption);
      return opt;
    }
    
    /**
     * Mirrors buildObject(boolean) except for binding the learner, so attribute handling must be
     * changed in both methods together.
     */
    public Object buildObject(Learner learner, boolean evalOption) throws Throwable {
      String name = getAttribute("name", true);
      
      OptimizerSCG opt = new OptimizerSCG(name, learner);
      
      opt.setEpochN(getIntAttribute("epochN", opt.getEpochN()));
      opt.setBatchN(getIntAttribute("batchN", opt.getBatchN()));
      opt.setAnnealN(getIntAttribute("annealN", opt.getAnnealN()));
      opt.setStopN(getIntAttribute("stopN", opt.getStopN()));
      opt.setValP(getDoubleAttribute("valP", opt.getValP()));
      opt.setVerbosityLevel(getIntAttribute("verbosityLevel", opt.getVerbosityLevel()));

      if (evalOption) setObject(opt);
      buildNodes(opt, evalOption);
      return opt;
    }
  }
}
