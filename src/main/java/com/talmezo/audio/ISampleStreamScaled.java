package com.talmezo.audio;

/**
 * A sample stream whose samples are scaled by time-dependent gains, as made by
 * SampleStreamTools.rescale. Instances come from the native side.
 */
public class ISampleStreamScaled extends ISampleStream
{
    /**
     * Wraps a handle created by SampleStreamTools.rescale.
     */
    protected ISampleStreamScaled(long handle)
    {
        super(handle);
    }
}
