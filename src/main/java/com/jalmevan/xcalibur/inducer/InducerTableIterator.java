/*
 * Cursor over the entries of a native InducerTable, obtained from the table's begin or find, with
 * every method but one forwarded to native code. The movement calls next, at and find report
 * success as a boolean, while the getters and setters read or change the context, model and count
 * of the current entry. The one Java method, save(out), calls the native save with killbad set to
 * false; call save(out, true) directly to pass true.
 */
package com.jalmevan.xcalibur.inducer;

import com.jalmevan.xcalibur.base.IndexIterator;
import com.jalmevan.xcalibur.base.ObjectOutputStream;
import com.jalmevan.xcalibur.itf.RefObject;

//-----------------------------------------------------------------------------
//  Constructors, etc
//-----------------------------------------------------------------------------
public class InducerTableIterator
    extends RefObject
    implements IndexIterator{
    //-------------------------------------------------------------------------
    //   Constructors
    //-------------------------------------------------------------------------
    protected InducerTableIterator (long address) {
        super(address);
    }

    //-------------------------------------------------------------------------
    //   Methods
    //-------------------------------------------------------------------------

    //---------------------------------------------------------------------
    //   Methods delegated to the native code:
    //---------------------------------------------------------------------

    public native InducerTable getInducerTable();

    public final native int getIndex();

    public final native int getSize();

    public final native boolean isNull();

    public final native boolean hasElements();

    public native Context getContext();

    public native void setModel (int model);

    public native int getModel();

    public native void setCount (float count);
    
    public native float incrCount (float count);

    public native float getCount();

    public final native boolean next();

    public final native boolean at(int index);

    public native boolean find(Context contxt);

    /**
     * Save context and model reductions
     */
    public void save(ObjectOutputStream out) {
        save(out, false);
    }
    public native void save(ObjectOutputStream out, boolean killbad);
}
