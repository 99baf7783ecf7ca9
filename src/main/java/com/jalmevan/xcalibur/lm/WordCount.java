package com.jalmevan.xcalibur.lm;

import com.jalmevan.xcalibur.base.StringTokenizer;
import com.jalmevan.xcalibur.base.SyntaxTable;
import com.jalmevan.xcalibur.base.TextReader;
import com.jalmevan.xcalibur.base.Tokenizer;
import com.jalmevan.xcalibur.itf.RefObject;
import com.jalmevan.xcalibur.word.Vocab;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;

/**
 * Native ngram counter over a Vocab up to order n; temporary files go to tmpFilesDir in blocks of
 * blockSize.
 */
public class WordCount extends RefObject
{
    public WordCount(Vocab vocab, int n)
    {
        // The temp directory comes from the system property "com.jalmevan.xcalibur.tmp" and
        // is null if it is unset; the block size is 32.
        super(WordCount_(vocab, n, System.getProperty("com.jalmevan.xcalibur.tmp"), 32));
    }
    public WordCount(Vocab vocab, int n, String tmpFilesDir, int blockSize)
    {
        super(WordCount_(vocab, n, tmpFilesDir, blockSize));
    }
    private static native long WordCount_(Vocab vocab, int n, String tmpFilesDir, int blockSize);

    /**
     * Counts n-grams of order [1, n] and returns number of ngrams counted. The
     * Tokenizer should be reset. in between adding another text string.  The
     * counting mode be set before. The defaults are
     * <ul>
     * <li>hideNone
     * <li>no ccs
     * <li>autoadded ccs
     * <li>no unkify
     * <li>no participle marker
     * </ul>
     * @return Number of n-grams counted.
     */
    public native int count(Tokenizer tokenizer);

    /**
     * Counts n-grams of order [1, n] and returns number of ngrams counted. The
     * VocabIndexStream should be reset. in between adding another text string.  The
     * counting mode be set before. The defaults are
     * <ul>
     * <li>hideNone
     * <li>no ccs
     * <li>autoadded ccs
     * <li>no unkify
     * <li>no participle marker
     * </ul>
     * @return Number of n-grams counted.
     */
    public native int count(VocabIndexStream vis);

    /**
     * Counts a single ngram with a frequency of 1.
     */
    public native void countSingleNGram(int[] ngram);

    /**
     * Initializes counting to do occurrence counts of ngrams. Use countIncr
     * and countFinalize.
     */
    public native void countInit();

    /**
     * Finalizes occurrence counting. Use countInit and countIncr.
     */
    public native void countFinalize();

    /**
     * Counts n-grams of order [1, n]. The Tokenizer should be reset.
     * in between adding another text string.  The
     * counting mode be set before. You should have called countInit
     * to initialize the counting mode.
     */
    public native void countIncr(Tokenizer tokenizer);

    /**
     * Counts n-grams of order [1, n]. The VocabIndexStream should be reset.
     * in between adding another text string.  The counting mode be set
     * before. You should have called countInit to initialize the counting
     * mode.
     */
    public native void countIncr(VocabIndexStream vis);

    /**
     * Counts a text including the ngrams passing control
     * elements. Whitespace separated word tokens are separated into top
     * level elements clausi and sentences and each of these two
     * elements is then separated into tokens. minigrams ngrams are
     * formed. The vocabulary is extended by these minigrams and their frequencies
     * are counted up. uses countInit and countIncr and countFinalize.
     * @param text Text input stream ready for reading
     * @param syntaxTable Will be used for tokenizing.
     * @return Total number of tokens counted (which contain real words).
     */
    public long count(String text, SyntaxTable syntaxTable, TextFilter textFilter) throws IOException
    {
        // The string is handed to a TextReader and counted by the Reader overload, so the same
        // block and filter rules apply.
        TextReader reader = new TextReader(text);
        try
        {
            return count(reader, syntaxTable, textFilter);
        }
        finally
        {
            reader.close();
        }
    }

    /**
     * Counts a text including the ngrams passing control
     * elements. Whitespace separated word tokens are separated into top
     * level elements clausi and sentences and each of these two
     * elements is then separated into tokens. minigrams ngrams are
     * formed. The vocabulary is extended by these minigrams and their frequencies
     * are counted up. uses countInit and countIncr and countFinalize.
     * @param text Text input stream ready for reading
     * @param syntaxTable Will be used for tokenizing.
     * @return Total number of tokens counted (which contain real words).
     */
    public long count(Reader text, SyntaxTable syntaxTable, TextFilter textFilter) throws IOException
    {
        // A null table is replaced by a fresh table set to plain syntax.
        if(syntaxTable == null)
        {
            syntaxTable = new SyntaxTable(); syntaxTable.plainSyntax();
        }
        // "dummy" is only an initial string; changeString replaces it before every countIncr.
        StringTokenizer tokenizer = new StringTokenizer("dummy", syntaxTable);

        BufferedReader reader = null;
        if(text instanceof BufferedReader)
        {
            reader = ((BufferedReader)text);
        }
        else
            reader = new BufferedReader(text);

        // fetch 2,000,000 chars from input at once
        // and fill from line by line
        final int readSize = 2000000;
        String textBlock;
        // Reads 1,800,000 chars per block, leaving 200,000 for the rest of the current line, so
        // each block ends at a line end and no word is split across two blocks.
        final int readSize_1 = readSize - 200000;
        // countInit must come before the countIncr calls and countFinalize after the last one;
        // getTokenN is read only after finalizing.
        countInit();
        char[] textBuf = new char[readSize + 1];
        while(true)
        {
            // A read can return fewer chars than asked; the block is still completed to a line
            // end. Only -1 ends the loop.
            int readCharN = reader.read(textBuf,0,readSize_1);
            if(readCharN == -1) break;

            // At end of input this is null and the block is used as it stands.
            String hString = reader.readLine();
            if(hString != null)
            {
                // A longer line would not fit in the reserved tail of textBuf.
                if(hString.length() > 200000)
                    throw new IOException("Line longer than 200000 chars. File corrupted ?");
                hString.getChars(0, hString.length(), textBuf, readCharN);
                // readLine drops the line terminator, so a newline is put back to keep the line
                // boundary before the next block.
                textBuf[readCharN+hString.length()] = '\n';
                readCharN += (1+hString.length());
            }
            // The filter sees whole lines only, since blocks end at line ends.
            if(null == textFilter)
                textBlock = new String(textBuf, 0, readCharN);
            else
                textBlock = textFilter.filter(new String(textBuf, 0, readCharN));

            // One tokenizer is reused for every block.
            tokenizer.changeString(textBlock);
            countIncr(tokenizer);

        }
        countFinalize();
        return getTokenN();
    }

    /**
     * @return Total number of tokens counted (which contain real words).
    */
    public native long getTokenN();
    /**
     * Writes the contents of the WordCount to a CountsStream.
     * The vocabulary is not not plugged to the recipient CountsStream.
     */
    public native void write(CountsStream countsStream);
    /**
     * @return Vocabulary used in counting.
     */
    public native Vocab getVocab();
    /**
     * @return Order n, for which the word count was set up.
     */
    public native int getN();
    /**
     * Defines a context cue, which has a specific frequency. The bits
     * should be combined, according
     * their combination, which you want to define
     * @param word Word token representing the context cue
     * @param freq Frequency to apply to this word
     * @param left See SyntaxTable Defines context cues representing beginning of a syntactic structure. Toggle syntactic control structures.
     * @param center See SyntaxTable Defines context cues representing beginning of a syntactic structure. Toggle syntactic control structures.
     * @param right See SyntaxTable Defines context cues representing end of a syntactic structure. Toggle syntactic control structures.
     */
    native public void defineContextCue(String word, int freq, boolean left, boolean center, boolean right);
    /**
     * Toggle use autoadded context cues. These context cues are
     * applied, when a new ngram is started, which begins with a token,
     * which is in the vocabulary as context element at start (.<s>)
     * and in second (2.</s>) position, followed by a token which is in
     * the vocabulary as context element.
     */
    native public void setAutoAddCcs(boolean toggle);

    native public int getHideLeft();
    native public int getHideRight();
    native public int getHideNone();
    native public void setClausiMode();

    native public void setSingleNewLine(boolean enable);  
    native public boolean isSingleNewLine();
    
    native public String[] getOov();
    native public int getOovCount(String word);

    protected WordCount(long ref)
    {
        super(ref);
    }
}
