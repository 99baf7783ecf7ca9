package com.jalmevan.xcalibur.modeler;

import com.jalmevan.xcalibur.base.NamedResource;

///  Modeler base class. Modelers hold multiple models that are addressed
/// by index and optionally by name.
///  
public class Modeler extends NamedResource {
	/**
	 * Static helpers define the index used for no model, which MixtureMap.Mixture uses as its
	 * default offset, and the worst possible score.
	 */
	protected Modeler( long addr ) { super( addr ); }
	
	///  Test if the model index does not relate to a real model
	///
	public native static boolean isNullModel( int modelIndex );
	
	///  Returns the index used for no model
	///
	public native static int getNullModel();
	
	///  Test if score is the worst possible score
	///
	public native static boolean isWorstScore( float bad_score );
	
	///  Returns the worst possible score
	///
	public native static float getWorstScore();
	
	///  Returns the number of models
	/// 
	public native int getModelN();
	
	/// Find the model index given modelname
	///
	public native int indexOf( String model );
	
	/// Test if this modelset represents names on models
	/// 
	public native boolean hasNames();
	
	/// Get the name of the model at model_index, or construct a
	/// default one if the modelset does not maintain names
	/// 
	public native String nameOf( int modelIndex );
}
