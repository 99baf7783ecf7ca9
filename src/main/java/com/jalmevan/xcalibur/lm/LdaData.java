package com.jalmevan.xcalibur.lm;

import com.jalmevan.xcalibur.base.CharSet;
import com.jalmevan.xcalibur.base.SyntaxTable;
import com.jalmevan.xcalibur.itf.RefObject;
import com.jalmevan.xcalibur.word.Vocab;

/**
  * Structure of the corpus for LDA.
  */
public class LdaData extends RefObject {
  /** @param di maximum document number */
  public LdaData( Vocab v, int di ) {
    // di is the maximum document number; the corpus structure is created natively for vocabulary
    // v.
    super( LdaData_( v, di ) );
  }

  /**
   * Public so that subclasses such as Lda can wrap a handle they created themselves.
   */
  public LdaData( long peer ) { super( peer ); }

  private static native long LdaData_( Vocab v, int di );

  /** @param dtxt input - corpus (documents) filename
    * @param dsvoc output - resulting vocabulary indices filename */
  public native int convertTextToVocabIndices( String dtxt, String dsvoc, Vocab v, //opt
      CharSet cs, SyntaxTable st, String sep);

  public native void clearBinaryData();

  /** @param dsvoc corpus, i.e. filename of a file of words separated by space
    * or filename of a xc-encoded file (optional begin- und end-of-doc symbols) */
  public native int loadBinaryData( String dsvoc, short fmtFlags ); 
}
