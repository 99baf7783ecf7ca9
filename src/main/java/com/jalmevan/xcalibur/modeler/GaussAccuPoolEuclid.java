/*
 * Variant of the accumulator pool backed by its own native factories: from capacity and dimN, from
 * a GaussPoolEuclid, or from a stream. It overrides the base natives for variance access, scale,
 * createGaussPool, dist and accuFrom, so code holding a GaussAccuPool reference reaches this
 * variant's native code. Its Descriptor loads from an href file when present; otherwise it creates
 * an empty pool, with 200 entries of 32 dimensions by default.
 */
package com.jalmevan.xcalibur.modeler;

import com.jalmevan.xcalibur.base.FileInputStream;
import com.jalmevan.xcalibur.base.Log;
import com.jalmevan.xcalibur.base.ObjectInputStream;
import com.jalmevan.xcalibur.base.VectorDouble;
import com.jalmevan.xcalibur.xml.Attributes;
import com.jalmevan.xcalibur.xml.Document;
import com.jalmevan.xcalibur.xml.Node;

public class GaussAccuPoolEuclid extends GaussAccuPool
{
  protected  GaussAccuPoolEuclid (long handle)
  {super (handle);}
  /**
   * Both sizes are passed straight to native; the Descriptor falls back to 200 and 32.
   */
  public GaussAccuPoolEuclid(int capacity, int dimN)
  {super (GaussAccuPoolEuclid_ (capacity, dimN));}
  /**
   * Builds accumulators from an existing GaussPoolEuclid; createGaussPool returns a GaussPool from
   * this pool.
   */
  public GaussAccuPoolEuclid(GaussPoolEuclid gaussPoolEuclid)
  {super (GaussAccuPoolEuclid_ (gaussPoolEuclid));}
  public GaussAccuPoolEuclid(ObjectInputStream objectInputStream)
  {super(GaussAccuPoolEuclid_ (objectInputStream));}
  public static native long GaussAccuPoolEuclid_ (int capacity, int dimN);
  public static native long GaussAccuPoolEuclid_ (GaussPoolEuclid gaussPoolEuclid);
  public static native long GaussAccuPoolEuclid_ (ObjectInputStream objectInputStream);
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
   * Static, so it hides GaussAccuPool.loadObject: the object built is a GaussAccuPoolEuclid only
   * when this class is named, and the stream is closed in finally either way.
   */
  public static GaussAccuPool loadObject(String fileName)
  { ObjectInputStream istream = new ObjectInputStream(new FileInputStream(fileName));
    try
    { return new GaussAccuPoolEuclid(istream);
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
      return GaussAccuPoolEuclid.class;
    }
    
    /**
     * With href, the pool loads through this class's loadObject. Otherwise, for example, dimN="13"
     * alone gives new GaussAccuPoolEuclid(200, 13). Registration comes before buildNodes, which
     * receives doRegister.
     */
    @Override
    public Object buildObject (boolean doRegister)
      throws Throwable
    {
      Object gaussAccuPoolEuclid = null;
      String href = getAttribute ("href");
      if(href!=null)
      { Log.getInfo().writeln("<GaussAccuPoolEuclid href=\""+href+"\"/>");
        gaussAccuPoolEuclid = GaussAccuPoolEuclid.loadObject(href2fileName (href));
      }
      else
      { int capacity = getIntAttribute ("capacity", 200);
        int dimN = getIntAttribute ("dimN", 32);
        gaussAccuPoolEuclid = new GaussAccuPoolEuclid (capacity, dimN);
      }
      if (doRegister)
	setObject (gaussAccuPoolEuclid);
      buildNodes (gaussAccuPoolEuclid, doRegister);
      return gaussAccuPoolEuclid;
    }
  }


}
