/*
 * Native iterator over the leafs of a TrellisTree, returned by TrellisTree.leafs(). It has no
 * public constructor, so it only wraps handles made in native code or by subclasses. It implements
 * IndexIterator with final native methods, adds at(node), and exposes heap details through
 * heapSize, heapState and heap.
 */
package com.jalmevan.xcalibur.decoder;

import com.jalmevan.xcalibur.base.IndexIterator;
import com.jalmevan.xcalibur.itf.RefObject;

public class TrellisLeafIterator extends RefObject implements IndexIterator {
	protected TrellisLeafIterator(long ref) {
		super(ref);
	}

	@Override
	public native String toString();

	@Override
	public final native int getIndex();
	@Override
	public final native int getSize();
	@Override
	public final native boolean isNull();
	@Override
	public final native boolean hasElements();

	public native TrellisTree getTree();

	public native int heapSize();
	public native int heapState(int node);
	public native String heap(int node);

	@Override
	public final native boolean next();
	public final native boolean at(int node);
}
