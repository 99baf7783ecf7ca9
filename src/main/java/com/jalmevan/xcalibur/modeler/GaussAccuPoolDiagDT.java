/*
 * Extends the Diag pool with a doCancelMass flag given at creation and two extra natives,
 * getAccuGenMass and cancelMass. Everything else is inherited from the Diag wrapper and its native
 * overrides. Handles come from three factories: capacity and dimN, an existing GaussPoolDiag, or a
 * stream, and only the first two take the flag. The Descriptor loads from an href file or creates
 * a pool with capacity 200, dimN 32 and doCancelMass true unless the element says otherwise.
 */
package com.jalmevan.xcalibur.modeler;

import com.jalmevan.xcalibur.base.FileInputStream;
import com.jalmevan.xcalibur.base.Log;
import com.jalmevan.xcalibur.base.ObjectInputStream;
import com.jalmevan.xcalibur.xml.Attributes;
import com.jalmevan.xcalibur.xml.Document;
import com.jalmevan.xcalibur.xml.Node;

public class GaussAccuPoolDiagDT extends GaussAccuPoolDiag
{
  protected  GaussAccuPoolDiagDT (long handle)
  {super (handle);}
  /**
   * doCancelMass reaches native only at creation; this class has no setter for the flag.
   */
  public GaussAccuPoolDiagDT(int capacity, int dimN, boolean doCancelMass)
  {super (GaussAccuPoolDiagDT_ (capacity, dimN, doCancelMass));}
  public GaussAccuPoolDiagDT(GaussPoolDiag gaussPoolDiag, boolean doCancelMass)
  {super (GaussAccuPoolDiagDT_ (gaussPoolDiag, doCancelMass));}
  /**
   * The stream form takes no doCancelMass argument.
   */
  public GaussAccuPoolDiagDT(ObjectInputStream objectInputStream)
  {super(GaussAccuPoolDiagDT_ (objectInputStream));}
  public static native long GaussAccuPoolDiagDT_ (int capacity, int dimN, boolean doCancelMass);
  public static native long GaussAccuPoolDiagDT_ (GaussPoolDiag gaussPoolDiag, boolean doCancelMass);
  public static native long GaussAccuPoolDiagDT_ (ObjectInputStream objectInputStream);
  
  /** get a accummulated weight w/o MDT */
  public native double getAccuGenMass (int index);
  public native void cancelMass ();

  
  /**
   * Hides the Diag and base loadObject methods; the returned object is a GaussAccuPoolDiagDT
   * behind the GaussAccuPool type.
   */
  public static GaussAccuPool loadObject(String fileName)
  { ObjectInputStream istream = new ObjectInputStream(new FileInputStream(fileName));
    try
    { return new GaussAccuPoolDiagDT(istream);
    }
    finally
    { istream.close();
    }
  }

  static public class Descriptor
	 extends GaussAccuPoolDiag.Descriptor
  {
    
    public Descriptor (String classId, Attributes attributes,
                       Node node, Document doc)
    {
      super (classId, attributes, node, doc);
    }
    
    /**
     * final, so no Descriptor below this one can change the reported type.
     */
    @Override
    final public Class getType ()
    {
      return GaussAccuPoolDiagDT.class;
    }
    
    /**
     * Same load-or-create choice as the Diag Descriptor, plus doCancelMass defaulting to true. For
     * example, an element with no attributes yields new GaussAccuPoolDiagDT(200, 32, true).
     * Registration comes before buildNodes, which receives doRegister.
     */
    @Override
    public Object buildObject (boolean doRegister)
      throws Throwable
    {
      Object gaussAccuPoolDiagDT = null;
      String href = getAttribute ("href");
      if(href!=null)
      { Log.getInfo().writeln("<GaussAccuPoolDiagDT href=\""+href+"\"/>");
        gaussAccuPoolDiagDT = GaussAccuPoolDiagDT.loadObject(href2fileName (href));
      }
      else
      { int capacity = getIntAttribute ("capacity", 200);
        int dimN = getIntAttribute ("dimN", 32);
        boolean doCancelMass = getBooleanAttribute ("doCancelMass", true);
        gaussAccuPoolDiagDT = new GaussAccuPoolDiagDT (capacity, dimN, doCancelMass);
      }
      if (doRegister)
	setObject (gaussAccuPoolDiagDT);
      buildNodes (gaussAccuPoolDiagDT, doRegister);
      return gaussAccuPoolDiagDT;
    }
  }
}
