package com.jalmevan.xcalibur.lm;

import com.jalmevan.xcalibur.itf.RefObject;

/**
 * class LmWordQuery : public RefObject .
 *
 * wrapper for word queries to a language model.
 */
public class LmWordQuery extends RefObject {

// ******** Internal: re-wrap a reference coming from JNI ********


    protected LmWordQuery (long cPointer)
    {
        super(cPointer);
    }


// ******** Native wrappers ********


    /**
     * LmWordQuery constructor
     */
    private native static long LmWordQuery_();
    /**
     * Creates an empty query. Positions are then managed through setBegin, setEnd and
     * setPredictFrom.
     */
    public LmWordQuery() {
        super(LmWordQuery_());
    }


    /**
     * get begin (include) of word range to be queried
     */
    public native int begin();

    /**
     * get end (exclude) of word range to be queried
     */
    public native int end();

    /**
     * get start of the predicted words within the queried range
     */
    public native int predictFrom();


    /**
     * set begin (include) of word range to be queried
     */
    public native void setBegin(int b);


    /**
     * set end (exclude) of word range to be queried
     */
    public native void setEnd(int e);


    /**
     * set start of the predicted words within the queried range
     */
    public native void setPredictFrom(int f);


    /**
     * length of word history
     */
    public native int  historyLength(int where);


    /**
     * get j-th word
     */
    public native String getWord(int j);


    /**
     * append a word
     */
    public native void appendWord(String word);


    /**
     * set word at given position
     */
    public native void setWord(int position, String word);


    /**
     * description of query (for debugging output): predicted words, then history
     */
    @Override
    public String toString()
    {
        // Predicted words come first, then the history. For example, with begin 0, predictFrom 2,
        // end 3 and words a b c, this gives "(c | a b )".
        StringBuffer sb = new StringBuffer("(");

        // The range [predictFrom, end) holds the predicted words. Every word is followed by a
        // space, including the last.
        for (int i = predictFrom(); i<end(); i++) {
            sb.append(getWord(i)+" ");
        }
        sb.append("| ");

        // The range [begin, predictFrom) is the history. It is empty when predictFrom equals
        // begin, giving for example "(c | )".
        for (int i = begin(); i<predictFrom(); i++) {
            sb.append(getWord(i)+" ");
        }
        sb.append(")");

        return sb.toString();
    }


// ******** Constants ********


    public static native int discardOovContexts();


    /**
     * The oov mode values come from native code. Compare getOovMode results against these calls
     * rather than against fixed numbers.
     */
    public static native int discardOov();


    public static native int mapOov();


// ******** oov handling ********


    /**
     * find out what to do on encountering oov words during lookup
     */
    public native int  getOovMode();


    /**
     * set oov mode
     */
    public native void setOovMode(int mode);


// ******** statistics ********


    /**
     * get number of words predicted since last reset
     */
    public native int getWordsPredicted();


    /**
     * clear statistics
     */
    public native void resetStatistics();


    /**
     * get number of hits at given order since last reset
     */
    public native int  getHitStat(int order);

    /**
     * get number of oovs hit since last reset
     */
    public native int  getOovStat();

    /**
     * get number of skipped words since last reset
     */
    public native int  getSkipStat();

}
