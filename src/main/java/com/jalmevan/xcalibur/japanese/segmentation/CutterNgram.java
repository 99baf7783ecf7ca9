/*
 * Splits an unspaced string into vocabulary words. A prefix table holding every vocabulary word
 * and all its prefixes lets prepareSeg build a lattice (Segmentation) of every word that starts at
 * each character. cut then picks one path through that lattice. For order 1 it uses a backward
 * minimum-cost pass over per-word costs (longestMatch). For any other order it uses bigram
 * language-model scores (bigramPath). The chosen words go through katakanaConcat and are joined
 * with spaces; any word that is not a full table entry is tagged ":UNK" and counted in unkWords_,
 * and when collection is enabled, unknown or low-confidence words are stored with their neighbours
 * in problemSegments_, which reset clears together with the unknown-word counts.
 */
package com.jalmevan.xcalibur.japanese.segmentation;

import com.jalmevan.xcalibur.base.Log;
import com.jalmevan.xcalibur.japanese.util.SyntaxTableJa;
import com.jalmevan.xcalibur.lm.LanguageModel;
import com.jalmevan.xcalibur.lm.LmClassMap;
import com.jalmevan.xcalibur.word.Vocab;
import com.jalmevan.xcalibur.word.VocabIterator;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * segmentation software for unigram and bigram models
 */
public class CutterNgram implements Cutter
{
  /*===========================================================================
  PRIVATE DYNAMIC FIELDS
  ===========================================================================*/

  private boolean provideSegments_ = false;
  /**
   * cost for new words with a specified class.
   */
  private Hashtable segmentCost_ = new Hashtable();
  /**
   * Vocabulary index of "<UNK>", set only by the language-model constructor; addWord gives this
   * class to new words that come without a category.
   */
  private int defaultClassX_;

  /**
   * a priori-probability p 
   */
  private float newWordProbability_;
 
  /**
   * pointer to current LM
   */
  private LanguageModel lm_;
  
  /**
   * A value of 1 selects the unigram search in cut and any other value selects the bigram search;
   * only the constructors set it.
   */
  private int order_;
  
  /**
   * Unigram cost per segmentation-vocabulary index, read by longestMatch and
   * reportLowConfidenceSegments; it stays null with a bigram model.
   */
  private float [] cost_;

  /**
   * Maps each vocabulary word to its vocabulary index, and each proper prefix that is not itself a
   * word to -1. A missing key means no word starts with that string, which is what lets prepareSeg
   * stop extending a candidate.
   */
  private Hashtable prefixTable_;
  /**
   * Segmentation vocabulary; the bigram constructor may add <s> and </s> to it.
   */
  private Vocab vocab_;
  
  /**
   * Penalty for an unmatched stretch of characters: 10 for the uniform model, ten times the
   * largest unigram cost, 20 for rank costs and 50 for bigrams.
   */
  private float unkCost_;

  /**
   * Equals -log10(1/V), which is log10 of the vocabulary size; with V = 1000 it is 3. It is the
   * cost of words the unigram model lacks and the base of the threshold in
   * reportLowConfidenceSegments.
   */
  private float zeroCost_;
  
  /**
   * Maps each collected SegmentContext to how often it was reported; it is filled only while
   * provideSegments_ is true.
   */
  private Hashtable problemSegments_ = new Hashtable ();
  /**
   * Maps unknown output words to their occurrence counts, accumulated across cut calls until
   * reset.
   */
  private Hashtable unkWords_ = new Hashtable ();

  /**
   * Number of words kept before a reported segment; reportSegment takes fewer when the segment is
   * near the start of the sequence.
   */
  private int reportLeft_ = 3;
  /**
   * Number of words kept after a reported segment; reportSegment takes fewer when the segment is
   * near the end of the sequence.
   */
  private int reportRight_ = 3;

  /**
   * Script classifier that katakanaConcat uses to tell katakana words from romaji words.
   */
  private SyntaxTableJa syntax_ = new SyntaxTableJa ();
                                        
  /*===========================================================================
  CONSTRUCTOR METHODS
  ===========================================================================*/

  /**
   * uniform LM with costs==1
   */
  public CutterNgram (Vocab vocab)
  {
    // With no model every known word costs 1, so longestMatch minimizes the number of words and
    // prefers long matches; an unmatched run costs 10.
    lm_ = null;
    order_ = 1;

    vocab_ = vocab;
    fillPrefixTable ();
    // The array is sized 1000 entries past the vocabulary; the extra entries stay 0 here.
    cost_ = new float[vocab_.getSize() + 1000];
    for (int i = 0; i < vocab_.getSize(); i ++)
    {
      cost_[i] = 1;
    }

    unkCost_ = 10;

    // Default prior for new words, for example 0.002 for a 1000-word vocabulary; it feeds
    // computeNormalizedClassCost.
    newWordProbability_ = 2.0f / (float)vocab_.getSize();
  }

  /**
   * construct cutter from unigram language model.
   * costs are either zeroCost for unseen words, or -log P(word) from Model
   * @param order 1,2 for uni, bigram
   * @param rankBased use the rank of the unigram costs instead of the costs
   */
  public CutterNgram (Vocab vocab, LanguageModel lm, int order, boolean rankBased)
    throws IOException, IllegalArgumentException
  {
    order_ = order;
    vocab_ = vocab;
    // unknown word class is default for missing words
    defaultClassX_ = vocab_.getIndex("<UNK>");
    fillPrefixTable ();

    zeroCost_ = (float)(-(Math.log (1f/(float)vocab_.getSize()) / Math.log(10)));
    cost_ = null;
    if (order_ == 1)
    {
      lm_ = lm;

      cost_ = new float[vocab_.getSize() + 1000];
      float maxCost = 0.0000001f;

      Vocab fromVoc = lm.getVocab();
      int nKnown = 0, nUnknown = 0;
      // Single-element array, so lm.score(fromIdx, 0, 1) scores one word on its own; the loop
      // reuses it for every word.
      int [] fromIdx = new int [1];       // 1 element array...
      for (int i = 0; i < vocab_.getSize(); i ++)
      {
        // Words missing from the model's own vocabulary get zeroCost_; all others get the negated
        // model score as their cost.
        if (fromVoc.isNull (fromVoc.getIndex (vocab_.getWord (i))))
        {
          cost_[i] = zeroCost_;
          nUnknown ++;
        }
        else
        {
          fromIdx[0] = fromVoc.getIndex (vocab_.getWord (i));
          cost_[i] = -lm.score(fromIdx, 0, 1);
          nKnown ++;
        }
        if (cost_[i] > maxCost)
        {
          maxCost = cost_[i];
        }
        // Reassigned on every pass, so after the loop it is ten times the largest cost. maxCost
        // starts just above 0, so unkCost_ stays positive even if every cost is 0.
        unkCost_ = maxCost*10;
      }
      
      // Replaces each cost by 1 + rank/V, where rank comes from sorting ascending by cost with
      // ties broken by index. With V = 4 the costs become 1, 1.25, 1.5 and 1.75, so they always
      // lie in [1, 2), and the unknown penalty is then fixed at 20.
      if (rankBased)
      {
        // score -> rank

        Vector compVec = new Vector (vocab_.getSize());
        for (int i = 0; i < vocab_.getSize(); i ++)
        {
          compVec.add (new UgCompare (i, cost_[i]));
        }
        Collections.sort (compVec, new UgComparator());

        Enumeration en = compVec.elements();
        float rank = 0;
        float vocSize = (float)vocab_.getSize ();
        while (en.hasMoreElements())
        {
          UgCompare ug = (UgCompare)en.nextElement();
          cost_[ug.index_] = 1f + rank/vocSize;
          rank ++;
        }
        unkCost_ = 20f;
      }
      System.err.println ("Found " + nKnown + " words in lm, " + nUnknown + " words initialized to zeroCost");
    }
    else if (order_ == 2)
    {
      if (rankBased)
      {
        throw new IllegalArgumentException ("Bigram-Cutter can't use rank based cost-function.");
      }

      // check the bigram vocabulary
      int nullIdx = vocab_.getNull ();
      Vocab lmVoc = lm.getVocab ();

      // The bigram search needs <s>, </s> and <UNK> in the model: bigramPath scores transitions
      // into and out of <UNK>, and cut pads every path with <s> and </s>.
      if (lmVoc.getIndex ("<s>") == nullIdx)
      {
        throw new IllegalArgumentException ("Segmentation Bigram has to contain context cues. Missing: <s>");
      }
      if (lmVoc.getIndex ("</s>") == nullIdx)
      {
        throw new IllegalArgumentException ("Segmentation Bigram has to contain context cues. Missing: </s>");
      }
      if (lmVoc.getIndex ("<UNK>") == nullIdx)
      {
        throw new IllegalArgumentException ("Segmentation Bigram has to contain class for new words. Missing: <UNK>");
      }
      // prepareSeg looks up <s> and </s> in the segmentation vocabulary to build the padding
      // segments, so they are added here if absent.
      if (vocab_.getIndex("<s>") == nullIdx)
      {
        Log.getInfo ().writeln("Added missing context cue '<s>' to segmentation vocabulary.");
        vocab_.put ("<s>");
      }
     
      if (vocab_.getIndex("</s>") == nullIdx)
      {
        Log.getInfo ().writeln("Added missing context cue '</s>' to segmentation vocabulary.");
        vocab_.put ("</s>");
      }

      // From here on, computeNormalizedClassCost passes segmentation-vocabulary indices straight
      // to lm_ when the order is 2.
      lm_ = new LmClassMap(vocab_, lm);
      unkCost_ = 50f;
    }
    else
    {
      throw new IllegalArgumentException ("Order > 2 not supported.");
    }

    // Computed after any <s> or </s> additions, so V here includes them.
    newWordProbability_ = 2.0f / (float)vocab_.getSize();
  }

  /**
   * returns a jsgf-list of the segments
   */
  public String getJSGFSegments (String str, String delimiter)
  {
    // Builds the unpadded lattice and prints every alternative segmentation. Alternatives appear
    // inside parentheses joined by "|", and unmatched stretches become the delimiter, or "UNK:"
    // text when the delimiter is null.
    Segmentation seg = prepareSeg (str, 0);
   
    return seg.toString (delimiter);
  }

  /**
   * cuts a String, returns segmented String
   * @see Cutter#cut(java.lang.String)
   */
  public String cut(String str)
  {
    Vector vec;

    // padLeft doubles as the right padding: bigram mode adds one <s> before and one </s> after the
    // text, and the output loop below skips both.
    int padLeft = 0;
    if (order_ == 1)
    {
      vec = longestMatch (prepareSeg (str, padLeft), str);
    }
    else
    {
      padLeft = 1;
      vec = bigramPath (prepareSeg (str, padLeft), str);
    }
    // Runs before the unknown check, so merged katakana or romaji runs are looked up as whole
    // strings in the prefix table.
    katakanaConcat (vec);

    if (isProblemSegmentsProvided())
    {
      reportLowConfidenceSegments (vec);
    }

    // write the result
    StringBuffer strBuf = new StringBuffer(2 * str.length());
    boolean str_first = true;
    int nullId = vocab_.getNull();

    // The indices cover the path without its padding; for order 1 padLeft is 0, so the whole
    // vector is written.
    for (int i = padLeft; i < vec.size() - padLeft; i ++)
    {
      if (! str_first)
      {
        strBuf.append(' ');
      }
      String word = (String)vec.elementAt(i);
      strBuf.append (word);
      // A word counts as unknown when it is absent from the prefix table or is only a prefix (-1).
      // This is the case for characters emitted for unmatched stretches, and for merged runs that
      // are not words themselves.
      if (      (! prefixTable_.containsKey(word))
             || (((Integer)prefixTable_.get(word)).intValue() < 0) )
      {
        // mark segment as unknown
        strBuf.append (":UNK");
        // report as unknown's to Cutter
        putUnkWord (word);
        // if segment support activated , report context to cutter
        if (isProblemSegmentsProvided())
        { 
          // i indexes the padded vector, so in bigram mode the reported context can include <s> or
          // </s>.
          reportSegment (vec, i, i + 1);
        }
      }
      str_first = false;
    }
    return strBuf.toString();
  }

  /**
   * cut is also provided for streams
   * @see Cutter#cut(Reader, Writer)
   */
  public void cut (Reader reader, Writer writer)
    throws IOException
  {
    // A BufferedReader is reused as it is; the writer is left open and unflushed.
    BufferedReader in;
    if (reader instanceof BufferedReader)
    {
      in = (BufferedReader)reader;
    }
    else  
    {
      in = new BufferedReader(reader);
    }

    String line = in.readLine ();
    while (line != null)
    {
      // Each line is cut on its own and written as a line of its own.
      writer.write (cut (line));
      writer.write ('\n');
      line = in.readLine ();
    }
  }
  
  /**
   * add a new word to the prefix table. If the word already exists as a
   *   word, it is left unchanged. The function has no effect on the
   *   underlying language model.
   * @param category word class of the word, looked up in the vocabulary.
   *  An unknown class throws an IllegalArgumentException; without a class
   *  the default class is used.
   * @param cost not used
   */
  public void addWord (String word, String category, float cost)
    throws IndexOutOfBoundsException
  {
    // Wraps the single word, category and cost into one-element arrays. A null category stays a
    // null array, so the default class is used.
    String [] words = new String[1];
    words[0] = word;
    String [] categories = null;
    if (category != null)
    {
      categories = new String[1];
      categories[0] = category;
    }
    float [] costs = new float[1];
    costs[0] = cost;
    addWord (words, categories, costs);
  }
  
  /**
   * add new words to the prefix table. Words that already exist as
   *   words are left unchanged. The function has no effect on the
   *   underlying language model.
   * @param categories word classes of the words, looked up in the
   *  vocabulary. An unknown class throws an IllegalArgumentException;
   *  words without a class get the default class.
   * @param costs not used
   */
  public void addWord (String [] words, String [] categories, float [] costs)
    throws IndexOutOfBoundsException
  {
    // catDim is the last index that categories covers, or -1 when there are none; words past it
    // get defaultClassX_.
    int catDim = -1;
    if (categories != null)
    {
      catDim = categories.length - 1;
    }
    for (int i = 0; i < words.length; i ++)
    {
      String word = words[i];
      // Only words that are absent or exist only as prefixes are added; an existing word keeps its
      // index and its cost.
      if (   (! prefixTable_.containsKey(word))
          || ((Integer)prefixTable_.get(word)).intValue() == -1)
      {
        int wtableIdx;
        if (i <= catDim && categories[i] != null)
        {
          // The new word is entered under the class's vocabulary index, so the search treats it as
          // that class token. Only words with an explicit class get a segmentCost_ entry.
          wtableIdx = vocab_.getIndex(categories[i]);
          if (wtableIdx == vocab_.getNull())
          {
            throw new IllegalArgumentException ("Unknown word class of word '" + word + "' : '" + categories[i] + "'");
          }
          segmentCost_.put (word, new Float(computeNormalizedClassCost (wtableIdx)));
        }
        else
        {
          wtableIdx = defaultClassX_;
        }

        addPrefixTable (word, wtableIdx);
      }
    }
    // For unigrams, cost_ is grown to the vocabulary size when it is shorter, and the new entries
    // are set to zeroCost_.
    if (order_ == 1)
    {
      System.err.println("ADDING OF NEW WORDS OUTDATED FOR UNIGRAMS! > 65536 WORDS ALLOWABLE.");
      if (cost_.length < vocab_.getSize())
      {
        float [] cost = new float[vocab_.getSize()];
        System.arraycopy (cost_, 0, cost, 0, cost_.length);
        for (int i = cost_.length; i < cost.length; i ++)
        {
          cost[i] = zeroCost_;
        }
        cost_ = cost;
      }
    }
  }

  /**
   * Run types for katakanaConcat; a word of type REST ends any run.
   */
  private static int KATAKANA = 1, ROMAJI = 2, REST = 3;
  /**
   * heuristics for concatenating katakana / romaji runs
   * - we concat katakana if one of the segments has at most 2 letters
   * - we concat romaji if the total length reaches 4 letters
   *   or a segment is lower case romaji
   */
  public void katakanaConcat (Vector vec)
  {
    // Scans maximal runs of neighbouring words of the same type and may replace a run of two or
    // more words with one joined string. Example: in [K1, K2, x], where K1 and K2 are katakana, K1
    // has at most 2 letters and x is neither type, the run 0..1 is joined, the vector becomes
    // [K1K2, x], size drops to 2 and scanning resumes at index 1.
    int concatStart = -1;
    int concatType = REST;
    // count out to allow pointing after last element
    int size = vec.size();
    for (int i = 0; i <= size; i ++)
    {
      int actType = REST;
      if (i < size)
      {
        String word = (String)vec.elementAt (i);
        if (syntax_.isKatakana (word))
        {
          actType = KATAKANA;
        }
        // A word that passes both tests counts as romaji.
        if (syntax_.isRomajiUpper (word) || syntax_.isRomajiLower (word))
        {
          actType = ROMAJI;
        }
      }
      // A type change, or the extra pass at i == size, closes the current run [concatStart, i).
      if (i == size || concatType != actType)
      {
        if (concatStart > -1 && i - concatStart > 1)
        {
          // decide wether or not to concatenate or not
          boolean concat = false;
          if (concatType == KATAKANA)
          {
            for (int idx = concatStart; idx < i; idx ++)
            {
              if (((String)vec.elementAt (idx)).length () <= 2)
              {
                concat = true;
              }
            }
          }
          else if (concatType == ROMAJI)
          {
            int catLen = 0;
            // Stops at the first word that makes the running length reach 4 or that is lowercase
            // romaji; for example, lengths 1, 2 and 1 reach 4 at the third word.
            for (int idx = concatStart; idx < i && concat == false; idx ++)
            {
              String word = (String)vec.elementAt (idx);
              catLen += word.length ();
              if (catLen >= 4 || syntax_.isRomajiLower (word))
              {
                concat = true;
              }
            }
          }
          if (concat)
          {
            StringBuffer strBuf = new StringBuffer();
            // Removes the first i - concatStart - 1 words of the run one by one, each time reading
            // the element that has just moved into concatStart. The last remaining word is then
            // overwritten with the joined text.
            for (int idx = concatStart; idx < i - 1; idx ++)
            {
              strBuf.append ((String)vec.elementAt (concatStart));
              vec.removeElementAt (concatStart);
            }
            // The vector shrank by the run length minus one, so size and i are moved back. The
            // word that ended the run now sits at concatStart + 1, and below it becomes the next
            // run start if it has a type.
            size -= (i - concatStart) - 1;
            i = concatStart + 1;
            strBuf.append ((String)vec.elementAt (concatStart));
            vec.set (concatStart, strBuf.toString());
          }
        }
        concatStart = -1;
        concatType = REST;
      }
      // Opens a run at the current word; after a merge, i already points at the shifted word.
      if (actType != REST && concatStart == -1)
      {
        concatStart = i;
        concatType = actType;
      }
    }
  }
  
  /**
   * reports sequences of costly single letter segments
   * @param vec
   */
  private void reportLowConfidenceSegments (Vector vec)
  {
    // Works only for order 1, since it reads cost_. costSum adds up consecutive single-character
    // known words, and any other word resets it to 0. From the second such word on, once the total
    // exceeds 2 * zeroCost_, the word and its predecessor are reported. Example with zeroCost_ 3
    // and costs 2.5, 2, 2: the totals are 4.5 and then 6.5, so the third word's pair is reported;
    // because the sum keeps growing, every later word in the run is reported too.
    if (order_ == 1)
    {
      // initialize 
      int vecSize = vec.size();
      float costSum = 0;
      int nullIdx = vocab_.getNull();
      for (int i = 0; i < vecSize; i ++)
      {
        String word = (String)vec.elementAt (i);
        int wordIdx = vocab_.getIndex (word);
        if (word.length() == 1 && wordIdx != nullIdx)
        {
          if (costSum > 0)
          {
            costSum += cost_[wordIdx];
            if (costSum > 2*zeroCost_)
            {
              reportSegment (vec, i - 1, i + 1);
            }
          }
          else
          {
            costSum = cost_[wordIdx];
          }
        }
        else
        {
          costSum = 0;
        }
      }
    }
  }
  
  /**
   * report a segment to Cutter
   */
  public void reportSegment (Vector vec, int start, int end)
  {
    // create report array
    int left;
    // Takes up to reportLeft_ words before start and up to reportRight_ words after end, fewer
    // near the edges. Example: with 5 words, start 1 and end 2, left is 1 and right is 3, so the
    // context holds all 5 words and the segment sits at [1, 2) within it.
    if (start >= reportLeft_)
    {
      left = reportLeft_;
    }
    else
    {
      left = start;
    }
    int right;
    if (end + reportRight_ <= vec.size())
    {
      right = reportRight_;
    }
    else
    {
      right = vec.size() - end;
    }
    String [] context = new String[end            // actual end
                                     - start      // actual start
                                     + left       // left in context    
                                       + right];  // right in context
    int idx = 0;
    for (int i = start - left; i < end + right; i ++)
    {
      context[idx] = (String)vec.elementAt (i);
      idx ++;
    }
    // The context is stored only if collection is enabled; see putProblemSegment.
    putProblemSegment (new SegmentContext (context, left, left + end - start));
  }

  /*===========================================================================
  PROTECTED AND PRIVATE METHODS
  ===========================================================================*/
  
  protected Segmentation prepareSeg (String str, int padLeft)
  {
    // set up initial segmentation ...
    Segmentation seg = new Segmentation (str,
                                         padLeft, vocab_.getIndex("<s>"),
                                         padLeft, vocab_.getIndex("</s>"));

    // For each start character, the candidate grows one character at a time while the prefix table
    // holds it, and a segment is added for every full word met. Because every prefix of a word is
    // in the table, no word is skipped. Example: with the words 東 and 東京, start 0 of 東京都 adds
    // lengths 1 and 2 and stops when 東京都 is not in the table. Segments at one position are
    // therefore stored shortest first, at positions shifted by padLeft.
    for (int i = 0; i < str.length(); i ++)
    {
      int end = 1;
      String segment = str.substring(i, i + end);
      Integer ptInt = (Integer)prefixTable_.get(segment);
      while (ptInt != null)
      {
        int id = ptInt.intValue();
        // check wether we have an identified segment
        if (id >= 0)
        {
          // also add costs to segment  
          float cost = 0;
          // Words added with a class carry their segmentCost_ value; all others get 0.
          if (segmentCost_.containsKey (segment))
          {
            cost = ((Float)segmentCost_.get (segment)).floatValue();
          }
          seg.addSegment (i + padLeft, id, segment, end, cost);
        }
        end ++;
        if (i + end <= str.length())
        {
          segment = str.substring(i, i + end);
          ptInt = (Integer)prefixTable_.get(segment);
        }
        else
        {
          ptInt = null;
        }
      }
    }
    return seg;
  }
  
  /**
   * Backward dynamic programming over lattice positions: totalCost[p] is the least cost of
   * segmenting from p to the end, and segEnd[p] is the length of the chosen word, or 0 where no
   * word starts. Example with uniform costs and the words 東, 京, 都 and 東京 on 東京都: totalCost is 1 at
   * position 2 and 2 at position 1; at position 0, 東京 gives 2 against 3 for 東, so the result is 東京
   * 都.
   */
  protected Vector longestMatch (Segmentation segmentation, String str)
  {
    int proxStart = segmentation.getLength();
    float [] totalCost = new float[proxStart + 1];
    int [] segEnd = new int [proxStart + 1];

    totalCost[proxStart] = 0;       // total overall cost
    segEnd[proxStart] = -1;         // end of overall segmentation

    // we calculate totcost in reverse order ...
    for (int seg = proxStart - 1; seg >= 0; seg --)
    {
      // An unmatched position carries the cost of the rest. unkCost_ is added only where the
      // following position is matched or is the end (segEnd -1), so a whole unmatched run pays it
      // once.
      if (segmentation.segs_[seg] == null)
      {
        // no segment starts here
        totalCost[seg] = totalCost[seg + 1];
        // mark that we had to cheat
        if (segEnd[seg + 1] != 0)
        {
          totalCost[seg] = totalCost[seg + 1] + unkCost_;
        }
        segEnd[seg] = 0;
      }
      else
      {
        totalCost[seg] = 999999f;
        // Candidates are scanned from the last stored, which is the longest, down to the shortest.
        // Only a strictly smaller total replaces the best, so ties go to the longer word.
        for (int i = segmentation.segs_[seg].size() - 1; i >= 0; i --)
        {
          int segLength = segmentation.getSegLength (seg, i);
          int id = segmentation.getSegId (seg, i);

          if (totalCost[seg + segLength] + cost_[id]
              <  totalCost[seg])
          {
            segEnd[seg] = segLength;
            totalCost[seg] = totalCost[seg + segLength] + cost_[id];
          }
          else if (totalCost[seg + segLength] + cost_[id]
              == totalCost[seg])
          {
          }
        }
      }
    }

    // get all segments out of the segmentation array
    Vector segments = new Vector();
    // Forward walk along the chosen lengths. An unmatched position yields its single character, so
    // an unmatched run comes out as one word per character.
    int seg = 0;
    while (seg < proxStart)
    {
      if (segEnd[seg] == 0)
      {
        segments.addElement(str.substring(seg, seg + 1));
        seg ++;
      }
      else
      {
        // Looks up the stored segment with the chosen length to get its text.
        for (int i = segmentation.segs_[seg].size()-1; i >= 0; i --)
        {
          if (segmentation.getSegLength (seg, i) == segEnd[seg])
          {
            segments.addElement(segmentation.getSegText (seg, i));
            break;
          }
        }
        seg += segEnd[seg];
      }
    }
    return segments;
  }

  /**
   * finds effective bigram score segmentation
   */
  protected Vector bigramPath (Segmentation segmentation, String str)
  {
    // Backward search over the padded lattice with one entry per segment: totcost[p][s] is the
    // cheapest cost from segment s at p to the end, segEnd[p][s] is its length, and
    // nextPathElem[p][s] is the index of the following segment, or -1 when an unmatched stretch or
    // the end follows. Transition costs are negated lm_.score values of (previous id, next id)
    // pairs. The trailing </s> segment guarantees that every word ends before the last position,
    // so p plus a length stays inside the arrays.
    int proxStart = segmentation.getLength();
    float [][] totcost = new float[proxStart][];
    int [][] segEnd = new int [proxStart][];
    // next word for each path element
    int [][] nextPathElem = new int [proxStart][];

    // ----- last position ends the path

    totcost[proxStart - 1] = new float[1];
    // The last position holds only </s>, and the path ends there at no cost.
    totcost[proxStart - 1][0] = 0;
    segEnd[proxStart - 1] = new int[1];
    segEnd[proxStart - 1][0] = 1;
    nextPathElem[proxStart - 1] = new int[1];
    nextPathElem[proxStart - 1][0] = -1;

    for (int i = proxStart - 2; i >= 0; i --)
    {
      // A position where no word starts gets a single entry, standing for the unmatched run that
      // starts there.
      if (segmentation.segs_[i] == null)
      {
        totcost[i] = new float[1];
        segEnd[i] = new int[1];
        nextPathElem[i] = new int[1];

        // Inside a run, the entry extends the next one: one longer, with the same cost and the
        // same successor, so the run's first position spans the whole run.
        if (segmentation.segs_[i + 1] == null)
        {
          totcost[i][0] = totcost[i + 1][0];
          segEnd[i][0] = segEnd[i + 1][0] + 1;
          nextPathElem[i][0] = nextPathElem[i + 1][0];
        }
        else
        {
          //   segment unknown if next is not unknown ...
          segEnd[i][0] = 1;
          // At the run's last character, the run, scored as <UNK>, is linked to the cheapest next
          // segment, paying unkCost_ plus the negated transition score.
          int [] segArray = new int[2];
          segArray[0] = vocab_.getIndex ("<UNK>");

          totcost[i][0] = 999999f;
          for (int nxt = 0; nxt < segmentation.segs_[i + 1].size(); nxt ++)
          {
            segArray[1] = ((Segmentation.Segment) segmentation.segs_[i + 1]
                              .elementAt (nxt)).getId();
            float tot =   totcost[i + 1][nxt]
                        + unkCost_
                        - lm_.score (segArray, 1, 2);
                          
            if (tot  <  totcost[i][0])
            {
              nextPathElem[i][0] = nxt;
              totcost[i][0] = tot;
            }
          }
        }
      }
      else
      {
        totcost[i] = new float[segmentation.segs_[i].size()];
        segEnd[i] = new int[segmentation.segs_[i].size()];
        nextPathElem[i] = new int[segmentation.segs_[i].size()];
        for (int s = 0; s < segmentation.segs_[i].size(); s ++)
        {
          Segmentation.Segment seg = (Segmentation.Segment)segmentation.segs_[i].elementAt (s);
          totcost[i][s] = 999999f;
          segEnd[i][s] = seg.getLength();
          // go to end of "word" or from where we have no data anymore
          int idx = i + seg.getLength();
          // segArray[0] holds this segment's id; segArray[1] is filled with each candidate
          // successor in turn.
          int [] segArray = new int[2];
          segArray[0] = seg.getId();
          if (segmentation.segs_[idx] == null)
          {
            // next position is unknown
            segArray[1] = vocab_.getIndex("<UNK>");

            // When an unmatched run follows, the run's entry already holds unkCost_ and its onward
            // cost, so only the transition into <UNK> is added.
            float tot =   totcost[i + seg.getLength()][0]
                        - lm_.score (segArray, 1, 2);
            totcost[i][s] = tot;
            nextPathElem[i][s] = -1;
          }
          else
          {
            // paths for each segment in that list
            for (int pathIdx = 0;
                 pathIdx < segmentation.segs_[idx].size();
                 pathIdx ++)
            {
              Segmentation.Segment nextSeg = (Segmentation.Segment)segmentation.segs_[idx].elementAt (pathIdx);
              segArray[1] = nextSeg.getId();
              float tot =   totcost[idx][pathIdx]
                          - lm_.score (segArray, 1, 2);
              // A next word that was added with a class also has its segmentCost_ value
              // subtracted.
              if (segmentCost_.containsKey (nextSeg.getText()))
              {
                tot -= ((Float)segmentCost_.get (nextSeg.getText())).floatValue();
              }
              if (tot < totcost[i][s])
              {
                nextPathElem[i][s] = pathIdx;
                totcost[i][s] = tot;
              }
            }
          }
        }
      }
    }

    // ----- find segmentation ends

    Vector segments = new Vector();
    // Starts at the <s> segment, index 0 at position 0, and follows nextPathElem. The result still
    // holds <s> and </s>, which cut drops.
    int seg = 0;
    int pathIdx = 0;
    while (seg < proxStart)
    {
      // -1 marks an unmatched run at seg, and the text offsets are shifted by one for the <s>
      // padding. For example, for abc with only a and c known, position 2 yields str.substring(1,
      // 2), which is b.
      if (pathIdx == -1)
      {
        // the unknown word
        segments.addElement (str.substring(seg - 1, seg + segEnd[seg][0] - 1));
        pathIdx = nextPathElem[seg][0];
        seg += segEnd[seg][0];

      }
      else
      {
        int curIdx = pathIdx;
        pathIdx = nextPathElem[seg][curIdx];
        segments.addElement(segmentation.getSegText (seg, curIdx));
        seg += segEnd[seg][curIdx];
      }
    }
    return segments;
  }

  /**
   * fill prefix table to enable searching and check context
   */
  private void fillPrefixTable ()
  {
    // Prefixes are entered as -1 only when absent, while the word itself always overwrites its
    // key. So a word that is also a prefix of a longer word keeps its index, whichever of the two
    // is visited first.
    prefixTable_ = new Hashtable (vocab_.getSize() * 2);
    VocabIterator vocIter = vocab_.begin();
    while (vocIter.hasElements())
    {
      int id = vocIter.getIndex();
      String word = vocab_.getWord (id);
      for (int i = 0; i < word.length() - 1; i ++)
      {
        String prefix = word.substring (0, i + 1);
        if (! prefixTable_.containsKey (prefix))
        {
          prefixTable_.put (prefix, new Integer (-1));
        }
      }
      prefixTable_.put (word, new Integer (id));
      vocIter.next();
    }
  }

  /**
   * add a single word to the prefix table
   */
  private void addPrefixTable (String word, int id)
  {
    // Same rule as fillPrefixTable, applied to one word; an existing entry for the word itself is
    // overwritten with id.
    for (int i = 0; i < word.length() - 1; i ++)
    {
      String prefix = word.substring (0, i + 1);
      if (! prefixTable_.containsKey (prefix))
      {
        prefixTable_.put (prefix, new Integer (-1));
      }
    }
    prefixTable_.put (word, new Integer (id));
  }

  /**
   * compute class dependend costs for new words:
   *
   * C(w) = log (p (new word) / p (C)) / log 10
   */
  private float computeNormalizedClassCost (int classIdx)
  {
    // Treats lm_.score as a base-10 log probability: pC = 10^score(class), and the result is
    // log10(newWordProbability_ / pC). Example: 0.001 against pC = 0.1 gives -2. For order 1, the
    // class index is first mapped into the unigram model's own vocabulary.
    int [] il = new int [1];
    il[0] = classIdx;
    if (order_ == 1)
    {
      // The unigram model is used as is, so the class is looked up in its own vocabulary.
      il[0] = lm_.getVocab().getIndex (vocab_.getWord (classIdx));
    }
    double pC = Math.pow (10, lm_.score (il, 0, 1));
    // in costs
    return (float)(Math.log (newWordProbability_ / pC) / Math.log (10));
  }

  /**
   * Affects only costs computed by later addWord calls; existing segmentCost_ entries keep their
   * values.
   */
  public void setNewWordProbability (float probability)
  {
    newWordProbability_ = probability;
  }

  /*===========================================================================
  CUTTER IMPLEMENTATION METHODS
  ===========================================================================*/

  /**
   * @see Cutter#reset()
   */
  public void reset()
  {
    // Clears the collected statistics only; the prefix table, added words and the collection flag
    // remain.
    problemSegments_.clear();
    unkWords_.clear();
  }

  /**
   * @see Cutter#getUnkWords()
   */
  public String [] getUnkWords()
  {
    // Keys come from the same table as in getUnkFreqs, so both arrays line up by index as long as
    // no cut runs between the two calls.
    String [] fields = new String[unkWords_.size()];
    int idx = 0;
    Enumeration uwords = unkWords_.keys();
    while (uwords.hasMoreElements())
    {
      fields[idx] = (String)uwords.nextElement();
      idx ++;
    }
    return fields;
  }

  /**
   * @see Cutter#getUnkFreqs()
   */
  public int [] getUnkFreqs()
  {
    int [] freqs = new int[unkWords_.size()];
    int idx = 0;
    Enumeration uwords = unkWords_.keys();
    while (uwords.hasMoreElements())
    {
      freqs[idx] = ((Integer)unkWords_.get (uwords.nextElement())).intValue();
      idx ++;
    }
    return freqs;
  }

  /**
   * @see Cutter#getUnkFreq(String)
   */
  public int getUnkFreq (String word)
  {
    // Returns 0 for a word that was never reported.
    Integer freq = (Integer)unkWords_.get (word);
    if (freq == null)
    {
      return 0;
    }
    return freq.intValue ();
  }

  /**
   * adds an unknown word ...
   */
  protected void putUnkWord (String word)
  {
    // Counts one more occurrence of the word, starting at 1.
    Integer freq = (Integer)unkWords_.get (word);
    if (freq == null)
    {
      unkWords_.put (word, new Integer(1));
    }
    else
    {
      unkWords_.put (word, new Integer(freq.intValue() + 1));
    }
  }


  /*===========================================================================
  SEGMENT SUBCLASS
  ===========================================================================*/

  /**
   * Helper class for segmentation...
   */
  public static class Segmentation
  {
    /**
     * The text without padding; toStringPart reads its characters at the lattice position minus
     * padLeft_.
     */
    String text_;
    /**
     * segs_[p] lists the segments that start at lattice position p, or is null where none start.
     */
    public Vector [] segs_;
    int strLength_;
    int padLeft_, padRight_;

    /**
     * Unpadded lattice with one slot per character.
     */
    public Segmentation (String str)
    {
      this.text_ = str;
      this.strLength_ = str.length();
      segs_ = new Vector[strLength_];
    }

    /**
     * Adds padLeft <s> segments at the front and padRight </s> segments after the text. padLeft_
     * and padRight_ are set before those calls because addSegment's length check reads them.
     */
    public Segmentation (String str, int padLeft, int idBOS, int padRight, int idEOS)
    {
      this.text_ = str;
      this.strLength_ = str.length();
      segs_ = new Vector[strLength_ + padLeft + padRight];
      this.padLeft_ = padLeft;
      this.padRight_ = padRight;

      for (int i = 0; i < padLeft; i ++)
      {
        addSegment (i, idBOS, "<s>", 1, 0);
      }
      for (int i = 0; i < padRight; i ++)
      {
        addSegment (padLeft + strLength_ + i, idEOS, "</s>", 1, 0);
      }
    }

    /**
     * Segments are appended in call order, so prepareSeg leaves each list shortest first. A
     * segment reaching past the lattice is reported on stderr and still stored.
     */
    public void addSegment (int pos, int id, String text, int len, float cost)
    {
      if (pos + len > strLength_ + padLeft_ + padRight_)
      {
        System.err.println ("Segment too long: start=" + pos
                            + "length=" + len
                            + " segLength=" + strLength_);
      }
      if (segs_[pos] == null)
      {
        segs_[pos] = new Vector();
      }
      segs_[pos].addElement(new Segment (id, len, text, cost));
    }

    /**
     * internal toString. add word to list of segments.
     */
    private String toStringPart (int pos, int length, String delim)
    {
      // Builds right to left: segs[i] holds the text of every path from i up to the block end,
      // length, so each entry can append the already-built entry where its word ends. Example: for
      // ab with the words a, b and ab, position 1 gives b and position 0 gives " (a b|ab) ".
      String [] segs = new String[segs_.length];
      for (int i = length - 1; i >= pos; i --)
      {
        Vector segList = segs_[i];
        if (segList == null)
        {
          // Without a delimiter, an unmatched character becomes UNK: plus the character, and it
          // absorbs a following UNK: entry by dropping that entry's prefix. A run therefore reads
          // UNK: followed by all its characters, and the text after the run follows without a
          // space.
          if (delim == null)
          {
            segs[i] = "UNK:" + text_.charAt (i - padLeft_);
            if (i + 1 >= length)    // at last letter, no entry
            {
            }
            else if (segs[i + 1].startsWith("UNK:"))
            {
              segs[i] += segs[i + 1].substring(4);
            }
            else
            {
              segs[i] += segs[i + 1];
            }
          }
          else
          {
            // With a delimiter, an unmatched run collapses into a single delimiter.
            segs[i] = delim;
            if (i + 1 >= length)    // at last letter, no entry
            {
            }
            else if (segs[i + 1].startsWith(delim))
            {
              segs[i] = segs[i + 1];
            }
            else
            {
              segs[i] += segs[i + 1];
            }
          }
        }
        else
        {
          for (int j = 0; j < segList.size(); j ++)
          {
            // write out the id
            Segment seg = (Segment)segList.elementAt(j);
            String text = seg.getText ();
            int len = seg.getLength ();
            
            if (i + len >= length)    // at last letter, no entry
            {
            }
            else
            {
              text += " " + segs[ i + len];
            }
            if (j == 0)
            {
              segs[i] = text;
            }
            else
            {
              segs[i] += "|" + text;
            }
          }
          // Parentheses mark positions that have more than one alternative.
          if (segList.size() > 1)
          {
            segs[i] = " (" + segs[i] + ") ";
          }
        }
      }
      return segs[pos];
    }

    /**
     * find the place to cut between two words...
     */
    private int findNeck (int pos)
    {
      // Returns the first position after pos that no word starting in the block crosses. ret is
      // pushed to the farthest end of any word starting at a reachable position, and the loop
      // stops when i reaches ret. Example: words of length 1 and 2 at position 0 and of length 1
      // at position 1 give 2.
      boolean [] crossed = new boolean[segs_.length + 1];
      for (int i = 0; i < crossed.length; i ++)
      {
        crossed[i] = i == pos;
      }
      int ret = pos + 1;
      int i = pos;
      while (i < ret)
      {
        if (crossed [i])
        {
          Vector segList = segs_[i];
          if (segList == null)
          {
            i ++;
            crossed[i] = true;
          }
          else
          {
            for (int j = 0; j < segList.size(); j ++)
            {
              int len = ((Segment)segList.elementAt(j)).getLength ();
              if (i + len > ret)
              {
                ret = i + len;
              }
              crossed[i + len] = true;
            }
            i ++;
          }
        }
        else
        {
          i ++;
        }
      }
      return ret;
    }

    /**
     * writes out string
     */
    public String toString()
    {
      return toString(null);
    }
    
    /**
     * Cuts the lattice into independent blocks at each neck and renders each block separately, so
     * alternatives stay local; blocks are separated by spaces.
     */
    public String toString(String delim)
    {
      StringBuffer strBuf = new StringBuffer();
      int start = 0;
      while (start < segs_.length)
      {
        int neck = findNeck (start);
        strBuf.append (toStringPart (start, neck, delim));
        strBuf.append(" ");
        start = neck;
      }
      return strBuf.toString();
    }

    /**
     * Counts lattice positions, padding included.
     */
    public int getLength()
    {
      return segs_.length;
    }

    public int getSegId (int pos, int idx)
    {
      return ((Segment)segs_[pos].elementAt (idx)).getId();
    }

    public String getSegText (int pos, int idx)
    {
      return ((Segment) segs_[pos].elementAt (idx)).getText ();
    }

    public int getSegLength (int pos, int idx)
    {
      return ((Segment) segs_[pos].elementAt (idx)).getLength ();
    }

    /**
     * a segment at a specific pos and cost of it
     */
    public static class Segment
    {
      /**
       * Immutable record of one lattice word: its vocabulary or class index, its length in
       * characters, its text and the cost taken from segmentCost_.
       */
      private String word_;
      private int id_;
      private int length_;
      private float cost_;

      public Segment (int id, int len, String word, float cost)
      {
        this.id_ = id;
        this.length_ = len;
        this.word_ = word;
        this.cost_ = cost;
      }

      public int getLength()
      {
        return length_;
      }

      public int getId()
      {
        return id_;
      }

      public String getText()
      {
        return word_;
      }

      public float getCost()
      {
        return cost_;
      }
    }
  }

  /**
   * @see Cutter#getProblemSegments()
   */
  public SegmentContext [] getProblemSegments()
  {
    // Returns every collected context, since each count is at least 1.
    return getProblemSegments (1);
  }

  /**
   * @see Cutter#getProblemSegments(int)
   */
  public SegmentContext [] getProblemSegments (int min)
  {
    // Returns null while collection is disabled. Otherwise it makes two passes: one counts the
    // contexts with frequency >= min to size the array, and one fills it.
    if (! provideSegments_)
    {
      return null;
    }
    int count = 0;
    Enumeration en = problemSegments_.keys();
    while (en.hasMoreElements())
    {
      if (((Integer)problemSegments_.get (en.nextElement())).intValue () >= min)
      {
        count ++;
      }
    }
    SegmentContext contexts [] = new SegmentContext[count];
    int idx = 0;
    Enumeration en2 = problemSegments_.keys();
    while (en2.hasMoreElements())
    {
      SegmentContext context = (SegmentContext)en2.nextElement();
      if (((Integer)problemSegments_.get (context)).intValue () >= min)
      {
        contexts[idx] = context;
        idx ++;
      }
    }
    return contexts;
  }

  /**
   * @see Cutter#getFrequency (SegmentContext)
   */
  public int getFrequency (SegmentContext context)
  {
    // Returns 0 for a context that was never reported.
    Integer freq = (Integer)problemSegments_.get (context);
    if (freq == null)
    {
      return 0;
    }
    return freq.intValue ();
  }

  /**
   * @see Cutter#getProblemSegments(int, int, int)
   */
  public SegmentContext [] getProblemSegments (int left, int right, int minFrequency)
  {
    return null;
  }
  
  /**
   * @see Cutter#setProblemSegmentsProvided(boolean)
   */
  public void setProblemSegmentsProvided (boolean provideSegments)
  {
    // Turning collection off discards what was collected; the unknown-word counts are kept.
    this.provideSegments_ = provideSegments;
    if (! provideSegments_)
    {
      problemSegments_.clear();
    }
  }

  /**
   * @see Cutter#isProblemSegmentsProvided()
   */
  public boolean isProblemSegmentsProvided ()
  {
    return provideSegments_;
  }

  /**
   * add to problem segment repository.
   */
  protected void putProblemSegment (SegmentContext pSegment)
  {
    // only add to heap if option is set ...
    if (! provideSegments_)
    {
      return;
    }
    
    // Starts the context's count at 1 or increments it.
    Integer freq = (Integer)problemSegments_.get (pSegment);
    if (freq == null)
    {
      problemSegments_.put (pSegment, new Integer (1));
    }
    else
    {
      problemSegments_.put (pSegment, new Integer(freq.intValue() + 1));
    }
  }

  /*===========================================================================
  COMPARATOR SUBCLASS
  ===========================================================================*/


  public class UgComparator implements Comparator
  {
    /**
     * Orders ascending by cost, then by vocabulary index, so equal costs still get distinct,
     * repeatable ranks; nulls sort last.
     */
    public int compare (Object o1, Object o2)
    {
      if (o1 == null && o2 == null)
      {
        return 0;
      }
      if (o1 == null)
      {
        return 1;
      }
      if (o2 == null)
      {
        return -1;
      }

      int idx1 = ((UgCompare)o1).index_;
      int idx2 = ((UgCompare)o2).index_;
      float val1 = ((UgCompare)o1).val_;
      float val2 = ((UgCompare)o2).val_;
      if (val1 < val2)
      {
        return -1;
      }
      if (val1 > val2)
      {
        return 1;
      }
      if (idx1 < idx2)
      {
        return -1;
      }
      if (idx1 > idx2)
      {
        return 1;
      }
      return 0;
    }
  }

  /**
   * Pairs a vocabulary index with its unigram cost for ranking.
   */
  private class UgCompare
  {
    public int index_;
    public float val_;
    public UgCompare (int index, float val)
    {
      index_ = index;
      val_ = val;
    }
  }
}
