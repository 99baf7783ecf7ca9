package com.jalmevan.xcalibur.hmm;

import com.jalmevan.xcalibur.base.FileInputStream;
import com.jalmevan.xcalibur.base.FileOutputStream;
import com.jalmevan.xcalibur.base.Log;
import com.jalmevan.xcalibur.base.ObjectInputStream;
import com.jalmevan.xcalibur.base.ObjectOutputStream;
import com.jalmevan.xcalibur.inducer.AbstractInstMap;
import com.jalmevan.xcalibur.modeler.Modeler;
import com.jalmevan.xcalibur.xml.Attributes;
import com.jalmevan.xcalibur.xml.Document;
import com.jalmevan.xcalibur.xml.Node;
import com.jalmevan.xcalibur.xml.NodeList;

/**
 * Named collection of topologies bound to an instance map and, optionally, a duration model map.
 */
public class TopoMap extends Modeler {

  /**
   * Inner class building a topology map from an XML-DOM.
   */
  public static class Descriptor extends
                      com.jalmevan.xcalibur.xml.Descriptor {
    /**
     * Constructs an instance of the object defined by an XML-DOM.
     */
    public Descriptor(String name, Attributes attr,
                      Node parent, Document doc) {
      super(name, attr, parent, doc);
    }

    /**
     * Return the type of the described object.
     */
    public final Class getType() { return TopoMap.class; }

    /**
     * Build the topo map.
     */
    public Object buildObject(AbstractInstMap instMap,
                              DurModelMap modelMap,
                              boolean register) throws Throwable {
      TopoMap tpgyMap = null;
      // With an href, the map is loaded from the file using the given instance map. A non-null
      // model map replaces the loaded one; a null one keeps it.
      String lnk = getAttribute("href");
      if (lnk != null) {
        Log.getInfo().write("<TopoMap href=\"" + lnk + "\"/>\n");
        tpgyMap = TopoMap.loadObject(href2fileName(lnk), instMap);
        if (modelMap != null) { tpgyMap.setDurModelMap(modelMap); }
      } else {
        // Without an href, the map starts empty.
        tpgyMap = new TopoMap(instMap, modelMap);
      }
      // Registration happens before the child topologies are built.
      if (register) { setObject(tpgyMap); }

      NodeList children = getChildNodes();
      int cld, ncld = children.getLength();
      // Each Topo descriptor child adds its topology to this map. Children of any type are
      // detached after they are visited.
      for (cld=0 ; cld < ncld ; cld++) {
        Node child = children.item(cld);
        if (child instanceof com.jalmevan.xcalibur.hmm.Topo.Descriptor) {
          ((com.jalmevan.xcalibur.hmm.Topo.Descriptor)child).
                      buildObject(tpgyMap, register);
        }
        removeChild(child);
      }
      return tpgyMap;
    }
  }

  public TopoMap(AbstractInstMap instMap) { super(TopoMap_(instMap)); }
  private static native long TopoMap_(AbstractInstMap instMap);

  public TopoMap(AbstractInstMap instMap, DurModelMap modelMap) {
    super(TopoMap_(instMap, modelMap));
  }
  private static native long TopoMap_(AbstractInstMap instMap,
                                      DurModelMap modelMap);

  /**
   * Builds the map from a serialized stream.
   */
  public TopoMap(ObjectInputStream in) { super(TopoMap_(in)); }
  private static native long TopoMap_(ObjectInputStream in);

  protected TopoMap(long handle) { super(handle); }

  public native int getSize();

  public native int getMaxSize();

  /**
   * Get the null index.
   * @return A value guaranteed not to refer to an entry.
   */
  public native int getNull();

  /**
   * Test to see if an index is null.
   * @return True if the give index is null, false otherwise.
   */
  public native boolean isNull(int indx);

  public native AbstractInstMap getInstMap();

  public native void setInstMap(AbstractInstMap map);

  public native boolean hasDurModelMap();

  public native DurModelMap getDurModelMap();

  public native void setDurModelMap(DurModelMap modelMap);

  public native void put(Topo tpgy);

  public native Topo get(String name);

  public native int getIndex(String name);

  public native Topo getAt(int indx);

  public native TopoIterator begin();

  /**
   * Find and name in the TopoMap and return an iterator over
   * the first occurence of that name.
   * @param name - The name of the Topo.
   * @return An iterator over the first occurence of the name
   * if present or the null iterator otherwise.
   */
  public native TopoIterator find(String name);

  public native int getModelN();

  public native int indexOf(String name);

  public native boolean hasNames();

  public native String nameOf(int indx);

  /**
   * Load a single object from a file.
   */
  public static TopoMap loadObject(String fileName, AbstractInstMap instMap) {
    // The caller's instance map is attached before loadShallow reads the stream.
    ObjectInputStream in = new ObjectInputStream(new FileInputStream(fileName));
    try {
      TopoMap tpgyMap = new TopoMap(instMap);
      tpgyMap.loadShallow(in);
      return tpgyMap;
    } finally {
      in.close();
    }
  }

  /**
   * Save a single object to a file.
   */
  public void saveObject(String fileName) {
    // Writes through saveShallow, the counterpart of the loadShallow call in loadObject.
    ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(fileName));
    try {
      saveShallow(out);
    } finally {
      out.close();
    }
  }
  public native void saveShallow(ObjectOutputStream out);

  public native void loadShallow(ObjectInputStream in);
  public native void saveObject(ObjectOutputStream out);
}
