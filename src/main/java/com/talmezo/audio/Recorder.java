package com.talmezo.audio;

/** 
 * Enables buffered multichannel recording. The number of channels 
 * recorded simultaneously is the number of channels on the sound card. 
 * Opens the audio source for recording as an input device, buffers it, 
 * and enables you to read the stream. A recording continues until 
 * suspend() is invoked. A short 0.1-second recording-buffer cycle is 
 * currently used on each device during recording. The buffers are drained 
 * and refilled in the context of the operating system.
 * Each recording object uses a fixed one of the audio devices it observes 
 * in the compilation environment. A compile-time "X" parameter governs 
 * this choice. It should be set to the index of the supported device 
 * that you want to use, either in your space such as a low-cost webcam 
 * microphone, or in the shell instance variable file such as an amplified 
 * headset microphone. The number of supported devices varies from platform 
 * to platform, but it can generally not be set by you. It can however be 
 * found out by calling the static method audiotools::get_deviceX_count(), 
 * or in a static location, by calling the static method 
 * audiotools::s_current_recorder()->get_number_of_channels(). 
 * You may mix devices read simultaneously in your program if the devices 
 * and the platform_deps library allow it.<br/><br/>
 */
public class Recorder extends IRecorder
{
    /**
     * Instances come from construct(deviceX, sampleRate, duration), or from RecorderFactory, which
     * returns the IRecorder type. The handle constructor is protected so that subclasses and
     * natively created objects can wrap an existing handle.
     */
    protected Recorder(long handle)
    {
        super(handle);
    }

    /**
     * Builds a recorder about some active sound card.
     * @param deviceX The sound card used for recording. Can be obtained with get_current_recorder().
     * @param sampleRate The sampling frequency expressed in samples per second.
     * @param duration The length of the audio recording buffer.
     * @return A recorder instance such as is appropriate for the active sound card.
     */
    public static native Recorder construct(int deviceX, int sampleRate, int duration);

    /**
     * Reports the sampling frequency expressed in samples per second.
     * @return The sampling frequency.
     */
    @Override
    public native int getSampleRate();

    /**
     * Reports the audio device index in the current platform's enumeration list.
     * @return The device index.
     */
    @Override
    public native int getDeviceX();

    /**
     * Reports the size of the operating system audio buffer (after taking account 
     * of dynamic buffer manipulation after the audio is moved out of the main loop func). 
     * This fixed parameter is only reported.
     * @return The recording buffer length.
     */
    @Override
    public native int getRecordingBufferSize();

    /**
     * Resumes audio recording. When recording resumes, a new sample stream is allocated. 
     * This is currently deep-copied out on read, but client programs can rely on the 
     * stream as original and unique.
     * @return When recording resumes, a new sample stream is allocated. To use, call 
     * the new method, then read endlessly thereafter (if you are reading onto a tight 
     * thread). The end times may already be some distance into the audio stream when 
     * you first call this.
     */
    @Override
    public native ISampleStream resume();

    /**
     * Stops audio recording. If possible, the operating system drops packets that were 
     * read but not copied into a sample stream by the main loop (typically, it frees up 
     * the recording buffer, if any).
     */
    @Override
    public native void suspend();

    /**
     * Toggles gain control. When gain control is enabled, the recorder automatically 
     * adjusts the gain for constant-level output. To disable gain control, set this 
     * argument to false.
     * @param gain If false, the recorder captures the data as it is input into the microphone 
     * (set the gain level on the microphone input instead of on the recording web page).
     */
    @Override
    public native void setGainControlSNR(double gain);

    /**
     * Reports the signal-to-noise ratio for voice activity detection. (Since only voice 
     * activity changes on low SNR, the resulting audio shouldn't be used for anything serious.)
     * @return The signal-to-noise ratio.
     */
    @Override
    public native double getGainControlSNR();

    /**
     * Returns the audio signal level in dbFS.
     * @return The audio signal level.
     */
    @Override
    public native float getAudioLevel();

    /**
     * Returns the number of audio samples that have been clipped.
     * @return The number of audio samples that have been clipped.
     */
    @Override
    public native int getClippingCount();

    /**
     * Returns the frequency of audio samples that have been clipped.
     * @return The frequency of audio samples that have been clipped.
     */
    @Override
    public native float getClippingFreq();

    /**
     * Returns the average quick-check power estimate.
     * @return The power estimate.
     */
    @Override
    public native float getLpower();

    /**
     * Returns the maximum quick-check power estimate, not skipping silence.
     * @return The power estimate.
     */
    @Override
    public native float getMaxLpower();

    /**
     * Turns on extreme values tracking. The tracking causes previous extreme value
     * estimates to be discarded, and a new calculation begins.
     * @param enabled If true, a new calculation of extreme values begins.
     */
    @Override
    public native void setEventTracking(boolean enabled);

    /**
     * Returns the average minimum quick-check power estimate.
     * @return The minimum power estimate.
     */
    @Override
    public native float getAvMinLpower();

    /**
     * Returns the average maximum quick-check power estimate.
     * @return The maximum power estimate.
     */
    @Override
    public native float getAvMaxLpower();
}
