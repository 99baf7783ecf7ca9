package com.jalmevan.xcalibur.lm;

import com.jalmevan.xcalibur.base.CharSetProvider;
import com.jalmevan.xcalibur.base.FileInputStream;
import com.jalmevan.xcalibur.base.IReader;
import com.jalmevan.xcalibur.base.IWriter;
import com.jalmevan.xcalibur.base.InputStreamReader;
import com.jalmevan.xcalibur.base.Log;
import com.jalmevan.xcalibur.base.ObjectInputStream;
import com.jalmevan.xcalibur.word.Vocab;
import com.jalmevan.xcalibur.xml.Attributes;
import com.jalmevan.xcalibur.xml.Document;
import com.jalmevan.xcalibur.xml.Node;

/** class mapping
  *
  * @see LmNgram
  * @see LmGoodman
  * @see LanguageModel
  */
public class LmClassMap extends LanguageModel {

    protected LmClassMap( long peer ) { super( peer ); }

    private static native long LmClassMap_( Vocab v, LanguageModel lm );

    public LmClassMap( Vocab v, LanguageModel lm ) { //opt, def.s
        super( LmClassMap_( v, lm ) );
    }

    private static native long LmClassMap_( ObjectInputStream is, Vocab v, LanguageModel[] lms );

    /** wobei lm optional ist, also stets {} oder
      * {"LanguageModel"} kommt. */
    public LmClassMap( ObjectInputStream is, Vocab v, LanguageModel lm ) { //opt, def.s
        // The sub-model goes to the native side as a one-element array; the two-argument form
        // passes an empty one.
        super( LmClassMap_( is, v, new LanguageModel[] { lm } ) );
    }

    public LmClassMap( ObjectInputStream is, Vocab v ) {
        super( LmClassMap_( is, v, new LanguageModel[ 0 ] ) );
    }

    public native LanguageModel getLm();

    /** set probabilities P(w|C) to zero, remove all word-
      * class mappings */
    public native void reset();

    /** opt. parameter: default is null,
      * if oldClass == null reset(0L) is called, if newClass
      * == null map oldClass-label to <UNK> */
    public native void reset( String oldClass ); //opt=0L

    /**
     * p is a log10 probability, matching getUnkLprob.
     */
    public native void setUnkLprob( float p );

    /** @return log10-probability P(<UNK>|Class) */
    public native float getUnkLprob();

    /** sets P(word|class) = weight, consider: sum_w [ P(w|class) ] = 1
      * word may have several classes */
    public native void setMap( String word, String classStr,  float weight ); //opt=-1000.01f
    
    /** map from first index (e.g. word-index) to second index (e.g. class-index) */
    public native int getMapIndex( int wi );
    
    /** general mapping weight is P(word|class) */
    public native float getMapWeight( int wi );
    
    public native void load( IReader is );
    
    public native void save( IWriter os );

    public static class Descriptor extends LanguageModel.Descriptor {
        public Descriptor( String xmlName, Attributes attributes, Node data, Document document ) {
            super( xmlName, attributes, data, document );
        }
        
        public final Class getType() {
            return LmClassMap.class;
        }
        
        /**
         * There are three paths. "xc" encoding reads a serialized map, and lm is optional there.
         * Any other encoding loads a text map in that charset onto a map built from v and lm. With
         * no href, lm is required. A null v falls back to lm's vocabulary.
         */
        public Object buildObject( Vocab v, LanguageModel lm, boolean store )
	    throws Throwable {
	    
	    LmClassMap lmCm = null;
            
	    String href = getAttribute( "href", false );
	    //read a given LmClassMap from user stream
	    if ( href != null && !href.isEmpty() ) {
		// The log tag is written in pieces and closed only after unkClassLprob is handled.
		Log.getInfo().write( "<LmClassMap href=\"" + href + "\" " );
		String encoding = getAttribute( "encoding", "xc" );
		if ( encoding.equals( "xc" ) ) {
		    ObjectInputStream is = new ObjectInputStream( new FileInputStream( href2fileName(href) ) );
		    if (lm == null) {
		        lmCm = new LmClassMap( is, v );
		      } else {
		        if (v == null) v = lm.getVocab();
		        lmCm = new LmClassMap( is, v, lm );
		      }
		} else {
		    // When v is null, lm must be non-null here, because its vocabulary is the fallback.
		    if (v == null) v = lm.getVocab();
		    lmCm = new LmClassMap( v, lm );
		    Log.getInfo().write( " encoding=\"" + encoding + "\"" );
		    lmCm.load( new InputStreamReader( new FileInputStream( href2fileName(href) ), CharSetProvider.charSetForName( encoding ) ) );
		}
	    } else {
		Log.getInfo().write( "<LmClassMap" );
		if ( lm == null ) {
		    // Without a stream there is nothing to map onto, so a sub-model is required.
		    throw new IllegalArgumentException( "Either need a stream file to read from, or a sub-language model." );
		} else {
		  if (v == null) v = lm.getVocab();
		  lmCm = new LmClassMap( v, lm );
		}
	    }
	    // -1000.01f marks the attribute as absent. The default comes back unchanged, so the exact
	    // float comparison holds; an explicit value of -1000.01 is also treated as absent.
	    float slideLambda_ = getFloatAttribute( "unkClassLprob", -1000.01f );
	    if ( slideLambda_ != -1000.01f ) {
		lmCm.setUnkLprob( slideLambda_ );
		Log.getInfo().write( " unkClassLprob=\"" + slideLambda_ + "\"/>\n" );
	    } else
		Log.getInfo().write( "/>\n" );

	    if ( store )
		setObject( lmCm );
	    buildNodes( lmCm, store );
	    return lmCm;
	}
    }
}
