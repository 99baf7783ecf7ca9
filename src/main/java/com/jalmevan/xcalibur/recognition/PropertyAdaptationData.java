/*
 * Native-backed property that holds an acoustic name and a MixGaussDiagAccu, which setAccu
 * replaces and addAccu takes further accumulators into. It is built from a type string, from an
 * object input stream, or from an existing handle, and saveObject writes it to an object output
 * stream.
 */
package com.jalmevan.xcalibur.recognition;

import com.jalmevan.xcalibur.base.ObjectInputStream;
import com.jalmevan.xcalibur.base.ObjectOutputStream;
import com.jalmevan.xcalibur.modeler.MixGaussDiagAccu;
import com.jalmevan.xcalibur.util.Property;

public class PropertyAdaptationData extends Property {


  public PropertyAdaptationData (String t) {
    super( PropertyAdaptationData_(t) );
  }
  private static native long PropertyAdaptationData_(String t); 

  public PropertyAdaptationData (ObjectInputStream o) {
    super( PropertyAdaptationData_(o) );
  }
  private static native long PropertyAdaptationData_(ObjectInputStream o); 

  	// instance constructor for object placement in C++ library
	protected PropertyAdaptationData(long cPtr) {
		super(cPtr);
	}
	
public native String toString ();
  
public native String getAcousticName ();

public native void setAcousticName (String name);

public native void setAccu (MixGaussDiagAccu accu);

public native MixGaussDiagAccu getAccu ();

public native void addAccu (MixGaussDiagAccu accu);

public native void saveObject (ObjectOutputStream o);
}
