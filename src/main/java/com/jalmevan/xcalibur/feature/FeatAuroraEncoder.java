package com.jalmevan.xcalibur.feature;

import com.jalmevan.xcalibur.base.IInputStream;
import com.jalmevan.xcalibur.base.ObjectInputStream;
import com.jalmevan.xcalibur.base.ObjectOutputStream;
import com.jalmevan.xcalibur.itf.RefObject;
import com.talmezo.audio.IDsrStream;

/**
 * Feature encoder class.
 */
public class FeatAuroraEncoder extends RefObject
{
  /**
   * Wraps an already created native handle without building a new native object.
   */
  protected FeatAuroraEncoder( long handle )
  {
    super(handle);
  }

  /**
   * Constructs a new feature encoder.
   *
   * @param dimN Feature dimension
   */
  public FeatAuroraEncoder( int dimN )
  {
    // The no-argument constructor uses this same factory with dimN fixed at 13.
    super(FeatAuroraEncoder_(dimN));
  }

  /** Creates a FeatAuroraEncoder for 13-dimensional vectors */
  public FeatAuroraEncoder()
  { super(FeatAuroraEncoder_(13)); }

  /**
   * Overloaded with the stream variant below, and Java picks the overload by argument type.
   */
  private static native long FeatAuroraEncoder_( int dimN );

  /**
   * Instantiates a FeatAuroraEncoder from an ObjectInputStream.
   *
   * @param in Stream to read the encoder from
   */
  public FeatAuroraEncoder( ObjectInputStream in )
  { super(FeatAuroraEncoder_(in)); }

  /**
   * Reads the native encoder state from the stream, as the counterpart of saveObject.
   */
  private static native long FeatAuroraEncoder_( ObjectInputStream in );

  /** Saves data to ObjectOutputStream. */
  public native void saveObject( ObjectOutputStream out );

  /**
   * Encodes an IDsrStream of PCM audio into an IInputStream of
   * FeatAuroraEncoded audio.
   *
   * @param is The IDsrStream of PCM audio.
   * @return The IInputStream of FeatAuroraEncoded data.
   */
  public native IInputStream encode( IDsrStream is );

  /**
   * Decodes an IInputStream of FeatAuroraEncoded audio into an
   * IDsrStream of PCM audio.
   *
   * @param is The IInputStream of FeatAuroraEncoded data.
   * @return The IDsrStream of PCM audio.
   */
  public native IDsrStream decode( IInputStream is );

  /**
   * Trains the encoder's quantization index
   * from a set of feature vectors.
   */
  public native void train( IDsrStream is );

  /**
   * Finalizes training of the encoder.
   */
  public native void endTraining();
}
