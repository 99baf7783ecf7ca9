/*
 * Cleans recognition hypothesis strings. A tokenizer with a set of punctuation marked as
 * separators splits the input, filler tokens are dropped, and each kept token contributes either
 * its written form or its bracketed pronunciation. The mode then decides spacing: KEEP_SEG
 * separates kept words with one space, NO_SEG joins them, and SINGLE_CHAR puts a space after every
 * character. One tokenizer and one filler table are set up in init and reused by every filter
 * call.
 */
package com.jalmevan.xcalibur.japanese.util;

import com.jalmevan.xcalibur.base.StringTokenizer;
import com.jalmevan.xcalibur.base.SyntaxTable;

import java.util.Hashtable;

/** Filter Japanese recognition hypothesis strings.
 * Drops filler words and, depending on the mode, keeps word
 * segmentation or puts a space after each character.
 */

public class HypoFilter {

  /**
   * Shared tokenizer; filter reloads it with changeString, so calls on one instance must not
   * overlap.
   */
  StringTokenizer tok_;
  /**
   * Used as a set: keys are filler strings, and every value is Boolean true.
   */
  Hashtable fillerWords_;
  /**
   * When true, the written form before '[' is output; when false, the bracketed pronunciation is
   * output.
   */
  boolean kanji_;
  int mode_;

  public static final int SINGLE_CHAR = 1;
  public static final int NO_SEG = 2;
  public static final int KEEP_SEG = 3;

  /**
   * Defaults: output the written form, with one space after each character.
   */
  public HypoFilter() {
    kanji_ = true;
    mode_ = SINGLE_CHAR;
    init();
  }

  public HypoFilter(boolean kanji, int mode) {
    kanji_ = kanji;
    mode_ = mode;
    init();
  }

  private void init() {
    // The placeholder string is replaced on each filter call.
    tok_ = new StringTokenizer("dummy");
    SyntaxTable syntaxTable = tok_.getSyntaxTable();
    fillerWords_ = new Hashtable();
    addFillerWords(new String[] {"<sil>", "%sil%", "%hu%", "%br%"});

    // After plainSyntax, the listed punctuation marks plus '_' and '-' become separators, so they
    // split tokens and never reach the output.
    syntaxTable.plainSyntax();
    syntaxTable.whitespaceChar('\uff1c');
    syntaxTable.whitespaceChar('\uff1e');
    syntaxTable.whitespaceChar('\u300c');
    syntaxTable.whitespaceChar('\u300d');
    syntaxTable.whitespaceChar('\u25b2');
    syntaxTable.whitespaceChar('\u25bc');
    syntaxTable.whitespaceChar('\u25bd');
    syntaxTable.whitespaceChar('\u25a0');
    syntaxTable.whitespaceChar('\u25a1');
    syntaxTable.whitespaceChar('\u25c7');
    syntaxTable.whitespaceChar('\uff1f');
    syntaxTable.whitespaceChar('\u201c');
    syntaxTable.whitespaceChar('\u201d');
    syntaxTable.whitespaceChar('\u2026');
    syntaxTable.whitespaceChar('\u3000');
    syntaxTable.whitespaceChar('\u2032');
    syntaxTable.whitespaceChar('\u2212');
    syntaxTable.whitespaceChar('\u300f');
    syntaxTable.whitespaceChar('\u300e');
    syntaxTable.whitespaceChar('\u300b');
    syntaxTable.whitespaceChar('\u300a');
    syntaxTable.whitespaceChar('\u3009');
    syntaxTable.whitespaceChar('\u3008');
    syntaxTable.whitespaceChar('\uff09');
    syntaxTable.whitespaceChar('\uff08');
    syntaxTable.whitespaceChar('\uff01');
    syntaxTable.whitespaceChar('_');
    syntaxTable.whitespaceChar('-');
  }

  public void setMap(char ref, char spk) {
  }

  /**
   * Adding a word twice overwrites its entry; each registration is also printed to standard
   * output.
   */
  public void addFillerWords(String[] fillerWords) {
    Boolean t = new Boolean(true);

    for (int i = 0; i < fillerWords.length; i++) {
      System.out.println(
        "HypoFilter::addFillerWords: registering filler word"
        + fillerWords[i]);
      fillerWords_.put(fillerWords[i], t);
    }
  }

  /**
   * Returns the live table of the shared tokenizer, so changes to it affect later filter calls.
   */
  public SyntaxTable getSyntaxTable() {
    return tok_.getSyntaxTable();
  }

  public String filter(String in) {
    return filter(in, kanji_, mode_);
  }

  public String filter(String in, boolean kanji, int mode) {
    in = in.replace('\u30fb', '\uff0e');
    tok_.changeString(in);
    StringBuffer out = new StringBuffer(in.length() * 2);
    boolean first = true;
    int token;

    while ((token = tok_.nextToken()) != StringTokenizer.getTTEOF()) {
      String word = null;
      String phone = null;

      // Only word tokens are used; any other token type is skipped.
      if (token == StringTokenizer.getTTWORD()) {
        word = tok_.getSval();
        // A token like abc[xy] splits into word abc and phone xy.
        int pos = word.indexOf('[');

        if (pos < 0) {
          // No pronunciation written.

          phone = word;
        } else {
          // The pronunciation runs to ']' or to the end of the token.
          int end = word.indexOf(']');

          // A missing ']', or one at index 0, makes the pronunciation run to the token's end, e.g.
          // abc[xy gives phone xy.
          if (end <= 0) {
            end = word.length();
          }

          phone = word.substring(pos + 1, end);
          word = word.substring(0, pos);
        }

        // A token is dropped if either its written form or its pronunciation is a filler.
        if ((!fillerWords_.containsKey(word))
            && (!fillerWords_.containsKey(phone))) {
          // In KEEP_SEG a space goes before every kept word but the first; other modes join words
          // directly.
          if (mode == KEEP_SEG) {
            if (first) {
              first = false;
            } else {
              out.append(' ');
            }
          } else {
            first = false;
          }

          if (kanji) {
            out.append(word);
          } else {
            out.append(phone);
          }
        }
      } // token == StringTokenizer.getTTWORD()
    } // while (token != StringTokenizer.getTTEOF())

    // Example: kept words ab and c join to abc, which becomes "a b c " with a trailing space; any
    // space characters are discarded.
    if (mode == SINGLE_CHAR) {
      // Change the hypothesis so that there is a space
      // after each character.

      StringBuffer fixed = new StringBuffer(2 * out.length());

      for (int i = 0; i < out.length(); i++) {
        char ch = out.charAt(i);

        if (ch != ' ') {
          fixed.append(ch);
          fixed.append(' ');
        }
      }

      out  = fixed;
    }

    return new String(out);
  }
}
