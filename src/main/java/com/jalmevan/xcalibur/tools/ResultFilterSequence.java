package com.jalmevan.xcalibur.tools;

import com.jalmevan.xcalibur.base.FileInputStream;
import com.jalmevan.xcalibur.base.FileOutputStream;
import com.jalmevan.xcalibur.base.ObjectInputStream;
import com.jalmevan.xcalibur.base.ObjectOutputStream;
import com.jalmevan.xcalibur.recognition.ResultFilter;
import com.talmezo.recognition.IDictionary;

import java.io.IOException;

/**
 * The class ResultFilterSequence applies several filters to a recognition result;
 * names are used to externally identify filters.
 */
public class ResultFilterSequence extends ResultFilter {
  
  /**
   * Instantiates a new result filter sequence.
   */
  public ResultFilterSequence() {
    // Creates a sequence through the native factory; filters are added afterwards with addFilter.
    super(ResultFilterSequence_());
  }
  
  /**
   * Result filter sequence.
   *
   * @return the long
   */
  private static native long ResultFilterSequence_();
  
  /**
   * Utility constructor used internally.
   *
   * @param aptr the aptr
   */
  protected ResultFilterSequence(long aptr) {
    // Wraps an existing native handle without creating a new sequence.
    super(aptr);
  }
  
  /**
   * loads a ResultFilterSequence.
   *
   * @param theIstream the the istream
   */
  public ResultFilterSequence(ObjectInputStream theIstream) {
    // Uses the same native loader as the two-argument constructor, with null passed as the
    // dictionary.
    super(ResultFilterSequence_(theIstream, null));
  }
  
  /**
   * loads a ResultFilterSequence.
   *
   * @param theIstream the the istream
   * @param theDictionary the the dictionary
   */
  public ResultFilterSequence(ObjectInputStream theIstream, IDictionary theDictionary) {
    // The dictionary is handed to the native loader together with the stream; this constructor
    // does not close the stream.
    super(ResultFilterSequence_(theIstream, theDictionary));
  }
  
  /**
   * Result filter sequence.
   *
   * @param theIstream the the istream
   * @param theDictionary the the dictionary
   * @return the long
   */
  private native static long ResultFilterSequence_(ObjectInputStream theIstream, IDictionary theDictionary);

  /**
   * Adds a filter and a name by which it can be addressed e.g. by the UI.
   *
   * @param theName the the name
   * @param theResultFilter the the result filter
   */
  public native void addFilter(String theName, ResultFilter theResultFilter);
  
  /**
   * Gets the names by which each filter can be identified.
   *
   * @return A array of strings which contains the filter names
   */
  public native String[] getFilterNames();
  
  /**
   * Gets the filter by passing the filter name.
   *
   * @param theName the the name
   * @return the reference to the filter
   */
  public native ResultFilter getFilter(String theName);
  
  /**
   * Gets any filter by its position in the array.
   *
   * @param theI the the i
   * @return the reference to the filter
   */
  public native ResultFilter getFilterAt(int theI);
  
  /**
   * Sets the filter at position i.
   *
   * @param theI the the i
   * @param theResultFilter the new filter at
   */
  public native void setFilterAt(int theI, ResultFilter theResultFilter);

  /**
   * Loads the object.
   *
   * @param theFileName the the file name
   * @return the result filter
   * @throws IOException Signals that an I/O exception has occurred.
   */
  public static ResultFilter loadObject(String theFileName) throws IOException {
    // This method opens the stream and closes it again once the sequence is built.
    ObjectInputStream aStream = new ObjectInputStream(new FileInputStream(theFileName));
    // The dictionary-free constructor is used, so the loader gets a null dictionary.
    ResultFilterSequence aRes;
    try {
      aRes = new ResultFilterSequence(aStream);
    } finally {
      // The stream is closed only after construction has finished reading from it.
      aStream.close();
    }
    // The declared return type is ResultFilter, so callers that need the sequence methods must
    // cast.
    return aRes;
  }
  
  /**
   * saves a ResultFilterSequence to file system.
   *
   * @param fileName the name of the file
   */
  public void saveObject(String fileName) {
    // The output stream opened here is owned by this method.
    ObjectOutputStream anOstream = new ObjectOutputStream(new FileOutputStream(fileName));
    try {
      saveObject(anOstream);
    } finally {
      // The stream is closed only after the native save has returned.
      anOstream.close();
    }
  }
  
  /**
   * save a ResultFilterSequence to an ObjectOutputStream.
   *
   * @param anOstream the a ostream
   */
  public native void saveObject(ObjectOutputStream anOstream);
}
