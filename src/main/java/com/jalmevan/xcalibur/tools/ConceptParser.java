/*
 * Builds a ResultFilter subclass whose handle comes from a static native factory given a
 * GrammarSet. Concepts, a renderer and relevant-concept names are then registered and read back
 * through native methods.
 */
package com.jalmevan.xcalibur.tools;

import com.jalmevan.xcalibur.grammar.GrammarSet;
import com.jalmevan.xcalibur.recognition.ResultFilter;

public class ConceptParser extends ResultFilter {

  private static native long	ConceptParser_
  (GrammarSet _gs);

  public ConceptParser
  (GrammarSet		_gs)
  {
    super(ConceptParser_(_gs));
  }

  public native void
  addConcept
  (String		_label,
   String		_concept,
   String		_grammar,
   int			_r1,
   int			_r2,
   float		_w);

  public native void
  setConceptRenderer
  (GenericConceptRenderer _renderer);

  public native void
  addRelevantConcept
  (String		_relevantConcept);

  public native String[]
  getRelevantConcepts
  ();

  public native GrammarSet
  getGrammarSet
  ();

  /**
   * Wraps an existing handle without calling the factory.
   */
  protected ConceptParser
  (long			_handle)
  {
    super(_handle);
  }
}
