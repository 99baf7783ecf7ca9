/*
 * Wraps a native tree object. Each public constructor gets a handle from a native static factory
 * and passes that long to the ModelerFeature superclass. Every other operation is a native call on
 * that object, apart from the String-file overloads: those open a stream, delegate to the stream
 * overload and close it in a finally block. Counts, thresholds and flags are set through paired
 * native getters and setters, and any order the native side needs between accumulation, build and
 * adapt is enforced there, not here. The nested Descriptor builds an instance from an XML element,
 * loading it from a file when an href attribute is present.
 */
package com.jalmevan.xcalibur.modeler;

import com.jalmevan.xcalibur.base.FileInputStream;
import com.jalmevan.xcalibur.base.FileOutputStream;
import com.jalmevan.xcalibur.base.Log;
import com.jalmevan.xcalibur.base.MatrixFloat;
import com.jalmevan.xcalibur.base.ObjectInputStream;
import com.jalmevan.xcalibur.base.ObjectOutputStream;
import com.jalmevan.xcalibur.xml.Attributes;
import com.jalmevan.xcalibur.xml.Document;
import com.jalmevan.xcalibur.xml.Node;

public class FsaTree extends ModelerFeature
{
  /**
   * Creates the native tree around modelPool with no explicit depth; the returned handle goes
   * straight to the superclass constructor.
   */
  public FsaTree (ModelerFeature modelPool)
  {super (FsaTree_ (modelPool));};
  /**
   * Same as the one-argument form but with an explicit depth; the Descriptor uses this form, with
   * depth 0 when the element has no depth attribute.
   */
  public FsaTree (ModelerFeature modelPool, int depth)
  {super (FsaTree_ (modelPool, depth));};
  /**
   * Restores a saved tree from objIStream, with modelPool passed along to the native reader. The
   * caller owns the stream here; loadObject(String, ...) is the form that also opens and closes
   * it.
   */
  public FsaTree (ObjectInputStream objIStream, ModelerFeature modelPool)
  {super (FsaTree_ (objIStream, modelPool));}
  
  /**
   * Protected, so only subclasses and this package can wrap an existing raw handle without
   * creating a new native object.
   */
  protected FsaTree (long handle)
  {super (handle);}
  private native static long FsaTree_ (ModelerFeature modelPool);
  private native static long FsaTree_ (ModelerFeature modelPool, int depth);
  private native static long FsaTree_ (MixtureMap mixtureMap, int depth);
  private native static long FsaTree_ (ObjectInputStream objIStream, ModelerFeature modelPool);
    
  public native int getTransformN ();
  public native MatrixFloat getTransform (int modelGroupName);
  
  public native int getTrialN ();
  public native void setTrialN (int trialN);
  public native int getIterN ();
  public native void setIterN (int iterN);
  
  public native int getStepN ();
  public native void setStepN (int stepN);
  public native double getPruneT ();
  public native void setPruneT (double pruneT);
  public native double getMinCount ();
  public native void setMinCount (double minCount);
   
  
  public native boolean getNormalize ();
  public native void setNormalize (boolean normalize);

  public native boolean getPassThroughAccus ();
  public native void setPassThroughAccus (boolean passThroughAccus);

  public native int getGaussCacheN ();
  public native void setGaussCacheN (int gaussCacheN);
  
  public native void reset ();
  public native void clearAccus ();
  public native void finalizeAccus ();
  public native int adapt ();
  /**
   * Delegates to the native build with startState 0; callers that need another start state must
   * call build(int) directly.
   */
  public int build ()
  {return build (0);}
  public native int build (int startState);
  public native int build (int[] parentIndexTab, int killTime);
  public native double accuPatterns(MatrixFloat patterns, String targetStateId, double weight);
  public native double accuPatterns(ExtractorIterator extractorIter, String state, double weight);
  public native ExtractorIterator transformPatterns(ExtractorIterator extractorIter, String state);
   

  
  @Override
  public native int getModelN ();
  @Override
  public native int indexOf (String modelName);
  @Override
  public native boolean hasNames ();
  @Override
  public native String nameOf (int index);
  public native float[] getLDW ();

  public native void saveAccus(ObjectOutputStream ostream);
  /**
   * Convenience form: opens its own stream on fileName, writes through the stream overload, then
   * closes it.
   */
  public void saveAccus(String fileName)
  { ObjectOutputStream ostream = new ObjectOutputStream(new FileOutputStream(fileName));
    try
    { saveAccus(ostream);
    }
    finally
    { ostream.close();
    }
  }
  
  public native void loadAccus(ObjectInputStream ostream);
  /**
   * Mirror of saveAccus(String): opens the file, reads through the stream overload and closes the
   * stream in finally, so the stream is closed even when the native read throws.
   */
  public void loadAccus(String fileName)
  { ObjectInputStream istream = new ObjectInputStream(new FileInputStream(fileName));
    try
    { loadAccus(istream);
    }
    finally
    { istream.close();
    }
  }

  public native void saveTransforms(ObjectOutputStream ostream);
  /**
   * Same open, delegate and close-in-finally pattern as saveAccus(String), applied to
   * saveTransforms.
   */
  public void saveTransforms(String fileName)
  { ObjectOutputStream ostream = new ObjectOutputStream(new FileOutputStream(fileName));
    try
    { saveTransforms(ostream);
    }
    finally
    { ostream.close();
    }
  }
  
  public native void loadTransforms(ObjectInputStream ostream);
  public void loadTransforms(String fileName)
  { ObjectInputStream istream = new ObjectInputStream(new FileInputStream(fileName));
    try
    { loadTransforms(istream);
    }
    finally
    { istream.close();
    }
  }
  
  public native void saveObject(ObjectOutputStream ostream);
  public void saveObject(String fileName)
  { ObjectOutputStream ostream = new ObjectOutputStream(new FileOutputStream(fileName));
    try
    { saveObject(ostream);
    }
    finally
    { ostream.close();
    }
  }
  /**
   * Static because no instance exists yet: restoring goes through the stream constructor, which
   * needs modelerPool. The stream is closed after construction whether construction succeeds or
   * throws.
   */
  public static FsaTree loadObject(String fileName, ModelerFeature modelerPool)
  { ObjectInputStream istream = new ObjectInputStream(new FileInputStream(fileName));
    try
    { return new FsaTree(istream, modelerPool);
    }
    finally
    { istream.close();
    }
  }

  /**
   * Lets the xml Descriptor framework create an FsaTree from an element; getType is final and
   * always reports FsaTree.class.
   */
  static public class Descriptor
	 extends com.jalmevan.xcalibur.xml.Descriptor
  {
    private static final long serialVersionUID = 1L;

    public Descriptor (String classId, Attributes attributes,
                       Node node, Document doc)
    {
      super (classId, attributes, node, doc);
    }
    
    @Override
    final public Class<?> getType ()
    {
      return FsaTree.class;
    }
    
    /**
     * With href, the tree is loaded from the resolved file; otherwise a new one is created, with
     * depth taken from the attribute (0 when absent). setObject registration, when requested,
     * comes before buildNodes, and buildNodes is passed false whatever doRegister is.
     */
    public Object buildObject (ModelerFeature modelerFeature,
			       boolean doRegister)
	throws Throwable
    {
      Object fsaTree = null;
      String href = getAttribute ("href");
      if(href!=null)
      { Log.getInfo().write("<FsaTree href=\""+href+"\"/>\n");
        fsaTree = FsaTree.loadObject(href2fileName(href), modelerFeature);
      }
      else
      { int depth= getIntAttribute ("depth", 0);
        fsaTree = new FsaTree(modelerFeature, depth);
      }
      if (doRegister)
	 setObject (fsaTree);
      buildNodes (fsaTree, false);
      return fsaTree;
    }
  }
}
