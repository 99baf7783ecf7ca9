package com.jalmevan.xcalibur.lm;

import com.jalmevan.xcalibur.base.TextReader;
import com.jalmevan.xcalibur.xml.Attributes;
import com.jalmevan.xcalibur.xml.Document;
import com.jalmevan.xcalibur.xml.Node;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.util.Hashtable;

/**
 * Drops lines with too high a share of out-of-vocabulary words, or with too long a run of them.
 * Kept lines can have their OOV words prefixed with "UNK_".
 */
public class OovRateRejectFilter implements TextFilter {
  private String name_; // filter name
  private TextFilter priorTextFilter_; // filter that is applied before this one

  private Hashtable<String, Long> vocab_; // vocabulary
  private Hashtable<String, Long> unkCount_; // OOV word counts
  private long linesN_; // filter statistics
  private long rejectedLinesN_; // number of lines with too many OOV words
  private boolean doCountUnk_; // count OOV words (slow !!)
  /**
   * Any negative value turns the run check off. With 0, every line that passes the rate check is
   * rejected, because a run length is never below 0.
   */
  private int minOovSeqN_ = -1; // Reject lines containing at least minOovSeqN consecutive OOV words
  /**
   * The rate can never exceed 1.0, so this default never rejects on rate.
   */
  private double oovRateThreshold_ = 1.0; // threshold for OOV percentage
  private boolean doAddUnkPrefix_; // add "UNK_" prefix before each OOV word

  //
  // Construct an OOV filter named 'name'
  //
  public OovRateRejectFilter(String name) {
    name_ = name;
    vocab_ = new Hashtable<String, Long>();
    unkCount_ = new Hashtable<String, Long>();
  }

  //
  // Construct an OOV filter with a dummy name
  //
  public OovRateRejectFilter() {
    name_ = "NONE";
    vocab_ = new Hashtable<String, Long>();
    unkCount_ = new Hashtable<String, Long>();
  }

  //
  // Load vocabulary from Reader
  // The vocabulary is constructed from a word list, one word per line;
  // lines starting with '#' are skipped
  //
  public void loadVocab(Reader in) throws IOException {
    // Loading replaces any earlier vocabulary rather than merging with it.
    vocab_.clear();

    BufferedReader reader = null;
    if (in instanceof BufferedReader) {
      reader = (BufferedReader) in;
    } else {
      reader = new BufferedReader(in);
    }

    // read word list
    String word;
    while ((word = reader.readLine()) != null) {
      // Entries are trimmed, so a '#' after leading blanks still marks a comment. The stored value
      // is always 0: only key membership is used.
      word = word.trim();
      if (!word.startsWith("#")) {
        vocab_.put(word, 0L);
      }
    }
  }

  //
  // getMinOovSeqN
  //
  public double getMinOovSeqN() {
    return minOovSeqN_;
  }

  //
  // setMinOovSeqN
  //
  public void setMinOovSeqN(int minOovSeqN) {
    minOovSeqN_ = minOovSeqN;
  }

  //
  // getOovRateThreshold
  //
  public double getOovRateThreshold() {
    return oovRateThreshold_;
  }

  //
  // setOovRateThreshold
  //
  public void setOovRateThreshold(double oovRateThreshold) {
    oovRateThreshold_ = oovRateThreshold;
  }

  //
  // getDoAddUnkPrefix
  //
  public boolean getDoAddUnkPrefix() {
    return doAddUnkPrefix_;
  }

  //
  // setDoAddUnkPrefix
  //
  public void setDoAddUnkPrefix(boolean doPrefix) {
    doAddUnkPrefix_ = doPrefix;
  }

  //
  // Filter single line of text
  //
  private String _filter(String line) {
    // A null from a prior filter stays null, so that line stays rejected.
    if (line == null) {
      return null;
    }

    linesN_++;

    double oovRate = oovRate(line);

    // The test is strictly greater. With threshold 0.5, a 4-token line with 2 OOV words (0.5) is
    // kept and one with 3 (0.75) is rejected.
    if (oovRate > oovRateThreshold_) {
      rejectedLinesN_++;
      return null;
    }

    // The run check only runs once the rate check has passed, so each rejected line is counted
    // once.
    if (minOovSeqN_ >= 0) {
      double maxOovSeqN = maxOovSeqN(line);
      if (maxOovSeqN >= minOovSeqN_) {
        rejectedLinesN_++;
        return null;
      }
    }

    if (doAddUnkPrefix_) {
      StringBuffer sb = new StringBuffer(line.length());

      // split after white space. Don't use StringTokenizer !
      String[] items = line.split("\\s+");
      // A whitespace-only line splits into no tokens and is dropped here without being counted as
      // rejected.
      if (items.length == 0) {
        return null;
      }

      // this code should run fast, use StringBuffer for appending
      // don't use + operator 
      for (int i = 0;; i++) {
        sb.append(prefixOovWordsWithUnk(items[i]));
        if (i == items.length - 1) {
          break;
        } else {
          sb.append(' ');
        }
      }

      return sb.toString();
    }

    return line;
  }

  //
  // prefix a word with "UNK_" if it is OOV
  //
  private String prefixOovWordsWithUnk(String word) {
    if (isOovWord(word)) {
      return "UNK_" + word;
    } else {
      return word;
    }
  }

  private boolean isOovWord(String word) {
    // Empty tokens come from leading whitespace. They are never OOV, but they still count in the
    // rate denominator.
    if (!vocab_.containsKey(word) && word.length() != 0) {
      return true;
    } else {
      return false;
    }
  }

  //
  // Calculates the OOV rate of a single line; counts the OOV words
  // if OOV counting is enabled
  //
  private double oovRate(String line) {
    // split after white space. Don't use StringTokenizer !
    String[] items = line.split("\\s+");
    if (items.length == 0) {
      return 0.0;
    }

    // count OOV words per line
    int oovCount = 0;
    for (int i = 0; i < items.length; i++) {
      if (isOovWord(items[i])) {
        oovCount++;

        // count OOV word (expensive ...)
        if (doCountUnk_) {
          countOovWord(items[i]);
        }
      }
    }

    // Example: " x y" splits into "", "x", "y". If x and y are OOV, the rate is 2/3, not 1.0.
    return (double) oovCount / (double) items.length;
  }

  //
  // Calculates the length of the maximum sequence of OOV words in line.
  //
  private double maxOovSeqN(String line) {
    // split after white space. Don't use StringTokenizer !
    String[] items = line.split("\\s+");
    if (items.length == 0) {
      return 0.0;
    }

    // count OOV words per line
    int currentOovCount = 0;
    int maxOovCount = 0;
    // Example: tokens known, OOV, OOV, known, OOV give a longest run of 2.
    for (int i = 0; i < items.length; i++) {
      if (isOovWord(items[i])) {
        currentOovCount++;
        if (currentOovCount > maxOovCount) {
          maxOovCount = currentOovCount;
        }
      } else {
        currentOovCount = 0;
      }
    }

    return maxOovCount;
  }

  //
  // countOovWord
  //
  private void countOovWord(String word) {
    long newCount;
    if (unkCount_.containsKey(word)) {
      // Stores the previous count plus one, or 1 the first time a word is seen.
      newCount = unkCount_.get(word).longValue() + 1L;
    } else {
      newCount = 1L;
    }
    unkCount_.put(word, newCount);
  }

  //
  // filter TextFilter implementation
  //
  @Override
  public String filter(String line) {
    // The prior filter runs first, and a null it returns passes straight through _filter.
    if (null != priorTextFilter_) {
      line = priorTextFilter_.filter(line);
    }
    return _filter(line);
  }

  //
  // filter TextFilter implementation
  //
  @Override
  public void filter(Reader in, Writer out) throws IOException {
    // fast line by line processing; applies prior
    // text filter for each line

    // make sure we have buffered io streams for fast IO 
    BufferedReader reader = null;
    if (in instanceof BufferedReader) {
      reader = (BufferedReader) in;
    } else {
      reader = new BufferedReader(in);
    }

    BufferedWriter writer = null;
    if (out instanceof BufferedWriter) {
      writer = (BufferedWriter) out;
    } else {
      writer = new BufferedWriter(out);
    }

    TextFilter f = priorTextFilter_;

    String line;
    while ((line = reader.readLine()) != null) {
      if (null != f) {
        line = f.filter(line);
      }
      // Lines dropped by the prior filter are skipped before _filter, so they are not added to
      // linesN_.
      if (line == null) continue;
      line = _filter(line);
      // rejected lines are dropped
      if (line == null) continue;
      writer.append(line);
      writer.newLine();
    }
    // Flushed but not closed, so the caller keeps ownership of out.
    writer.flush();
  }

  //
  // setPriorTextFilter
  //
  public void setPriorTextFilter(TextFilter prior) {
    priorTextFilter_ = prior;
  }

  //
  // Filter description 
  //
  public String toString() {
    StringBuffer buf = new StringBuffer();
    buf.append("<OovTextFilter name=\"");
    buf.append(name_);
    buf.append("\" oovRateThreshold=\"");
    buf.append(oovRateThreshold_);
    buf.append("\">\n");
    return buf.toString();
  }

  //  ///////////////////////
  //  // OovRateRejectFilter.Descriptor
  //  ///////////////////////

  public static class Descriptor extends com.jalmevan.xcalibur.xml.Descriptor {
    public Descriptor(String tag, Attributes a, Node node, Document doc) {
      super(tag, a, node, doc);
    }

    public final Class getType() {
      return OovRateRejectFilter.class;
    }

    public Object buildObject(boolean optional) throws Throwable {
      String name = getAttribute("name", false);
      OovRateRejectFilter oovFilter = new OovRateRejectFilter(name);

      String vocabFileName = getAttribute("vocabFile", false);
      Boolean doAddUnkPrefix = getBooleanAttribute("doAddUnkPrefix", false);
      // These defaults match the field defaults: 1.0 disables rate rejection and -1 disables the
      // run check.
      double oovRateThreshold = getDoubleAttribute("oovRateThreshold", 1.0);
      int minOovSeqN = getIntAttribute("minOovSeqN", -1);

      // load OOV vocabulary
      if (vocabFileName != null) {
        Reader in = new TextReader(vocabFileName);
        try {
          oovFilter.loadVocab(in);
        } finally {
          in.close();
        }
      }

      // set options
      if (doAddUnkPrefix != null) {
        oovFilter.setDoAddUnkPrefix(doAddUnkPrefix.booleanValue());
      }
      oovFilter.setOovRateThreshold(oovRateThreshold);
      oovFilter.setMinOovSeqN(minOovSeqN);

      if (optional) {
        setObject(oovFilter);
      }

      return oovFilter;
    }
  }
}
