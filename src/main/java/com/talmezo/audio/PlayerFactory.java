package com.talmezo.audio;

import com.jalmevan.xcalibur.itf.RefObject;

/** 
 * Instantiates a player for playing recorded audio. Detects which active devices 
 * are available, and uses the first available device by default. To override 
 * the default choice, use one of the methods to register device names.
 */
public final class PlayerFactory extends RefObject
{
    /**
     * Only this class can call the handle constructor, and every method is static. The registered
     * playback device names are therefore shared by all callers and affect every later
     * construct(index).
     */
    private PlayerFactory(long handle)
    {
        super(handle);
    }

    /**
     * Starts playing recorded audio. First checks whether each registered 
     * playback device name is available. If it is, adds the device name 
     * first in the list of playback devices, if the first registered 
     * name is "p1". If the first registered playback device name begins 
     * with "p2", the factory adds the second registered name as the 
     * second in the list of playback devices. If the registered name 
     * begins with "p3", the factory adds the third registered device name, 
     * if any, to the fallback backup list. Appends the first available 
     * playback device to the end of the list. If this second choice is 
     * not the same as the first, appends the second available device 
     * to the end of the list, and similarly for the available devices 
     * with indexes 3 to 10. By default, there is only 1 registered name, 
     * allowing the user to select the active device for playback.
     * @param index The sound card number.
     * @return The new audio player instance variable.
     */
    public static native IPlayer construct(int index);

    /**
     * Registers the list of playback devices.
     * @param deviceNames The list of registered playback devices.
     */
    public static native void setPlaybackDevices(String[] deviceNames);

    /**
     * Returns the string array of playback devices that have been registered.
     * @return The string array of registered playback devices.
     */
    public static native String[] getPlaybackDevices();

    /**
     * Returns the alphabetized list of unique playback device names under 
     * Windows. On non-Windows platforms the method returns an empty array.
     * @return The alphabetized list of playback devices.
     */
    public static native String[] getAvailablePlaybackDevices();

}
