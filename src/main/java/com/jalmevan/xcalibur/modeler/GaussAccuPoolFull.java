/*
 * Variant of the accumulator pool backed by its own native factories: from capacity and dimN, from
 * a GaussPoolFull, or from a stream. Unlike the other variants it keeps the base natives for dist
 * and variance access, overriding only createGaussPool, scale and accuFrom. It adds klDist, a
 * native taking two thresholds, with shorter overloads that fill in defaults. Its Descriptor loads
 * from an href file or creates an empty pool of 200 entries and 32 dimensions by default.
 */
package com.jalmevan.xcalibur.modeler;

import com.jalmevan.xcalibur.base.FileInputStream;
import com.jalmevan.xcalibur.base.Log;
import com.jalmevan.xcalibur.base.ObjectInputStream;
import com.jalmevan.xcalibur.xml.Attributes;
import com.jalmevan.xcalibur.xml.Document;
import com.jalmevan.xcalibur.xml.Node;

public class GaussAccuPoolFull extends GaussAccuPool
{
  protected  GaussAccuPoolFull (long handle)
  {super (handle);}
  /**
   * capacity and dimN go straight to native; the Descriptor supplies 200 and 32 when they are
   * missing.
   */
  public GaussAccuPoolFull(int capacity, int dimN)
  {super (GaussAccuPoolFull_ (capacity, dimN));}
  public GaussAccuPoolFull(GaussPoolFull gaussPoolFull)
  {super (GaussAccuPoolFull_ (gaussPoolFull));}
  public GaussAccuPoolFull(ObjectInputStream objectInputStream)
  {super(GaussAccuPoolFull_ (objectInputStream));}
  public static native long GaussAccuPoolFull_ (int capacity, int dimN);
  public static native long GaussAccuPoolFull_ (GaussPoolFull gaussPoolFull);
  public static native long GaussAccuPoolFull_ (ObjectInputStream objectInputStream);
  
  @Override
  public native GaussPool createGaussPool();
   @Override
   public native void scale (double sF);
  /**
   * Only this four-argument form is native; both shorter overloads route here with a convergeThres
   * of 0.01.
   */
  public native double klDist (int index0, int index1, double lgLHDiffThres, double convergeThres);
  /**
   * Defaults only convergeThres: klDist(3, 7, 50.) runs klDist(3, 7, 50., 0.01).
   */
  public double klDist (int index0, int index1, double lgLHDiffThres)
  {return klDist (index0, index1, lgLHDiffThres, 0.01);}
  /**
   * Defaults both thresholds: klDist(i, j) equals klDist(i, j, 100., 0.01).
   */
  public double klDist (int index0, int index1)
  {return klDist (index0, index1, 100., 0.01);}
  @Override
  public native void accuFrom (GaussAccuPool pool, int index0, int index1);

   /**
    * Hides GaussAccuPool.loadObject and returns a GaussAccuPoolFull behind the base type; the
    * stream is closed in finally.
    */
   public static GaussAccuPool loadObject(String fileName)
  { ObjectInputStream istream = new ObjectInputStream(new FileInputStream(fileName));
    try
    { GaussAccuPoolFull gaussAccuPoolFull = new GaussAccuPoolFull(istream);
      return gaussAccuPoolFull;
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
    
    @Override
    final public Class getType ()
    {
      return GaussAccuPoolFull.class;
    }
    
    /**
     * With href, the pool loads through this class's loadObject; otherwise it is created from
     * capacity and dimN, defaulting to 200 and 32. Registration comes before buildNodes, which
     * receives doRegister.
     */
    @Override
    public Object buildObject (boolean doRegister)
      throws Throwable
    {
      Object gaussAccuPoolFull = null;
      String href = getAttribute ("href");
      if(href!=null)
      { Log.getInfo().writeln("<GaussAccuPoolFull href=\""+href+"\"/>");
        gaussAccuPoolFull = GaussAccuPoolFull.loadObject(href2fileName (href));
      }
      else
      { int capacity = getIntAttribute ("capacity", 200);
        int dimN = getIntAttribute ("dimN", 32);
        gaussAccuPoolFull = new GaussAccuPoolFull (capacity, dimN);
      }
      if (doRegister)
	setObject (gaussAccuPoolFull);
      buildNodes (gaussAccuPoolFull, doRegister);
      return gaussAccuPoolFull;
    }
  }
}
