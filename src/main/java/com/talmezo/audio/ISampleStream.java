package com.talmezo.audio;

/**
 * A stream of audio samples; the sample-based counterpart of IDsrStream.
 */
public class ISampleStream extends IAudioStream
{
    protected ISampleStream(long handle)
    {
        super(handle);
    }
}
