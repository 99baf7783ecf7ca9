package com.jalmevan.xcalibur.japanese.util;

import com.jalmevan.xcalibur.base.SyntaxTable;

/** For Japanese recognition check the class of a kanji or string of kanji.
 */

public class SyntaxTableJa extends SyntaxTable {

  /**
   * The native factory creates the table, and its handle is passed to SyntaxTable.
   */
  public SyntaxTableJa() {
    super(SyntaxTableJa_());
  }

  /**
   * Returns the native table handle as a long. Like every native method here, calling it before
   * its library is loaded throws UnsatisfiedLinkError.
   */
  private static native long SyntaxTableJa_();

  /**
   * Wraps an existing native handle without creating a new table, for use by subclasses.
   */
  protected SyntaxTableJa(long pSyntaxTable) {
    super(pSyntaxTable);
  }

  /**
   * Overrides the base default syntax with a native implementation, so the Japanese character
   * classes come from native code.
   */
  @Override
  native public void defaultSyntax();

  /** Return true if the argument character is a hiragana character.
   */
  public native boolean isHiragana(char ch);

  /** Return true if all the characters in the argument string
   * are hiragana characters.
   */
  public native boolean isHiragana(String word);

  /** Return true if the all the characters in the argument
   * string are katakana.
   */
  public native boolean isKatakana(String word);

  /** Return true if the argument character is a katakana character.
   */
  public native boolean isKatakana(char ch);

  /** Return true if the argument character is a kanji number.
   */
  public native boolean isKdigit(char ch);

  /** Return true if the argument string is a kanji number.
   */
  public native boolean isKdigit(String word);

  /** Return true if the argument character is a lower case romaji character.
   */
  public native boolean isRomajiLower(char ch);

  /** Return true if the argument string has only lower case romaji.
   */
  public native boolean isRomajiLower(String word);

  /** Return true if the argument character is a upper case romaji character.
   */
  public native boolean isRomajiUpper(char ch);

  /** Return true if the argument string has only upper case romaji.
   */
  public native boolean isRomajiUpper(String word);

  /** Return true if the argument character is a romaji character.
   */
  public native boolean isRomaji(char ch);

  /** Return true if the argument string has only romaji.
   */
  public native boolean isRomaji(String word);

  /** Return true if the argument character is a symbol character.
   */
  public native boolean isSymbol(char ch);

  /** Return true if the all the characters in the argument
   * string are symbol characters.
   */
  public native boolean isSymbol(String word);

  /** Convert a kana string to upper or lower.
   */
  public native static String convertKana(String inputStr,
    char toThe);

  /** Convert a kana string to upper or lower.
   */
  public native static String convertKana(String inputStr,
    char toThe, String inputCode);

  /** Convert a kana string to upper or lower.
   */
  public native static String convertKana(String inputStr,
    char toThe, String inputCodeStr, boolean romajiInHan);
}
