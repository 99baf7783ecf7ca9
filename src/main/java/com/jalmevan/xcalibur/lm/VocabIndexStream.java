/*
 * Abstract handle to a native object kept through RefObject; its three methods are all native.
 */
package com.jalmevan.xcalibur.lm;

import com.jalmevan.xcalibur.itf.RefObject;

public abstract class VocabIndexStream extends RefObject
{
    protected VocabIndexStream(long ref)
    {
        super(ref);
    }

    public native boolean hasElements();
    public native int getWordX();
    public native int next();
};
