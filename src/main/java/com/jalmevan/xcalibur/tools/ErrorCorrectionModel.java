/*
 * Exposes a native model, held through a RefObject handle, that transforms, aligns and realigns
 * TokenSequence objects. Its tuning values, such as LM weight, beam width, cost beam and identity
 * costs, are read and written through native getters and setters. Public construction reads the
 * model from an ObjectInputStream, either directly or through loadObject. The file-name overloads
 * of saveObject and loadObject open a file stream and wrap it in an object stream. They then
 * delegate to the stream overload and release both streams in nested finally blocks.
 */
package com.jalmevan.xcalibur.tools;

import com.jalmevan.xcalibur.base.FileInputStream;
import com.jalmevan.xcalibur.base.FileOutputStream;
import com.jalmevan.xcalibur.base.ObjectInputStream;
import com.jalmevan.xcalibur.base.ObjectOutputStream;
import com.jalmevan.xcalibur.itf.RefObject;
import com.jalmevan.xcalibur.lm.LanguageModel;
import com.jalmevan.xcalibur.word.Vocab;

public class ErrorCorrectionModel extends RefObject {
  public native String		getPairSeparator();
  public native String		getSequenceSeparator();
  public native Vocab		getSourceVocab();
  public native Vocab		getTargetVocab();
  public native Vocab		getPairedVocab();
  public native int		getTokenSequenceVersion();
  public native void		applyRegexStopList(String[] list);
  public native void		setNonIdentityUnigramCost(float _v);
  public static native 
  TokenSequenceAlignment	propagateIdentity(TokenSequenceAlignment _alignment, int[] _ids);
  public native void		setLm(LanguageModel lm);
  public native LanguageModel	getLm();
  public native void		setRepetitiveSegments(RepetitiveSegments rs);
  public native RepetitiveSegments getRepetitiveSegments();
  public native void		setLmWeight(float nv);
  public native float		getLmWeight();
  public native void		setLmPenalty(float nv);
  public native float		getLmPenalty();
  public native void		setBeamWidth(int nv);
  public native int		getBeamWidth();
  public native void		setMaxMappingLength(int nv);
  public native int		getMaxMappingLength();
  public native void		setFastAlign(boolean nv);
  public native boolean		isFastAlign();
  public native void		setWindowN(int nv);
  public native int		getWindowN();
  public native void		setCostBeam(float nv);
  public native float		getCostBeam();
  public native void		setMaxAlternatives(int nv);
  public native int		getMaxAlternatives();
  public native void		setEpsilonPenalty(float nv);
  public native float		getEpsilonPenalty();
  public native void		setDefaultIdentityCost(float nv);
  public native float		getDefaultIdentityCost();
  public native void		setPropagateIdentity(boolean nv);
  public native boolean		getPropagateIdentity();
  public native TokenSequenceAlignment	transformAndAlign(TokenSequence tokenSequence);
  public native TokenSequence	transform(TokenSequence tokenSequence);
  public native 
  TokenSequence			correctRepetitiveSegments
  (TokenSequence		_tokenSequence);
  public native 
  TokenSequenceAlignment	align
  (TokenSequence		_alignTokenSequence,
   TokenSequence		_refTokenSequence);
  public native 
  TokenSequenceAlignment	realign
  (TokenSequenceAlignment	_alignment);

  /**
   * The inner finally closes and disposes the object stream before the outer finally disposes the
   * file stream. Both are released even when the native save throws.
   */
  public void			saveObject(String fileName) {
    FileOutputStream		file = new FileOutputStream(fileName);
    try {
      ObjectOutputStream	stream = new ObjectOutputStream(file);
      try {
        saveObject(stream);
      } finally {
        stream.close();
        stream.dispose();
      }
    } finally {
      file.dispose();
    }
  }
  public native void		saveObject(ObjectOutputStream stream);

  /**
   * Mirrors saveObject(String): the object stream is closed and disposed first, then the file
   * stream. Any exception from loading propagates after that cleanup, so ecm is returned only when
   * loading succeeded.
   */
  public static ErrorCorrectionModel loadObject(String fileName) {
    FileInputStream		file;
    ErrorCorrectionModel	ecm;
    ObjectInputStream		stream;

    file = new FileInputStream(fileName);
    try {
      stream = new ObjectInputStream(file);
      try {
        ecm = loadObject(stream);
      } finally {
        stream.close();
        stream.dispose();
      }
    } finally {
      file.dispose();
    }

    return ecm;
  }

  private static native long	ErrorCorrectionModel_
  (ObjectInputStream		_stream);

  /**
   * The native factory reads the stream and yields the handle that RefObject receives;
   * loadObject(ObjectInputStream) simply calls this constructor.
   */
  public ErrorCorrectionModel
  (ObjectInputStream		_stream)
  {
    super(ErrorCorrectionModel_(_stream));
  }

  public static ErrorCorrectionModel loadObject(ObjectInputStream stream) {
    return new ErrorCorrectionModel(stream);
  }

  /**
   * Wraps a handle that already exists, without reading a stream.
   */
  protected
  ErrorCorrectionModel
  (long			_refObjHandle)
  {
    super(_refObjHandle);
  }
}
