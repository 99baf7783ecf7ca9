/*
 * Variant of the accumulator pool backed by its own native factories: from capacity and dimN, from
 * a GaussPoolRad, or from a stream. It overrides the base natives for variance access, scale,
 * createGaussPool, dist and accuFrom, so calls through a GaussAccuPool reference dispatch to this
 * variant. Its Descriptor loads from an href file when present; otherwise it creates an empty pool
 * with 200 entries of 32 dimensions by default.
 */
package com.jalmevan.xcalibur.modeler;

import com.jalmevan.xcalibur.base.FileInputStream;
import com.jalmevan.xcalibur.base.Log;
import com.jalmevan.xcalibur.base.ObjectInputStream;
import com.jalmevan.xcalibur.base.VectorDouble;
import com.jalmevan.xcalibur.xml.Attributes;
import com.jalmevan.xcalibur.xml.Document;
import com.jalmevan.xcalibur.xml.Node;

public class GaussAccuPoolRad extends GaussAccuPool
{
  protected  GaussAccuPoolRad (long handle)
  {super (handle);}
  /**
   * Both sizes go straight to native; the Descriptor falls back to 200 and 32.
   */
  public GaussAccuPoolRad(int capacity, int dimN)
  {super (GaussAccuPoolRad_ (capacity, dimN));}
  /**
   * Builds accumulators from an existing GaussPoolRad; createGaussPool returns a GaussPool from
   * this pool.
   */
  public GaussAccuPoolRad(GaussPoolRad gaussPoolRad)
  {super (GaussAccuPoolRad_ (gaussPoolRad));}
  public GaussAccuPoolRad(ObjectInputStream objectInputStream)
  {super(GaussAccuPoolRad_ (objectInputStream));}
  public static native long GaussAccuPoolRad_ (int capacity, int dimN);
  public static native long GaussAccuPoolRad_ (GaussPoolRad gaussPoolRad);
  public static native long GaussAccuPoolRad_ (ObjectInputStream objectInputStream);
  @Override
  public native double getAccuVarScalar (int index, int dim);
  @Override
  public native void setAccuVar (int index, VectorDouble var);
  @Override
  public native void scale (double sF);
  @Override
  public native GaussPool createGaussPool();
  @Override
  public native double dist (int index0, int index1);
  @Override
  public native void accuFrom (GaussAccuPool pool, int index0, int index1);
  
  /**
   * Static, so it hides GaussAccuPool.loadObject; naming this class is what yields a
   * GaussAccuPoolRad, and the stream is closed in finally.
   */
  public static GaussAccuPool loadObject(String fileName)
  { ObjectInputStream istream = new ObjectInputStream(new FileInputStream(fileName));
    try
    { return new GaussAccuPoolRad(istream);
    }
    finally
    { istream.close();
    }
  }
  static public class Descriptor
	 extends GaussAccuPool.Descriptor
  {
    
    public Descriptor (String classId, Attributes attributes,
                       Node node, Document doc)
    {
      super (classId, attributes, node, doc);
    }
    
    /**
     * final, so no subclass Descriptor can change the reported type.
     */
    @Override
    final public Class getType ()
    {
      return GaussAccuPoolRad.class;
    }
    
    /**
     * With href, the pool loads through this class's loadObject. Otherwise capacity="64" dimN="8"
     * gives new GaussAccuPoolRad(64, 8). Registration comes before buildNodes, which receives
     * doRegister.
     */
    @Override
    public Object buildObject (boolean doRegister)
      throws Throwable
    {
      Object gaussAccuPoolRad = null;
      String href = getAttribute ("href");
      if(href!=null)
      { Log.getInfo().writeln("<GaussAccuPoolRad href=\""+href+"\"/>");
        gaussAccuPoolRad = GaussAccuPoolRad.loadObject(href2fileName (href));
      }
      else
      { int capacity = getIntAttribute ("capacity", 200);
        int dimN = getIntAttribute ("dimN", 32);
        gaussAccuPoolRad = new GaussAccuPoolRad (capacity, dimN);
      }
      if (doRegister)
	setObject (gaussAccuPoolRad);
      buildNodes (gaussAccuPoolRad, doRegister);
      return gaussAccuPoolRad;
    }
  }

}
