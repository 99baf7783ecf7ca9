package com.talmezo.audio;

import com.jalmevan.xcalibur.base.RefSignal;
import com.jalmevan.xcalibur.itf.RefObject;

/** 
 * Abstract class for playing audio sample streams.
 */
public class IPlayer extends RefObject
{
    /**
     * Instances wrap a native handle. Player and PlayerFactory are where players are created.
     */
    protected IPlayer(long handle)
    {
        super(handle);
    }

    /**
     * Cancel audio playback.
     */
    public native void cancel();

    /**
     * Start playback. Enabled streams will be played in order. The playback will not 
     * complete until the last queued stream has entered the midst of its content.
     * @param stream The new audio stream.
     */
    public native void play(ISampleStream stream);

    /**
     * Sets the current audio level.
     * @param volume The audio level.
     */
    public native void setVolume(double volume);

    /**
     * Returns the current audio level.
     * @return The audio level.
     */
    public native double getVolume();

    /**
     * true if there is audio still being played.
     * @return true if there is audio still being played.
     */
    public native boolean isBusy();

    /**
     * Returns the finish signal that you can use to monitor when all currently 
     * queued audio has finished playing. The signal is set to true.
     * @return The finished signal.
     */
    public native RefSignal getFinishedSignal();

    /**
     * Cached so that repeated waits reuse one signal instead of fetching a new one each time.
     */
    private RefSignal wakeUpSignal_;

    /**
     * Waits for the current playout to finish.
     */
    public synchronized void waitUntilFinished()
    {
        // The signal is fetched lazily on the first wait. The method is synchronized, so two
        // threads cannot both fill the field on the same player.
        if (wakeUpSignal_ == null)
        {
            wakeUpSignal_ = getFinishedSignal();
        }
        // The exit test is isBusy(), not the signal, so the loop ends only once playback has
        // actually stopped. Each wait is capped at 500, so a missed signal costs at most one more
        // poll. While waiting, the monitor stays held, and a second caller of this method blocks
        // until the first returns.
        while (isBusy())
        {
            wakeUpSignal_.sigwait(500);
        }

    }

    /**
     * In microseconds, reports the time corresponding to the start of the next unplayed frame.
     * @return The time of the next unplayed frame.
     */
    public native long getCurrentTime();

    /**
     * Get the name of the audio device for playback.
     * @return Audio device name.
     */
    public native String getPlaybackDevice();

    /**
     * Set the audio device for playback.
     * @param deviceName The audio device.
     */
    public native void setPlaybackDevice(String deviceName);
}
