package com.jalmevan.xcalibur.connect;

import com.jalmevan.xcalibur.base.MatrixFloat;
import com.jalmevan.xcalibur.base.VectorFloat;
import com.jalmevan.xcalibur.base.VectorShort;
import com.jalmevan.xcalibur.itf.RefObject;
import com.jalmevan.xcalibur.xml.Attributes;
import com.jalmevan.xcalibur.xml.Document;
import com.jalmevan.xcalibur.xml.Node;

/**
  For adaptation, pass the mixture model in place of the targets,
  pass an *unaligned* mixture frontend in place of the inputs,
  alias the mixture model with the "learner" field. */

abstract public class Optimizer extends RefObject {
  /**
   * Only subclasses create instances, each supplying its own native pointer.
   */
  protected Optimizer(long ptr) { super(ptr); }

  public native String getName(); // Name, given to the optimizer at creation. It is used for matching to command line options.
  public native void setName(String name);
  public native int getEpochN(); // Number of epochs of the learning process.
  public native void setEpochN(int epoch_n);
  public native int getBatchN(); // Number of batches per epoch.
  public native void setBatchN(int batch_n);
  /**
   * Example: annealN 5 anneals at epochs 5, 10, 15 and so on.
   */
  public native int getAnnealN(); // Parameter annealing is invoked every _anneal_n-th epoch.
  public native void setAnnealN(int anneal_n);
  public native int getStopN(); // Training stops after _stop_n down-steps of the validation error.
  public native void setStopN(int stop_n);
  /**
   * Example: valP 0.1 on 1000 samples sets about 100 aside for validation.
   */
  public native double getValP(); // Proportion of the training set used for validation.
  public native void setValP(double val_p);
  public native int getVerbosityLevel();
  public native void setVerbosityLevel(int verbosityLevel);
  /**
   * Binds the model that trainBatch and adaptBatch update.
   */
  public native void setLearner(Learner learner); // Assign the network or mixture to be optimized.

  public abstract void reset(); // Initialize internal state and reset epoch and step counters.
  public abstract void anneal(); // Annealing of learning parameters.
  // Kernels of the various training methods.
  public abstract void trainBatch(VectorFloat weights, VectorShort classes, MatrixFloat inputs);
  public abstract void trainBatch(VectorFloat weights, MatrixFloat targets, MatrixFloat inputs);
  /**
   * In adaptation, target takes the place of the target matrix. Per the class note, this is the
   * mixture model.
   */
  public abstract void adaptBatch(VectorFloat weights, Learner target, VectorShort classes, MatrixFloat inputs);
  public abstract void adaptBatch(VectorFloat weights, Learner target, MatrixFloat targets, MatrixFloat inputs);
  // Train or adapt epoch-wise
  public native void train(VectorShort classes, MatrixFloat inputs);
  public native void train(MatrixFloat targets, MatrixFloat inputs);
  /**
   * The double returned by the optimize and adapt methods comes from the native side.
   */
  public native double optimize(Sampler training_set);
  public native double optimize(VectorShort train_classes, MatrixFloat train_inputs,
    VectorShort val_classes, MatrixFloat val_inputs);
  public native double optimize(MatrixFloat train_targets, MatrixFloat train_inputs,
    MatrixFloat val_targets, MatrixFloat val_inputs);
  public native double adapt(Learner target, VectorShort classes, MatrixFloat inputs,
    VectorShort val_classes, MatrixFloat val_inputs);
  public native double adapt(Learner target, MatrixFloat targets, MatrixFloat inputs,
    MatrixFloat val_targets, MatrixFloat val_inputs);

  /**
   * Abstract base descriptor; concrete optimizers supply their own buildObject.
   */
  public static class Descriptor extends com.jalmevan.xcalibur.xml.Descriptor {
    public Descriptor (String tag, Attributes attr, Node parent, Document document) { super(tag, attr, parent, document); }
    public Class getType() { return Optimizer.class; }
    /**
     * Returns null, so a plain Optimizer element yields no object.
     */
    public Object buildObject(boolean evalOption) throws Throwable { return null; }
  }
}
