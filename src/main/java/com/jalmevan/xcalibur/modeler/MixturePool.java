/*
 * Java handle for a native pool of mixture weight vectors, one per model index, with native
 * methods to add, read and copy weights, create accumulators and re-estimate weights from them. An
 * instance is read from a serialized stream or, through the protected constructor, wraps an
 * existing native address. The Descriptor builds a pool from an XML element by loading the file
 * named by href. Files are saved and loaded through ObjectOutputStream and ObjectInputStream, and
 * mle(accumulators) forwards to the native overload with a floor mass of 6.0.
 */
package com.jalmevan.xcalibur.modeler;

import com.jalmevan.xcalibur.base.FileInputStream;
import com.jalmevan.xcalibur.base.FileOutputStream;
import com.jalmevan.xcalibur.base.Log;
import com.jalmevan.xcalibur.base.ObjectInputStream;
import com.jalmevan.xcalibur.base.ObjectOutputStream;
import com.jalmevan.xcalibur.base.VectorFloat;
import com.jalmevan.xcalibur.itf.RefObject;
import com.jalmevan.xcalibur.xml.Attributes;
import com.jalmevan.xcalibur.xml.Document;
import com.jalmevan.xcalibur.xml.Node;

///
///  The MixturePool holds the discrete mixture weights of gaussian mixture
/// models as float vectors, with a separate index for each model.
///  
public class MixturePool extends RefObject {

	public static class Descriptor extends com.jalmevan.xcalibur.xml.Descriptor
	{
	   public Descriptor( String qName, Attributes attrs, Node parentNode, Document document ) {
	      super( qName, attrs, parentNode, document );
	   }
	   
	   @Override
	   public Class getType() {
		   return MixturePool.class;
	   }
	   
	   /**
	    * A pool is created only on the href path. It is registered with setObject on the last pass
	    * alone, while child nodes are built on every pass.
	    */
	   public Object buildObject( boolean isLastPass ) throws Throwable {
		   MixturePool mixturePool = null;
		   String href = getAttribute( "href", true );
		   
		   if ( href != null ) {
			   Log.getInfo().writeln( "<MixturePool href=\"" + href + "\"/>" );
			   mixturePool = MixturePool.loadObject( href2fileName( href ) );
		   }
		   if ( isLastPass ) setObject( mixturePool ); 
		   buildNodes( mixturePool, isLastPass );
		   return mixturePool;
	   }
	}
   
	public MixturePool( ObjectInputStream s ) {
	    super( MixturePool_( s ) );
	}
	private static native long MixturePool_( ObjectInputStream s );
	
	/**
	 * Wraps an existing native object at addr instead of creating a new one.
	 */
	protected MixturePool( long addr ) { super( addr ); }
	public native String toString() ;
	public native String toString( int margin );
	
	/// Copy entire pool
	/// 
	public native MixturePoolLinear copy() ;
	public native int getSize() ;                           
	public native int getCapacity() ; 
	public native void incrCapacity( int incr ); 
	public native MixtureAccuPool createAccus() ;
	public native boolean isCompatible( MixturePool other );
	public native int getComponentN( int mixIndex ) ;
	public native VectorFloat getWeights( VectorFloat weights, int mixis ) ;
	public native int add( int componentN );
	public native int addVector( VectorFloat weight );
	public native void copyWeights( int acgs_to, MixturePool from_l );

	///     Maximum likelihood estimation using the specified accumulators.
	///   Same as <tt>mle( accumulators, 6.0 )</tt>
	///     accumulators: The accumulators to use
	/// 
	public void mle( MixtureAccuPool accumulators ) {
		// 6.0 matches the default floorMass used by the MixturePoolLinear Descriptor and by its
		// one-argument accumulator constructor.
		mle( accumulators, 6.0 );
	}
	public native void mle( MixtureAccuPool accumulators, double floorMass );
	
	/// Save entire pool to a stream
	/// 
	public native void saveObject( ObjectOutputStream s );
	
	public void saveObject( String fname ) {
		ObjectOutputStream out = new ObjectOutputStream( new FileOutputStream( fname ) );
		// The stream is closed in finally, so the file is released even when the native save
		// throws.
		try {
			saveObject( out );
		} finally {
			out.close();
		}
	}
	
	/// Load pool from a file
	/// 
	public static MixturePool loadObject( String fname ) {
		ObjectInputStream s = new ObjectInputStream( new FileInputStream( fname ) );
		// Builds the base MixturePool from the stream; MixturePoolLinear has its own loadObject
		// that constructs the linear subclass.
		try {
			return new MixturePool( s );
		} finally {
			s.close();
		}
	}
}
