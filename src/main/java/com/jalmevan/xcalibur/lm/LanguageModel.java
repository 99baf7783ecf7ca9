/*
 * Wraps a language model held in native code behind a long handle, adding Java-side helpers on top
 * of its native query and score methods. Sentence scores are summed from per-position native
 * scores. The two pp methods split text into sentences, fill an LmWordQuery buffer and sum log10
 * probabilities from query or queryLine. They then turn that total into a perplexity, which they
 * print along with OOV and n-gram hit statistics. The file-name overloads open a reader, delegate
 * and close it, and a nested Descriptor reads a model from the stream file named by an href
 * attribute.
 */
package com.jalmevan.xcalibur.lm;

import com.jalmevan.xcalibur.base.FileInputStream;
import com.jalmevan.xcalibur.base.IWriter;
import com.jalmevan.xcalibur.base.Log;
import com.jalmevan.xcalibur.base.NamedResource;
import com.jalmevan.xcalibur.base.ObjectInputStream;
import com.jalmevan.xcalibur.base.ObjectOutputStream;
import com.jalmevan.xcalibur.base.StreamTokenizer;
import com.jalmevan.xcalibur.base.TextReader;
import com.jalmevan.xcalibur.word.Vocab;
import com.jalmevan.xcalibur.word.VocabBase;
import com.jalmevan.xcalibur.xml.Attributes;
import com.jalmevan.xcalibur.xml.Document;
import com.jalmevan.xcalibur.xml.Node;

import java.io.IOException;
import java.io.Reader;
import java.util.NoSuchElementException;

/**
  * Class for single language model objects.
  *
  * @see ObjectInputStream
  * @see ObjectOutputStream
  * @see LmGoodman
  * @see LmClassMap
  */
public class LanguageModel extends NamedResource {

    protected LanguageModel( long peer ) { super( peer ); }

    private static native long LanguageModel_( ObjectInputStream is, Vocab v, LanguageModel[] lms );

    public LanguageModel( ObjectInputStream is ) {
        // With no vocabulary or sub-models given, a fresh VocabBase and an empty model array are
        // handed to the native reader.
        super( LanguageModel_( is, new VocabBase(true), new LanguageModel[ 0 ] ) );
    }

    public LanguageModel( ObjectInputStream is, Vocab v, //opt
                          LanguageModel[] lms ) { //opt
        super( LanguageModel_( is, v, lms ) );
    }
    
    public native Vocab getVocab();

    public native void save( IWriter os );

    public native void saveObject( ObjectOutputStream os, boolean compressed );

    public native float query( LmWordQuery lmWordQuery );

    /**
     * Intended for internal use only.
     */
    public native float queryLine( LmWordQuery lmWordQuery );

    public native float score( int[] s, int e );

    /**
     * Sums the native per-position score over positions s up to e-1, so earlier ids act only as
     * context; an empty range (s >= e) gives 0.
     */
    public float score( int[] ids, int s, int e ) {
        float score = 0.0f;
        for ( int i = s; i < e; ++i )
            score += score( ids, i );

        return score;
    }

    public native int scoreStatN( int[] s );

    public native float[] negScoreLine( int[] s );

    /**
     * Converts s[0] through s[es-1] to ids, including words before bs so they can serve as
     * context; e.g. bs=2, es=5 converts five words and scores positions 2, 3 and 4. A word whose
     * index is null aborts with NoSuchElementException.
     */
    public float score( String[] s, int bs, int es ) throws NoSuchElementException {
        Vocab v = getVocab();
        int[] ids = new int[es];
        for ( int i = 0; i < es; ++i ) {
            ids[ i ] = v.getIndex( s[ i ] );
            if ( v.isNull( ids[ i ] ) )
                throw new NoSuchElementException( "Unknown word: " + s[ i ] );
        }
        return score( ids, bs, es );
    }

    public native double perplexity( LmWordQuery lmWordQuery );

    public native float perplexity( CountsStream lmCountsStream );

    public double perplexity( StreamTokenizer st, int oovMode, boolean addBoundaries ) {
        // Delegates with neglect_null_stats false, so sentences end only at blank lines or at end
        // of input.
        return pp( st, oovMode, addBoundaries, false);
    }

    /** @param neglect_null_stats should normally be false */
    public double pp( StreamTokenizer st, int oovMode, boolean addBoundaries, //opt,def=false
			boolean neglect_null_stats) { 
	double totalLPackSum = 0.0;
	LmWordQuery lmq = new LmWordQuery();
	lmq.setOovMode( oovMode );
	final int TTEOL = StreamTokenizer.getTTEOL();
	final int TTEOF = StreamTokenizer.getTTEOF();
	// The loop stops only after the end-of-input token has been handled as newTok and moved into
	// oldTok, so the final sentence is still scored.
	int oldTok = TTEOL;
	int newTok = TTEOF;
	int bp = 0;
	// Count of <s> padding tokens written before each sentence, and the buffer fill a sentence
	// must exceed to be scored.
	final int ngSize = 4;
	newTok = st.nextToken();
	while ( oldTok != TTEOF ) {
	    // Padding is written only while the buffer is empty, so it happens once per sentence and
	    // leaves bp at 4.
	    if ( bp == 0 && addBoundaries )
            for( int i = 0; i < ngSize; ++i )
		        lmq.setWord( bp++, "<s>" );
	    if ( newTok == TTEOL || newTok == TTEOF ) {
		// A sentence closes at end of input, at a second consecutive end of line (a blank line),
		// or at any end of line when neglect_null_stats is set. If bp is not above 4, nothing is
		// scored and bp is kept, so without boundaries a segment of four or fewer words stays in
		// the buffer and joins the next one.
		if ( ( newTok == TTEOF || oldTok == TTEOL || neglect_null_stats ) 
			&& bp > ngSize ) // skip too short local sentences
		{
		    // Example with boundaries: words a b c after the padding sit at positions 4 to 6, </s>
		    // goes to 7, end is 8 and prediction starts at 4, so a, b, c and </s> are predicted.
		    if ( addBoundaries ) {
		        lmq.setWord( bp, "</s>" );
		        lmq.setEnd( bp + 1 );
		        lmq.setPredictFrom( ngSize );
		    } else {
		        lmq.setEnd( bp );
		        lmq.setPredictFrom( 0 );
		    }

		    totalLPackSum += query( lmq ); // just logprob, not perplexity
		    bp = 0;
		}
	    } else {
		lmq.setWord( bp, st.getSval() );
		++bp;
	    }
	    oldTok = newTok;
	    newTok = st.nextToken();
	} // while ( oldTok != TTEOF )
	// The query counts predicted words across all sentences; with none, 1 is returned and nothing
	// is printed.
	int wordnum = lmq.getWordsPredicted();
	if ( wordnum == 0 )
	    return 1;
	// Perplexity is 10 to the power of minus the mean log10 probability per predicted word; e.g. a
	// total of -6 over 3 words gives 10^2 = 100.
	double pp = Math.pow( 10., -totalLPackSum / wordnum );
	//FIXME proper integration of OOV _statistics! with mapOov==discardOov we need new oov cnt method
	if ( oovMode == LmWordQuery.mapOov() )
	    System.out.println( "OOV mode             : oov mapped to <UNK>" );
	else if ( oovMode == LmWordQuery.discardOov() )
	    System.out.println( "OOV mode             : oov mapped to <UNK>, P(<UNK>|...) not included" );
	else if ( oovMode == LmWordQuery.discardOovContexts() )
	    System.out.println( "OOV mode             : all oov discarded " );
	else
	    System.out.println( "OOV mode             : ??? " );
	System.out.println( "Perplexity           : " + pp );
	System.out.println( "# of words total     : " + (wordnum + lmq.getSkipStat()) );
	System.out.println( "# of words predicted : " + wordnum );
	// The OOV rate is taken over predicted plus skipped words.
	System.out.println( "OOV (%)              : " + (float) lmq.getOovStat() / ( wordnum + lmq.getSkipStat() ) * 100.0f );
	// prints statistic's about hit-statistics of single sub models
	int i = 1;
	// Hit rates are printed for orders 1, 2, ... up to the first order with no hits.
	while ( ( lmq.getHitStat( i ) > 0 ) ) {
	    System.out.println( i + "-grams used         : " + (float) lmq.getHitStat( i ) / wordnum * 100.0f );
	    ++i;
	}
	return pp;
    }

    public double perplexity( Reader r, int oovMode, //opt
			      boolean addBoundaries, //opt
			      boolean fastLogScores ) //opt
	    throws IOException {
	// Delegates with neglect_null_stats false.
	return pp( r, oovMode, addBoundaries, fastLogScores, false );
    }


    /** @param neglect_null_stats should normally be false */
    public double pp( Reader r, int oovMode, //opt
			      boolean addBoundaries, //opt
			      boolean fastLogScores, //opt
			      boolean neglect_null_stats) //opt
	    throws IOException {
	double totalLPackSum = 0.0;
	LmWordQuery lmq = new LmWordQuery();
	lmq.setOovMode( oovMode );
	// Tokens are whitespace-separated runs of characters from '!' upward. ordinaryChars turns off
	// number parsing for digits, '-' and '.', and wordChars then makes them word characters. '#'
	// starts a comment to end of line, and end of line comes back as '\n' so sentence breaks can
	// be seen.
	java.io.StreamTokenizer st = new java.io.StreamTokenizer( r );
	st.ordinaryChars( '0', '9' );
	st.ordinaryChar( '-' );
	st.ordinaryChar( '.' );
	st.eolIsSignificant( true );
	st.wordChars( '!', 0xffff );
	st.commentChar( '#' );
	final int TTEOL = (int)'\n';
	final int TTEOF = java.io.StreamTokenizer.TT_EOF;
	int oldTok = TTEOL;
	int newTok = TTEOF;
	int bp = 0;
	final int ngSize = 4;
	newTok = st.nextToken();
	while ( oldTok != TTEOF ) {
	    if ( bp == 0 && addBoundaries )
		for( int i = 0; i < ngSize; ++i )
		    lmq.setWord( bp++, "<s>" );
	    if ( newTok == TTEOL || newTok == TTEOF ) {
		if ( ( newTok == TTEOF || oldTok == TTEOL || neglect_null_stats ) 
			&& bp > ngSize ) // skip too short local sentences
		{
		    if ( addBoundaries ) {
			lmq.setWord( bp, "</s>" );
			lmq.setEnd( bp + 1 );
			lmq.setPredictFrom( ngSize );
		    } else {
			lmq.setEnd( bp );
			lmq.setPredictFrom( 0 );
		    }

		    // fastLogScores selects queryLine; otherwise query is used, as in the tokenizer-based
		    // variant.
		    if ( fastLogScores )
			totalLPackSum += queryLine( lmq );
		    else
			totalLPackSum += query( lmq ); // just logprob, not perplexity
		    bp = 0;
		}
	    } else {
		lmq.setWord( bp, st.sval );
		++bp;
	    }
	    oldTok = newTok;
	    newTok = st.nextToken();
	} // while ( oldTok != TTEOF )
	int wordnum = lmq.getWordsPredicted();
	if ( wordnum == 0 )
	    return 1;
	double pp = Math.pow( 10., -totalLPackSum / wordnum );
	//FIXME proper integration of OOV _statistics! with mapOov==discardOov we need new oov cnt method
	if ( oovMode == LmWordQuery.mapOov() )
	    System.out.println( "OOV mode             : oov mapped to <UNK>" );
	else if ( oovMode == LmWordQuery.discardOov() )
	    System.out.println( "OOV mode             : oov mapped to <UNK>, P(<UNK>|...) not included" );
	else if ( oovMode == LmWordQuery.discardOovContexts() )
	    System.out.println( "OOV mode             : all oov discarded " );
	else
	    System.out.println( "OOV mode             : ??? " );
	System.out.println( "Perplexity           : " + pp );
	System.out.println( "# of words total     : " + (wordnum + lmq.getSkipStat()) );
	System.out.println( "# of words predicted : " + wordnum );
	System.out.println( "OOV (%)              : " + (float) lmq.getOovStat() / ( wordnum + lmq.getSkipStat() ) * 100.0f );
	// prints statistic's about hit-statistics of single sub models
	int i = 1;
	while ( ( lmq.getHitStat( i ) > 0 ) ) {
	    System.out.println( i + "-grams used         : " + (float) lmq.getHitStat( i ) / wordnum * 100.0f );
	    ++i;
	}
	return pp;
    }

    public double perplexity( String fileName, int oovMode, //opt
			      boolean addBoundaries, //opt
			      boolean fastLogScores ) //opt
	    throws IOException {
	double totalLPackSum = 0.0;
	// The reader is closed in finally whether or not scoring throws.
	TextReader r = new TextReader( fileName );
	try {
	    return perplexity( r, oovMode, addBoundaries, fastLogScores );
	} finally {
	    r.close();
	}
    }

    public double perplexity( String fileName, int oovMode, //opt
			      boolean addBoundaries ) //opt
	    throws IOException {
	// Defaults fastLogScores to false, so query is used.
	return perplexity( fileName, oovMode, addBoundaries, false );
    }

    public static class Descriptor extends com.jalmevan.xcalibur.xml.Descriptor {
        public Descriptor( String xmlName, Attributes attributes, Node data, Document document ) {
            super( xmlName, attributes, data, document );
        }

        public Class getType() { return LanguageModel.class; }

        public Object buildObject( boolean store ) throws Throwable {
            LanguageModel lm = null;
            // A model is read only when href is present; otherwise lm stays null, and null is
            // stored and passed to buildNodes.
            String href = getAttribute( "href", true );
            if ( href != null ) {
                Log.getInfo().write("<LanguageModel href=\"" + href + "\"/>\n");
                lm = new LanguageModel( 
                                        new ObjectInputStream(
                                                              new FileInputStream( href2fileName( href ) ) ) );
            }
            if ( store ) setObject( lm );
            buildNodes( lm, store );
            return lm;
        }
    }

}
