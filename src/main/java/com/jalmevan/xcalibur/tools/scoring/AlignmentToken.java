package com.jalmevan.xcalibur.tools.scoring;

import com.jalmevan.xcalibur.itf.RefObject;

/**
 * This class represents the alignment for a single reference word/token and one
 * or more hypothesis tokens. All tokens represent words with respect to the
 * reference.  Therefore, reference insertions and reference deletions do not
 * result in any hyptohesis tokens.
 */
public class AlignmentToken extends RefObject {
  
  /**
   * Wraps a native token that already exists instead of allocating a new one, so no native
   * constructor runs here.
   */
  protected AlignmentToken (long ptr_) {
    super(ptr_);
  }

  /**
   * Construct a new AlignmentToken.
   *
   * @param ref  Reference words
   * @param hypo Hypothesis words
   * @param cost Cost
   */
  public AlignmentToken (String[] ref, String[] hypo, float cost) {
    // The native factory builds the token first, and its handle goes straight to RefObject. The
    // Java object keeps no copy of ref, hypo or cost, so every getter reads native state.
    super(AlignmentToken_(ref, hypo, cost));
  }
  public static native long AlignmentToken_(String[] ref, String[] hypo,
      float cost);

  /** @return The reference words in this token */
  public native String [] getRef();

  /** @return The hypothesis words in this token */
  public native String [] getHypo();

  /** @return The alignment type for this token */
  public native int getType();

  /** @return The alignment type for this token */
  public AlignmentType getTokenType() {
      // Any code outside 0..5 matches no case and leaves this null, so callers must handle a null
      // type.
      AlignmentType type = null;
      switch(this.getType()) {
      // These integer codes must match the native type numbering exactly. Reordering the cases
      // would mislabel every token.
      case 0:        type = AlignmentType.MATCH; break;
      case 1:        type = AlignmentType.DEL; break;
      case 2:        type = AlignmentType.INS; break;
      case 3:        type = AlignmentType.SUB; break;
      case 4:        type = AlignmentType.MERGE; break;
      // SPLIT is the last case, so leaving out break here changes nothing.
      case 5:        type = AlignmentType.SPLIT;
      }                     
      return (type);            
  }
}
