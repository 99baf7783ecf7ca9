/*
 * Wraps a natively implemented mixture tree, a ModelerFeature built over a MixtureMap and
 * optionally cloned from an HnnTree, whose items are reached by label or by index. Scoring,
 * accumulator handling and the mle update all run in native code. The file helpers open a stream,
 * hand it to the native load or save, and close it. The nested Descriptor builds a tree from XML:
 * it either loads the tree from an href file or creates an empty one, then adds each child
 * MixtureTreeItem through put.
 */
package com.jalmevan.xcalibur.connect;

import com.jalmevan.xcalibur.base.FileInputStream;
import com.jalmevan.xcalibur.base.FileOutputStream;
import com.jalmevan.xcalibur.base.Log;
import com.jalmevan.xcalibur.base.ObjectInputStream;
import com.jalmevan.xcalibur.base.ObjectOutputStream;
import com.jalmevan.xcalibur.feature.FeatureFrame;
import com.jalmevan.xcalibur.modeler.MixtureMap;
import com.jalmevan.xcalibur.modeler.ModelerFeature;
import com.jalmevan.xcalibur.xml.Attributes;
import com.jalmevan.xcalibur.xml.Document;
import com.jalmevan.xcalibur.xml.Node;

public class MixtureTree extends ModelerFeature {
  private static native long MixtureTree_(MixtureMap model);
  /**
   * Each public constructor passes the native handle returned by its static helper to the
   * superclass constructor.
   */
  public MixtureTree(MixtureMap model) { super(MixtureTree_(model)); }
  private static native long MixtureTree_(MixtureMap model, HnnTree hnn);
  public MixtureTree(MixtureMap model, HnnTree hnn) { super(MixtureTree_(model, hnn)); }

  /**
   * Builds the wrapper directly from an existing native handle, for use by subclasses.
   */
  protected MixtureTree(long ptr) { super(ptr); }

  public native int getSize(); // Number of tree items including root (no of states+1)
  public native MixtureTreeItem get(String label);
  public native int getIndex(String label);
  public native MixtureTreeItem getAt(int i);
  public native void setRoot(String label);
  public native String getRoot();
  public native int getChildBits(); // Number of bits needed to hold the child index.
  public native boolean getPosteriorMode();
  public native void setPosteriorMode(boolean posterior_mode);
  public native double getCountT();
  public native void setCountT(double countT);
  public native MixtureMap getMixtureMap();
  public native int maxDepth();
  public native int reachableItems(); // Number of items reachable from root without passing 0-prob. items.
  public native double getLikelihood();
  public native String trace(String label);
  public native int put(MixtureTreeItem mti);
  public native void cloneTree(HnnTree hnn);
  public native void initAlphas();
  // Methods needed to be a Model
  public native boolean hasNames(); // Models without names can be evaluated only by number
  public native int getModelN(); // Returns number of model components
  public native int indexOf(String model_name); // Returns index of named model
  public native String nameOf(int model_index); // Returns name of model
  // Returns index of a (non-quantized) model/feature layer
  public native int getMixtureIndex(String gaussian_name);
  public native double score(FeatureFrame frame, int time, String model_name);
  public native double score(FeatureFrame frame, int time, int model_index);
  public native void createAccus();
  public native void wasteAccus();
  public native void clearAccus();
  public native void accu(FeatureFrame frame, int time, int class_index, double weight);
  public native void modelAccu(FeatureFrame frame, int time, int model_index, double weight);
  public native void mle(double sigma_offset);
  /**
   * Uses 6.0 as the sigma offset when the caller gives none.
   */
  public void mle() { mle(6.0); }
  public native void load(ObjectInputStream ois);
  /**
   * The stream is closed in the finally block, so it is released even when the native load throws;
   * the exception still reaches the caller.
   */
  public void load(String fn) { ObjectInputStream ois = new ObjectInputStream(new FileInputStream(fn)); try { load(ois); } finally { ois.close(); } }
  public native void save(ObjectOutputStream oos);
  /**
   * Same pattern as load: the stream is closed whether or not the native save succeeds.
   */
  public void save(String fn) { ObjectOutputStream oos = new ObjectOutputStream(new FileOutputStream(fn)); try { save(oos); } finally { oos.close(); } }
  /**
   * Only forwards to save by file name.
   */
  public void saveObject(String fn) { save(fn); }
  /**
   * A fresh tree is created on the caller's model before loading, so the model argument becomes
   * the tree's map. If construction or loading throws, the stream is still closed and no tree is
   * returned.
   */
  public static MixtureTree loadObject(String fn, MixtureMap model) { ObjectInputStream ois = new ObjectInputStream(new FileInputStream(fn)); MixtureTree mixture_tree; try { mixture_tree = new MixtureTree(model); mixture_tree.load(ois); } finally { ois.close(); } return mixture_tree; }
  /**
   * Loads into this existing tree instead of creating a new one as loadObject does.
   */
  public void loadObjectAdd(String fn) { load(fn); }

  public static class Descriptor extends com.jalmevan.xcalibur.xml.Descriptor {
    public Descriptor (String tag, Attributes attr, Node parent, Document document) { super(tag, attr, parent, document); }
    public final Class getType() { return MixtureTree.class; }

    /**
     * Runs for each child descriptor. The child is evaluated first, and only a MixtureTreeItem
     * result is inserted with put, so parent must be the MixtureTree being built. Any other object
     * is returned untouched. When evalOption is set, the child descriptor is removed afterwards.
     */
    public Object buildDescriptor(com.jalmevan.xcalibur.xml.Descriptor descriptor, Object parent, boolean evalOption) throws Throwable {
      Object obj = descriptor.getObject(evalOption);
      if (obj instanceof MixtureTreeItem) {
        MixtureTree mixtureTree = (MixtureTree)parent;
        MixtureTreeItem item = (MixtureTreeItem)obj;
        mixtureTree.put(item);
      }
      if (evalOption) removeChild(descriptor);
      return obj;
    }

    public Object buildObject(boolean evalOption) throws Throwable {
      // Without a model argument, the tree is built over a null MixtureMap.
      return buildObject(null, evalOption);
    }

    public Object buildObject(MixtureMap mixtureMap, boolean evalOption) throws Throwable {
      MixtureTree mixtureTree = null;

      // With href, the tree is loaded from the named file and the load is logged; without it, an
      // empty tree is created on the model.
      String href = getAttribute("href");
      if (href != null) {
        Log.getInfo().writeln("<MixtureTree href=\""+href+"\"/>");
        String fn = href2fileName(href);
        mixtureTree = MixtureTree.loadObject(fn, mixtureMap);
      } else {
        mixtureTree = new MixtureTree(mixtureMap);
      }

      // The current value is the attribute default, so a missing posteriorMode or countT keeps
      // what the file or native constructor set. For example, countT="2.5" sets 2.5, and no
      // attribute leaves the value unchanged.
      mixtureTree.setPosteriorMode(getBooleanAttribute("posteriorMode", mixtureTree.getPosteriorMode()));
      mixtureTree.setCountT(getDoubleAttribute("countT", mixtureTree.getCountT()));
      // The tree is recorded as this descriptor's object before its children are built.
      if (evalOption) setObject(mixtureTree);

      // Child nodes are built with evaluation off, whatever evalOption the caller passed.
      buildNodes(mixtureTree, false);
      return mixtureTree;
    }
  }

}
