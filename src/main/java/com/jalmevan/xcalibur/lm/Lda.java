package com.jalmevan.xcalibur.lm;

import com.jalmevan.xcalibur.base.VectorFloat;
import com.jalmevan.xcalibur.base.VectorInt;
import com.jalmevan.xcalibur.word.Vocab;

/**
  * Latent Dirichlet Allocation.
  */
public class Lda extends LdaData {
  /** @param ldaK number of topics */
  public Lda( int ldaK, Vocab v, int randomSeed ) {
    // The native handle created here is also the LdaData peer, so the corpus methods of the
    // superclass act on this model's data.
    super( Lda_( ldaK, v, randomSeed ) );
  }

  /**
   * ldaK is the number of topics; randomSeed goes to the native constructor with the vocabulary.
   */
  private static native long Lda_( int ldaK, Vocab v, int randomSeed );

  /** helper method: Our first approach to build an LDA */
  public native void firstIteration( int iterations );

  /** @param iterations number of gibbs sampling iterations */
  public native double subsequentIteration( int iterations ); //=>perplexity

  public native float getTopicPrior();

  /** @param newtr new value of prior */
  public native void setTopicPrior( float newtr );

  public native float getWordPrior();

  /** @param newbeta new value of prior */
  public native void setWordPrior( float newbeta );

  /** remove a word from the corpus
    * call this before running the iterations */
  public native void addStopWord( int wid );

  /** reverse above action 
    * call this before running the iterations */
  public native void removeStopWord( int wid );

  /**
   * Reports the stop-word state set by addStopWord and removeStopWord for word index wid.
   */
  public native boolean isStopWord( int wid );

  /** get a 'vocid' from the document (a wordid) */
  public native int getWord( int docnum, //opt
                             int position );                   

  public native int getDocumentN();

  public native int getDocumentLength( int docnum );

  /** get likelihoods for one word to be found in one of the topics */
  public native void getWordPosteriorDist( int wid,
                                           VectorFloat result ); //out

  /** get likelihoods for one topic to include of the vocab words */
  public native void getTopicPosteriorDist( int topic,
                                            VectorFloat result ); //out

  /** get likelihood for each topic to be included in the current document */
  public native void getDocumentTopicPosteriorDist( int docnum, VectorFloat result );

  /** get some words including their likelihoods which have the highest likelihoods for a given topic */
  public native void getTopNWords( int topic, VectorInt wids, VectorFloat wgts ); //out

  public native double getTopicPerplexity( int ti );

  public native double getWordPerplexity( int wi );

  /**
   * d is a document index, as in getWord and getDocumentLength.
   */
  public native String getTopicAssignmentString( int d );
}
