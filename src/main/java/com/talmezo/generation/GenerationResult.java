/*
 * Wraps a native handle as an IGenerationResult and adds no members of its own.
 */
package com.talmezo.generation;

public class GenerationResult extends IGenerationResult {
    protected GenerationResult(long handle) {
        super(handle);
    }
}
