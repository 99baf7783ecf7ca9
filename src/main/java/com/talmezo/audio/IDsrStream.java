package com.talmezo.audio;

/** 
 * The base class for the various kinds of incarnations of idsrstreamtypes.<br/><br/>
 * 
 * A stream of DSR frames may come from many sources, but it always has the same basic usage. Just 
 * find out how many frames are available and ask for them. Subclasses and modifiers add special 
 * interpretations. You may ask each subclass and modifier to enable its own extra<br/><br/>
 * 
 * Special note on time: Since there is always a current<br/><br/>
 * 
 * Sometimes you need to access the time and the samples at a particular instant. <ul>
 * <li>getStartTime() identifies the start time of the next available frame in microseconds.</li>
 * <li>In a single-channel stream (that is, when getdimension() is 1), the elements of each frame 
 * are the samples in the most recent audio time segment.</li></ul>
 * You might cast the remaining stream instance variables differently, however, so the samples could 
 * also mean something else. <br/><br/>
 */
public class IDsrStream extends IAudioStream
{
    /**
     * A DSR stream adds frame reading and a frame dimension to IAudioStream. Instances wrap a
     * handle created on the native side.
     */
    protected IDsrStream(long handle)
    {
        super(handle);
    }

    /**
     * The main access method for a buffered stream of DSR frames.
     * @return The stream instance variable.
     */
    public native float[] read();

    /**
     * Gets the dimension of each frame.
     * @return The dimension of each frame.
     */
    public native int getDimension();

}
