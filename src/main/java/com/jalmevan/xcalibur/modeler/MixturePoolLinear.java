/*
 * Linear MixturePool backed by native code. A pool is created empty with a capacity, read from a
 * stream, or estimated directly from a MixtureAccuPoolLinear with a floor mass. Its Descriptor has
 * two builders: one loads the file named by href or creates an empty pool with the capacity
 * attribute (200 by default), and the other estimates a pool from given accumulators with the
 * floorMass attribute (6.0 by default). setWeights and getWeight, added to the base methods, let
 * MixtureMap.copyModels write copied weight vectors into a destination pool.
 */
package com.jalmevan.xcalibur.modeler;

import com.jalmevan.xcalibur.base.FileInputStream;
import com.jalmevan.xcalibur.base.Log;
import com.jalmevan.xcalibur.base.ObjectInputStream;
import com.jalmevan.xcalibur.base.VectorFloat;
import com.jalmevan.xcalibur.xml.Attributes;
import com.jalmevan.xcalibur.xml.Document;
import com.jalmevan.xcalibur.xml.Node;

///
///  A simple linear MixturePool implementation.
///  
public class MixturePoolLinear extends MixturePool
{
	public static class Descriptor extends GaussPool.Descriptor
	{
		public Descriptor( String qName, Attributes attrs, Node parentNode, Document document ) {
			super( qName, attrs, parentNode, document );
		}
		
		public Class getType() {
			return MixturePoolLinear.class;
		}
		
		/**
		 * Used when the caller supplies accumulators, so the new pool is estimated from accusToMle
		 * instead of loaded or left empty.
		 */
		public Object buildObject( MixtureAccuPoolLinear accusToMle, boolean isLastPass ) throws Throwable {
			double floorMass = getDoubleAttribute( "floorMass", 6.0 );
			MixturePoolLinear mixturePoolLinear = new MixturePoolLinear( accusToMle, floorMass );
			if ( isLastPass ) setObject( mixturePoolLinear );
			buildNodes( mixturePoolLinear, isLastPass );
			return mixturePoolLinear;
		}

		@Override
		public Object buildObject( boolean isLastPass ) throws Throwable {
			MixturePoolLinear mixturePool = null;
			String href = getAttribute( "href" );
			
			if ( href != null ) {
				Log.getInfo().writeln( "<MixturePoolLinear href=\"" + href + "\"/>" );
				// The cast is needed because loadObject is declared to return MixturePool, though
				// it always builds a MixturePoolLinear.
				mixturePool = (MixturePoolLinear) MixturePoolLinear.loadObject( href2fileName( href ) );
			} else {
				// Capacity applies only when there is no href, and a missing attribute gives 200.
				int capacity = getIntAttribute( "capacity", 200 );
				mixturePool = new MixturePoolLinear( capacity );
			}
			if ( isLastPass ) setObject( mixturePool );
			buildNodes( mixturePool, isLastPass );
			
			return mixturePool;
		}
	}
	
	public MixturePoolLinear( int capacity ) {
	    super( MixturePoolLinear_( capacity ) );
	}
	private static native long MixturePoolLinear_( int capacity );
	
	
	public MixturePoolLinear( ObjectInputStream s) {
	    super( MixturePoolLinear_( s ) );
	}
	private static native long MixturePoolLinear_( ObjectInputStream s );
	
	public MixturePoolLinear( MixtureAccuPoolLinear accusToMle, double floorMass ) {
	    super( MixturePoolLinear_( accusToMle, floorMass ) );
	}
	
	/**
	 * Same as the two-argument form with a floorMass of 6.0.
	 */
	public MixturePoolLinear( MixtureAccuPoolLinear accusToMle ) {
	    super( MixturePoolLinear_( accusToMle, 6.0 ) );
	}
	
	private static native long MixturePoolLinear_( MixtureAccuPoolLinear accusToMle, double floorMass );
	protected MixturePoolLinear( long addr ) { super( addr ); }

	public native MixturePoolLinear copy() ; 
	public native VectorFloat getAt( int mixIndex ); 
	public native int getSize() ;     
	public native int getCapacity() ;
	public native String toString() ;
	public native String toString( int margin ); 
	
	
	public native MixtureAccuPool createAccus() ;
	public native boolean isCompatible( MixturePool other  );
	public native int getComponentN( int mixIndex )  ;
	public native VectorFloat getWeights( VectorFloat weights, int mixIndex ) ;
	/**
	 * MixtureMap.copyModels calls this with the index returned by add(componentN), after it reads
	 * the source weights through getWeights into a new VectorFloat.
	 */
	public native void setWeights( VectorFloat weights, int mixIndex ) ;
	public native float getWeight( int mixIndex, int componentIndex );
	public native void mle( MixtureAccuPool accusToMle, double floorMass );

	/// This implementation supports secondary storage. The saveObject() 
	/// method is inherited from the base class <i> MixturePool, and
	/// the following load method is public:
	/// 
	public static MixturePool loadObject( String fname ) {
		ObjectInputStream s = new ObjectInputStream( new FileInputStream( fname ) );
		// The stream is closed in finally whether or not the native read throws.
		try {
			return new MixturePoolLinear( s );
		} finally {
			s.close();
		}
	}

}
