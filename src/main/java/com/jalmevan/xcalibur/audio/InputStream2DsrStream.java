package com.jalmevan.xcalibur.audio;

import com.jalmevan.xcalibur.base.IInputStream;
import com.jalmevan.xcalibur.base.ObjectInputStream;
import com.talmezo.audio.IDsrStream;

/**
 * Reads a stream of feature frames from a byte stream. Only the protected handle constructor
 * exists, so instances come from the native construct factories.
 */
public class InputStream2DsrStream extends IDsrStream
{
  protected InputStream2DsrStream (long cptr)
    {super(cptr);}

  /**
   * Reads frames of dimN values at the given frame rate; skip is where reading starts (0 reads
   * from the beginning).
   */
  public static native InputStream2DsrStream construct (IInputStream stream, int dimN, int rate,
      long skip);

  /**
   * Reads frames written as serialised objects; dimension and rate come from the stream.
   */
  public static native InputStream2DsrStream construct (ObjectInputStream stream);
}
