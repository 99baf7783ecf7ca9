/*
 * Walks the named Gaussian sets of a GaussSetMap through a native iterator handle, which
 * GaussSetMap's begin and find methods hand out. The only constructor is protected, so instances
 * come from those methods rather than being created directly. find, next and at reposition the
 * iterator and report success as a boolean. The status accessors then read or change the current
 * set's name, offset, Gaussian count and stc index.
 */
package com.jalmevan.xcalibur.modeler;

import com.jalmevan.xcalibur.base.IndexIterator;
import com.jalmevan.xcalibur.itf.RefObject;

/**
 * Iterator for accessing the Gaussians mixtures in a GaussSetMap.
 * <p>
 *
 */
public class GaussSetIterator extends RefObject implements IndexIterator
{

    /**
     * Adopts an existing native handle without creating new native state.
     */
    protected GaussSetIterator(long ptr)
    {
        super(ptr);
    }



    ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////

    // IndexIterator interface.



    public final native int getIndex();



    public final native int getSize();



    public final native boolean isNull();



    public final native boolean hasElements();



    ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////

    // Status.



    public native GaussSetMap getGaussSetMap();



    public native String getName();



    public native int getOffset();



    public native void setOffset(int offset);



    public native int getGaussN();



    public native void setGaussN(int gaussN);



    public native int getStcIndex();



    ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////

    // Operations.



    public native boolean find(String name);



    /**
     * Advances to the following set and returns a boolean result that callers can use to end a
     * loop.
     */
    public final native boolean next();



    public final native boolean at(int index);

}

/*
 * Local Variables:
 * mode:java
 * c-basic-offset:4
 * End:
 */
