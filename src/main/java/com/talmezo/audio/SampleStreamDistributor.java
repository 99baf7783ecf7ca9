package com.talmezo.audio;

import com.jalmevan.xcalibur.itf.RefObject;

/** 
 * Streams an unyielding source of audio data without storing it long term. 
 * That is, buffers live input as long as the user can promise to call consume().
 */
public class SampleStreamDistributor extends RefObject
{
    /**
     * Instances come from construct(). The handle constructor is protected so that subclasses and
     * natively created objects can wrap an existing handle. Each share returned by
     * getCompleteStream or consume is a separate ISampleStream.
     */
    protected SampleStreamDistributor(long handle)
    {
        super(handle);
    }

    /**
     * For the moment, the component consumes the incoming external source described 
     * by the data. Consuming produces a gradual leak if the user repeatedly fails 
     * to cancel the returned shares.
     * @return The distributor on the stream.
     */
    public static native SampleStreamDistributor construct();

    /**
     * Return a share on all the data retained thus far. The balance then also starts 
     * its independent life from the beginning of the buffer, so both can suspend() as 
     * they please.
     * @return A share on all the data retained thus far.
     */
    public native ISampleStream getCompleteStream();

    /**
     * The share is dropped as soon as it is read. Random access through this interface 
     * is out of bounds, in spite of the potential for long retention of the audio in 
     * every case.
     * @return Next unused substream share.
     */
    public native ISampleStream consume();

    /**
     * Suspends the buffering action. Subsequent input is discarded.
     */
    public native void suspend();

    /**
     * Places the audio source to the right of the availability point. This is not for 
     * random access, but rather for repositioning after some premature garbage discard.
     * @param newEndTime The new position.
     */
    public native void rePosition(float newEndTime);

    /**
     * Identifies whether the program contains a consumer at the moment.
     * @return true if the program contains a consumer at the moment.
     */
    public native boolean isProducing();

}
