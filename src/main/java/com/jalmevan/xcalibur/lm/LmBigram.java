/*
 * Bigram language model whose native handle is built either from an LmNgram with a backoff
 * discount or by reading a stored model from an object stream.
 */
package com.jalmevan.xcalibur.lm;

import com.jalmevan.xcalibur.base.ObjectInputStream;
import com.jalmevan.xcalibur.word.Vocab;
import com.jalmevan.xcalibur.word.VocabBase;

/**
  * Class for bigram language models.
  *
  * @see LanguageModel
  * @see ObjectInputStream
  */
public class LmBigram extends LanguageModel {

    protected LmBigram( long peer ) { super( peer ); }

    private static native long LmBigram_( LmNgram ng, float bdiscount );

    public LmBigram( LmNgram lmNgram ) {
        // Uses a backoff discount of 1.5 when none is given.
        super( LmBigram_( lmNgram, 1.5f ) );
    }
    
    public LmBigram( LmNgram lmNgram, float backoffDiscount ) { //opt=1.5
        super( LmBigram_( lmNgram, backoffDiscount ) );
    }
    
    private static native long LmBigram_( ObjectInputStream is, Vocab v, LanguageModel[] lms );

    public LmBigram( ObjectInputStream is ) {
        // Reads with a fresh VocabBase and no sub-models; the two-argument form supplies the
        // vocabulary instead.
        super( LmBigram_( is, new VocabBase(true), new LanguageModel[ 0 ] ) );
    }
    
    public LmBigram( ObjectInputStream is, Vocab v ) {
        super( LmBigram_( is, v, new LanguageModel[ 0 ] ) );
    }
    
}
