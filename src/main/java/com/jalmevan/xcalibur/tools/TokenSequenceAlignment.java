package com.jalmevan.xcalibur.tools;

import com.jalmevan.xcalibur.base.FileInputStream;
import com.jalmevan.xcalibur.base.FileOutputStream;
import com.jalmevan.xcalibur.base.ObjectInputStream;
import com.jalmevan.xcalibur.base.ObjectOutputStream;
import com.jalmevan.xcalibur.itf.RefObject;

/**
 * Alignment between two token sequences
 * 
 * Makes sense both at word level and at phone level
 */
public class TokenSequenceAlignment extends RefObject {

    /**
     * Rebuilds an alignment from an object stream. The stream is expected to hold what
     * saveObject(ObjectOutputStream) writes.
     */
    public TokenSequenceAlignment(ObjectInputStream is) {
        super(TokenSequenceAlignment_(is));
    }

    private static native long TokenSequenceAlignment_(ObjectInputStream is);

    /**
     * Creates a new alignment of <b>source</b> and <b>target</b>.
     * 
     * @param source
     * @param target
     * @param begin
     *            (see below)
     * @param end
     *            (see below)
     * 
     *            The array <b>begin</b> has length <b>source.length()</b> and it
     *            indicates, for each element of <b>source</b>, the index of the
     *            first element of <b>target</b> that corresponds to it.
     * 
     *            If <b>begin[i]=j</b>, element <b>j</b> of <b>target</b> corresponds
     *            to element <b>i</b> of <b>source</b>.
     * 
     *            If <b>begin[i]=-1</b>, element <b>i</b> of <b>source</b> does not
     *            correspond to any element of <b>target</b>.
     * 
     *            If <b>begin[i]=b</b>, elements <b>i</b> of <b>source</b> and
     *            <b>b+k</b> of <b>target</b> correspond to each other, for all <b>k</b>
     *            such that <b>0<=k<end[i]-begin[i]</b>.
     * 
     *            In addition, <b>begin[i]</b> must meet the following constraint:
     *            <ul>
     *            <li><b>begin[i+1]=-1</b>, or
     *            <li><b>begin[i+1]>=begin[i]</b>, or
     *            <li><b>begin[i+1]=begin[i]-1</b> and <b>end[i+1]=begin[i]</b> and
     *            <b>begin[i]=end[i]-1</b>
     *            </ul>
     * 
     *            The last clause states that, sometimes, the same element of
     *            <b>target</b> may correspond to two elements of <b>source</b>
     *            (e.g., when lexicographically adjacent words have the same
     *            pronunciation, as in FOUR OAR) and that, in this case, element
     *            <b>begin[i]</b> will correspond to exactly one element of
     *            <b>source</b>.
     * 
     *            Array <b>end</b> has length <b>source.length()</b> and it indicates,
     *            for each element <b>i</b> of <b>source</b>, the index of the
     *            correspondent element of <b>target</b> plus 1. Thus, the
     *            correspondent section of <b>target</b> goes from
     *            <b>begin(i)</b> to <b>end(i)-1</b>, inclusive.
     * 
     *            For example, the phrase <b>f1 f2 f3 f4 f5 f6</b> may be aligned
     *            with <b>s1 s2 s3 s4</b> as follows: <code>
     *            f1 -> s1
     *            f2 ->
     *            f3 -> s2
     *            f4 -> s3 s4
     *            f5 ->
     *            f6 ->
     *            </code> This would be encoded with: <code>
     *            begin={0,-1,1,2,-1,-1}
     *            end={1,-1,2,4,-1,-1}
     *            </code> Cost is a value used by some attributes to measure how
     *            good the alignment is (e.g., edit distance). The meaning of
     *            <b>cost</b> is application dependent.
     */
    public TokenSequenceAlignment(TokenSequence source, TokenSequence target, int[] begin, int[] end) {
        // begin and end must each hold one entry per source element and follow the ordering rule
        // above. Each pair is a half-open target range: begin 2 and end 4 cover target elements 2
        // and 3, and -1 in both marks an unaligned element.
        super(TokenSequenceAlignment_(source, target, begin, end));
    }

    private static native long TokenSequenceAlignment_(TokenSequence source, TokenSequence target, int[] begin, int[] end);

    /** Creates a new alignment of <b>source</b> and <b>target</b>. */
    public TokenSequenceAlignment(TokenSequence source, TokenSequence target) {
        super(TokenSequenceAlignment_(source, target));
    }

    private static native long TokenSequenceAlignment_(TokenSequence source, TokenSequence target);

    /** Creates a new alignment of <b>source</b>. */
    public TokenSequenceAlignment(TokenSequence source) {
        super(TokenSequenceAlignment_(source));
    }

    private static native long TokenSequenceAlignment_(TokenSequence source);

    /**
     * Wraps a native handle that already exists instead of creating a new alignment.
     */
    protected TokenSequenceAlignment(long hObject) {
        super(hObject);
    }

    /** Returns the source of this alignment. */
    public native TokenSequence getSource();

    /** Returns the target of this alignment. */
    public native TokenSequence getTarget();

    /**
     * Returns the index of the first element of the target that corresponds
     * with source element <b>i</b>
     */
    public native int getBegin(int i);

    /**
     * Sets the index of the first element of the target that corresponds with
     * source element <b>i</b>
     */
    public native void setBegin(int i, int value);

    /**
     * Returns the index of the last element of the target (+1) that
     * corresponds with source element <b>i</b>
     */
    public native int getEnd(int i);

    /**
     * Sets the index of the last element of the target (+1) that corresponds
     * with source element <b>i</b>
     */
    public native void setEnd(int i, int value);

    /** Returns the cost of this alignment */
    public native float getCost();

    /** Sets the cost of this alignment */
    public native void setCost(float value);

    /** Appends <b>x</b> to this alignment */
    public native void append(TokenSequenceAlignment x);

    /** Returns a subsequence of this alignment. */
    public native TokenSequenceAlignment subseq(int begin, int end);

    /**
     * Returns true if for the target sequence item at <b>index</b> the
     * corresponding source item is the same item
     */
    public native boolean isIdentity(int index);

    /**
     * Modifies the alignment object so that for the target sequence item at
     * <b>index</b> the corresponding source item is the same item (rather than
     * some differently written variation).
     */
    public native void makeIdentity(int index);

    /**
     * Returns the version of the alignment's TokenSequence.
     */
    public native int getTokenSequenceVersion();

    /**
     * Returns a copy of the TokenSequenceAlignment
     */
    public native TokenSequenceAlignment copy();

    /**
     * Two alignments are equal when their sources and targets are equal and every source element
     * has the same begin and end. Cost is not compared, so alignments that differ only in cost are
     * equal.
     */
    public boolean equals(Object obj) {
        if (!(obj instanceof TokenSequenceAlignment))
            return false;
        TokenSequenceAlignment alig = (TokenSequenceAlignment) obj;
        TokenSequence s1, t1, s2, t2;
        s1 = this.getSource();
        s2 = alig.getSource();
        t1 = this.getTarget();
        t2 = alig.getTarget();
        // Sources and targets are compared first, so the per-element loop only runs when both
        // alignments cover equal sequences.
        try {
            if (!s2.equals(s1))
                return false;
            if (!t2.equals(t1))
                return false;
            // The loop bound is this alignment's source length.
            for (int i = 0; i < s1.getLength(); ++i) {
                if (alig.getBegin(i) != this.getBegin(i))
                    return false;
                if (alig.getEnd(i) != this.getEnd(i))
                    return false;
            }
            return true;
        } finally {
            // The sequences returned by getSource and getTarget are released here, whatever the
            // outcome of the comparison.
            s1.dispose();
            t1.dispose();
            s2.dispose();
            t2.dispose();
        }
    }

    /** Creates a TokenSequenceAlignment from an alignment file */
    public static TokenSequenceAlignment loadObject(String filename) {
        // The file stream and the object stream wrapping it are held only for the duration of the
        // read.
        FileInputStream fis = new FileInputStream(filename);
        ObjectInputStream is = new ObjectInputStream(fis);
        try {
            return new TokenSequenceAlignment(is);
        } finally {
            // The object stream is closed before either stream wrapper is disposed.
            is.close();
            fis.dispose();
            is.dispose();
        }
    }

    /** Writes an alignment to an ObjectOutputStream */
    public native void saveObject(ObjectOutputStream os);

    /** Writes an alignment to an alignment file */
    public void saveObject(String filename) {
        // Counterpart of loadObject(String): it opens a file stream, wraps it in an object stream
        // and writes through the native saveObject.
        FileOutputStream fos = new FileOutputStream(filename);
        ObjectOutputStream os = new ObjectOutputStream(fos);
        try {
            saveObject(os);
        } finally {
            // The object stream is closed before either stream wrapper is disposed.
            os.close();
            fos.dispose();
            os.dispose();
        }
    }

}
