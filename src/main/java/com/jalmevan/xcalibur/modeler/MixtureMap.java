package com.jalmevan.xcalibur.modeler;

import com.jalmevan.xcalibur.base.FileInputStream;
import com.jalmevan.xcalibur.base.FileOutputStream;
import com.jalmevan.xcalibur.base.Log;
import com.jalmevan.xcalibur.base.MatrixFloat;
import com.jalmevan.xcalibur.base.ObjectInputStream;
import com.jalmevan.xcalibur.base.ObjectOutputStream;
import com.jalmevan.xcalibur.base.VectorFloat;
import com.jalmevan.xcalibur.feature.FeatureFrame;
import com.jalmevan.xcalibur.xml.Attributes;
import com.jalmevan.xcalibur.xml.Document;
import com.jalmevan.xcalibur.xml.Node;

///
///  The MixtureMap implements a set of gaussian mixture models. Each named
/// model refers to a weight vector in a MixturePool (or accumulators in a
/// MixtureAccuPool) and to a gauss set in a GaussSetMap.
/// 
/// @see GaussSetMap
/// @see GaussPool
/// @see MixtureIterator
///  
public class MixtureMap
    extends ModelerFeature
{
	/**
	 * Builds a MixtureMap from XML. Each buildObject overload matches one source: a weight pool,
	 * an accumulator pool, or an existing map to copy from.
	 */
	public static class Descriptor extends com.jalmevan.xcalibur.xml.Descriptor
	{
		public Descriptor( String qName, Attributes attrs, Node parentNode, Document document ) {
			super( qName, attrs, parentNode, document );
		}
		
		public final Class getType() {
			return MixtureMap.class;
		}

		@Override
		public Object buildDescriptor( com.jalmevan.xcalibur.xml.Descriptor descriptor, Object stackClientObject, boolean lastPass ) throws Throwable {
			// The child may not have built its object yet on this pass, which leaves it null.
			Object thisClientObject = descriptor.getObject( lastPass );
			
			if ( thisClientObject != null ) {
				// Only Mixture children are appended to the map on the stack. Objects from other
				// children are returned unchanged.
				if ( descriptor instanceof Mixture.Descriptor ) {
					MixtureMap mixtureMap = (MixtureMap) stackClientObject;
					Mixture mixture = (Mixture) thisClientObject;
					mixture.appendTo( mixtureMap );
				}
			}
			// On the last pass the child is detached after it has been applied.
			if ( lastPass ) removeChild( descriptor );
			
			return thisClientObject;
		}
		
		public Object buildObject( MixturePool mixturePool, GaussSetMap gaussSetMap, boolean isLastPass ) throws Throwable	{
			MixtureMap mixtureMap = null;
			String href = getAttribute( "href" );
			if ( href != null ) {
				Log.getInfo().write( "<MixtureMap href=\"" + href + "\"/>\n" );
				// The loaded entries refer into the supplied pool and gauss set map, which are not
				// read from the file.
				mixtureMap = MixtureMap.loadObject( href2fileName( href ), mixturePool, gaussSetMap );
			} else {
				mixtureMap = new MixtureMap( mixturePool, gaussSetMap );
			}
			// An absent topAll or expThresh attribute keeps the map's current value, whether it
			// was loaded or default.
			mixtureMap.setTopAll( getBooleanAttribute( "topAll", mixtureMap.getTopAll() ) );
			mixtureMap.setExpThresh( getDoubleAttribute( "expThresh", mixtureMap.getExpThresh() ) );
			if ( isLastPass ) setObject( mixtureMap );
			buildNodes( mixtureMap, isLastPass );
			
			return mixtureMap;
		}

		public Object buildObject( MixtureAccuPool mixtureAccuPool, GaussSetMap gaussSetMap, boolean isLastPass ) throws Throwable {
			MixtureMap mixtureMap = null;
			String href = getAttribute( "href" );
			
			if ( href != null ) {
				// An accumulator-backed map has no file form, so href is rejected here rather than
				// ignored.
				throw new IllegalArgumentException( "Can't load MixtureMap from MixtureAccuPool" );
			}
			
			mixtureMap = new MixtureMap( mixtureAccuPool, gaussSetMap );
			mixtureMap.setTopAll( getBooleanAttribute( "topAll", mixtureMap.getTopAll() ) );
			mixtureMap.setExpThresh( getDoubleAttribute( "expThresh", mixtureMap.getExpThresh() ) );
			if ( isLastPass ) setObject( mixtureMap );
			buildNodes( mixtureMap, isLastPass );
			
			return mixtureMap;
		}
		
		public Object buildObject( MixtureMap mixtureMap, MixtureMap mixtureMapToCopy, boolean isLastPass ) throws Throwable	{
			// The named models are copied into the first map. This overload does not build child
			// nodes.
			String modelsToCopy[] = getStringArrayAttribute( "copyModelNames" );
			mixtureMap.copyModels( mixtureMapToCopy, modelsToCopy );
			if ( isLastPass ) setObject( mixtureMap );
			return mixtureMap;
		}
	}
	
	public MixtureMap( MixturePool mixturePool, GaussSetMap gaussSetMap ) {
	    super( MixtureMap_( mixturePool, gaussSetMap ) );
	}
	private static native long MixtureMap_( MixturePool mixturePool, GaussSetMap gaussSetMap );
	
	public MixtureMap( MixtureAccuPool mixtureAccuPool, GaussSetMap gaussSetMap ) {
	    super( MixtureMap_( mixtureAccuPool, gaussSetMap ) );
	}
	private static native long MixtureMap_( MixtureAccuPool mixtureAccuPool, GaussSetMap gaussSetMap );
	
	protected MixtureMap( long addr ) { super( addr ); }

	public native String stringOf( String mixtureName ) ;
	public native String stringOf( int mixtureIndex ) ;	
	public native int getSize() ;    
	public native int getModelN() ;  
	public native boolean getTopAll() ;
	public native void setTopAll( boolean topAll ); 
	public native double getExpThresh();
	public native void setExpThresh( double expThresh );
	
	public native int indexOf( String mixtureName ) ;
	public native boolean hasNames() ;
	public native String nameOf( int index ) ;    
	/**
	 * The offset is an index into the mixture pool. Mixture passes the null model when its index
	 * attribute is absent.
	 */
	public native int put( String mixtureName, String gaussSetName, int offset ) ;
	
	///  Add or replace a model by mixture name and gauss set name
	///
	public native int put( String mixtureName, String gaussSetName ) ;
	
	public native int addModel( MixtureMap other, int otherIndex );
	public native void setMixturePool( MixturePool mixturePool );
	public native void setMixtureAccuPool( MixtureAccuPool mixtureAccuPool );
	public native void setGaussSetMap( GaussSetMap gaussSetMap );
	public native boolean hasMixturePool();
	public native MixturePool getMixturePool() ;
	public native boolean hasMixtureAccuPool();
	public native MixtureAccuPool getMixtureAccuPool() ;
	public native GaussSetMap getGaussSetMap() ;
	public native void copyWeights( String mixtureName, MixtureMap src ); 
	public native void copyWeights( int mixture_i, MixtureMap src ); 
	public native int getIndex( String mixtureName );
	
	public native double[] score( FeatureFrame frame, int patternOffset, int mixturesToScore[] );
	
	///  Calculate score of the specified mixture model
	///    patternOffset: Index of feature frame
	///    mixtureIndex: Index of mixture model to score  
	///  
	public native double score( FeatureFrame frame, int patternOffset, int mixtureIndex );
	
	///  Create accumulators
	/// 
	public native void createAccus() ;
	
	///  Release the accumulators
	/// 
	public native void wasteAccus() ;
	
	///  Clear accumulator for all mixture models
	/// 
	public native void clearAccus(); 
	
	///  Clear accumulator for one mixture model
	/// 
	public native void clearAccusModel( String mixtureName );
	
	///  Accumulate counts for the training feature frame patternOffset in the 
	/// specified mixture model
	///    frame: Reference to the training feature frame
	///    patternOffset: Offset of training pattern for model
	///    mixtureName: Model name
	///    weight: Weight factor
	/// 
	public native void accu( FeatureFrame frame, int patternOffset, String mixtureName, double weight );
	
	///  Accumulate training counts for the pattern at patternOffset in the 
	/// specified mixture model.    
	///    patternOffset: Offset of training pattern for model
	///    mixtureIndex: Model index
	///    weight: Weight factor
	///  
	///  @see accu( FeatureFrame, int, String, double)
	///  
	public native void modelAccu( FeatureFrame frame, int patternOffset, int mixtureIndex, double weight );
	
	///  Accumulate counts for all training patterns
	///    xs: The training patterns
	///    mixtureName: Model name
	///    weight: Weight factor
	///    
	/// @see accu( FeatureFrame, int, String, double)
	/// 
	public native double accuPatterns( MatrixFloat xs, String mixtureName, double weight );
	
	///  Accumulate counts for all frames of an extractor iterator
	///  
	public native double accuPatterns( ExtractorIterator frames, String mixtureName, double weight );
	
	///  Maximum likelihood estimation using the accumulators.
	///  Same as <tt>mle( 6.0 )</tt>
	/// 
	public void mle() {
		// 6.0 is also the default floor mass in MixturePool.mle and MixturePoolLinear.
		mle( 6.0 );
	}
	
	///  Maximum likelihood estimation using the accumulators and
	/// the given floor mass
	///    floorMass: Regularize gaussian norm estimate 
	///
	/// @see mle 
	/// 
	public native void mle( double floorMass );
	
	
	///  MLE of a single model using its accumulators.
	///    mixtureName: Model name
	///    floorMass: Regularize gaussian norm estimate
	///  
	public native void mleModel( String mixtureName, double floorMass );
	
	///  MAP estimation from the current accumulators.
	///    priorMass: Mass of prior
	///    priorWeight: Weight of prior
	///  
	public native void mapEst( double priorMass, double priorWeight );
	
	///  MAP estimate a single model from its accumulators
	///    mixtureName: Name of single model
	///    priorWeight: Weight of prior
	///    priorMass: Mass of prior
	///  
	public native void mapEstModel( String mixtureName, double priorWeight, double priorMass );
	
	///  EBW estimation
	///    mleFactor: Prior mass factor
	///
	public native void ebwEst( double mleFactor );
	
	///  Split mixtures. Same as <tt>split( 0, 2, false )</tt>
	/// 
	public void split() {
		// This splits index 0 into nG 2, without prealloc.
		split( 0, 2, false );
	}
	
	/// Threshold-based splitting of the mixture at the given index
	///  
	/// @see thresholdSplit( String, double, int, double, double, boolean )
	public native void thresholdSplit( int index, double dVarThresh, int nG, double splitInto, double threshFactor, boolean current_mle );

	/// Threshold-based merging of the mixture at the given index
	///  
	/// @see thresholdMerge( String, double )
	///  
	public native void thresholdMerge( int index, double floor_pr );
	
	///  Threshold-based splitting of the named mixture
	///  
	///  @see thresholdSplit( int, double, int, double, double, boolean )
	///  
	public native void thresholdSplit( String name_m, double dVarThresh, int nG, double dSumThresh, double dWgtThresh, boolean prealloc );
	
	///  Threshold-based merging of the named mixture
	///  
	///  @see thresholdMerge( int, double )
	///  
	public native void thresholdMerge( String name_m, double floor_pr );
	
	///  Split mixtures. Same as <tt>split( index, 2, false )</tt>
	/// 
	public void split( int index ) {
		split( index, 2, false );  
	}
	
	///  Split mixtures. Same as <tt>split( index, nG, false )</tt>
	/// 
	public void split( int index, int nG ) {
		split( index, nG, false );
	}
	
	///  Split mixtures.            
	/// 
	public native void split( int index, int nG, boolean prealloc );
	
	///  Copy mixture models by name, including their gaussians and weights
	///  
	///  @see copyWeights( String, MixtureMap ) 
	/// 
	public void copyModels( MixtureMap src, String modelNames[] ) {
		// Both maps must hold a MixturePoolLinear, otherwise these casts throw ClassCastException.
		MixturePoolLinear dstMixturePool = (MixturePoolLinear) getMixturePool();
		MixturePoolLinear srcMixturePool = (MixturePoolLinear) src.getMixturePool();

		GaussSetMap dstGaussSetMap = getGaussSetMap();
		GaussSetMap srcGaussSetMap = src.getGaussSetMap();

		GaussPool dstGaussPool = dstGaussSetMap.getGaussPool();
		GaussPool srcGaussPool = srcGaussSetMap.getGaussPool();

		// Models are copied one at a time. If a later name fails, the models before it are already
		// in this map.
		for ( int nmi=0; nmi<modelNames.length; ++nmi )	{
			String modelName = modelNames[ nmi ];

			if ( src.find( modelName ).isNull() ) {
				throw new IllegalArgumentException( "can't copy model: does not exist in mixture map" );
			}

			// srcMixture_i indexes the weight pool and srcGaussSetIndex indexes the gauss set map.
			// Neither is the model index itself.
			int srcModelIndex = src.indexOf( modelName );
			int srcMixture_i = src.find( srcModelIndex ).getModelIndex();
			int srcGaussSetIndex = src.find( srcModelIndex ).getGaussSetX();
			int srcGaussN = srcGaussSetMap.find( srcGaussSetIndex ).getGaussN();
			int srcOffset = srcGaussSetMap.find( srcGaussSetIndex ).getOffset();  

			// warn if a model with the same name already exists; it will be replaced
			if ( !find( modelName ).isNull() ) {
				Log.getErr().write( "WARNING: model for " );
				Log.getErr().write( modelName );
				Log.getErr().write( " already exists in base mixture map - will be replaced\n" );
		    }

			// set up some blank gaussians and a gaussset and a mixture to copy into
			int dstOffset = dstGaussPool.add( srcGaussN );
			int dstGaussSetIndex = dstGaussSetMap.put( modelName, srcGaussN, dstOffset);

			int dstMixturePoolIndex = dstMixturePool.add( srcGaussN );
			// The mixture and its gauss set share modelName, which links them through put(name,
			// gaussSetName, offset).
			put( modelName, modelName, dstMixturePoolIndex );

			// This check runs after the entries were added. It keeps the copy loop below from
			// writing past a gauss set of a different size.
			if ( dstGaussSetMap.find( dstGaussSetIndex ).getGaussN() != srcGaussN ) {
				throw new IllegalArgumentException( "cannot copy model with difference numbers of gaussians" );
			}

			// Gaussians keep their relative position. For example, with srcOffset 40, dstOffset
			// 100 and srcGaussN 3, source 40..42 go to 100..102.
			for( int g_i=0; g_i<srcGaussN; g_i++ ) {
				dstGaussPool.setNorm( dstOffset+g_i, srcGaussPool.getNorm( srcOffset+g_i ) );
				dstGaussPool.setMean( dstOffset+g_i, srcGaussPool.getMean( srcOffset+g_i ) );
				dstGaussPool.setIvar( dstOffset+g_i, srcGaussPool.getIvar( srcOffset+g_i ) );
			}
				
			// copy weights
			dstMixturePool.setWeights( srcMixturePool.getWeights( new VectorFloat(), srcMixture_i ), dstMixturePoolIndex );
		}
	}

	public native MixtureIterator begin();
	public native MixtureIterator find( String mixtureName ); 
	public native MixtureIterator find( int index ) ;
	public native void saveShallow( ObjectOutputStream s );

	/**
	 * Only the map is written. The pool and the gauss set map have to be saved separately, since
	 * loadObject takes them as arguments.
	 */
	public void saveObject( String fname )	{
		ObjectOutputStream s = new ObjectOutputStream( new FileOutputStream( fname ) );
		try {
			saveShallow( s );
		} finally {
			s.close();
		}
	}
	
	public native void loadShallow( ObjectInputStream s );
	
	public static MixtureMap loadObject( String fname, MixturePool mixturePool, GaussSetMap gaussSetMap ) {
		// The map is built over the supplied pool and gauss set map before its entries are read
		// from the stream.
		MixtureMap mixtureMap = new MixtureMap( mixturePool, gaussSetMap );
		ObjectInputStream s = new ObjectInputStream( new FileInputStream( fname ) );
		try {
			mixtureMap.loadShallow( s );
		} finally {
			s.close();
		}
		return mixtureMap;
	}
	
	/**
	 * Holds one Mixture element's attributes until appendTo adds it to the map.
	 */
	public static class Mixture
	{ 
		private String name_ = null;
		private String gaussSet_ = null; 
		/**
		 * The null model marks that no explicit pool index was given.
		 */
		private int offset_ =  Modeler.getNullModel(); 
		
		Mixture( String name, String gaussSetName, int offset ) {
			name_ = name;
			gaussSet_ = gaussSetName;
			offset_ = offset;
		}
		Mixture( String name, String gaussSetName ) {
			name_ = name;
			gaussSet_ = gaussSetName;
			offset_ = Modeler.getNullModel();
		}
		int appendTo( MixtureMap mixtureMap ) {
			// Returns the index assigned by put.
			return mixtureMap.put( name_, gaussSet_, offset_ ); 
		}
		
		public static class Descriptor extends com.jalmevan.xcalibur.xml.Descriptor
		{
			public Descriptor( String qName, Attributes attrs, Node parentNode, Document document ) throws Throwable {
				super( qName, attrs, parentNode, document );
			}
			
			public final Class getType() { return Mixture.class; }
			
			public Mixture buildObject( boolean isLastPass ) throws Throwable {
				String name = getAttribute( "name" );
				String gaussSetName = getAttribute( "gaussSet" );
				// A missing index attribute yields the null model, the same value as the
				// two-argument constructor.
				int offset = getIntAttribute( "index", Modeler.getNullModel() );
				Mixture mixture = new Mixture( name, gaussSetName, offset );
				if ( isLastPass ) setObject( mixture );
				buildNodes( mixture, isLastPass );
				return mixture;
			}
		}
	}
}
