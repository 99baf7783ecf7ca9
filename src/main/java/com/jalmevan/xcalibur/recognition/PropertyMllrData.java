/*
 * Native-backed property holding an acoustic name, a GaussSelector and a set of Mllr matrices
 * addressed by an int key, with a count of matrices and reset. It is built from a type string,
 * from an object input stream or from an existing handle, and saveObject writes it to an object
 * output stream.
 */
package com.jalmevan.xcalibur.recognition;

import com.jalmevan.xcalibur.base.MatrixDouble;
import com.jalmevan.xcalibur.base.ObjectInputStream;
import com.jalmevan.xcalibur.base.ObjectOutputStream;
import com.jalmevan.xcalibur.modeler.GaussSelector;
import com.jalmevan.xcalibur.util.Property;

public class PropertyMllrData extends Property {


  public PropertyMllrData (String t) {
    super( PropertyMllrData_(t) );
  }
  private static native long PropertyMllrData_(String t); 

  public PropertyMllrData (ObjectInputStream o) {
    super( PropertyMllrData_(o) );
  }
  private static native long PropertyMllrData_(ObjectInputStream o); 

  	// instance constructor for object placement in C++ library
	protected PropertyMllrData(long cPtr) {
		super(cPtr);
	}
	
public native String toString ();
  
public native String getAcousticName ();

public native void setAcousticName (String name);

public native int getNumMllrMatrices ();

/**
 * The int named size is the key shared by set, get and update.
 */
public native void setMllrMatrix (int size, MatrixDouble matrix);

public native MatrixDouble getMllrMatrix (int size);

public native void updateMllrMatrix (int size, MatrixDouble matrix);

public native void reset ();

public native GaussSelector getGaussSelector ();

public native void setGaussSelector (GaussSelector gaussSelector);

public native void saveObject (ObjectOutputStream o);
}
