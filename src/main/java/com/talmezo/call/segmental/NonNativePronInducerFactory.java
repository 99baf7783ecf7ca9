package com.talmezo.call.segmental;

import com.jalmevan.xcalibur.base.ObjectInputStream;
import com.jalmevan.xcalibur.itf.RefObject;

/**
 * <tt>NonNativePronInducerFactory</tt> is a factory class for the
 * non-native <tt>PronInducer</tt> implementation. It only has one static
 * method to construct an <tt>INonNativePronInducer</tt> instance
 * from a stream.
 */
public class NonNativePronInducerFactory extends RefObject {

  /**
   * Gets an instance of the <tt>INonNativePronInducer</tt>.
   * @param stream input stream
   * @return non-native pronunciation inducer
   */
  public static native INonNativePronInducer construct(ObjectInputStream
                                                       stream);

  /**
   * Private so the factory is not instantiated outside this class. construct returns the inducer
   * read from the stream, typed as INonNativePronInducer.
   */
  private NonNativePronInducerFactory(long peer) {
    super(peer);
  }
}
