/*
 * Passes token sequences or alignments to native accu methods. The gathered state can then be
 * turned into an ErrorCorrectionModel through generateModel, or into RepetitiveSegments. An
 * accumulator is built from a pair order and a sequence order, optionally with pair and sequence
 * separator strings, or it is read back from an ObjectInputStream. clear takes the same kinds of
 * arguments as the constructors.
 */
package com.jalmevan.xcalibur.tools;

import com.jalmevan.xcalibur.base.FileInputStream;
import com.jalmevan.xcalibur.base.FileOutputStream;
import com.jalmevan.xcalibur.base.ObjectInputStream;
import com.jalmevan.xcalibur.base.ObjectOutputStream;
import com.jalmevan.xcalibur.itf.RefObject;
import com.jalmevan.xcalibur.word.Vocab;

public class ErrorCorrectionModelAccu extends RefObject {
  public native String		getPairSeparator();
  public native String		getSequenceSeparator();
  public native Vocab		getSourceVocab();
  public native Vocab		getTargetVocab();
  public native Vocab		getPairedVocab();
  public native void		setRegexStopList
  (String[]			_list);
  public native void		clear
  (int				_pairOrder,
   int				_sequenceOrder);
  public native void		clear
  (int				_pairOrder,
   int				_sequenceOrder,
   String			_pairSeparator,
   String			_sequenceSeparator);
  public native void		accu
  (TokenSequence		_alignTokenSequence);
  public native void		accu
  (TokenSequenceAlignment	_alignment);
  public native void		smooth
  (int				_windowN);
  public native 
  ErrorCorrectionModel		generateModel
  (int				_windowN);
  public native
  RepetitiveSegments		repetitiveSegments
  (int				_minGapFull,
   int				_minGap,
   int				_maxGap,
   boolean			_ignoreCase,
   boolean			_weightByFreq,
   boolean			_useProjection);

  /**
   * The file stream is created inline and wrapped at once. The finally block closes the object
   * stream even when the native save throws.
   */
  public void			saveObject(String fileName) {
    ObjectOutputStream		stream = new ObjectOutputStream(new FileOutputStream(fileName));
    try {
      saveObject(stream);
    } finally {
      stream.close();
    }
  }
  public native void		saveObject(ObjectOutputStream stream);

  /**
   * Loads through the stream constructor. The stream is closed whether or not reading succeeds,
   * and any exception propagates before accu is returned.
   */
  public static ErrorCorrectionModelAccu loadObject(String fileName) {
    ObjectInputStream		stream;
    ErrorCorrectionModelAccu	accu;

    stream = new ObjectInputStream(new FileInputStream(fileName));
    try {
      accu = new ErrorCorrectionModelAccu(stream);
    } finally {
      stream.close();
    }

    return accu;
  }

  /**
   * There are two factory overloads: one takes only the two orders, and the one below also takes
   * the pair and sequence separators.
   */
  private static native long	ErrorCorrectionModelAccu_
  (int				_pairOrder,
   int				_sequenceOrder);

  public ErrorCorrectionModelAccu
  (int				_pairOrder,
   int				_sequenceOrder)
  {
    super(ErrorCorrectionModelAccu_(_pairOrder, _sequenceOrder));
  }

  private static native long	ErrorCorrectionModelAccu_
  (int				_pairOrder,
   int				_sequenceOrder,
   String			_pairSeparator,
   String			_sequenceSeparator);

  public ErrorCorrectionModelAccu
  (int				_pairOrder,
   int				_sequenceOrder,
   String			_pairSeparator,
   String			_sequenceSeparator)
  {
    super(ErrorCorrectionModelAccu_(_pairOrder, _sequenceOrder, _pairSeparator, _sequenceSeparator));
  }

  private static native long	ErrorCorrectionModelAccu_
  (ObjectInputStream		_stream);

  public ErrorCorrectionModelAccu
  (ObjectInputStream		_stream)
  {
    super(ErrorCorrectionModelAccu_(_stream));
  }

  /**
   * Wraps an existing native handle without calling a factory.
   */
  protected
  ErrorCorrectionModelAccu
  (long			_refObjHandle)
  {
    super(_refObjHandle);
  }
}
