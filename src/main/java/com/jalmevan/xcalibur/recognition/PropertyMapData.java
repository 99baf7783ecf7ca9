/*
 * Native-backed property pairing an acoustic name with a MixGaussMap modeler, each with a getter
 * and setter. It is built from a type string, from an object input stream or from an existing
 * handle, and saveObject writes it to an object output stream.
 */
package com.jalmevan.xcalibur.recognition;

import com.jalmevan.xcalibur.base.ObjectInputStream;
import com.jalmevan.xcalibur.base.ObjectOutputStream;
import com.jalmevan.xcalibur.modeler.MixGaussMap;
import com.jalmevan.xcalibur.util.Property;

public class PropertyMapData extends Property {


  public PropertyMapData (String t) {
    super( PropertyMapData_(t) );
  }
  private static native long PropertyMapData_(String t); 

  public PropertyMapData (ObjectInputStream o) {
    super( PropertyMapData_(o) );
  }
  private static native long PropertyMapData_(ObjectInputStream o); 

  	// instance constructor for object placement in C++ library
	protected PropertyMapData(long cPtr) {
		super(cPtr);
	}
	
public native String toString ();
  
public native String getAcousticName ();

public native void setAcousticName (String name);

public native void setModeler (MixGaussMap modeler);

public native MixGaussMap getModeler ();

public native void saveObject (ObjectOutputStream o);
}
