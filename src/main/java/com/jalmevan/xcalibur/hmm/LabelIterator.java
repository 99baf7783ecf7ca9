/*
 * Native-backed cursor over the labels of a LabelMap. It reports the current entry's index, name
 * and Label, can jump to a name with find, and converts the current label to a Hypo that includes
 * the given filler instance names, optionally through a LabelFilter. LabelMapper drives it with
 * next until isNull.
 */
package com.jalmevan.xcalibur.hmm;

import com.jalmevan.xcalibur.base.IndexIterator;
import com.jalmevan.xcalibur.itf.RefObject;
import com.jalmevan.xcalibur.lattice.Hypo;

public class LabelIterator extends RefObject implements IndexIterator {
    /**
     * Wraps a handle that already exists on the native side; LabelMap.begin and find return
     * instances of this class.
     */
    protected
    LabelIterator( long ptr )
    {
        super( ptr );
    }
    
    public native LabelMap
    getLabelMap();

    public final native int
    getIndex();

    public final native int
    getSize();

    public final native boolean
    isNull();

    public final native boolean
    hasElements();

    public native String
    getName()
    throws IllegalStateException;

    public native Label
    getLabel()
    throws IllegalStateException;

    public native boolean
    find( String name );
    
    public final native boolean
    next();

    public native Hypo
    toHypoWithFillerInsts( String[] filler_insts, LabelFilter label_filter );

    public native Hypo
    toHypoWithFillerInsts( String[] filler_insts );
}
