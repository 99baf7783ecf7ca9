package com.talmezo.audio;

import com.jalmevan.xcalibur.itf.RefObject;

/** 
 * Instantiates a recorder for recording audio. By default, detects which active devices 
 * are available that this environment can interact with, and uses the first available 
 * recording device. To override the default choice, use one of the three registration 
 * methods to register recording devices.
 */
public final class RecorderFactory extends RefObject
{
    /**
     * Only this class can call the handle constructor, and every method is static. Names
     * registered through setRecordingDevices are shared by all callers and steer every later
     * construct call.
     */
    private RecorderFactory(long handle)
    {
        super(handle);
    }

    /**
     * Builds a recorder instance. First checks whether each registered 
     * recording device is available. If the first registered recording device 
     * is available, adds it first in the list. If the second registered name 
     * device is available, adds it second in the list. If a third device is 
     * registered but not available, adds the third registered device, if any, 
     * to the fallback backup list. Appends the first available recording 
     * device to the end of the list. Adds as seen fit after inspection what 
     * can be found on the system, in some priority based on that 
     * platforms deeper knowledge.
     * @param deviceX The sound card used for recording. Can be obtained with get_current_recorder().
     * @param sampleRate The sampling frequency expressed in samples per second.
     * @param duration The length of the audio recording buffer.
     * @param gain Whether automatic gain control is used.
     * @return The new recorder instance.
     */
    public static native IRecorder construct(int deviceX, int sampleRate, int duration, boolean gain);

    /**
     * Builds a recorder instance. First checks whether each registered 
     * recording device is available. If the first registered recording device 
     * is available, adds it first in the list. If the second registered name 
     * device is available, adds it second in the list. If a third device is 
     * registered but not available, adds the third registered device, if any, 
     * to the fallback backup list. Appends the first available recording 
     * device to the end of the list. Adds as seen fit after inspection what 
     * can be found on the system, in some priority based on that 
     * platforms deeper knowledge.
     * @param deviceX The sound card used for recording. Can be obtained with get_current_recorder().
     * @param gain Whether automatic gain control is used.
     * @return The new recorder instance.
     */
    public static native IRecorder construct(int deviceX, boolean gain);

    /**
     * Registers the list of recording devices.
     * @param deviceNames The list of registered recording devices.
     */
    public static native void setRecordingDevices(String[] deviceNames);

    /**
     * Returns the string array of recording devices that have been registered.
     * @return The string array of registered recording devices.
     */
    public static native String[] getRecordingDevices();

    /**
     * Returns all discoverable audio input device names (Windows only).
     * @return The alphabetized list of audio input devices.
     */
    public static native String[] getAvailableRecordingDevices();

}
