/*
 * Native iterator over the nodes of a TrellisTree, returned by TrellisTree.nodes(), with no public
 * constructor. It implements IndexIterator with final native methods and adds at(node), plus
 * hasLeaf and hasChild queries for the current position.
 */
package com.jalmevan.xcalibur.decoder;

import com.jalmevan.xcalibur.base.IndexIterator;
import com.jalmevan.xcalibur.itf.RefObject;

public class TrellisNodeIterator extends RefObject implements IndexIterator {
	protected TrellisNodeIterator(long ref) {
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
	public native boolean hasLeaf();
	public native boolean hasChild();

	@Override
	public final native boolean next();
	public final native boolean at(int node);
}
