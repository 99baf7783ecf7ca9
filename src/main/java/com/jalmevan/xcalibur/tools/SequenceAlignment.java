/*
 * Wraps an alignment held in native memory through the handle kept by RefObject. Each element idx
 * has inclusive position ranges in both sequences and an integer type code that getAlignmentType
 * maps to AlignmentType. toString(Object[], Object[]) walks elements 0 to size()-1 and writes each
 * side's indices and tokens, padded, followed by the type name.
 */
package com.jalmevan.xcalibur.tools;

import com.jalmevan.xcalibur.itf.RefObject;

import java.util.Formatter;

/**
 * Alignment between two sequences, backed by a native object.
 */
public class SequenceAlignment extends RefObject { 

    /**
     * The numbers given to the constants must equal the native type codes that getType returns.
     */
    public enum AlignmentType {
        FINAL(0),  /**< Alignment is finished */
        MATCH(1),  /**< Match between ref and hyp */
        DEL(2),    /**< Deletion operation */
        INS(3),    /**< Insertion operation */
        SUB(4),    /**< Substitution operation */
        JUMP(5);   /**< Jump in the alignment. */
        
        private final int cppVal_;
        private AlignmentType(int cppVal) {cppVal_ = cppVal;}
        /**
         * Maps a native code back to its constant and throws IllegalArgumentException for any
         * value outside 0 to 5.
         */
        static AlignmentType create(int cppVal) {
            switch(cppVal) {
            case 0:
                return FINAL;
            case 1:
                return MATCH;
            case 2:
                return DEL;
            case 3:
                return INS;
            case 4:
                return SUB;
            case 5:
                return JUMP;
            default:
                throw new IllegalArgumentException(
                        "Invalid C++ value for enum SequenceAlignment.AlignmentType");
            }
        }
        public String toString() {
            switch(cppVal_) {
            case 0:
                return "FINAL";
            case 1:
                return "MATCH";
            case 2:
                return "DEL";
            case 3:
                return "INS";
            case 4:
                return "SUB";
            case 5:
                return "JUMP";
            default:
                return "UNKNOWN";
            }
        }
    }
    
    /**
     * Wraps a handle made on the native side; no native object is created here.
     */
    protected SequenceAlignment(long handle) {
	super(handle);
    }
    public native int size();

    public native int getSeq1MinPos(int idx);
    public native int getSeq1MaxPos(int idx);
    public native int getSeq2MinPos(int idx);
    public native int getSeq2MaxPos(int idx);
    public native float getAlignmentScore();
    
    public AlignmentType getAlignmentType(int idx) {
        return AlignmentType.create(getType(idx));
    }
    
    private native int getType(int idx);
    
    /**
     * Prints out alignment with brief description about the type of
     * alignment element i.e. SUB, DEL, etc...
     */
    public native String toString();
    
    /**
     * Prints the alignment using the given tokens.
     */
    public native String toString(SequenceAlignmentTokens refTokens);

    /**
     * Writes one line per element, e.g. "   3 - 4 the cat" padded, then " : ", the hypothesis
     * side, and the type name.
     */
    public String toString(Object[] seq1Toks, Object[] seq2Toks){
      int sz = size();
      Formatter f = new Formatter();
      for(int i=0; i < sz; ++i){
        toStringAppendTokens(f,seq1Toks,getSeq1MinPos(i), getSeq1MaxPos(i));
        f.format(" : ");
        toStringAppendTokens(f,seq2Toks,getSeq2MinPos(i), getSeq2MaxPos(i));
        f.format("   %s\n", getAlignmentType(i).toString());
      }
      return f.toString();
    }
    /**
     * z counts only token characters and their trailing spaces, not the index prefix, and is
     * padded to 35; "the cat" gives 8, so 27 spaces follow.
     */
    private void toStringAppendTokens(final Formatter f, final Object[] toks, final int minI, final int maxI){
      toStringAppendIndices(f,minI,maxI);
      int z=0;
      for(int i=minI; i <= maxI; ++i){
        String t = toks[i].toString();
        f.format("%s ",t);
        z+= t.length()+1;
      }
      while(z < 35) {
        f.format(" "); ++z;
      }
    }

    private void toStringAppendIndices(final Formatter f, final int minI, final int maxI){
      // When minI exceeds maxI, neither indices nor tokens are written, and that side prints as
      // blank padding only.
      if(minI < maxI){
        f.format("%4d - %4d ",minI,maxI);
      } else if (minI == maxI) {
        f.format("%4d ",minI);
      }
    }
}
