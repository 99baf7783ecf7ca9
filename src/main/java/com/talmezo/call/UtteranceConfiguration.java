package com.talmezo.call;

import com.jalmevan.xcalibur.itf.RefObject;

/**
 * <tt>UtteranceConfiguration</tt> is a container class for words in an
 * utterance that should be detected by the different <tt>Error</tt>s. The
 * specific errors to detect for every word in the utterance is specified
 * using its corresponding index and <tt>WordConfiguration</tt> class.
 */
public class UtteranceConfiguration extends RefObject {

  /**
   * Constructs a new instance of a class.
   * @return object
   */
  public static native UtteranceConfiguration construct();

  /**
   * Adds a configuration for a word at a particular position by index.
   * @param wordIndex index of word to configure
   * @param wordConfiguration configuration to add
   */
  public native void addWordConfiguration(int wordIndex,
                                          WordConfiguration wordConfiguration);

  /**
   * Wraps the native peer. A WordConfiguration carries no word text, so it is tied to a word only
   * through the index given to addWordConfiguration.
   */
  protected UtteranceConfiguration(long peer) {
    super(peer);
  }
}
