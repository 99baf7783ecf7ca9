/*
 * Wraps a native iterator, whose handle is passed to RefObject, that moves through one label by
 * frame, state, instance, word and model, and exposes the label's HMM map, instance map, modeler
 * and context segments. Nearly every member is native. The Java bodies build on those natives:
 * markLabelWord uses getInstName, getInstMap, setInst, nextInst and isWordBoundary to rewrite the
 * instances of the current word, and setInst(Inst) turns an instance into an index before
 * delegating.
 */
package com.jalmevan.xcalibur.hmm;

import com.jalmevan.xcalibur.base.IndexIterator;
import com.jalmevan.xcalibur.feature.FeatureFrame;
import com.jalmevan.xcalibur.inducer.AbstractInstMap;
import com.jalmevan.xcalibur.inducer.Context;
import com.jalmevan.xcalibur.inducer.ContextSegment;
import com.jalmevan.xcalibur.inducer.Inducer;
import com.jalmevan.xcalibur.inducer.Inst;
import com.jalmevan.xcalibur.inducer.InstMap;
import com.jalmevan.xcalibur.itf.RefObject;
import com.jalmevan.xcalibur.modeler.Modeler;

public class LabelItemIterator extends RefObject implements IndexIterator {   
    /**
     * Takes an existing native handle rather than allocating one, so instances come from code that
     * already holds a pointer.
     */
    protected
    LabelItemIterator( long ptr )
    {
        super( ptr );
    }
   
    public final native int
    getSize();

    public native Label
    getLabel();

    public native boolean
    hasHmmMap();

    public native HmmMap
    getHmmMap()
    throws NullPointerException;

    public native AbstractInstMap
    getInstMap()
    throws NullPointerException;

    public native boolean
    hasModeler();

    public native Modeler
    getModeler()
    throws NullPointerException;

    public native String
    getName()
    throws IllegalStateException;

    public native short
    getMaxLeft();

    public native void
    setMaxLeft( short max_left );

    public native short
    getMaxRight();

    public native void
    setMaxRight( short max_right );

    /**
     * Requires a non-null iterator positioned on a word boundary, and throws IllegalStateException
     * otherwise. Every instance from that boundary up to the next word boundary is replaced by its
     * word-specific variant. Afterwards the iterator rests on the next word's first instance, or
     * wherever nextInst returned false.
     */
    public void
    markLabelWord( String word )
    throws IllegalStateException
    {
        if( isNull() )
            throw new IllegalStateException( "markLabelWord : iterator is null" );

        if( !isWordBoundary() )
            throw new IllegalStateException( "markLabelWord : iterator must be positioned at word boundary to mark" );

        // The do-while always handles the boundary instance itself, because the loop condition
        // would stop at once on that boundary.
        do
        {
            // Builds the descriptor as instance name, colon, word. For example, instance "ah" with
            // word "cat" is looked up as "ah:cat".
            int idx = getInstMap().forDesc( getInstName() +  ":" + word );

            // An unknown combination aborts with an exception, and the instances already rewritten
            // in this call keep their new values.
            if( getInstMap().isNull( idx ) )
                throw new IllegalStateException( "Bad instance combination: \""+ getInstName() + "\"+ \""+word );

            // Moves the current item onto the combined instance before advancing.
            setInst( idx );
        }
        while( nextInst() && !isWordBoundary() );
    }

    public native ContextSegment
    contextSegment( short left, short right );

    public native ContextSegment
    contextSegment( int frame, short left, short right );

    public native Context
    getContext();

    public native Context
    getContext( Inducer inducer );

    public final native int
    getHmm();

    public final native boolean
    next();

    public final native int
    getIndex();

    public final native boolean
    isNull();

    public final native boolean
    hasElements();

    public native boolean
    nextFrame();

    public native int
    getFrame()
    throws IllegalStateException;

    public native int
    setFrame( int i )
    throws IndexOutOfBoundsException;

    public native boolean
    isStateBoundary();

    public native boolean
    isInstBoundary();

    public native boolean
    isWordBoundary();

    public final native boolean
    nextState();

    public native short
    getState();

    public native int
    getStateLength();

    public final native boolean
    nextInst();

    public native int
    getInst()
    throws IllegalStateException;

    /**
     * The instance map must really be an InstMap, or the cast throws ClassCastException. The
     * instance is resolved to its index and passed to the native setInst(int).
     */
    public boolean
    setInst( Inst inst )
    throws IllegalStateException
    {
        return( setInst( ((InstMap)getInstMap()).getIndex( inst ) ) );
    }

    public native boolean
    setInst( int idx )
    throws IllegalStateException;

    public native String
    getInstName()
    throws IllegalStateException;

    public final native boolean
    nextWord();

    public native int
    getWord()
    throws IllegalStateException;


    public final native int
    getModel();

    public final native boolean
    nextModel();

    public native float
    modelAccu( FeatureFrame feature_frame );
}
