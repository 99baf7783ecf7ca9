/*
 * Natively held cursor over an InstMap's instances, as returned by its begin and find methods.
 * isNull reports a failed lookup, and InstAttrib.forName checks it before calling getInst. The
 * element accessors declare IllegalStateException for reads without a current element. The caller
 * releases the iterator with dispose.
 */
package com.jalmevan.xcalibur.inducer;

import com.jalmevan.xcalibur.base.IndexIterator;
import com.jalmevan.xcalibur.itf.RefObject;

public class InstIterator extends RefObject implements IndexIterator  {

    protected InstIterator(long hNative){
        super(hNative);
    }

    public final native int getIndex();

    public final native int getSize();

    public final native boolean isNull();

    public final native boolean hasElements();

    public native InstMap getInstMap();

    public native Inst getInst() throws IllegalStateException;

    public native boolean find(String attribName);

    public native int getValue(int sample, InstMap map) throws IllegalStateException;

    public native int[] getAttribs(InstMap map) throws IllegalStateException;

    public native int[] getInstAttribs(InstMap map) throws IllegalStateException;

    public final native boolean next();
}
