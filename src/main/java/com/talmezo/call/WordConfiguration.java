package com.talmezo.call;

import com.jalmevan.xcalibur.itf.RefObject;

/**
 * <tt>WordConfiguration</tt> is a configuration for a word. It specifies the
 * set of <tt>Error</tt>s that should be applied to this word. It does not
 * contain the text of the word.
 */
public class WordConfiguration extends RefObject {

  /**
   * Constructs a new empty instance of <tt>WordConfiguration</tt>.
   * @return a new empty <tt>WordConfiguration</tt>
   */
  public static native WordConfiguration construct();

  /**
   * Adds a particular segmental <tt>Error</tt> for the specific word.
   * @param segmentalError segmental <tt>Error</tt> to add
   */
  public native void addSegmentalError(String segmentalError);

  /**
   * Adds a specific pronunciation for a word.
   * @param pronunciation pronunciation to add
   */
  public native void addPronunciation(String pronunciation);

  /**
   * Wraps the native peer. Segmental errors are added by name, and the word itself is identified
   * only by its index in an UtteranceConfiguration.
   */
  protected WordConfiguration(long peer) {
    super(peer);
  }
}
