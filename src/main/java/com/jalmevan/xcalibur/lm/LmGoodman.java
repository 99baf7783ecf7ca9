package com.jalmevan.xcalibur.lm;

/**
  * Goodman class-based language models.
  *
  * @see LanguageModel
  * @see LmClassMap
  */
public class LmGoodman extends LanguageModel {

    protected LmGoodman( long peer ) { super( peer ); }

    /**
     * Same argument order as the public constructor; the three int arrays must match each other.
     */
    private static native long LmGoodman_( LanguageModel lmW, LanguageModel lmC,
	int[] map, int[] mapMin, int[] mapMax );

    /**
     * lmW is the word model and lmC the class model; map, mapMin and mapMax are handed to the
     * native side together.
     */
    public LmGoodman( LanguageModel lmW, LanguageModel lmC,
	int[] map, int[] mapMin, int[] mapMax ) {
        super( LmGoodman_( lmW, lmC, map, mapMin, mapMax ) );
    }

    /** Kneser-Ney like backoff for (2) */
    public static native void count_ljj( CountTable cntTab, CountsStream ngCntC, //opt
                             		 final int[] map, final int[] mapMin ); //out

    /** Kneser-Ney like smoothing for Goodman's general class-based language
      * model order 2+2, ngCntC can be solely for train data */
    public static native void count_Akkl(CountTable cntTab, CountsStream ngCntC, 
                                 	 final int[] map, final int[] mapMin );
}
