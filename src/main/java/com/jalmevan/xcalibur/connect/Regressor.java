/*
 * Wraps a native learner that can be rebuilt from an object stream and scored for error against
 * class labels or target matrices. loadObject opens the named file, constructs the regressor from
 * the stream and closes it.
 */
package com.jalmevan.xcalibur.connect;

import com.jalmevan.xcalibur.base.FileInputStream;
import com.jalmevan.xcalibur.base.MatrixFloat;
import com.jalmevan.xcalibur.base.ObjectInputStream;
import com.jalmevan.xcalibur.base.VectorShort;

/**
 * Any learner is also a regressor (or "target generator").
 */
public class Regressor extends Learner {
  protected static native long Regressor_(ObjectInputStream ois);
  public Regressor(ObjectInputStream ois) { super(Regressor_(ois)); }

  protected Regressor(long ptr) { super(ptr); }

  public native double evalError(VectorShort classes, MatrixFloat inputs); // Mean classification error.
  public native double evalError(MatrixFloat targets, MatrixFloat inputs); // l2 Euclidian distance error

  /**
   * The finally block closes the stream even if native construction throws, in which case no
   * regressor is returned.
   */
  public static Regressor loadObject(String fn) { ObjectInputStream ois = new ObjectInputStream(new FileInputStream(fn)); Regressor regressor; try { regressor = new Regressor(ois); } finally { ois.close(); } return regressor; }
}
