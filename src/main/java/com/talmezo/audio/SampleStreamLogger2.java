package com.talmezo.audio;

import com.jalmevan.xcalibur.itf.RefObject;

/** 
 * Enables buffered logging of the incoming ISampleStream. The recorder enables logging 
 * of audio content in a DIA session. You can read the contents of the log without 
 * emptying it, and you can discard a prefix of this log as you please. You can empty 
 * it as well.<br/><br/>
 * If the last argument were smaller than the<br/><br/>
 * to extract a fraction of the accumulated samples, and allows the buffer to 
 * subsequently return both old frames and new frames. < startTime_> is adjusted, 
 * but not < endTime_>. When a pause appears in the stream, sam request for frames beyond 
 * the current end awaits future frames. Waiting times are not limited to anything. If 
 * < endExtractTime_> falls before < startExtractTime_>, an empty stream is returned.
 */
public class SampleStreamLogger2 extends RefObject
{
    /**
     * Unlike SampleStreamLogger, this extends RefObject and not ISampleStream. It cannot be passed
     * where a sample stream is expected; its audio is read only through the streams that the
     * extract methods return. Ranges can be given either in its time units or by sample index.
     */
    protected SampleStreamLogger2(long handle)
    {
        super(handle);
    }

    /**
     * Enables buffering of the incoming sample stream, which is the source for the audio data 
     * structure. The buffer is reported as a new; you dont have to worry about garbage collection.
     * <br/><br/>Any audio source can be used.<br/><br/><br/><br/>
     * @param audio The source of audio.
     * @return The new sample stream logger.
     */
    public static native SampleStreamLogger2 construct(ISampleStream audio);

    /**
     * The accumulated frames are poured out, and then the buffered materials are canceled.
     * @return The accumulated frames.
     */
    public native ISampleStream extractAll();

    /**
     * Plucks a fraction of the accumulated frames, without removing them from the internal buffer.
     * @param startExtractTime The beginning of the extracted section.
     * @param endExtractTime The end of the extracted section.
     * @return The extracted frames.
     */
    public native ISampleStream extract(
            int startExtractTime,
            int endExtractTime);

    /**
     * Discards all frames strictly prior to this time instance's frame.
     * @param startTime The beginning of the discarded section.
     * @return The extracted frames.
     */
    public native ISampleStream extractAfter(int startTime);

    /**
     * Returns the end of the buffered section.
     * @return The end of the buffered section.
     */
    public native int getCurrentEndTime();

    /**
     * Returns the end of the buffered section, counted in samples.
     * @return The end of the buffered section in samples.
     */
    public native int getCurrentEndTimeInSamples();

    /**
     * Plucks a fraction of the accumulated samples, addressed by sample index.
     * @param startSample The first sample of the extracted section.
     * @param endSample The end of the extracted section.
     * @return The extracted samples.
     */
    public native ISampleStream extractSamples(
            int startSample,
            int endSample);

    /**
     * Extracts the samples from the given sample index on.
     * @param startSample The first sample of the extracted section.
     * @return The extracted samples.
     */
    public native ISampleStream extractSamplesAfter(int startSample);
}
