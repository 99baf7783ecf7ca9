/*
 * Native-backed map from names to Label objects, bound to a Vocab and either an instance map or an
 * HMM map. It is filled in one of three ways: from a binary object stream (load, or the loadObject
 * helpers), from a line-based text format (read), or from an XML specification parsed with SAX.
 * For the XML path the map is its own ContentHandler, and label_ carries the Label under
 * construction from its opening tag to its closing tag. The nested Descriptor builds a map from an
 * XML document node and can load its contents from a referenced file.
 */
package com.jalmevan.xcalibur.hmm;

import com.jalmevan.xcalibur.base.CharSetProvider;
import com.jalmevan.xcalibur.base.FileInputStream;
import com.jalmevan.xcalibur.base.FileOutputStream;
import com.jalmevan.xcalibur.base.IReader;
import com.jalmevan.xcalibur.base.InputStreamReader;
import com.jalmevan.xcalibur.base.Log;
import com.jalmevan.xcalibur.base.ObjectInputStream;
import com.jalmevan.xcalibur.base.ObjectOutputStream;
import com.jalmevan.xcalibur.base.StreamTokenizer;
import com.jalmevan.xcalibur.base.SyntaxTable;
import com.jalmevan.xcalibur.inducer.AbstractInstMap;
import com.jalmevan.xcalibur.itf.RefObject;
import com.jalmevan.xcalibur.modeler.ModelerFeature;
import com.jalmevan.xcalibur.word.Vocab;
import com.jalmevan.xcalibur.xml.Document;
import com.jalmevan.xcalibur.xml.Node;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Date;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.SAXNotRecognizedException;
import org.xml.sax.SAXNotSupportedException;
import org.xml.sax.SAXParseException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.XMLReaderFactory;

public class LabelMap extends RefObject implements ContentHandler {
    public
    LabelMap( Vocab vocab, AbstractInstMap anst_map )
    {
        super( LabelMap_( vocab, anst_map ) );
    }

    private static native long
    LabelMap_( Vocab vocab, AbstractInstMap anst_map );

    public
    LabelMap( Vocab vocab, HmmMap hmm_map )
    {
        super( LabelMap_( vocab, hmm_map ) );
    }

    private static native long
    LabelMap_( Vocab vocab, HmmMap hmm_map );

    /**
     * The native map is created empty first and then filled by load. The stream is not closed
     * here, so the caller keeps ownership of it.
     */
    public
    LabelMap( ObjectInputStream ois, Vocab vocab, HmmMap hmm_map )
    {
        super( LabelMap_( vocab, hmm_map ) );
        load( ois );
    }

    public
    LabelMap( ObjectInputStream ois, Vocab vocab, AbstractInstMap anst_map )
    {
        super( LabelMap_( vocab, anst_map ) );
        load( ois );
    }

    protected
    LabelMap( long Ptr )
    {
        super( Ptr );
    }
    
    public native int
    getSize();
    
    public native int
    getMaxSize();

    public native int
    getNull();

    public native boolean
    isNull( int idx );
    
    public native Vocab
    getVocab();
    
    public native AbstractInstMap
    getInstMap();

    public native void
    mapInstIndexes( AbstractInstMap dst_anst_map );

    public native void
    mapInstIndexes( AbstractInstMap dst_anst_map, boolean check );

    public native boolean
    hasHmmMap();
    
    public native HmmMap
    getHmmMap();

    public native boolean
    hasModeler();
    
    public final native ModelerFeature
    getModeler();

    // Basic methods
    public native void
    put( String instName, Label label );

    public native Label
    get( String instName );

    public native int
    getIndex( String instName );
    
    public native Label
    getAt( int slot );

    public native int
    forName( String instName );

    public native LabelIterator
    begin();

    public native LabelIterator
    find( String instDesc );


    /**
     * The stream is closed in finally, so it is released even when construction or load throws.
     */
    public static LabelMap
    loadObject( String file_name, Vocab vocab, HmmMap hmm_map )
    {
        ObjectInputStream ois = new ObjectInputStream( new FileInputStream( file_name ) );
        try {
            return new LabelMap( ois, vocab, hmm_map );
        } finally {
            ois.close();
        }
    }

    public static LabelMap
    loadObject( String file_name, Vocab vocab, AbstractInstMap anst_map )
    {
        ObjectInputStream ois = new ObjectInputStream( new FileInputStream( file_name ) );
        try {
            return new LabelMap( ois, vocab, anst_map );
        } finally {
            ois.close();
        }
    }

    /**
     * Writes the same binary form that load reads, and closes the stream whether or not save
     * succeeds.
     */
    public void
    saveObject(String file_name)
    {
        ObjectOutputStream oos = new ObjectOutputStream(new FileOutputStream(file_name));
        try {
            save(oos);
        } finally {
            oos.close();
        }
    }


    public native void
    load(ObjectInputStream ois);

    public native void
    save(ObjectOutputStream ois);

    /**
     * Behaves identically to saveObject.
     */
    public void
    save(String file_name)
    {
        ObjectOutputStream oos = new ObjectOutputStream(new FileOutputStream(file_name));
        try {
            save(oos);
        } finally {
            oos.close();
        }
    }

    /**
     * Decodes the file as UTF-8 before tokenizing.
     */
    public void
    read( String file_name )
    throws FileNotFoundException, IOException
    {
        read( new InputStreamReader( new FileInputStream( file_name ), CharSetProvider.getUtf8CharSet() ) );
    }

    /**
     * Reads a line-oriented format. A header "Label <ignored> <name> <frameN>" starts a new label.
     * Each following line "<frame> <state> <inst> <word>" adds a state, an instance and a word
     * index at that frame to the most recent label. Tokens after the fourth on a line are ignored.
     */
    public void
    read( IReader rdr )
    throws FileNotFoundException, IOException
    {
        SyntaxTable syntax_table = new SyntaxTable();
        syntax_table.ordinaryChar( '-' );
        syntax_table.ordinaryChar( '\'' );
        syntax_table.ordinaryChar( '.' );
        syntax_table.ordinaryChar( '/' );
        syntax_table.ordinaryChar( '_' );
        syntax_table.ordinaryChar( '(' );
        syntax_table.ordinaryChar( ')' );
        syntax_table.commentChar( '#' );

        StreamTokenizer st = new StreamTokenizer( rdr, syntax_table );

        // Makes end-of-line a token so the inner loop can end each record at the line break and
        // restart token_idx at zero.
        st.eolIsSignificant( true );

        Label label = null;
        String label_name = new String("");
        boolean is_label_item = false;
        int frame_n = 0;
        int current_frame = 0;
        int token_type = 0;
        try {
        // Each pass of the outer loop handles one line; the inner loop consumes that line's tokens
        // up to EOL or EOF.
        for( token_type = st.nextToken(); token_type != StreamTokenizer.getTTEOF(); token_type = st.nextToken() ) {
            int token_idx = 0;
            while( token_type != StreamTokenizer.getTTEOL() && token_type != StreamTokenizer.getTTEOF() ) {
                if ( token_idx == 0 ) {
                    // Only the literal first token "Label" marks a header. Any other first token
                    // must be an integer, or Integer.parseInt throws NumberFormatException.
                    if ( st.getSval().equals("Label") ) {
                        is_label_item = true;
                    } else {
                        current_frame = Integer.parseInt( st.getSval() );
                    }
                }  else if ( token_idx == 1 ) {
                    if ( is_label_item ) {
                        // The second token of a header line is read and discarded.
                        st.getSval();
                    } else {
                        // The state number is parsed as an int and narrowed to char, which keeps
                        // its low 16 bits; "3" becomes char value 3.
                        label.addState( current_frame, (char)Integer.parseInt( st.getSval() ) );
                    }
                } else if ( token_idx == 2 ) {
                    if ( is_label_item ) {
                        label_name = st.getSval();
                    } else {
                        label.addInst( current_frame, st.getSval() );
                    }
                } else if ( token_idx == 3 ) {
                    if ( is_label_item ) {
                        frame_n = Integer.parseInt( st.getSval() );
                    } else {
                        // Words are stored as vocabulary indexes, looked up with agetIndex.
                        label.addWord( current_frame, getVocab().agetIndex( st.getSval() ) );
                    }
                }
                token_idx++;
                token_type = st.nextToken();
            }
            // The label can be created only once the whole header line is read, because its name
            // and frame count are tokens 2 and 3. For example, "Label x sil 120" stores
            // Label("sil", 120) under "sil", and "0 1 s1 hi" then adds state 1, instance s1 and
            // the index of "hi" at frame 0. frame_n is reset so that a header without a count gets
            // 0.
            if ( is_label_item ) {
                label = new Label( label_name, frame_n, this );
                put( label_name, label );
                is_label_item = false;
                frame_n = 0;
            }
        }

        } finally {
            // The reader is closed even when a parse or lookup error escapes.
            rdr.close();
        }
    }

    // XML format read/write methods
    Label label_;
    /**
     * Created by setXmlReader on every readXmlSpecification call.
     */
    XMLReader parser_;

    // Constants
    protected static final String NAMESPACES_FEATURE_ID = "http://xml.org/sax/features/namespaces";
    protected static final String VALIDATION_FEATURE_ID = "http://xml.org/sax/features/validation";
    protected static final String SCHEMA_VALIDATION_FEATURE_ID = "http://apache.org/xml/features/validation/schema";
    protected static final String SCHEMA_FULL_CHECKING_FEATURE_ID = "http://apache.org/xml/features/validation/schema-full-checking";
    protected static final String LEXICAL_HANDLER_PROPERTY_ID = "http://xml.org/sax/properties/lexical-handler";    

    // Default parser name.
    protected static final String DEFAULT_PARSER_NAME = "org.apache.xerces.parsers.SAXParser";
    protected static final boolean DEFAULT_NAMESPACES = true;
    protected static final boolean DEFAULT_VALIDATION = false;
    protected static final boolean DEFAULT_SCHEMA_VALIDATION = false;
    protected static final boolean DEFAULT_SCHEMA_FULL_CHECKING = false;

    /**
     * Parse failures are printed to standard error rather than thrown, so the map may be partly
     * filled on return. The elapsed time is reported in seconds; for example, 1500 ms prints as
     * 1.5.
     */
    public void
    readXmlSpecification( String file_name )
    {
        long time0 = (new Date()).getTime();

        // The reader must exist and be configured before this map is registered as its content
        // handler.
        setXmlReader();

        // Parser initialization.
        parser_.setContentHandler( this );

        // parse file
        try {
            parser_.parse( file_name );
        }
        // When an unrecoverable error occurs
        catch (SAXParseException e) {
            System.err.println( "error: Parse error occurred - " + e.getMessage() );
        }
        // Some other exception occurred.
        // Print out the stack trace for debugging purposes.
        catch (Exception e) {
            System.err.println( "error: Parse error occurred - " + e.getMessage() );
            // A SAXException can wrap the real cause; that cause's stack trace is printed when
            // present, otherwise the SAXException's own.
            if ( e instanceof SAXException ) {
                Exception ex = ((SAXException)e).getException();
                ( (ex == null) ? e : ex ).printStackTrace( System.err );
            } else {
                e.printStackTrace( System.err );
            }
        }

        // Milliseconds are divided by 1000.0F so that fractions of a second survive.
        float time = ((new Date()).getTime() - time0) / 1000.0F;

        System.err.println( "Compiled "+file_name+" into a LabelMap in "+time+"secs." );
    }

    /**
     * Turns namespaces on, and DTD and schema validation off. A missing namespace or validation
     * feature only produces a warning. An unrecognized schema feature is ignored silently, while
     * an unsupported one is warned about. External general and parameter entities are switched
     * off, and a failure there is ignored.
     */
    protected void
    setXmlReader()
    {
        boolean namespaces = DEFAULT_NAMESPACES;
        boolean validation = DEFAULT_VALIDATION;
        boolean schema_validation = DEFAULT_SCHEMA_VALIDATION;
        boolean schema_full_checking = DEFAULT_SCHEMA_FULL_CHECKING;

        try {
            parser_ = XMLReaderFactory.createXMLReader( DEFAULT_PARSER_NAME );
        }
        catch (Exception e) {
            System.err.println( "error: Unable to instantiate parser (" + DEFAULT_PARSER_NAME + ")" );
        }

        try {
            parser_.setFeature( NAMESPACES_FEATURE_ID, namespaces );
        }
        catch (SAXException e) {
            System.err.println( "warning: Parser does not support feature (" + NAMESPACES_FEATURE_ID + ")" );
        }

        // set parser to validation feature
        try {
            parser_.setFeature( VALIDATION_FEATURE_ID, validation );
        }
        catch (SAXException e) {
            System.err.println( "warning: Parser does not support feature (" + VALIDATION_FEATURE_ID + ")" );
        }

        // set handle schema validation
        try {
            parser_.setFeature( SCHEMA_VALIDATION_FEATURE_ID, schema_validation );
        }
        catch (SAXNotRecognizedException e) {
            // ignore
        }
        catch (SAXNotSupportedException e) {
            System.err.println( "warning: Parser does not support feature (" + SCHEMA_VALIDATION_FEATURE_ID + ")" );
        }

        // set full checking for schemas
        try {
            parser_.setFeature( SCHEMA_FULL_CHECKING_FEATURE_ID, schema_full_checking );
        }
        catch (SAXNotRecognizedException e) {
            // ignore
        }
        catch (SAXNotSupportedException e) {
            System.err.println( "warning: Parser does not support feature (" + SCHEMA_FULL_CHECKING_FEATURE_ID + ")" );
        }

        // do not resolve external entities
        try {
            parser_.setFeature( "http://xml.org/sax/features/external-general-entities", false );
            parser_.setFeature( "http://xml.org/sax/features/external-parameter-entities", false );
        }
        catch (SAXException e) {
            // ignore
        }
    }

    // org.xml.sax.ContentHandler methods
    public void
    startPrefixMapping( String prefix, String uri )
    {
    }

    /**
     * This and the other empty callbacks exist only because ContentHandler requires them; the map
     * is built solely in startElement and endElement.
     */
    public void
    processingInstruction( String target, String data )
    {
    }

    public void
    ignorableWhitespace( char[] ch, int start, int length )
    {
    }

    public void
    startDocument()
    {
    }

    public void
    endDocument()
    {
    }

    public void
    setDocumentLocator( Locator locator )
    {
    }

    public void
    endPrefixMapping( String prefix )
    {
    }

    public void
    skippedEntity( String name )
    {
    }


    /**
     * Dispatches on localName, which is filled in because namespace processing is enabled. A
     * LabelMap root only warns when labels already exist, and keeps them. A Label element starts
     * label_ from its name and frameN attributes. A LabelItem element adds a word, an instance or
     * a state at its frame, and only the attributes that are present.
     */
    public void
    startElement( String uri, String localName, String qname, Attributes attribute )
    throws SAXException
    {
        if ( localName.compareTo( "LabelMap" ) == 0 ) {
            if ( getSize() > 0 ) {
                System.err.println( "Warning: Non empty LabelMap" );
            }
        }
        else if ( localName.compareTo( "Label" ) == 0 ) {
            // new Integer throws NumberFormatException when frameN is missing or not numeric,
            // which aborts the parse.
            Integer frame_n = new Integer( attribute.getValue( "frameN" ) );

            label_  = new Label(  attribute.getValue( "name" ), frame_n.intValue(), this );
        }
        else if ( localName.compareTo( "LabelItem" ) == 0 ) {
            // Every LabelItem needs a numeric frame attribute, for the same reason.
            Integer frame = new Integer( attribute.getValue( "frame" ) );

            if ( null != attribute.getValue( "word" ) ) {
                int word_i = getVocab().agetIndex( attribute.getValue( "word" ) );

                label_.addWord( frame, word_i );
            }

            if ( null != attribute.getValue( "inst" ) ) {
                label_.addInst( frame.intValue(), attribute.getValue( "inst" ) );
            }

            if ( null != attribute.getValue( "state" ) ) {
                Integer state = new Integer( attribute.getValue( "state" ) );
                
                label_.addState( frame, state );
            }
        }
        else {
            // Unknown elements are reported, and parsing continues.
            System.err.println( "ERROR: could not handle:"+localName );
        }
    }

    public void
    characters( char[] ch, int start, int length )
    {
    }

    /**
     * A label enters the map only at its closing tag, after all of its LabelItem children have
     * been added. A later label with the same name goes through put again.
     */
    public void
    endElement( String uri, String localName, String qname )
    throws SAXException
    {
        if ( localName.compareTo( "Label" ) == 0 )
            put( label_.getName(), label_ );
    }

    /**
     * XML document node that produces a LabelMap bound to the given vocabulary and HMM map.
     */
    public static class
    Descriptor
        extends com.jalmevan.xcalibur.xml.Descriptor
    {
        public
        Descriptor( String              uri,
                    com.jalmevan.xcalibur.xml.Attributes      attributes,
                    Node            parent,
                    Document        doc )
        {
            super( uri, attributes, parent, doc );
        }
        
        public final Class
        getType()
        {
            return LabelMap.class;
        }

        /**
         * Creates an empty map. If an href attribute is present, it fills the map from the binary
         * file that href resolves to and closes that stream in finally. When childrenFirst is
         * true, the map is registered with setObject before buildNodes processes the children.
         */
        public Object
        buildObject( Vocab vocab, HmmMap hmm_map, boolean childrenFirst  )
        throws Throwable
        {
            String hRef = getAttribute( "href" );
            
            LabelMap labelMap = new LabelMap( vocab, hmm_map );
     
            if ( null != hRef ) {
                Log.getInfo().write( "<LabelMap href=\"" + hRef + "\"/>\n" );
                
                ObjectInputStream ois = new ObjectInputStream( new FileInputStream( href2fileName( hRef ) ) );
                try {
                    labelMap.load( ois );
                } finally {
                    ois.close();
                }
            }
            
            if ( childrenFirst ) {
                setObject( labelMap );
            }
            
            buildNodes( labelMap, childrenFirst );
            
            return labelMap;
        }
    }

}
