/*
 * Java handle for a natively implemented linear mixture accumulator pool. Each constructor gets a
 * native address from a static native factory and passes it to the MixtureAccuPool base, and all
 * data methods are native. Its Descriptor builds an instance from an XML element in one of two
 * ways: it loads a serialized pool from the file named by the href attribute through loadObject,
 * or it creates an empty pool sized by the capacity attribute.
 */
package com.jalmevan.xcalibur.modeler;

import com.jalmevan.xcalibur.base.FileInputStream;
import com.jalmevan.xcalibur.base.Log;
import com.jalmevan.xcalibur.base.ObjectInputStream;
import com.jalmevan.xcalibur.base.VectorDouble;
import com.jalmevan.xcalibur.xml.Attributes;
import com.jalmevan.xcalibur.xml.Document;
import com.jalmevan.xcalibur.xml.Node;

///
///  A simple linear MixtureAccuPool implementation.
///
///  @see MixturePoolLinear
///  
public class MixtureAccuPoolLinear extends MixtureAccuPool
{
	public static class Descriptor extends MixtureAccuPool.Descriptor
	{
		public Descriptor( String qName, Attributes attrs, Node parentNode, Document document ) {
			super( qName, attrs, parentNode, document );
		}
		
		@SuppressWarnings("rawtypes")
		public final Class getType() {
			return MixtureAccuPoolLinear.class;
		}
		
		/**
		 * A pool is built on every pass and child nodes are built against it each time, but it is
		 * registered with setObject only on the last pass.
		 */
		@Override
		public Object buildObject( boolean isLastPass ) throws Throwable
		{
			MixtureAccuPoolLinear mixtureAccuPool = null;
			String href = getAttribute( "href" );
			
			if ( href != null ) {
				Log.getInfo().writeln( "<MixtureAccuPoolLinear href=\"" + href + "\"/>" );
				// The cast is needed because loadObject is declared to return MixtureAccuPool,
				// though it always constructs a MixtureAccuPoolLinear.
				mixtureAccuPool = (MixtureAccuPoolLinear) MixtureAccuPoolLinear.loadObject( href2fileName( href ) );
			} else {
				// Capacity applies only when there is no href, and a missing attribute gives 200.
				int capacity = getIntAttribute( "capacity", 200 );
				mixtureAccuPool = new MixtureAccuPoolLinear( capacity);
			}
			if ( isLastPass ) setObject( mixtureAccuPool );
			buildNodes( mixtureAccuPool, isLastPass );
			
			return mixtureAccuPool;
		}
	}
	
	public MixtureAccuPoolLinear( int capacity ) {
	    super( MixtureAccuPoolLinear_( capacity ) );
	}
	
	public MixtureAccuPoolLinear( ObjectInputStream s ) {
	    super( MixtureAccuPoolLinear_( s ) );
	}
	
	/**
	 * Wraps an existing native object at addr instead of creating a new one.
	 */
	protected MixtureAccuPoolLinear( long addr ) { 
		super( addr );
	}
	
	public static native long MixtureAccuPoolLinear_( int capacity );
	public static native long MixtureAccuPoolLinear_( ObjectInputStream s );
	
	public native String toString();
	public native String toString( int margin ); 
	public native void addModel( MixtureAccuPool mixtures, int modelIndex );
	public native VectorDouble getAt( int component_i ); 
	public native int getSize(); 
	public native int getCapacity(); 
	public native boolean isCompatible( MixtureAccuPool other  ); 
	public native int getComponentN( int mixis )  ;
	public native void scale( double factor );
	public native MixturePool createMixturePool();

	
	/// Loads a MixtureAccuPoolLinear from the given file.
    /// 
	public static MixtureAccuPool loadObject( String fname ) {
	   ObjectInputStream s = new ObjectInputStream( new FileInputStream( fname ) );
	   // The finally block closes the stream whether the native read succeeds or throws, so a
	   // failed load does not leave the file open.
	   try {
		   return new MixtureAccuPoolLinear( s );
	   } finally {
		   s.close();
	   }
	}
}
