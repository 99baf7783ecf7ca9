package com.talmezo.call.prosodic;

import com.talmezo.call.IErrorSource;

/**
 * The <tt>SpeakingRateErrorSource</tt> class is used to identify and provide
 * feedback about student errors related to speaking rate.
 */
public class SpeakingRateErrorSource extends IErrorSource {

  /**
   * Constructs a <tt>SpeakingRateErrorSource</tt> object.
   * @param errorSourceName name of the error source
   * @param modelName name of the speaking rate model for detecting
   * @return new speaking rate error source
   */
  public static native SpeakingRateErrorSource construct(String errorSourceName,
                                                         String modelName);

  /**
   * Wraps the native peer. Instances are made through construct, which takes the source name and
   * the name of the speaking rate model.
   */
  protected SpeakingRateErrorSource(long peer) {
    super(peer);
  }
}
