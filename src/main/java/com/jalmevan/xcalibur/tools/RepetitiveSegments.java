package com.jalmevan.xcalibur.tools;

import com.jalmevan.xcalibur.base.FileInputStream;
import com.jalmevan.xcalibur.base.FileOutputStream;
import com.jalmevan.xcalibur.base.ObjectInputStream;
import com.jalmevan.xcalibur.base.ObjectOutputStream;
import com.jalmevan.xcalibur.itf.RefObject;

/**
 * Repetitive Segments Index.
 */
public class RepetitiveSegments extends RefObject {
  
  /**
   * Instantiates a new repetitive segments.
   */
  public RepetitiveSegments() {
    // Creates an index through the native factory; the RefObject base wraps the returned handle.
    super(RepetitiveSegments_());
  }
  
  /**
   * Repetitive segments.
   *
   * @return the long
   */
  private static native long RepetitiveSegments_();

  
  /**
   * Instantiates a new repetitive segments.
   *
   * @param anIstream the an istream
   */
  public RepetitiveSegments(ObjectInputStream anIstream) {
    // Reads an index from the stream; this constructor does not close it, but
    // loadObject(ObjectInputStream) does.
    super(RepetitiveSegments_(anIstream));
  }
  
  /**
   * Repetitive segments.
   *
   * @param anIstream the an istream
   * @return the long
   */
  private static native long RepetitiveSegments_(ObjectInputStream anIstream);

  
  /**
   * Instantiates a new repetitive segments.
   *
   * @param aptr the aptr
   */
  protected RepetitiveSegments(long aptr) {
    // Wraps an existing native handle without creating a new index.
    super(aptr);
  }
  
  /**
   * The arguments go straight to the native index; no checks are made here.
   */
  public native void put(int anI, int aJ, String aSegment);
  
  /**
   * getSegments and getCounts both take a segment length.
   */
  public native String[] getSegments(int aSegmentLen);
  
  public native int[] getCounts(int aSegmentLen);
  
  public native int maxLength();
  
  public native int minLength();
  
  /**
   * saves a RepetitiveSegments index to file system.
   *
   * @param fileName the name of the file
   */
  public void saveObject(String fileName) {
    // The output stream opened here is owned by this method.
    ObjectOutputStream anOstream = new ObjectOutputStream(new FileOutputStream(fileName));
    try {
      saveObject(anOstream);
    } finally {
      // The stream is closed once the native save has returned or thrown.
      anOstream.close();
    }
  }

  
  /**
   * save a RepetitiveSegments index to an ObjectOutputStream.
   *
   * @param anOstream the a ostream
   */
  public native void saveObject(ObjectOutputStream anOstream);

  
  /**
   * Loads the object.
   *
   * @param fileName the name of the file
   * @return the repetitive segments
   */
  public static RepetitiveSegments loadObject(String fileName) {
    // The stream opened here is closed by the stream overload, not by this method.
    return loadObject(new ObjectInputStream(new FileInputStream(fileName)));
  }
  
  /**
   * Load a RepetitiveSegments index from an ObjectInputStream.
   *
   * @param anIstream the an istream
   * @return the repetitive segments
   */
  public static RepetitiveSegments loadObject(ObjectInputStream anIstream) {
    RepetitiveSegments aRes;
    try {
      aRes = new RepetitiveSegments(anIstream);
    } finally {
      // The stream passed in is closed here even though the caller supplied it, so it cannot be read
      // any further after loading.
      anIstream.close();
    }
    return aRes;
  }
}
