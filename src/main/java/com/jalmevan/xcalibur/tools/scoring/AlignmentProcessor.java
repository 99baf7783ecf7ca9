package com.jalmevan.xcalibur.tools.scoring;

import com.jalmevan.xcalibur.itf.RefObject;

/**
 * Base class of the processors that HypoAlignment applies to an alignment once it is made.
 */
@SuppressWarnings("serial")
public class AlignmentProcessor extends RefObject {

    /**
     * Wraps an existing native processor by its handle.
     */
    protected AlignmentProcessor(long nativeId) {
        super(nativeId);
    }
}
