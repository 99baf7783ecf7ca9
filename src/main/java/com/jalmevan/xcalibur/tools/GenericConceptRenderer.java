package com.jalmevan.xcalibur.tools;

import com.jalmevan.xcalibur.itf.RefObject;
import com.talmezo.nlp.IScriptValue;

/**
 * Has no public constructor. Instances come only from a native handle through subclasses or code
 * in this package.
 */
public class GenericConceptRenderer extends RefObject {
										/**
										* <p>renderConcept.</p>
										*
										* @param _conceptName a {@link java.lang.String} object
										* @param _value a {@link com.talmezo.nlp.IScriptValue} object
										* @param _isSequence a boolean
										* @return a {@link java.lang.String} object
										*/
  public native String		renderConcept
  (String			_conceptName,
   IScriptValue			_value,
   boolean			_isSequence);

  /**
   * <p>renderDefault.</p>
   *
   * @param _value a {@link com.talmezo.nlp.IScriptValue} object
   * @return a {@link java.lang.String} object
   */
  public static native String
  renderDefault
  (IScriptValue			_value);

  /**
   * Wraps a handle the native side already owns.
   */
  protected
  GenericConceptRenderer
  (long				_refObjHandle)
  {
    super(_refObjHandle);
  }
}
