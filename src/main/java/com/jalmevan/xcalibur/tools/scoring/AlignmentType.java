package com.jalmevan.xcalibur.tools.scoring;

/**
 * The kind of an aligned token. AlignmentToken.getTokenType maps the native codes 0..5 to these
 * values in this order.
 */
public enum AlignmentType {
  /** reference and hypothesis agree */
  MATCH,
  /** a reference word has no hypothesis word */
  DEL,
  /** a hypothesis word has no reference word */
  INS,
  /** a reference word is replaced by another hypothesis word */
  SUB,
  /** several reference words are recognized as one hypothesis word */
  MERGE,
  /** one reference word is recognized as several hypothesis words */
  SPLIT
}
