package com.jalmevan.xcalibur.lm;

import com.jalmevan.xcalibur.base.IWriter;
import com.jalmevan.xcalibur.base.Log;
import com.jalmevan.xcalibur.base.ObjectInputStream;
import com.jalmevan.xcalibur.word.Vocab;
import com.jalmevan.xcalibur.xml.Attributes;
import com.jalmevan.xcalibur.xml.Document;
import com.jalmevan.xcalibur.xml.Node;

/**
  * Caches bigrams in LmNgram.
  * <p>
  * Bigram probability of word w given word v is interpolated
  * between probability given by the language model and the probability
  * given by the cache.
  * <pre>
  * P_cache(w|v)
  *   = a2 * P(w) + (1 - a2) * n(v,w) / n(v).
  *
  * P_all(w|v) = lambda * P_lm(w|v) + (1 - lambda) * P_cache(w|v),
  * </pre>
  * where
  * <pre>
  * P_lm is the conditional probability from the
  *      backing off language model and
  * a2 = 1 - Card(w with n(v,w) in cache ) / n(v).
  * </pre>
  *
  * @see LmNgram
  */
public class LmBigramCache extends LanguageModel {

    private static native long LmBigramCache_( LanguageModel lm, int cacheSize, float a1, float sizeFactor,
                                               int commonCutoff );

    /** Default constructor.
      * @param lm language model to be cached
      * @param commonCutoff : Number of most common words in cache that are not
      *                       counted in statistics (Parameter needed for
      *                       computation of P(w) in a2- formula)
      */
    public LmBigramCache( LanguageModel lm, int cacheSize, //opt
                          float a1, //opt=0.5, see a2 in class docu
                          float sizeFactor, //opt=0.3, for dynamic mode: 
                          //size is proportional to instance size
                          int commonCutoff //opt=0 (not used)
    ) {
        super( LmBigramCache_( lm, cacheSize, a1, sizeFactor, commonCutoff ) );
    }

    protected LmBigramCache( long peer ) { super( peer ); }

    private static native long LmBigramCache_( ObjectInputStream is, Vocab v, LanguageModel[] lms );

    /**
     * The cached model goes to the native side as a one-element sub-model array; the constructor
     * below passes none.
     */
    public LmBigramCache( ObjectInputStream is, Vocab v, LanguageModel lm ) {
        super( LmBigramCache_( is, v, new LanguageModel[] { lm } ) );
    }

    public LmBigramCache( ObjectInputStream is, Vocab v ) {
        super( LmBigramCache_( is, v, new LanguageModel[ 0 ] ) );
    }

    public native void reset();

    /**
     * shiftSentenceBoundary is handed to the native side along with the context ids; the String[]
     * overload takes words instead.
     */
    public native void addContext( int[] ids, boolean shiftSentenceBoundary );

    public native void addContext( String[] words, boolean shiftSentenceBoundary );

    public native int getEntryN();

    public native LanguageModel getLm();

    public native String[] getCacheContent();

    public native void setCacheContent( String[] content );

    public native void save( IWriter os );
    
    public static class Descriptor extends LanguageModel.Descriptor {
            
        public Descriptor( String xmlName, Attributes attributes, Node data, Document document ) {
            super( xmlName, attributes, data, document );
        }
        
        public final Class getType() {
            return LmBigramCache.class;
        }

        public Object buildObject( LanguageModel lm, boolean store )
	    throws Throwable {
	    
	    // The "lambda" attribute (default 0.3) is passed in the sizeFactor position of the
	    // constructor; "n" (default 1000) becomes cacheSize.
	    float lambda = getFloatAttribute( "lambda", 0.3f );
	    float a1 = getFloatAttribute( "a1", 0.5f );
	    int n = getIntAttribute( "n", 1000 );
	    int commonCutoff = getIntAttribute( "commonCutoff", 0 );
	    //FIXME do something useful with href!
	    if ( getAttribute( "href", false ) != null ) {
		// href is only logged; the cache is always built from lm and the attributes.
		Log.getInfo().writeln( "Href parameter of LmBigramCache currently unused." );
	    }

	    LmBigramCache lmbc = new LmBigramCache( lm, n, a1, lambda, commonCutoff );
	    
	    
	    // The object is stored before buildNodes runs on it.
	    if ( store )
		setObject( lmbc );
	    buildNodes( lmbc, store );
	    return lmbc;
	}
    }
}
