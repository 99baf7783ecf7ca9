package com.talmezo.audio;

import com.jalmevan.xcalibur.itf.RefObject;

/** 
 * The base class for ISampleStream and IDsrStream. It holds everything that 
 * can logically be expected to apply to either class.
 * <br/><br/>
 */
public class IAudioStream extends RefObject
{
    /**
     * This is the common handle constructor for every stream type here. DSR, sample and
     * multichannel streams all pass their native handle through it, so frame counts, activity and
     * timing share one implementation.
     */
    protected IAudioStream(long handle)
    {
        super(handle);
    }

    /**
     * Returns the number of frames available to be immediately read.
     * @return The number of frames.
     * @see com.talmezo.audio.IAudioStream#skipFrames
     */
    public native int available();

    /**
     * Identifies whether the stream is active (that is, producing 
     * frames or awaiting frames to consume). Streams become inactive 
     * once their input is exhausted.
     * @return > true if this stream is producing.
     */
    public native boolean isActive();

    /**
     * Reports the start time of the next unused frame in microseconds. 
     * The time is reported from the beginning of the very first frame 
     * in this stream.
     * @return The time value of the beginning of the first frame that 
     * is now available to be read.
     */
    public native long getStartTime();

    /**
     * Reports the number of frames per second converted by this stream.
     * @return The number of frames per second.
     */
    public native int getFrameRate();

    /**
     * Throws away the indicated number of frames.
     * @param howMany The number of frames to throw away.
     * @return The number of frames actually skipped. Might be less 
     * than the number requested if the stream shut down in the interim.
     */
    public native int skipFrames(int howMany);
}
