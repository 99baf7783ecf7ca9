/*
 * Wraps a native suffix array over a corpus of word-id documents tied to a Vocab. An instance is
 * either loaded from a saved stream or file, or starts empty and grows through addDocument and
 * addDocuments. createSuffixArray can be called separately or requested by a flag of addDocuments.
 * Queries turn a word sequence into a SuffixArrayQuery of n-gram ranges, walk n-grams with
 * SuffixArrayNgramIterator, align the corpus into an FsmGraph, or compute coverage. The Java side
 * splits large text input into chunks for bulk loading and maps a corpus offset to a document id
 * and position.
 */
package com.jalmevan.xcalibur.lm;

import com.jalmevan.xcalibur.base.FileInputStream;
import com.jalmevan.xcalibur.base.FileOutputStream;
import com.jalmevan.xcalibur.base.MatrixInt;
import com.jalmevan.xcalibur.base.ObjectInputStream;
import com.jalmevan.xcalibur.base.ObjectOutputStream;
import com.jalmevan.xcalibur.base.StringTokenizer;
import com.jalmevan.xcalibur.base.SyntaxTable;
import com.jalmevan.xcalibur.base.TextReader;
import com.jalmevan.xcalibur.base.Tokenizer;
import com.jalmevan.xcalibur.base.VectorFloat;
import com.jalmevan.xcalibur.fsm.FsmGraph;
import com.jalmevan.xcalibur.itf.RefObject;
import com.jalmevan.xcalibur.word.Vocab;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;

public class SuffixArray extends RefObject {
  protected SuffixArray(long pObject) {
    super(pObject);
  }

  //
  // Create empty suffix array for incremental corpus updates.
  //
  public SuffixArray(Vocab vocab) {
    super(SuffixArray_(vocab));
  }

  private static native long SuffixArray_(Vocab vocab);

  //
  // Create suffix arrays from saved file.
  //
  public SuffixArray(String fileName, Vocab vocab) {
    super(SuffixArray_(new ObjectInputStream(new FileInputStream(fileName)), vocab));
  }

  //
  // Create suffix arrays from stream.
  //
  public SuffixArray(ObjectInputStream ois, Vocab vocab) {
    super(SuffixArray_(ois, vocab));
  }

  private static native long SuffixArray_(ObjectInputStream ois, Vocab vocab);

  //
  // findNgramRanges
  //

  public native SuffixArrayQuery findNgramRanges(Tokenizer tokenizer, int maxNgramOrder);

  //
  // findNgramRanges
  //

  public SuffixArrayQuery findNgramRanges(String sentence, SyntaxTable syntax, int maxNgramOrder) {
    // Tokenizes the sentence with the given syntax and delegates to the tokenizer overload.
    return findNgramRanges(new StringTokenizer(sentence, syntax), maxNgramOrder);
  }

  //
  // findNgramRanges
  //

  public native SuffixArrayQuery findNgramRanges(int[] wordSeq, int maxNgramOrder);

  //
  // findDocumentStart
  //

  private native int findDocumentStart(int corpusOffset);

  //
  // getDocumentId
  //

  private native int getDocumentId(int documentStartOffset);

  //
  // getDocumentLocation
  //

  public DocumentLocation getDocumentLocation(int corpusOffset) {
    // Finds the start offset of the document that holds corpusOffset, then reads the document id
    // stored for that start.
    int documentStart = findDocumentStart(corpusOffset);
    int documentId = getDocumentId(documentStart);
    // Positions count from the slot after documentStart: with start 100, offset 105 gives position
    // 4, while an offset at or before the start gives 0.
    if (corpusOffset > documentStart) {
      return new DocumentLocation(documentId, corpusOffset - documentStart - 1);
    } else {
      return new DocumentLocation(documentId, 0);
    }
  }

  //
  // getNgramIterator
  //

  public native SuffixArrayNgramIterator getNgramIterator(int ngramOrder);

  //
  // addDocument
  //

  public native void addDocument(int[] wordSeq, String description);

  //
  // addDocuments
  //

  public native int addDocuments(Tokenizer tokenizer, String description, boolean createSuffixArray);

  //
  // addDocuments
  //

  public int addDocuments(String fileName, SyntaxTable syntax, TextFilter filter, String basename,
                          boolean createSuffixArray) throws IOException {
    // The reader is closed in finally even when loading fails.
    TextReader textReader = new TextReader(fileName);
    try {
      return addDocuments(textReader, syntax, filter, basename, createSuffixArray);
    } finally {
      textReader.close();
    }
  }

  //
  // addDocuments
  //
  public int addDocuments(Reader in, SyntaxTable syntax, TextFilter filter, String basename,
                          boolean createSuffixArray) throws IOException {
    // Without a syntax table, a plain one is used.
    if (syntax == null) {
      syntax = new SyntaxTable();
      syntax.plainSyntax();
    }

    // One tokenizer is created with placeholder text and reused; changeString swaps in each chunk.
    StringTokenizer tokenizer = new StringTokenizer("dummy", syntax);

    BufferedReader reader = null;
    if (in instanceof BufferedReader) {
      reader = (BufferedReader) in;
    } else {
      reader = new BufferedReader(in);
    }

    int documentsN = 0;
    // Each read takes at most 1,800,000 chars, leaving room for up to 200,000 chars that complete
    // the last line plus one LF. That is 1,800,000 + 200,000 + 1 = 2,000,001, exactly the buffer
    // length.
    int bufferSize = 2000000;
    char[] buf = new char[bufferSize + 1];

    while (true) {
      // A read may return fewer chars than requested; -1 means the reader is exhausted.
      int count = reader.read(buf, 0, bufferSize - 200000);
      if (count == -1) break;

      // append up to the next LF
      String str = reader.readLine();
      // readLine finishes the line the chunk cut through, so no line is split across two chunks;
      // at end of input it returns null and nothing is appended.
      if (str != null) {
        // A longer remainder would not fit the reserved space, hence the IOException.
        if (str.length() > 200000) {
          throw new IOException("Line longer than 200000 chars. File corrupted ?");
        }
        // append LF to line
        str.getChars(0, str.length(), buf, count);
        // readLine strips the terminator, so char 10 is written back to keep the line break before
        // the next chunk's text.
        buf[count + str.length()] = (char) 10;
        count += 1 + str.length();
      }

      if (filter == null) {
        tokenizer.changeString(new String(buf, 0, count));
      } else {
        // The filter receives the whole chunk as one string, not line by line.
        tokenizer.changeString(filter.filter(new String(buf, 0, count)));
      }

      // Sums the int returned by the native call for each chunk.
      documentsN += addDocuments(tokenizer, basename, createSuffixArray);
    }

    return documentsN;
  }

  //
  // createSuffixArray
  //

  public native void createSuffixArray();

  //
  // getVocabSeqFromTokenizer
  //

  public native int[] getVocabSeqFromTokenizer(Tokenizer tokenizer);

  //
  // getVocabSeqFromTokenizer
  //

  public int[] getVocabSeqFromTokenizer(String sentence, SyntaxTable syntax) {
    return getVocabSeqFromTokenizer(new StringTokenizer(sentence, syntax));
  }

  //
  // countDocumentsContainingNgram
  //

  public native int countDocumentsContainingNgram(int[] wordSeq, int start);

  //
  // setAlignmentCosts
  //

  public native void setAlignmentCosts(float matchCost, float insertCost, float deleteCost);

  //
  // alignCorpusToWordSeq
  //

  public native FsmGraph alignCorpusToWordSeq(SuffixArrayQuery query, int minN, int maxN,
                                              float maxAlignCost, int maxAlignN);

  //
  // addWordSeqMapping
  //

  public native void addWordSeqMapping(int[] from, int[] to);

  //
  // clearWordSeqMappings
  //

  public native void clearWordSeqMappings();

  //
  // getNgramCoverage
  //

  public native void getNgramCoverage(SuffixArrayQuery word_seq, int minN, VectorFloat coverage);

  //
  // getNgramCoverageMatrix
  //

  public native void getNgramCoverageMatrix(SuffixArrayQuery word_seq, int minN, int maxN,
                                            MatrixInt coverage, float lambda);

  //
  // coverageHistAccu
  //

  public native void coverageHistAccu(MatrixInt coverage_hist, MatrixInt coverage, int minN,
                                       int maxN);

  //
  // countDocument
  //

  public native void countDocument(int documentId, WordCount wordCount);

  //
  // getDocumentAsString
  //

  public native String getDocumentAsString(int documentId);

  //
  // getDocumentDescription
  //

  public native String getDocumentDescription(int documentId);

  //
  // getSuffixArrayAsString
  //

  public native String getSuffixArrayAsString(int order);

  //
  // getDocN
  //

  public native int getDocN();

  //
  // getWordN
  //

  public native int getWordN();

  //
  // getVocab
  //

  public native Vocab getVocab();

  //
  // save object to a stream
  //

  public native void saveObject(ObjectOutputStream oos);

  //
  // save object to a file
  //

  public void saveObject(String fileName) {
    // The stream is closed in finally even when saving throws.
    ObjectOutputStream oos = new ObjectOutputStream(new FileOutputStream(fileName));
    try {
      saveObject(oos);
    } finally {
      oos.close();
    }
  }

  //  //////////
  // DocumentLocation
  //  //////////

  public class DocumentLocation {
    /**
     * Filled by getDocumentLocation: the document id, and a position counted from zero after the
     * document start.
     */
    public int documentId_;
    public int position_;

    DocumentLocation(int documentId, int position) {
      this.documentId_ = documentId;
      this.position_ = position;
    }
  }
}
