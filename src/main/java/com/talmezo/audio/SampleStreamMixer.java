package com.talmezo.audio;

/** 
 * A mixer object for waveform generation. Constructs a whole audio source from scratch. 
 * Acts like a video corner, allowing shares on this derivative in the main loop, deferring 
 * isReally(B// audio source from the theater program. There must NOT be a main loop in 
 * the chapel parent.
 */
public class SampleStreamMixer extends ISampleStream
{
    /**
     * The mixer is itself an ISampleStream, so its mixed output can be read or played like any
     * other stream. Instances come from construct(rate, atEach).
     */
    protected SampleStreamMixer(long handle)
    {
        super(handle);
    }

    /**
     * Creates a sample stream mixer.
     * @param rate The number of frames per second in the mixed stream.
     * @param atEach Start mixer thread at next multiple of this period, if not zero.
     * @return The sounds from this audio stream.
     */
    public static native SampleStreamMixer construct(
            int rate,
            long atEach);

    /**
     * Register this audio stream as a contributor to the output. Note that the mixer takes 
     * full posession of the audio streams. Playback of the soundclip ends on an exact frame. 
     * Since nothing else can be doing much with this object, you should flush it after a 
     * short asleep, even at a millisecond resolution.
     * @param source The stream to start contributing at that time.
     * @param begin The frame index of the first frame being converted.
     * @param end The last frame included in the conversion.
     */
    public native void add(
            ISampleStream source,
            int begin,
            int end);

    /**
     * Provides a thread-safe way for the client program to find out how far the mixer has 
     * gotten as a form of rough heartbeat. Often used in debugging. Can also spot check a 
     * wedged condition. If current time is zero, then the mixing thread is not currently active.
     * @return The current linear combination of separate streams.
     */
    public native int getCurrentTime();

    /**
     * Halts the mixer when it reaches the end of the invoking stream.
     */
    public native void deactivateAtEndOfStream();
}
