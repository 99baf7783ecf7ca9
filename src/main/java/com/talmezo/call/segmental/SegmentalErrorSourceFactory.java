package com.talmezo.call.segmental;

import com.jalmevan.xcalibur.base.ObjectInputStream;
import com.jalmevan.xcalibur.itf.RefObject;

/**
 * <tt>SegmentalErrorSourceFactory</tt> class is a factory class for
 * <tt>ISegmentalErrorSource</tt>. It only defines one method to construct a
 * <tt>ISegmentalErrorSource</tt> from a stream.
 *
 * @see ISegmentalErrorSource
 */
public final class SegmentalErrorSourceFactory extends RefObject {

  /**
   * Constructs an <tt>ISegmentalErrorSource</tt> instance from a stream.
   * @param stream input stream
   * @return segmental error source
   */
  public static native ISegmentalErrorSource construct(ObjectInputStream stream);

  /**
   * Private so the factory is not instantiated outside this class. construct returns the source
   * read from the stream, typed as ISegmentalErrorSource.
   */
  private SegmentalErrorSourceFactory(long peer) {
    super(peer);
  }
}
