/*
 * Variant of the accumulator pool whose handle comes from its own three factories: an empty pool
 * of given capacity and dimN, one built from a GaussPoolDiag, or one read from a stream. It
 * replaces the base natives for variance access, scale, dist, accuFrom and createGaussPool, so
 * calls through a GaussAccuPool reference dispatch to these. Its Descriptor either loads from an
 * href file or creates an empty pool, with 200 entries of 32 dimensions by default.
 */
package com.jalmevan.xcalibur.modeler;

import com.jalmevan.xcalibur.base.FileInputStream;
import com.jalmevan.xcalibur.base.Log;
import com.jalmevan.xcalibur.base.ObjectInputStream;
import com.jalmevan.xcalibur.base.VectorDouble;
import com.jalmevan.xcalibur.xml.Attributes;
import com.jalmevan.xcalibur.xml.Document;
import com.jalmevan.xcalibur.xml.Node;

public class GaussAccuPoolDiag extends GaussAccuPool 
{
  protected  GaussAccuPoolDiag (long handle)
  {super (handle);}
  /**
   * capacity and dimN go straight to native; the Descriptor supplies 200 and 32 when the
   * attributes are absent.
   */
  public GaussAccuPoolDiag(int capacity, int dimN)
  {super (GaussAccuPoolDiag_ (capacity, dimN));}
  /**
   * Builds accumulators from an existing GaussPoolDiag; createGaussPool goes the other way and
   * returns a GaussPool from this pool.
   */
  public GaussAccuPoolDiag(GaussPoolDiag gaussPoolDiag)
  {super (GaussAccuPoolDiag_ (gaussPoolDiag));}
  public GaussAccuPoolDiag(ObjectInputStream objectInputStream)
  {super(GaussAccuPoolDiag_ (objectInputStream));}
  public static native long GaussAccuPoolDiag_ (int capacity, int dimN);
  public static native long GaussAccuPoolDiag_ (GaussPoolDiag gaussPoolDiag);
  public static native long GaussAccuPoolDiag_ (ObjectInputStream objectInputStream);
  
  @Override
  public native double getAccuVarScalar (int index, int dim);
  @Override
  public native void setAccuVar (int index, VectorDouble var);
  @Override
  public native GaussPool createGaussPool();
  @Override
  public native void scale (double sF);
  @Override
  public native double dist (int index0, int index1);
  @Override
  public native void accuFrom (GaussAccuPool pool, int index0, int index1);

  /**
   * Hides GaussAccuPool.loadObject. The declared type stays GaussAccuPool, but the object is a
   * GaussAccuPoolDiag.
   */
  public static GaussAccuPool loadObject(String fileName)
  { ObjectInputStream istream = new ObjectInputStream(new FileInputStream(fileName));
    try
    { return new GaussAccuPoolDiag(istream);
    }
    finally
    { istream.close();
    }
  }
  /**
   * getType is not final here, which lets GaussAccuPoolDiagDT.Descriptor extend this class and
   * report its own type.
   */
  static public class Descriptor
	 extends GaussAccuPool.Descriptor
  {
    
    public Descriptor (String classId, Attributes attributes,
                       Node node, Document doc)
    {
      super (classId, attributes, node, doc);
    }
    
    @Override
    public Class getType ()
    {
      return GaussAccuPoolDiag.class;
    }
    
    /**
     * With href, the pool loads through this class's loadObject. Otherwise an element with only
     * capacity="50" gives new GaussAccuPoolDiag(50, 32). Registration comes before buildNodes,
     * which receives doRegister.
     */
    @Override
    public Object buildObject (boolean doRegister)
      throws Throwable
    {
      Object gaussAccuPoolDiag = null;
      String href = getAttribute ("href");
      if(href!=null)
      { Log.getInfo().writeln("<GaussAccuPoolDiag href=\""+href+"\"/>");
        gaussAccuPoolDiag = GaussAccuPoolDiag.loadObject(href2fileName (href));
      }
      else
      { int capacity = getIntAttribute ("capacity", 200);
        int dimN = getIntAttribute ("dimN", 32);
        gaussAccuPoolDiag = new GaussAccuPoolDiag (capacity, dimN);
      }
      if (doRegister)
	setObject (gaussAccuPoolDiag);
      buildNodes (gaussAccuPoolDiag, doRegister);
      return gaussAccuPoolDiag;
    }
  }
}
