/*
 * Wraps a native pool of accumulator entries: the Java object holds a handle passed up to
 * ModelerFeature. Per-entry values (WLH, mass, mean, variance) are read and written by index
 * through native calls. The Diag, Euclid, Rad and Full subclasses each override part of the
 * natives (scale, accuFrom and createGaussPool in every case), so calls made through a
 * GaussAccuPool reference reach the subclass's native code. Files go through the static loadObject
 * and the instance methods loadObjectAdd and saveObject, and each String form closes its stream in
 * a finally block. The nested Descriptor only loads from an href.
 */
package com.jalmevan.xcalibur.modeler;

import com.jalmevan.xcalibur.base.FileInputStream;
import com.jalmevan.xcalibur.base.FileOutputStream;
import com.jalmevan.xcalibur.base.Log;
import com.jalmevan.xcalibur.base.ObjectInputStream;
import com.jalmevan.xcalibur.base.ObjectOutputStream;
import com.jalmevan.xcalibur.base.VectorDouble;
import com.jalmevan.xcalibur.feature.FeatureFrame;
import com.jalmevan.xcalibur.xml.Attributes;
import com.jalmevan.xcalibur.xml.Document;
import com.jalmevan.xcalibur.xml.Node;

public class GaussAccuPool extends ModelerFeature
{
  /**
   * Each subclass passes the handle from its own native factory through here, so every variant's
   * native object sits behind this same base API.
   */
  protected  GaussAccuPool (long handle)
  {super (handle);}
  /**
   * Reads a pool using the base native factory; the subclasses' stream constructors use their own
   * factories instead.
   */
  public GaussAccuPool(ObjectInputStream objectInputStream)
  {super(GaussAccuPool_ (objectInputStream));}
  public static native long GaussAccuPool_ (ObjectInputStream objectInputStream);
  
  public native int getSize ();
  public native int getCapacity ();
  public native int getDimN ();
  @Override
  public native String toString ();
  public native String toString (int flags);
  public native GaussPool createGaussPool();
  
  @Override
  public native int getModelN ();
  @Override
  public native int indexOf (String modelName);
  @Override
  public native boolean hasNames ();
  @Override
  public native String nameOf (int index);
  public native void incrCapacity (int size);
  public native int add();
  public native int add(int label);
  public native void init ();
  public native double getAccuWLH (int index);
  public native void setAccuWLH (int index, double accuWLH);
  public native double getAccuMass (int index);
  public native void setAccuMass (int index, double accuMass);
  /**
   * Means and variances are read one scalar at a time by (index, dim), but are set as a whole
   * VectorDouble per entry.
   */
  public native double getAccuMeanScalar (int index, int dim);
  public native void setAccuMean (int index, VectorDouble mean);
  public native double getAccuVarScalar (int index, int dim);
  public native void setAccuVar (int index, VectorDouble var);
  public native void scale (double sF);
  public native double dist (int index0, int index1);
  public native void accuFrom
    (GaussAccuPool pool, int index0, int index1);
  public native void modelAccu
    (FeatureFrame frame, int index0, int index1, float sF);
  /**
   * Uses the base stream constructor. Being static, it is hidden, not overridden, by the
   * subclasses' loadObject, so callers choose the variant by naming the class, as each Descriptor
   * does.
   */
  public static GaussAccuPool loadObject(String fileName)
  { ObjectInputStream istream = new ObjectInputStream(new FileInputStream(fileName));
    try
    { GaussAccuPool gaussAccuPool = new GaussAccuPool(istream);
      return gaussAccuPool;
    }
    finally
    { istream.close();
    }
  }
  /**
   * Instance method: works on this existing pool instead of constructing a new one as loadObject
   * does.
   */
  public native void loadObjectAdd(ObjectInputStream objectInputStream);
  /**
   * Opens the file, delegates to the stream overload and closes the stream in finally, even when
   * the native call throws.
   */
  public void loadObjectAdd (String objectFileName)
  { ObjectInputStream objectInputStream = 
            new ObjectInputStream (new FileInputStream(objectFileName));
    try
    { loadObjectAdd (objectInputStream);
    }
    finally
    { objectInputStream.close ();
    }
  }
  public native void saveObject (ObjectOutputStream objectOutputStream);
  public void saveObject (String objectFileName)
  { ObjectOutputStream objectOutputStream =
            new ObjectOutputStream (new FileOutputStream(objectFileName));
    try
    { saveObject (objectOutputStream);
    }
    finally
    { objectOutputStream.close ();
    }
  }
  
  /**
   * Base element descriptor that the Diag, Euclid, Full and Rad Descriptors extend, each
   * overriding getType and buildObject.
   */
  static public class Descriptor
	 extends com.jalmevan.xcalibur.xml.Descriptor
  {
    
    public Descriptor (String classId, Attributes attributes,
                       Node node, Document doc)
    {
      super (classId, attributes, node, doc);
    }
    
    @Override
    public Class getType ()
    {
      return GaussAccuPool.class;
    }
    
    /**
     * Has no create branch: href is fetched with the flag true, and the pool is always loaded from
     * the resolved file. The subclasses can instead create an empty pool from capacity and dimN.
     * The object is registered before buildNodes, which receives doRegister.
     */
    public Object buildObject (boolean doRegister)
      throws Throwable
    {
      String href = getAttribute ("href", true);
      Log.getInfo().writeln("<GaussAccuPool href=\""+href+"\"/>");
      Object gaussAccuPool = GaussAccuPool.loadObject(href2fileName (href));
      if (doRegister)
      {
	setObject (gaussAccuPool);
      }
      buildNodes (gaussAccuPool, doRegister);
      return gaussAccuPool;
    }
  }
}
