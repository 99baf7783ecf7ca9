package com.talmezo.audio;

/** 
 * A sample stream with several channels, where each is aligned in lock-step and 
 * available as a single channel sample stream. We deep-copy the input and 
 * aggregate the output.
 */
public class ISampleStreamMulti extends IAudioStream
{
    /**
     * Wraps a native multichannel stream. getStreams() hands out one single-channel ISampleStream
     * per channel.
     */
    protected ISampleStreamMulti(long handle)
    {
        super(handle);
    }

    /**
     * Returns the number of channels in this sample stream.
     * @return The number of channels.
     */
    public native int getChannelN();

    /**
     * Returns the array of next unused substream shares.
     * @return The array of substream shares.
     */
    public native ISampleStream[] getStreams();

}
