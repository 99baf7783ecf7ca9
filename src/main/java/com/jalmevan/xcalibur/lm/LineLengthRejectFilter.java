package com.jalmevan.xcalibur.lm;

import com.jalmevan.xcalibur.xml.Attributes;
import com.jalmevan.xcalibur.xml.Document;
import com.jalmevan.xcalibur.xml.Node;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;

/**
 * Drops lines longer than maxLineLength_, counting every non-null line and every rejected one. An
 * optional prior filter runs first.
 */
public class LineLengthRejectFilter implements TextFilter {
    /* name_: id used to identify the filter */
    private String name_;
    /* priorTextFilter_: user chained TextFilter called before this TextFilter.
       should be null when property is not used. */
    private TextFilter priorTextFilter_;
    /* linesN_: number of lines */
    private long linesN_;
    /* rejectedLinesN_: number of rejected lines */
    private long rejectedLinesN_;

    /* maxLineLength_: max length of a line to pass */
    private int maxLineLength_;
    public int getMaxLineLength() { return maxLineLength_; }
    public void setMaxLineLength( int maxLineLength ) { maxLineLength_ = maxLineLength; }
	
    /** Constructor with the filter's name.
      */
    public LineLengthRejectFilter( String name ) {
	name_ = name;
    }

    /**
     * maxLineLength_ stays 0 until set, so every non-empty line is rejected by default.
     */
    public LineLengthRejectFilter() {
	name_ = "NONE";
    }

    /**
     * A null line, for example one dropped by the prior filter, is neither counted nor passed on.
     * A line exactly maxLineLength_ long passes.
     */
    private String _filter( String line ) {
	if ( line == null )
	    return null;
	++ linesN_;
	if ( line.length() > maxLineLength_ ) {
	    ++ rejectedLinesN_;
	    return null;
	}
	return line;

    }
	
    public String filter( String line ) {
	if ( null != priorTextFilter_ )
	    line = priorTextFilter_.filter( line );
	return _filter( line );
    }

    /**
     * Reads to the end of r. Rejected lines are left out together with
     * their line break. The writer is flushed but not closed; r and w stay with the caller.
     */
    public void filter( Reader r, Writer w ) throws IOException {
        BufferedReader br;
        if ( null instanceof BufferedReader) {
            br = (BufferedReader)r;
        } else {
            br = new BufferedReader( r );
        }
        BufferedWriter bw;
        if ( null instanceof BufferedWriter) {
            bw = (BufferedWriter)w;
        } else {
            bw = new BufferedWriter( w );
        }
        // The prior filter is read once, so it stays the same for the whole pass.
        TextFilter ptf = priorTextFilter_;
        String line;
        while ( ( line = br.readLine() ) != null ) {
	    if ( null != ptf )
		line  = ptf.filter( line );
	    line = _filter( line );
	    if ( line == null )
		continue;
            bw.append( line );
            bw.newLine();
        }
        bw.flush();
	return;
    }

	/** 
	 * set a user defined TextFilter that gets applied before this TextFilter
	 *
	 * @param priorTextFilter
	 * 	user defined TextFilter
	 */
	public void setPriorTextFilter( TextFilter priorTextFilter ) {
	    priorTextFilter_ = priorTextFilter;
	    return;
	}

	/** 
	 * get description
	 *
	 * @return
	 * 	tag with the filter's name and max line length
	 */
	public String toString() {
		StringBuffer result = new StringBuffer(); 
		result.append( "<LineLengthRejectFilter" );
		result.append( " name=\"" );
		result.append( name_ );
		result.append( "\"" );

		result.append( " maxLineLength=\"" );
		result.append(  maxLineLength_ );
		result.append( "\"" );
		result.append( ">\n" );
		return result.toString();
	}

    public static class Descriptor extends com.jalmevan.xcalibur.xml.Descriptor {
	
	public Descriptor( String xmlName, Attributes attributes, Node data, Document document ) {
	    super( xmlName, attributes, data, document );
	}
	
	public final Class getType() { return LineLengthRejectFilter.class; }
	
	public Object buildObject( boolean store ) throws Throwable {
	    String name = getAttribute( "name", false );
	    
	    LineLengthRejectFilter rejFilter = new LineLengthRejectFilter( name );

	    // The default of -1 rejects every non-null line, since any length of 0 or more exceeds it.
	    rejFilter.setMaxLineLength( getIntAttribute( "maxLineLength", -1 ) );
	    
	    if ( store ) setObject( rejFilter );
	    return rejFilter;
	}
	
    }
}
