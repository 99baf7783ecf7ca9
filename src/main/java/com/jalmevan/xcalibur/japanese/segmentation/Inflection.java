/*
 * Produces the conjugated forms of a Japanese word for a given part-of-speech label. The static
 * initializer indexes every kana of kanaTable_ by its row, and inflect uses that row for
 * consonant-stem verbs to pick the vowel-shifted ending. inflect returns a new Hashtable that maps
 * each form label to one string: the surface form, a space, then the reading form. For verbs and
 * i-adjectives it throws IllegalArgumentException when the word and reading end in different
 * characters, or when the ending does not fit the part of speech.
 */
package com.jalmevan.xcalibur.japanese.segmentation;

/**
 * Inflection is a helper class for performing inflection on
 * Japanese words given their POS.
 */
public class Inflection
{
  /**
   * Maps each kana string to its row index in kanaTable_, for example "む" to 9.
   */
  private static java.util.Hashtable kanaHash_;

  /**
   * Each row is one consonant group, with its columns in vowel order a, i, u, e, o. inflect reads
   * column 0 for 未然形, 1 for 基本連用形, 3 for 命令形, 文語已然形 and 基本条件形, and 4 for 意志形.
   */
  private static String[][] kanaTable_ =
  {
      {"あ", "い", "う", "え", "お"},
      {"か", "き", "く", "け", "こ"},
      {"が", "ぎ", "ぐ", "げ", "ご"},
      {"さ", "し", "す", "せ", "そ"},
      {"た", "ち", "つ", "て", "と"},
      {"な", "に", "ぬ", "ね", "の"},
      {"は", "ひ", "ふ", "へ", "ほ"},
      {"ば", "び", "ぶ", "べ", "ぼ"},
      {"ぱ", "ぴ", "ぷ", "ぺ", "ぽ"},
      {"ま", "み", "む", "め", "も"},
      {"ら", "り", "る", "れ", "ろ"}
  };

  /**
   * No kana appears twice in the table, so no put overwrites an earlier row.
   */
  static
  {
    kanaHash_ = new java.util.Hashtable ();
    for (int i = 0; i < kanaTable_.length; i++)
    {
      for (int m = 0; m < kanaTable_[i].length; m++)
      {
        kanaHash_.put (kanaTable_[i][m],
          new Integer (i));
      }
    }
  }

  public java.util.Hashtable inflect (String word,
                                      String reading,
                                      String POS)
    throws IllegalArgumentException
  {
    java.util.Hashtable infl = new java.util.Hashtable ();
    // The stems drop the last character of word and of reading, so 読む/よむ gives 読 and よ. An empty
    // word or reading makes charAt or substring throw StringIndexOutOfBoundsException.
    char lastWChar = word.charAt (word.length () - 1);
    String wordPos = word.substring (0, word.length () - 1);
    String readingPos = reading.substring (0, reading.length () - 1);
    if (POS.equals ("動詞:子音動詞"))
    {
      // The same ending is swapped in both strings, so they must share the final kana.
      if (reading.charAt (reading.length () - 1) != lastWChar)
      {
        throw new IllegalArgumentException (
          "Word '" + word
          + "' and hiragana-reading '" + reading
          + "' don't end with the same character.");
      }
      // Picks the た/て euphony from the final kana: 読む gives 読んだ よんだ, 書く gives 書いた かいた, 買う gives
      // 買った かった, and 話す gives 話した はなした.
      switch (lastWChar)
      {
        case 'む':
        case 'ぶ':
        case 'ぬ':
          infl.put ("動詞:タ系連用タリ形", wordPos + "んだり "
            + readingPos + "んだり");
          infl.put ("動詞:タ系条件形", wordPos + "んだら "
            + readingPos + "んだら");
          infl.put ("動詞:タ系連用テ形", wordPos + "んで "
            + readingPos + "んで");
          infl.put ("動詞:タ形", wordPos + "んだ "
            + readingPos + "んだ");
          break;
        case 'く':
          infl.put ("動詞:タ系連用タリ形", wordPos + "いたり "
            + readingPos + "いたり");
          infl.put ("動詞:タ系条件形", wordPos + "いたら "
            + readingPos + "いたら");
          infl.put ("動詞:タ系連用テ形", wordPos + "いて "
            + readingPos + "いて");
          infl.put ("動詞:タ形", wordPos + "いた "
            + readingPos + "いた");
          break;
        case 'ぐ':
          infl.put ("動詞:タ系連用タリ形", wordPos + "いだり "
            + readingPos + "いだり");
          infl.put ("動詞:タ系条件形", wordPos + "いだら "
            + readingPos + "いだら");
          infl.put ("動詞:タ系連用テ形", wordPos + "いで "
            + readingPos + "いで");
          infl.put ("動詞:タ形", wordPos + "いだ "
            + readingPos + "いだ");
          break;
        case 'う':
        case 'つ':
        case 'る':
          infl.put ("動詞:タ系連用タリ形", wordPos + "ったり "
            + readingPos + "ったり");
          infl.put ("動詞:タ系条件形", wordPos + "ったら "
            + readingPos + "ったら");
          infl.put ("動詞:タ系連用テ形", wordPos + "って "
            + readingPos + "って");
          infl.put ("動詞:タ形", wordPos + "った "
            + readingPos + "った");
          break;
        case 'す':
          infl.put ("動詞:タ系連用タリ形", wordPos + "したり "
            + readingPos + "したり");
          infl.put ("動詞:タ系条件形", wordPos + "したら "
            + readingPos + "したら");
          infl.put ("動詞:タ系連用テ形", wordPos + "して "
            + readingPos + "して");
          infl.put ("動詞:タ形", wordPos + "した "
            + readingPos + "した");
          break;
        // Rejecting every other ending here means the kanaHash_ lookup below always finds the
        // character.
        default:
          throw new IllegalArgumentException (
            "Shouldn't yoNdaN"
            + " (子音動詞) verb infinitives"
            + " should end on one of [うつるむぬぶすぐく]?");
      }
      String charS = "" + lastWChar;
      // For example, む maps to row 9, the ま row.
      int rowOfChar = ((Integer) kanaHash_.get (charS)).intValue ();
      // The 未然形 of a う-verb takes わ, not the あ of its row: 買う gives 買わ.
      String weiRenType = (lastWChar == 'う') ? "わ" : kanaTable_[rowOfChar][0];
      // For 読む the i column gives 読み, the e column gives 読め and 読めば, and the o column plus う gives
      // 読もう.
      String renDaiType = kanaTable_[rowOfChar][1];
      String renYouType = kanaTable_[rowOfChar][3];
      String charNoO = kanaTable_[rowOfChar][4];
      infl.put ("動詞:命令形", wordPos + renYouType + " "
        + readingPos + renYouType);
      infl.put ("動詞:文語已然形", wordPos + renYouType + " "
        + readingPos + renYouType);
      infl.put ("動詞:未然形", wordPos + weiRenType + " "
        + readingPos + weiRenType);
      infl.put ("動詞:基本連用形", wordPos + renDaiType
        + " " + readingPos + renDaiType);
      infl.put ("動詞:基本形", word + " " + reading);
      infl.put ("動詞:基本条件形", wordPos + renYouType + "ば "
        + readingPos + renYouType + "ば");
      infl.put ("動詞:意志形", wordPos + charNoO + "う "
        + readingPos + charNoO + "う");
      // The stem is the word without its final kana.
      infl.put ("動詞:語幹", wordPos + " " + readingPos);
    }
    else if (POS.equals ("動詞:母音動詞"))
    {
      if (reading.charAt (reading.length () - 1) != lastWChar)
      {
        throw new IllegalArgumentException (
          "Word '" + word
          + "' and hiragana-reading '" + reading
          + "' don't end with the same character.");
      }
      // Ichidan forms drop る and add fixed suffixes: 食べる gives 食べた, 食べろ, 食べよう and 食べれば.
      if (lastWChar != 'る')
      {
        throw new IllegalArgumentException (
          "I could be wrong, but shouldn't ichidaN (母音動詞)"
          + " verb infinitives should end on -ru (-る)?");
      }
      infl.put ("動詞:タ系条件形", wordPos + "たら "
        + readingPos + "たら");
      infl.put ("動詞:命令形", wordPos + "ろ "
        + readingPos + "ろ");
      infl.put ("動詞:意志形", wordPos + "よう "
        + readingPos + "よう");
      infl.put ("動詞:基本条件形", wordPos + "れば "
        + readingPos + "れば");
      infl.put ("動詞:語幹", wordPos + " " + readingPos);
      infl.put ("動詞:タ系連用タリ形", wordPos + "たり "
        + readingPos + "たり");
      // Both 未然形 and 基本連用形 are the bare stem, such as 食べ たべ.
      infl.put ("動詞:未然形", wordPos + " " + readingPos);
      infl.put ("動詞:タ形", wordPos + "た "
        + readingPos + "た");
      infl.put ("動詞:基本形", word + " " + reading);
      infl.put ("動詞:基本連用形", wordPos + " "
        + readingPos);
      infl.put ("動詞:タ系連用テ形", wordPos + "て "
        + readingPos + "て");
      infl.put ("動詞:文語已然形", wordPos + "れ "
        + readingPos + "れ");
    }
    else if (POS.equals ("形容詞:ナ形容詞"))
    {
      // A na-adjective gets a single entry, with the word left unchanged and no check on its
      // ending.
      infl.put ("形容詞:ナ形容詞", word + " " + reading);
    }
    else if (POS.equals ("形容詞:イ形容詞"))
    {
      // The い ending is checked before the reading match, so a wrong ending reports the い message
      // first.
      if (lastWChar != 'い')
      {
        throw new IllegalArgumentException (
          "i-adjective needs to end with an -i (-い)");
      }
      if (reading.charAt (reading.length () - 1) != lastWChar)
      {
        throw new IllegalArgumentException (
          "Word '" + word
          + "' and hiragana-reading '" + reading
          + "' don't end with the same character.");
      }
      // Each form replaces the final い: 高い/たかい gives 高かった, 高くて, 高ければ and 高く.
      infl.put ("形容詞:イ形容詞:カッタ", wordPos + "かった "
        + readingPos + "かった");
      infl.put ("形容詞:イ形容詞:カッタリ", wordPos + "かったり "
        + readingPos + "かったり");
      infl.put ("形容詞:イ形容詞:クテ", wordPos + "くて "
        + readingPos + "くて");
      infl.put ("形容詞:イ形容詞:イ", word + " " + reading);
      infl.put ("形容詞:イ形容詞:ケレバ", wordPos + "ければ "
        + readingPos + "ければ");
      infl.put ("形容詞:イ形容詞:ク", wordPos + "く "
        + readingPos + "く");
      infl.put ("形容詞:イ形容詞:語幹", wordPos + " " + readingPos);
    }
    else
    {
      // Any other label yields one entry keyed by that label, with the word unchanged.
      infl.put (POS, word + " " + reading);
    }
    return infl;
  }
}
