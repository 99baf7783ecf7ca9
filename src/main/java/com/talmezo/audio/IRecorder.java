package com.talmezo.audio;

import com.jalmevan.xcalibur.itf.RefObject;

/** 
 * A recorder is an audio device that buffers and records incoming 
 * audio on an entire sound card. The recorder produces a sample stream.
 * This abstract class sits on top of the platform-specific code that 
 * actually turns on the microphone and captures audio. Platform-independent 
 * modules reach out through this class to read from or set the state of 
 * an audio source.
 * Each recording object uses a fixed one of the audio devices it observes 
 * in the compilation environment. A compile-time "X" parameter governs 
 * this choice. It should be set to the index of the supported device 
 * that you want to use, either in your space such as a low-cost 
 * webcam microphone, or in the shell instance variable file such as an 
 * amplified headset microphone. The number of supported devices varies 
 * from platform to platform, but it can generally not be set by you. It 
 * can however be found out by calling the static method 
 * audiotools::get_deviceX_count(), or in a static location, by calling 
 * the static method audiotools::s_current_recorder()->get_number_of_channels(). 
 * You may mix devices read simultaneously in your program if the devices 
 * and the platform_deps library allow it.
 */
public class IRecorder extends RefObject
{
    /**
     * Instances wrap a native handle. Recorder.construct and RecorderFactory.construct produce
     * them, and the factory's methods return this base type. Subclasses override the native
     * accessors, so code holding an IRecorder reaches the subclass behaviour.
     */
    protected IRecorder(long handle)
    {
        super(handle);
    }

    /**
     * Reports the sampling frequency expressed in samples per second.
     * @return The number of samples per second.
     */
    public native int getSampleRate();

    /**
     * Reports the audio device index in the current platform's enumeration list.
     * @return Audio device index.
     */
    public native int getDeviceX();

    /**
     * Reports the size of the operating system audio buffer (after accounting for 
     * dynamic buffer manipulation after the audio is read). This fixed parameter 
     * is only reported.
     * @return The size of the operating system audio buffer.
     */
    public native int getRecordingBufferSize();

    /**
     * Resumes audio recording. When recording resumes, a new sample stream is allocated. 
     * For the moment, a freshly allocated stream is original and unique, but client 
     * programs always use this one uniformly.
     * @return The recorded audio output.
     */
    public native ISampleStream resume();

    /**
     * Stops audio recording. If possible, the operating system drops packets that were read but not 
     * copied into a sample stream. (For example, it frees up the recording buffer.)
     */
    public native void suspend();

    /**
     * Toggles gain control. When gain control is enabled, the recorder automatically 
     * adjusts the gain for constant-level output. To disable gain control, set this 
     * argument to a negative number. When gain control is disabled, the recorder 
     * captures the data as it is input to the microphone. You must set the gain 
     * level on the microphone input instead of on the recording web page.
     * @param levelSNR The signal-to-noise ratio used for the automatic gain control. 40 is the typical value. Values less than 0 disable gain control.
     */
    public native void setGainControlSNR(double levelSNR);

    /**
     * Reports the signal-to-noise ratio for voice activity detection.
     * @return The signal-to-noise ratio.
     */
    public native double getGainControlSNR();

    /**
     * Reports the name of the audio device to be used for audio recording (this is for Windows).
     * @return The Windows audio device name.
     */
    public native String getRecordingDevice();

    /**
     * Sets the name of the audio device to be used for audio recording (this is for Windows).
     * @param deviceName The Windows audio device name.
     */
    public native void setRecordingDevice(String deviceName);

    /**
     * Returns The audio level expressed as a dbFS time constant.
     * @return The audio level.
     */
    public native float getAudioLevel();

    /**
     * Returns the total number of clippings.
     * @return The number of clippings.
     */
    public native int getClippingCount();

    /**
     * Returns the clipping frequency expressed in clip frames per second.
     * @return Clipping frequency.
     */
    public native float getClippingFreq();

    /**
     * Returns the quick-check power estimate.
     * @return The quick-check power estimate.
     */
    public native float getLpower();

    /**
     * Returns the quick-check power estimate (does not skip silence).
     * @return The quick-check power estimate.
     */
    public native float getMaxLpower();

    /**
     * Switches on and off the extreme values tracking.
     * @param switchState = True to switch on extreme values tracking.
     */
    public native void setEventTracking(boolean switchState);

    /**
     * Returns the quick-check average minimum power estimate.
     * @return The quick-check power estimate.
     */
    public native float getAvMinLpower();

    /**
     * Returns the quick-check average maximum power estimate.
     * @return The quick-check power estimate.
     */
    public native float getAvMaxLpower();

    /**
     * Returns the recording gain level.
     * @return The recording gain level.
     */
    public native int getRecordingGain();

    /**
     * Sets the recording gain level by sending a control message to the mic driver. 
     * Recording must be active for changes to be effective.
     * @param gainPercent Recording gain level.
     */
    public native void setRecordingGain(int gainPercent);
}
