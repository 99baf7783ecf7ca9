/*
 * Wraps a native handle to generation results that native calls pop, count and score.
 */
package com.talmezo.generation;

import com.jalmevan.xcalibur.itf.RefObject;

public class IGenerationResult extends RefObject
{

public native String pop();

public native boolean isEmpty();

public native float topScore();

public native int size();

    protected IGenerationResult(long handle)
    {
        super(handle);
    }
}
