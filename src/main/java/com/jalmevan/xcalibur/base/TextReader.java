package com.jalmevan.xcalibur.base;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;

/**
 * The TextReader class is a convenience class 
 * for reading character files (.txt, .gz)
 */

public class TextReader extends BufferedReader {

	/**
	 * TextReader constructor
	 * @param fileName name of input file
	 * @param encoding the encoding of the file
	 * @throws IOException
	 */
	public TextReader( final String fileName, final String encoding )
        throws IOException {
		// The encoding name must be known to the JVM, or UnsupportedEncodingException, an
		// IOException, is thrown.
		super( getStreamReader( fileName, encoding ) );
	}
	/**
	 * TextReader constructor
	 * @param fileName name of input file
	 * @throws IOException
	 */
	public TextReader( final String fileName ) throws IOException {
		// Uses the JVM's file.encoding property, so the result depends on the platform unless an
		// encoding is passed.
		super( getStreamReader( fileName, 
          System.getProperty( "file.encoding" ) ) );
	}

    /**
     * Finalizer
     * @throws Exception
     */
	protected void finalize() throws Exception {
		// Only IOException is rethrown. Any other Throwable from super.finalize is dropped.
		try {
			super.finalize();
		} catch( final IOException e ) {
			throw( e );
		} 
		catch( final Throwable e ) {
	    }
	}
	
    /**
     * Creates a stream reader object that prepares an input stream for reading
     * @param fileName name of input file
     * @param encoding the encoding
     * @return a stream reader object 
     * @throws IOException
     */
	static java.io.InputStreamReader getStreamReader( 
        final String fileName, final String encoding ) 
        throws IOException {
		InputStream stream = new java.io.FileInputStream( fileName );
		try {
			// Gzip is chosen only by the ".gz" suffix, and the test is case-sensitive: "a.GZ" is read
			// as plain bytes.
			if( fileName.endsWith( ".gz" ) ) {
				stream = new GZIPInputStream( stream );
			}
			return( new java.io.InputStreamReader( stream, encoding ) );
		} catch( final IOException e ) {
			stream.close();
			throw( e );
		}
	}
}
