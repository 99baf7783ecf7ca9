package com.jalmevan.xcalibur.jsapi;

/**
 * Callbacks run synchronously on the thread that made the change, while the SpeakerManager lock is
 * held.
 */
public interface SpeakerManagerListener {

    /**
     *Invoked when a new speaker is created
     */
    public void speakerCreated(SpeakerManagerEvent evt);

    /**
     *Invoked when a speaker is deleted
     */
    public void speakerDeleted(SpeakerManagerEvent evt);

    /**
     *Invoked when changes to the speaker are reverted
     */
    public void speakerReverted(SpeakerManagerEvent evt);

    /**
     *Invoked when changes to the speaker are saved
     */
    public void speakerSaved(SpeakerManagerEvent evt);

    /**
     *Invoked when the current speaker's record is updated
     */
    public void speakerUpdated(SpeakerManagerEvent evt);

    /**
     *Invoked when the current speaker changes
     */
    public void speakerChanged(SpeakerManagerEvent evt);
}
