package com.jalmevan.xcalibur.base;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.GZIPOutputStream;

/**
 * The TextWriter class is a convenience class 
 * for writing character files (.txt, .gz)
 */

public class TextWriter extends BufferedWriter {

	/**
	 * TextWriter constructor
	 * @param fileName name of output file
	 * @param encoding the encoding of the file
	 * @param append whether file should be appended
	 * @throws IOException
	 */
	public TextWriter( final String fileName, final String encoding, 
        final boolean append ) throws IOException {
		// With append true on a ".gz" file, a new gzip member is added after the existing one.
		// GZIPInputStream reads such concatenated members in sequence.
		super( getStreamWriter( fileName, encoding, append ) );
	}
	/**
	 * TextWriter constructor
	 * @param fileName name of output file
	 * @param encoding the encoding of the file
	 * @throws IOException
	 */
	public TextWriter( final String fileName, final String encoding )
        throws IOException {
		super( getStreamWriter( 
            fileName, encoding, false ) );
	}
	/**
	 * TextWriter constructor
	 * @param fileName name of output file
	 * @throws IOException
	 */
	public TextWriter( final String fileName ) throws IOException {
		// Uses file.encoding and append false, so an existing file is truncated.
		super( getStreamWriter( fileName, 
          System.getProperty( "file.encoding" ), false ) );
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
     * Creates a stream writer object that prepares
     * for writing an output stream
     * @param fileName name of output file
     * @param encoding the encoding
     * @param append whether file should be appended
     * @return a stream writer object 
     * @throws IOException
     */
	static java.io.OutputStreamWriter getStreamWriter( 
			final String fileName, 
			final String encoding, 
			final boolean append ) throws IOException {
		final OutputStream fileStream = new java.io.FileOutputStream( fileName, append );
		OutputStream stream = fileStream;
		try {
			if( fileName.endsWith( ".gz" ) ) {
				// Compressed output is complete only after close(). flush() alone leaves the gzip
				// trailer unwritten.
				stream = new GZIPOutputStream( stream );
			}
			// Fully qualified because this package defines its own OutputStreamWriter, which would
			// otherwise be picked.
			return( new java.io.OutputStreamWriter( stream, encoding ) );
		} catch( final IOException e ) {
			fileStream.close();
			throw( e );
		}
	}
}
