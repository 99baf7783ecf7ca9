package com.talmezo.audio;

import com.jalmevan.xcalibur.base.ObjectInputStream;
import com.jalmevan.xcalibur.base.ObjectOutputStream;
import com.jalmevan.xcalibur.itf.RefObject;

/** 
 * Filters the sound stream and identifies candidate speech segments that end in 
 * silence. Maintains the correspondence between the frame count and the start and 
 * stop times. Lets the user retrieve the next utterance only after it has been 
 * completely read from the audio stream source. <br/><br/>
 * The user must retrieve each speech segment as a sample stream from the voice 
 * activity detector. Doing so frees the memory used for this segment once its 
 * remaining references are garbage-collected. In addition, the user must specify 
 * the number of samples in a segment when retrieving it, because the output 
 * index on the sample stream segment is also specified. The main use case is that 
 * of a voice search or voice activated command. That is, a user speaks utterances 
 * of definite length punctuated by silence gaps of less than some maximum length 
 * to a rebooted and freshly trained recognizer running on a hosted service. The 
 * framework calls the voice activity detector to determine what part of the 
 * incoming audio constitutes the user's speech. Only this speech is then 
 * transmitted across a network to the real-time recognizer. The speech is 
 * recognized and the interpretation is returned to the client. The client 
 * evaluates this result and then issues a command. The voice activity detector 
 * should not run on a recorder thread, because it will slow the reading of 
 * frames from the audio stream. <br/><br/><br/>
 */
public class IVoiceActivityDetector extends RefObject
{
    /**
     * Wraps an existing native detector. This form is for subclasses and for objects created on
     * the native side.
     */
    protected IVoiceActivityDetector(long handle)
    {
        super(handle);
    }

    /**
     * Stream loading actor method.
     * @param input The input stream to read from.
     */
    public IVoiceActivityDetector(ObjectInputStream input)
    {
        // A static native call builds the handle because the argument to super(...) cannot use
        // this; an instance method cannot run before the superclass constructor. The detector's
        // whole state comes from the stream, and no handle exists until that read returns.
        super(IVoiceActivityDetector_(input));
    }

    /**
     * Stream Loading Constructor.
     * @param input The input stream to read from.
     * @return A voice activity detector instance variable.
     */
    private static native long IVoiceActivityDetector_(ObjectInputStream input);

    /**
     * Stream saving actor method.
     * @param output The output stream to write to.
     */
    public native void saveObject(ObjectOutputStream output);

    /**
     * Sets the sensitivity threshold for separating speech from noise. Lower values 
     * scale upwards the test statistic and are thus more likely to be above the 
     * required threshold. There are thus more false alarms. Higher values correspond 
     * to less sensitive detection with more misses. The threshold values corresponding 
     * to each sensitivity factor are relative to the amount of noise present.
     * @param sensitivity_factor The sensitivity factor.
     */
    public native void setSensitivity(float sensitivity_factor);

    /**
     * Returns the sensitivity threshold that will be used when testing the sum of squares 
     * of the differences between the LPower values and the forced speech threshold. This 
     * test statistic is compared to the sensitivity times the sum of squares of the 
     * differences between the LPower values and the forced noise threshold. By default, 
     * this sensitivity parameter is set to 0.456, in agreement with experiments on 16LA600.
     * @return This sensitivity factor.
     */
    public native float getSensitivity();

    /**
     * Returns the threshold factor used when testing the alpha-sum of spectrum variability 
     * statistic to decide whether a frame is part of speech or noise. By default, this 
     * parameter is set to 0.456, in agreement with experiments on 16LA600 (that was actually 
     * done at 0.1, but 0.456 corresponds to a scaled 0.1).
     * @param sensitivity_factor The sensitivity factor.
     * @return This threshold factor that will scale the test statistic.
     */
    public native float getThresholdForSensitivity(float sensitivity_factor);

    /**
     * Sets the number of frames of silence to signal the end-of-segment. User cannot 
     * adjust this parameter. Time-out thresholds are set to the 16LA900 values at 
     * the current frame arrival rate.
     * @param timeout The timeout threshold.
     */
    public native void setTimeout(int timeout);

    /**
     * Returns the number of frames of silence that signals the end-of-segment.
     * @return The number of frames.<br/><br/>
     */
    public native int getTimeout();

    /**
     * Sets the audio stream source and generates voice activity. Overrides any existing 
     * setting. The result of segmentation does not affect the audio stream, which can 
     * continue to be read directly thereafter. The only side effect of segmentation is 
     * that your paused frame counts should print as looking insufficient at first. Since 
     * the audio stream's frames are never exhausted, the voice activity detector finds 
     * utterances moving backward in time. The voice activity detector yields a frame 
     * analysis that predates the audio stream unless the stream has an infinite length.
     * @param source The audio stream source.
     */
    public native void setAudioSource(IAudioStream source);

    /**
     * Returns the lowest numbered segment not yet read by the user as a sample stream.
     * @return An empty sharing sample stream if there is no such segment yet.
     */
    public native IAudioStream getNextSegment();

    /**
     * Returns the lowest numbered segment not yet read by the user as a sample stream.
     * @param startFrame An expected time reference for the zeroth sample. If the connection 
     * is the same as your expectation, then our time references will be consistent with 
     * yours if the audio is lifted directly from the stream source. If the connection is 
     * different from your expectation, you can still use the algorithm if the frame rate 
     * of the connection equals that of your expectation.
     * @return An empty sharing sample stream if there is no such segment.
     */
    public native IAudioStream getNextSegment(int startFrame);

    /**
     * Returns true if the current segment is fully drained by calls on getNextSegment(). 
     * You must have sought the current segment before now to do this. If the current 
     * segment is not yet sought, this will return false.
     * @return true if the current segment is fully drained by calls on getNextSegment(). 
     * You must have sought the current segment before now to do this. If the current 
     * segment is not yet sought, this will return false.
     */
    public native boolean wasCurrentSegmentDrained();

    /**
     * Identifies whether the underlying audio stream is finished. This function does 
     * not guarantee a frames available count on the detection results buffer.
     * @return true if the underlying audio stream is finished. 
     */
    public native boolean isFinished();

    /**
     * Returns the current audio level of 500ms trailing time window.
     * @return The current audio level of 500ms trailing time window.
     */
    public native float getCurrentAudioLevel();

}
