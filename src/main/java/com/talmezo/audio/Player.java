package com.talmezo.audio;

import com.jalmevan.xcalibur.base.RefSignal;

/** 
 * Plays out the data set by setactivestream() after resampling 
 * and conversion to 16 bits.
 */
public class Player extends IPlayer
{
    /**
     * Instances come from construct(index). The handle constructor is protected so that subclasses
     * and natively created objects can wrap an existing handle.
     */
    protected Player(long handle)
    {
        super(handle);
    }

    /**
     * Build an audio player. Only the first audio player is fully functional. Other audio players based 
     * on the same source should be considered dysfunctional until the port conflict problem is resolved.
     * @param index The sound card number.
     * @return The new audio player instance variable.
     */
    protected static native Player construct_(int index);

    /**
     * Build an audio player. Only the first audio player is fully functional. Other audio players based 
     * on the same source should be considered dysfunctional until the port conflict problem is resolved.
     * @param index The sound card number.
     * @return The new audio player instance variable.
     */
    public static Player construct(int index)
    {
        // The result of construct_ is used without a null check. A null return throws
        // NullPointerException on the next line instead of returning a player.
        Player player = construct_(index);
        // The signal is filled eagerly here, so the lazy branch in waitUntilFinished only runs for
        // players not made through this method.
        player.wakeUpSignal_ = player.getFinishedSignal();
        return player;
    }

    /**
     * Cancel audio playback.
     */
    @Override
    public native void cancel();

    /**
     * Start playback. Enabled streams will be played in order. The playback will not complete 
     * until the last queued stream has entered its final sample index.
     * @param source The new recorded data used in playback.
     */
    @Override
    public native void play(ISampleStream source);

    /**
     * Sets the current audio level.
     * @param gain The audio level.
     */
    @Override
    public native void setVolume(double gain);

    /**
     * Returns the current audio level.
     * @return The audio level.
     */
    @Override
    public native double getVolume();

    /**
     * true if there is audio still being played.
     * @return true if there is audio still being played.
     */
    @Override
    public native boolean isBusy();

    /**
     * Returns a signal variable that is set true when the queued audio finishes playing. 
     * To use, call the new, then read the instance variable (typically in a wait_until 
     * call on a different thread).
     * @return The signal that is set true once all the data has been played out.
     */
    @Override
    public native RefSignal getFinishedSignal();

    /**
     * This is a separate field from IPlayer's private wakeUpSignal_. Player's own
     * waitUntilFinished reads only this one.
     */
    private RefSignal wakeUpSignal_;

    /**
     * Waits for the current playout to end.
     */
    @Override
    public synchronized void waitUntilFinished()
    {
        if (wakeUpSignal_ == null)
        {
            wakeUpSignal_ = getFinishedSignal();
        }
        // This exits only when isBusy() is false. The signal only shortens each wait, capped at
        // 500.
        while (isBusy())
        {
            wakeUpSignal_.sigwait(500);
        }

    }

    /**
     * In microseconds, reports the time corresponding to the start of the next unplayed frame.
     * @return The time of the next unplayed frame.
     */
    @Override
    public native long getCurrentTime();
}
