package com.jalmevan.xcalibur.hmm;

import com.jalmevan.xcalibur.base.IndexIterator;
import com.jalmevan.xcalibur.itf.RefObject;

/**
 * Iterator over a TopoMap.
 *
 */
public class TopoIterator extends RefObject implements IndexIterator {

  /**
   * Wraps a native iterator handle, such as those returned by TopoMap.begin and TopoMap.find.
   */
  protected TopoIterator(long handle) {
    super(handle);
  }

  public final native int getIndex();

  public final native int getSize();

  /**
   * True for the iterator that find returns when the name is absent; the topology builders rely on
   * this to decide whether to create an entry.
   */
  public final native boolean isNull();

  public final native boolean hasElements();

  public native TopoMap getTopoMap();

  public native String getName();

  public native int[] getStateArray();

  /**
   * Move to the next TopoMap entry.
   * @return True if successful, false if it has bumped up against the end
   * of the Topology Map.
   */
  public final native boolean next();

  public native Topo getTopo();

  /**
   * Find a name in the TopoMap and move this iterator to
   * the first occurence of that name.
   * @param name - The name of the Topo.
   */
  public native boolean find(String name);
}
