/*
 * Exposes a native iterator tied to a MixGaussMap through the IndexIterator interface; every
 * method except the protected handle constructor is native, and instances are returned by
 * MixGaussMap.begin and find. getName, getOffset and getGaussN declare IllegalStateException,
 * which is unchecked, so callers are not forced to catch it.
 */
package com.jalmevan.xcalibur.modeler;

import com.jalmevan.xcalibur.base.IndexIterator;
import com.jalmevan.xcalibur.itf.RefObject;

public class MixGaussIterator extends RefObject implements IndexIterator {
    protected MixGaussIterator(long handle) {
        super(handle);
    }

    @Override
    public final native boolean isNull();

    @Override
    public final native boolean hasElements();

    @Override
    public final native int getIndex();

    @Override
    public final native boolean next();

    @Override
    public final native int getSize();

    public native String getName() throws IllegalStateException;

    public native MixGaussMap getMixGaussMap();

    public native int getOffset() throws IllegalStateException;

    public native int getGaussN() throws IllegalStateException;

    public native boolean find(String refId);

}
