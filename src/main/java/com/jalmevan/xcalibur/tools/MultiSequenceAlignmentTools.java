package com.jalmevan.xcalibur.tools;

import com.jalmevan.xcalibur.base.Colorizer;
import com.jalmevan.xcalibur.base.Colorizer.Color;
import com.jalmevan.xcalibur.tools.MultiSequenceAlignment.PairwiseCostFunction;
import com.jalmevan.xcalibur.tools.scoring.AlignmentToken;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * This class provides static methods for aligning and for getting the string
 * representations of a multiple sequence alignment.  It is mainly intended as
 * the entry point for MultiSequenceAlignment, but it is also useful in its own
 * right.
 * 
 * @see MultiSequenceAlignment
 */
public class MultiSequenceAlignmentTools {

  /////////////////////////// Static Data ///////////////////////////

  public static final List<String> defaultTitles_ = Arrays.asList("REF: ", "HYP1:", 
                                                            "HYP2:", "HYP3:", 
                                                                "HYP4:", "HYP5:");

  ///////////////////////// Static Methods //////////////////////////
  
  /**
   * Static method to split (tokenize) an input string into a list of words
   * using white space as the delimeter.
   */
  public static List<String> splitString(String input) {
    // Leading whitespace yields an empty first token and an empty input a single empty token. The
    // returned list is fixed-size.
    return Arrays.asList(input.split("\\s+"));
  }
 
  /**
   * <p>Static method to perform N-sequence alignment.  It takes a list
   * of sequences and a cost function and returns an AlignmentResult object 
   * which contains each sequence along with the resulting alignment and its
   * cost.  The generic type W represents a "word" or token in a sequence,
   * which is often simply a String.  Cost represents an object that encodes
   * a cost in an alignment (a MultiSequenceAlignmentCost), and the cost
   * function implements PairwiseCostFunction.</p>
   */
  public static
    <W, Cost extends MultiSequenceAlignmentCost<Cost>, 
                                          CostFunc extends PairwiseCostFunction<W, Cost>> 
        AlignmentResult<W, Cost> align(List<List<W>> wordSeqArray, 
                                                              CostFunc costFunc) {
    MultiSequenceAlignment<W, Cost> multSeqAlign =
      new MultiSequenceAlignment<W, Cost>(wordSeqArray.size(), costFunc);

    // Arguments are evaluated left to right, so getLastAlignmentCost is read after align has run
    // on these sequences.
    return new AlignmentResult<W, Cost>(wordSeqArray,
                                        multSeqAlign.align(wordSeqArray),
                                        multSeqAlign.getLastAlignmentCost());
  }
  
  /**
   * <p>Static method to perform a two sequence alignment, assuming that 
   * each token is a simple string.</p>
   * 
   * @see MultiSequenceAlignmentTools#align
   */
  public static
    <Cost extends MultiSequenceAlignmentCost<Cost>, 
                                          CostFunc extends PairwiseCostFunction<String, Cost>> 
        AlignmentResult<String, Cost> align(String refStr, String hypStr, 
                                                              CostFunc costFunc) {
    List<List<String>> wordSeqArray = new ArrayList<List<String>>(2);
    
    wordSeqArray.add(splitString(refStr));
    wordSeqArray.add(splitString(hypStr));

    return align(wordSeqArray, costFunc);
  }
  
  /**
   * <p>Static method to perform a three sequence alignment, assuming that 
   * each token is a simple string.</p>
   * 
   * @see MultiSequenceAlignmentTools#align
   */
  public static
    <Cost extends MultiSequenceAlignmentCost<Cost>, 
                                          CostFunc extends PairwiseCostFunction<String, Cost>> 
        AlignmentResult<String, Cost> align(String refStr, String hyp1Str, 
                                String hyp2Str, CostFunc costFunc) {
    List<List<String>> wordSeqArray = new ArrayList<List<String>>(3);
    
    wordSeqArray.add(splitString(refStr));
    wordSeqArray.add(splitString(hyp1Str));
    wordSeqArray.add(splitString(hyp2Str));

    return align(wordSeqArray, costFunc);
  }
  
  /**
   * <p>Static method to perform a three sequence alignment, assuming that 
   * each token is a simple string.  
   * This method allows the application
   * to supply two cost functions so that the comparisons of the reference with
   * hypothesis 1 may be compared using a different cost function than the
   * comparison of the reference with hypothesis 2.</p>
   * 
   * @see MultiSequenceAlignmentTools#align
   */
  public static
    <Cost extends MultiSequenceAlignmentCost<Cost>, 
                                          CostFunc extends PairwiseCostFunction<String, Cost>> 
        AlignmentResult<String, Cost> align(String refStr, String hyp1Str, 
                                String hyp2Str, CostFunc costFunc1,
                                                                    CostFunc costFunc2) {
    // The count 3 must match the three sequences added below.
    MultiSequenceAlignment<String, Cost> multSeqAlign =
      new MultiSequenceAlignment<String, Cost>(3, costFunc1, costFunc2);
    // The reference against the second hypothesis uses the second cost function.
    multSeqAlign.setCostFunction(0, 2, costFunc2);
      
    List<List<String>> wordSeqArray = new ArrayList<List<String>>(3);
    
    wordSeqArray.add(splitString(refStr));
    wordSeqArray.add(splitString(hyp1Str));
    wordSeqArray.add(splitString(hyp2Str));
    
    return new AlignmentResult<String, Cost>(wordSeqArray,
      multSeqAlign.align(wordSeqArray), multSeqAlign.getLastAlignmentCost());
  }

  /**
   * <p>Static method that returns a formatted string representation of an
   * existing alignment.  It has parameters to
   * control the maximum line width and the titles for the reference and
   * each hypothesis word sequence.</p>
   * 
   * @param alignment Alignment tokens of every hypothesis.
   * 
   * @param insertTokens For every hypothesis, the token index mapping used
   * to group tokens into columns, or null to print every token in a column
   * of its own.
   * 
   * @param unglued For every hypothesis, the group index of each token;
   * used together with insertTokens.
   * 
   * @param titles Line titles; a null entry produces an empty line.
   * 
   * @param maxWidth Width of output.
   * 
   * @param colorizer Colorizer for the output, or null for plain text.
   */
  public static String prettyPrint(
                                List<AlignmentToken[]> alignment,
                                List<List<Integer>> insertTokens,
                                List<List<Integer>> unglued,
                                List<String> titles,
                                int maxWidth,
                                Colorizer colorizer) {
    int numHyps = alignment.size();
    // Each hypothesis takes two output lines: its reference line at 2*i and its hypothesis line at
    // 2*i+1.
    int numTitles = 2*numHyps;
    Color[] colors = new Color[2*numHyps];
    StringBuffer textBuf = new StringBuffer();
    StringBuffer[] lineBufs = new StringBuffer[numTitles];

    for (int i=0;i<lineBufs.length;i++) {
      lineBufs[i] = new StringBuffer(maxWidth);
    }

    int lineBufLen = 0;
    String[] colStrs = new String[2*numHyps];

    List<List<Integer[]>> grpIdxs;

    if (insertTokens!=null) {
      grpIdxs = groupTokens(insertTokens, unglued);
    } else {
      grpIdxs = new ArrayList<List<Integer[]>>();
      // Without insertTokens, every token index becomes a group holding just that index for each
      // hypothesis that has it, and no index for a shorter hypothesis.
      int maxLen = 0;
      for (AlignmentToken[] a : alignment) if (a.length>maxLen) maxLen = a.length;
      for (int i=0;i<maxLen;i++) {
        List<Integer[]> list = new ArrayList<Integer[]>();
        for (AlignmentToken[] a : alignment) {
          list.add(i<a.length ? new Integer[] { new Integer(i) } : new Integer[0]);
        }
        grpIdxs.add(list);
      }
    }

    Iterator<List<Integer[]>> it = grpIdxs.iterator();

    while (it.hasNext()) {
           
      int ntokens = 0;
      List<Integer[]> insertGrp = it.next();
      // A group is printed as ntokens columns, where ntokens is the largest token count any
      // hypothesis has in it; shorter hypotheses get blank cells.
      for (int i=0;i<numHyps;i++) {
        int m = insertGrp.get(i).length;
        if (m>ntokens) ntokens = m;
      }

      for (int j=0;j<ntokens;j++) {
        int colStrLen = 0;
        // addTokenToBuffer sets colours only for some token types, so the previous column's
        // colours must not carry over.
        for (int i=0;i<2*numHyps;i++) colors[i] = null;
        for (int i=0;i<numHyps;i++) {
          if (j < insertGrp.get(i).length) {
            Integer k = insertGrp.get(i)[j];
            final AlignmentToken al = alignment.get(i)[k.intValue()];
            StringBuffer refBuf = new StringBuffer();
            StringBuffer hypBuf = new StringBuffer();
            
            addTokenToBuffer(al, refBuf, hypBuf, colors, i);
            
            // The column is as wide as the widest reference or hypothesis text of any hypothesis,
            // so all 2*numHyps lines stay aligned.
            if (colStrLen < refBuf.length()) colStrLen = refBuf.length();
            if (colStrLen < hypBuf.length()) colStrLen = hypBuf.length();

            colStrs[2*i] = refBuf.toString();
            colStrs[2*i+1] = hypBuf.toString();
          } else {
            colStrs[2*i] = "";
            colStrs[2*i+1] = "";
          }
        }
        // Width counts plain text only, so colour codes never force a wrap. A column wider than
        // maxWidth still goes on a line of its own, because flushing empty buffers prints nothing.
        if (lineBufLen+colStrLen > maxWidth) {
          addLineBufs(textBuf, lineBufs, titles, maxWidth, colorizer);

          lineBufLen = 0;
        }
        for (int i=0;i<numHyps;i++) {
          StringBuffer str = new StringBuffer(colStrs[2*i]);
          StringBuffer str2 = new StringBuffer(colStrs[2*i+1]);
          fillBuffer(str, ' ', colStrLen-str.length());
          fillBuffer(str2, ' ', colStrLen-str2.length());

          if (colorizer!=null) {
            lineBufs[2*i].append(colorizer.colorize(str.toString(), colors[2*i]));
            lineBufs[2*i+1].append(colorizer.colorize(str2.toString(), colors[2*i+1]));
          } else {
            lineBufs[2*i].append(str);
            lineBufs[2*i+1].append(str2);
          }
        }
        for (int i=0;i<lineBufs.length;i++) {
        }
        lineBufLen += colStrLen;
      }
    }
    addLineBufs(textBuf, lineBufs, titles, maxWidth, colorizer);
    return textBuf.toString();
  }

  private static List<List<Integer[]>> groupTokens
    (List<List<Integer>> tokens, 
                                        List<List<Integer>> unglued) {

    int nref = tokens.size();
    int len = tokens.get(0).size();
    List<List<Integer[]>> grpIdxs = new ArrayList<List<Integer[]>>();
    List<Integer[]> ref2hyps = new ArrayList<Integer[]>();
    List<List<List<Integer>>> grpBounds = new ArrayList<List<List<Integer>>>();
    int i,j;
    
    // ref2hyps: map of reference to hypothesis index
    for (i=0;i<nref;i++) {
      // Inverts tokens.get(i). Every list in tokens must be at least len long and every non-null
      // value below len; if a value occurs twice, the later index wins.
      Integer[] ref2hyp = new Integer[len];
      ref2hyps.add(ref2hyp);
      for (j=0;j<len;j++) {
        Integer l = tokens.get(i).get(j);
        if (l!=null) {
          ref2hyp[l.intValue()] = j;
        }
      }
    }

    // grpBounds: for each sequence, the token indices belonging to every group
    for (i=0;i<nref;i++) {
      List<Integer> hyp2group = unglued.get(i);
      List<List<Integer>> bounds = new ArrayList<List<Integer>>();
      grpBounds.add(bounds);
      Integer maxGroup = new Integer(0);
      for (j=0;j<hyp2group.size();j++) {
        if (maxGroup<hyp2group.get(j)) {
          maxGroup = hyp2group.get(j);
        }
      }
      // Group numbers must be non-negative. maxGroup starts at 0, so group 0 always exists even if
      // empty: groups [0, 2, 2] give bounds [[0], [], [1, 2]].
      for (j=0;j<=maxGroup.intValue();j++) {
        bounds.add(new ArrayList<Integer>());
      }
      for (j=0;j<hyp2group.size();j++) {
        bounds.get(hyp2group.get(j)).add(new Integer(j));
      }
    }

    // set of the hyp tokens with currently unknown groups
    List<Integer> otoks = new ArrayList<Integer>();

    for (i=0;i<len;i++) otoks.add(new Integer(i));

    while (!otoks.isEmpty()) {
      Set<Integer> tset, pset, xset, oset;
      List<Set<Integer>> lset = new ArrayList<Set<Integer>>();
      List<Set<Integer>> mset = new ArrayList<Set<Integer>>();
      List<Set<Integer>> nset = new ArrayList<Set<Integer>>();

      tset = new HashSet<Integer>();
      // otoks stays in ascending order, so each new group starts from the lowest index not yet
      // placed and groups come out in index order.
      tset.add(otoks.get(0));

      pset = null;

      // grow the token set until it no longer changes
      while (!tset.equals(pset)) { 
        // Each pass widens tset to every token of the groups it reaches in any sequence, then
        // fills in every index between the lowest and highest of those tokens per sequence. The
        // loop ends when a pass adds nothing new.
        if (pset != null) tset = pset;
        lset.clear();
        mset.clear();
        nset.clear();

        for (i=0;i<nref;i++) {
          Integer linew = null;
          oset = new HashSet<Integer>();
          lset.add(oset);
          for (Integer elem : tset) {
            linew = tokens.get(i).get(elem);
            if (linew!=null) {
              oset.add(linew);
            }
          }

          xset = new HashSet<Integer>();
          mset.add(xset);
          for (Integer elem : lset.get(i)) {
            xset.add(unglued.get(i).get(elem));
          }

          oset = new HashSet<Integer>();
          nset.add(oset);
          for (Integer elem : mset.get(i)) {
            List<Integer> bounds = grpBounds.get(i).get(elem);
            oset.addAll(bounds);
          }
        }

        pset = new HashSet<Integer>();

        for (i=0;i<nref;i++) {
          List<Integer> r = new ArrayList<Integer>();
          for (Integer elem : nset.get(i)) {
            r.add(ref2hyps.get(i)[elem.intValue()]);
          }
          Collections.sort(r);

          if (r.size()>0) {
            int ln=r.get(0).intValue();
            while (ln<=r.get(r.size()-1).intValue()) {
              Integer nl = new Integer(ln++);
              pset.add(nl);
            }
          }
        }
      }

      List<Integer[]> glist = new ArrayList<Integer[]>();
      grpIdxs.add(glist);
      for (i=0;i<nref;i++) {
        // The result lists group numbers, not token indices, in ascending order; prettyPrint uses
        // them as indices into that hypothesis's alignment tokens, one column each.
        List<Integer> plist = new ArrayList<Integer>(mset.get(i));
        Collections.sort(plist);
        glist.add(plist.toArray(new Integer[plist.size()]));
      }

      for (Integer linew : tset) {
        // linew is an Integer, so this calls remove(Object) and deletes that value; passing an int
        // would remove by position instead.
        otoks.remove(linew);
      }
    }

    return grpIdxs;
  }

  static private void addTokenToBuffer(final AlignmentToken al, 
      StringBuffer refBuf, StringBuffer hypBuf,
             Color[] colorRef, int hypIdx) {
    // Index 2*hypIdx is this hypothesis's reference line and 2*hypIdx+1 its hypothesis line; token
    // types not listed below set no colour.
    String[] ref = al.getRef();
    String[] hyp = al.getHypo();

    joinStrings(refBuf, ref, "  ");
    joinStrings(hypBuf, hyp, "  ");

    switch (al.getTokenType()) {
      case DEL:
        // One star per reference character is appended after any hypothesis text: a reference
        // "cat" gives "***".
        fillBuffer(hypBuf, '*', refBuf.length());
          colorRef[2*hypIdx+1] = Color.Magenta;
        break;
      case INS:
          colorRef[2*hypIdx+1] = Color.Red;
        break;
      case SUB:
          colorRef[2*hypIdx+1] = Color.Magenta;
        break;
      case MERGE:
        // Underscores centre the hypothesis under a longer reference; a longer hypothesis is left
        // unpadded.
        if (refBuf.length()>=hypBuf.length()) {
          fillBufferBothSides(hypBuf, '_', refBuf.length()-hypBuf.length());
        }
          colorRef[2*hypIdx+1] = Color.Magenta;
        break;
      case SPLIT:
        // The reference is padded only when the hypothesis is longer.
        if (refBuf.length()<hypBuf.length()) {
          fillBufferBothSides(refBuf, '_', hypBuf.length()-refBuf.length());
        }
          colorRef[2*hypIdx] = Color.Red;
        break;
    }

    // The two trailing spaces separate columns and count toward the column width.
    refBuf.append("  ");
    hypBuf.append("  ");
  }

  /**
   * A zero or negative count appends nothing; the padding in prettyPrint relies on this for the
   * widest cell.
   */
  static private void fillBuffer(StringBuffer str, char chr, int num) {
    for (int i=0;i<num;i++) {
      str.append(chr);
    }
  }

  static private void fillBufferBothSides(StringBuffer str, char chr, 
                                                                  int num) {
    // An odd count puts the extra fill on the left: num 5 gives 3 left and 2 right.
    int num2 = num/2;
    int nleft = num-num2;

    for (int i=0;i<nleft;i++) {
      str.insert(0, chr);
    }
    for (int i=0;i<num2;i++) {
      str.append(chr);
    }
  }
  
  static private void joinStrings(StringBuffer str, String[] a, 
                                                          String sep) {
    boolean firstWord = true;
    // An empty array leaves the buffer unchanged; sep goes only between words.
    for (final String s : a) {
      if (firstWord) {
        firstWord = false;
      } else {
        str.append(sep);
      }
      str.append(s);
    }
  }

  static private void addLineBufs(StringBuffer textBuf, StringBuffer[] 
                lineBufs, List<String> titles, int maxWidth,
                                    Colorizer colorizer) {
    // Nothing was appended since the last flush. Returning here avoids a block of bare titles when
    // the first column of a line is already too wide.
    if (lineBufs[0].length()==0) return;
    int k =0;
    // Each non-null title takes the next line buffer in order, so titles may hold at most
    // 2*numHyps non-null entries. A null entry prints a blank line and takes no buffer.
    for (int i=0;i<titles.size();i++) {
      if (titles.get(i) == null) {
        textBuf.append("\n");
        continue;
      }
      textBuf.append(colorizer != null ? colorizer.colorize(titles.get(i),Color.Blue)
                                       : titles.get(i));
      // A printed line is the title, two spaces and up to maxWidth characters: "REF: " with
      // maxWidth 80 gives 87 visible characters, unless one column alone is wider.
      textBuf.append("  ");
      textBuf.append(lineBufs[k]);
      textBuf.append("\n");
      lineBufs[k++] = new StringBuffer(maxWidth);
    }
    textBuf.append("\n");
  }
  
  private static <X> boolean isDiff(X a, X b) {
    // Inequality that tolerates null. With a null first argument the answer comes from
    // b.equals(null), so a WordToken with optional_ set counts as equal to null.
    if (a == null) {
      if (b == null) return false;
      return !b.equals(a);
    }
    return !a.equals(b);
  }

  private static <W> void getColors
         (ArrayList<W> words,
                  List<Integer> links, Color[] colors) {
    boolean isAlone = false;
    for (int i=0;!isAlone&&i<words.size();i++) {
      isAlone |= isDiff(words.get(0), 
                                             words.get(i));
    }
    for (int i=0;i<words.size();i++) {
      final Integer link;
      if (colors[i] == null) 
        colors[i] = words.get(i)!=null?Color.Red:Color.Magenta;
      link = links.get(i);
      if (link == null) {
        if (!isAlone) {
          colors[i] = null;
        }
      } else if (link.intValue() == i) {
        colors[i] = null;
      } else if ((words.get(link) == null && words.get(i) == null) ||
                     (words.get(link) != null && 
                       words.get(link).equals(words.get(i)))) {
        colors[i] = null;
      }
    }
  }
  
  public static class PairwiseAlignCost<W> 
    implements PairwiseCostFunction<W, FloatCost> {
    // Public Attributes

    public float scale_ = 1.0f;

    public float corCost_ = 0;
    public float insCost_ = 1;
    public float delCost_ = 1;
    public float subCost_ = 1;
    
    public PairwiseAlignCost() {
        
    }
        
    public PairwiseAlignCost(float scale) {
        scale_ = scale;
    }

    void setCosts(float corCost, float insCost, float delCost, float subCost) {
      corCost_ = corCost;
      insCost_ = insCost;
      delCost_ = delCost;
      subCost_ = subCost;
    }

    public FloatCost getZeroCost() {
        return new FloatCost(0.0f);
    }

    public FloatCost getCost(W word1, W word2) {
        // A null first word is charged as an insertion, even when both are null, and a null second
        // word as a deletion; every cost is multiplied by scale_.
        if (word1 == null) {
            return new FloatCost(scale_ * insCost_);
        } else if (word2 == null) {
            return new FloatCost(scale_ * delCost_);
        } else {
            return new FloatCost(scale_ * (word1.equals(word2) ? corCost_
                                                                     : subCost_));
        }
    }
  }
  
  /**
   * Special cost function for MultiSequenceAlignment that uses the individual
   * characters in two strings to determine cost.  This cost function is
   * useful when comparing words in which a small number of characters differ
   * but that are not supposed to be considered as different words.
   */
  public static class
  PairwiseStringAlignCharMatchCost implements
      PairwiseCostFunction<String, FloatCost> {
    List<List<Character>> objSeqArray_ = new ArrayList<List<Character>>(2);
    List<Character> word1List_ = new ArrayList<Character>(100);
    List<Character> word2List_ = new ArrayList<Character>(100);
    private MultiSequenceAlignment<Character, FloatCost> aligner_ = 
        new MultiSequenceAlignment<Character, FloatCost>(2,
            new 
            PairwiseAlignCost<Character>());

    // Public Attributes

    public float scale_ = 1.0f;

    public float errorScale_ = 0.001f;

    public float corCost_ = 0;
    public float insCost_ = 1;
    public float delCost_ = 1;
    public float subCost_ = 1;
        
    public PairwiseStringAlignCharMatchCost() {
      init();
    }

    public PairwiseStringAlignCharMatchCost(float scale) {
      scale_ = scale;
      init();
    }

    /**
     * getCost only clears and refills these two lists, so they must remain the same objects.
     */
    private void init() {
      objSeqArray_.add(word1List_);
      objSeqArray_.add(word2List_);
    }

    void setCosts(float corCost, float insCost, float delCost, float subCost) {
      corCost_ = corCost;
      insCost_ = insCost;
      delCost_ = delCost;
      subCost_ = subCost;
    }

    public FloatCost getZeroCost() {
      return new FloatCost(0.0f);
    }

    public FloatCost getMaxCost() {
      return new FloatCost(Float.MAX_VALUE);
    }

    public FloatCost getCost(String word1, String word2) {
      // Equality is exact and case-sensitive; only different strings reach the character
      // comparison.
      if (word1 == null) {
        return new FloatCost(scale_ * insCost_);
      } else if (word2 == null) {
        return new FloatCost(scale_ * delCost_);
      } else if (word1.equals(word2)) {
        return new FloatCost(scale_ * corCost_);
      } else {
        float cost = subCost_;
        // "color" vs "colour": tol = ceil(0.33*5) = 2 and the lengths differ by 1, so the
        // characters are aligned.
        int tol = (int)Math.ceil(0.33 * Math.min(word1.length(), word2.length()));

        if (Math.abs(word1.length() - word2.length()) <= tol) {
          word1List_.clear();
          for (int i=0;i<word1.length();i++) {
            word1List_.add(new Character(word1.charAt(i)));
          }
          word2List_.clear();
          for (int i=0;i<word2.length();i++) {
            word2List_.add(new Character(word2.charAt(i)));
          }
          // The inner aligner uses PairwiseAlignCost defaults (0 correct, 1 otherwise, scale 1),
          // not this object's costs. objSeqArray_ holds word1List_ and word2List_ themselves, so
          // refilling them sets its input.
          FloatCost alignCost = aligner_.getAlignCost(objSeqArray_);

          // With default costs a substitution stays below a deletion plus an insertion (2) while
          // alignCost is under 1000; the character term only ranks substitutions among themselves.
          cost += errorScale_*alignCost.cost_;
        } else {
          // "a" vs "abc": tol 1 and the lengths differ by 2, so the cost is 1 + 0.001*3 = 1.003.
          cost += errorScale_* Math.max(word1.length(), word2.length());
        }

        return new FloatCost(scale_ * cost);
      }
    }
  }

  // 0 for a match, distance otherwise.
  public static class
  PairwiseStringAlignCostVector implements
      PairwiseCostFunction<String, FloatVectorCost> {
    // Public Attributes
    public int myDim_ = 0;
    public int dim_ = 0;
    public float corCost_ = 0;
    public float insCost_ = 1;
    public float delCost_ = 1;
    /**
     * 1.001 puts a substitution slightly above a single insertion or deletion, yet below the pair
     * of them (2), so the two never tie.
     */
    public float subCost_ = 1.001f;
    
    public PairwiseStringAlignCostVector() {
        
    }
    
    public PairwiseStringAlignCostVector(int myDim, int dim) {
        myDim_ = myDim; dim_ = dim;
    }

    void setCosts(float insCost, float delCost, float subCost) {
      insCost_ = insCost;
      delCost_ = delCost;
      subCost_ = subCost;
    }

    public FloatVectorCost getZeroCost() {
      return new FloatVectorCost(dim_);
    }

    public FloatVectorCost getCost(String word1, String word2) {
      // Only component myDim_ is charged, so myDim_ must be below dim_. Functions with different
      // myDim_ fill separate components, and compareTo lets lower components dominate.
      FloatVectorCost cost = new FloatVectorCost(dim_);
      if (word1 == null) {
        cost.costs_[myDim_] += insCost_;
      } else if (word2 == null) {
        cost.costs_[myDim_] += delCost_;
      } else {
        cost.costs_[myDim_] += (word1.compareTo(word2) == 0 ? corCost_ : subCost_);
      }
      return cost;
    }
  }
  
  /**
   * Generic class that encapsulates an object and its corresponding
   * tag or label.  This is used when preparing the strings for matching.
   */
  public static class WordToken<Data, Type> {
    // Public Attributes
    public String str_;               // String tagged (for comparison)
    public Data data_;                // Data tagged with string
    public boolean optional_;         // True if the word is optional
    public Type type_; // arbitrary type parameter (null by default)

    // Public Methods   
    public WordToken(String str, Data data) {
      optional_ = false;
      str_ = str;
      data_ = data;
      type_ = null;
    }  
    
    public WordToken(String str, Data data,
                                    boolean optional) {
      str_ = str;
      data_ = data;
      optional_ = optional;
      type_ = null;
    }

    public WordToken(String str, Data data, 
                                  boolean optional, Type type) {
      str_ = str;
      data_ = data;
      optional_ = optional;
      type_ = type;
    }

    public String toString() {
      String typeStr = type_ != null ? "(" + type_.toString() + ") " : "";
      String dataStr = data_ != null ? " " + data_.toString() : ""; 
      if (optional_) {
        return '[' + str_ + ' ' + typeStr + dataStr + ']';
      }
      else {
        return str_ + ' ' + typeStr + dataStr;
      }
    }

    public String getString() {
      return str_;
    }
    
    public Data getData() {
      return data_;
    }

    public boolean equals(Object o) {
      // equals(null) is true only for an optional token. data_ is ignored; only type_, compared
      // with null allowed, and str_ decide.
      if (o == null) return optional_;
      if (o instanceof WordToken) {
        WordToken<Data, Type> ot = (WordToken<Data, Type>)o;
        if (isDiff(type_, ot.type_)) return false;
        return (str_.equals(ot.str_));
      } else return false;
    }
  }
  
  /**
   * <p>Cost function for MultiSequenceAlignment over WordToken objects.
   * Tokens whose types differ get the maximum cost; otherwise the strings
   * of the tokens are compared with the character matching cost of
   * PairwiseStringAlignCharMatchCost.</p>
   * 
   * @see MultiSequenceAlignmentTools
   */
  public static class PairwiseWordTokenAlignCharMatchCost<Data, Type> implements
      PairwiseCostFunction<WordToken<Data, Type>, FloatCost> {

    PairwiseStringAlignCharMatchCost pairwiseCost_;

    // Public Methods
    public PairwiseWordTokenAlignCharMatchCost() {
      pairwiseCost_ = new PairwiseStringAlignCharMatchCost();
    }

    public PairwiseWordTokenAlignCharMatchCost(float scale) {
      pairwiseCost_ = new PairwiseStringAlignCharMatchCost(scale);
    }

    public void setCosts(float corCost, float insCost, float delCost,
                         float subCost) {
      pairwiseCost_.setCosts(corCost, insCost, delCost, subCost);
    }

    public FloatCost getZeroCost() {
      return new FloatCost(0.0f);
    }

    public FloatCost
        getCost(WordToken<Data, Type> word1, WordToken<Data, Type> word2) {
      // Types matter only when both tokens exist; a missing token is charged as an insertion or
      // deletion whatever its type. Differing types, with null counting as a type, cost
      // Float.MAX_VALUE.
      if (word1 != null && word2 != null) {
        if (word1.type_ != null) {
          if (!word1.type_.equals(word2.type_)) {
            return pairwiseCost_.getMaxCost();
          }
        } else if (word2.type_ != null && !word2.type_.equals(word1.type_)) {
          return pairwiseCost_.getMaxCost();
        }
      }
      String word1S = word1!=null?word1.str_:null;
      String word2S = word2!=null?word2.str_:null;
      return pairwiseCost_.getCost(word1S, word2S);
    }
  }
  
  /**
   * Generic class encapsulating the vector form of the alignment cost.
   * This class contains an array of floats that are accumulated element by
   * element and compared in order, the first differing element deciding.
   */
  public static class FloatVectorCost implements MultiSequenceAlignmentCost<FloatVectorCost> {
    // Public
    public float[] costs_;
    
    // Protected Methods
    protected FloatVectorCost(int dim) {
      costs_ = new float[dim];
    }
    
    // Public Methods
    
    public FloatVectorCost(int dim,float initVal) {
      costs_ = new float[dim];
      for(int i=0;i<dim;i++)
        costs_[i] = initVal;
    }
        
    /**
     * set, accu and add walk this vector's length; the argument must be at least as long.
     */
    public void set(FloatVectorCost cost) {
      for(int i=0;i<costs_.length;i++) costs_[i] = cost.costs_[i];
    }
    
    public void accu(FloatVectorCost cost){
      for(int i=0;i<costs_.length;i++) costs_[i] += cost.costs_[i];
    }
    
    public FloatVectorCost add(FloatVectorCost cost) {
      FloatVectorCost result = new FloatVectorCost(costs_.length);
      for(int i=0;i<costs_.length;i++) result.costs_[i] = costs_[i]+cost.costs_[i];
      return result;
    }
    
    /**
     * Lexicographic: [1, 5] is less than [2, 0]. A NaN component is neither less nor greater, so
     * comparison moves on to the next one.
     */
    public int compareTo(FloatVectorCost other) {
      for(int i=0;i<costs_.length;i++) {
        if(costs_[i] < other.costs_[i]) return -1;
        if(costs_[i] > other.costs_[i]) return 1;
      }
      return 0;
    }
    
    public String toString() {
      StringBuffer result = new StringBuffer("[");
      for(int i=0;i<costs_.length;i++) {
        result.append(costs_[i]);
        if(i+1 < costs_.length) result.append(", ");
      }
      result.append(']');
      return result.toString();
    }

  }
  
  public static class Prob {
    public float prob_;
    public static int width_ = 3;
    public static int precision_ = 2;
    
    public Prob(float prob) {
      prob_ = prob;
    }
    
    public String toString() {
      // width_ and precision_ are static, so changing them affects every Prob; 0.5f prints "0.50".
      // String.format uses the default locale, so the decimal mark may be a comma.
      return String.format("%"+width_+"."+precision_+"f", prob_);
    }
  }
  
  /**
   * Generic cost holder that allows for setting the value easily with
   * set() and accumulating the value with accu() so you don't have to
   * call new each time you use the object.  The default constructor
   * initializes to zero.
   */
  public static class FloatCost implements MultiSequenceAlignmentCost<FloatCost> {
    public float cost_;
    
    public FloatCost() {
      cost_ = 0.0f;
    }
    
    public FloatCost(float cost) {
      cost_ = cost;
    }

    public void set(FloatCost cost) {
      cost_ = cost.cost_;
    }

    public void accu(FloatCost cost) {
      cost_ += cost.cost_;
    }
    
    public FloatCost add(FloatCost cost) {
      return new FloatCost(cost_+cost.cost_);
    }

    public int compareTo(FloatCost other) {
      // Float.compare is a total order: NaN ranks above every value and -0.0 below 0.0.
      return Float.compare(cost_, other.cost_);
    }

    public String toString() {
      return Float.toString(cost_);
    }
  }
  
  /**
   * Generic class to hold the results of an alignment, including the resulting
   * alignment itself and the word sequence arrays that were aligned to get the
   * alignment.  This object is used by the static align() method to return
   * a result.  Although it is possible to use the
   * MultiSequenceAlignment.align() method to get similar information, this
   * class is more convenient for the application.
   * 
   * @see MultiSequenceAlignmentTools
   */
  public static class AlignmentResult<W, Cost extends MultiSequenceAlignmentCost<Cost>> {
    public List<List<W>> wordSeqArray_;

    public List<Integer[]> alignment_;

    public Cost cost_;
    
    public AlignmentResult(List<List<W>> wordSeqArray, 
                List<Integer[]> alignment) {
      wordSeqArray_ = wordSeqArray;
      alignment_ = alignment;
      // This constructor leaves cost_ null; both constructors keep the given lists themselves, not
      // copies.
      cost_ = null;
    }
    
    public AlignmentResult(List<List<W>> wordSeqArray, 
                     List<Integer[]> alignment, Cost total) {
      wordSeqArray_ = wordSeqArray;
      alignment_ = alignment;
      cost_ = total;
    }
  }
}
