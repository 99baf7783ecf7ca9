package com.talmezo.audio;

/** 
 * Enables buffered logging of the incoming ISampleStream. The recorder enables logging 
 * of audio content in a DIA session. You can read the contents of the log without 
 * emptying it, and you can discard a prefix of this log as you please. You can empty 
 * it as well.<br/><br/>
 * When extracting a fraction of the accumulated samples, allows the buffer to subsequently 
 * return both old and new frames, and < startTime_> is adjusted, but not < endTime_>. It is 
 * legal to ask for frames beyond the current end, awaiting future frames. Waiting times are 
 * not limited to anything. Returns an empty stream, when < endExtractTime_> falls before 
 * < startExtractTime_>.
 */
public class SampleStreamLogger extends ISampleStream
{
    /**
     * The logger is itself an ISampleStream, so it can be read or passed on as a stream while it
     * keeps logging. Instances come from construct(audio).
     */
    protected SampleStreamLogger(long handle)
    {
        super(handle);
    }

    /**
     * Enables buffering of the incoming sample stream, which is the source for the audio data 
     * structure. The buffer is reported as a new; you dont have to worry about garbage collection.
     * @param audio The source of audio.
     * @return The new sample stream logger.
     */
    public static native SampleStreamLogger construct(ISampleStream audio);

    /**
     * Returns the accumulated audio stream.
     * @return The accumulated audio stream point.
     */
    public native ISampleStream getISampleStream();

    /**
     * It is common to pour out the accumulated frames and then to cancel the corresponding materials.
     * @return The accumulated frames.
     */
    public native ISampleStream extractAll();

    /**
     * Pluck a fraction of the accumulated frames without removing them from the internal buffer.
     * @param startExtractTime The beginning of the extracted section.
     * @param endExtractTime The end of the extracted section.
     * @return The extracted frames.
     */
    public native ISampleStream extract(
            int startExtractTime,
            int endExtractTime);

    /**
     * Triggers discarding of all frames strictly prior to this time instance's frame.
     * @param startTime The beginning of the discarded section.
     * @return The derivative stream.
     */
    public native ISampleStream extractAfter(int startTime);

    /**
     * Returns the end of the buffered section.
     * @return The end of the buffered section.
     */
    public native int getCurrentEndTime();
}
