/*
 * Native identifier that tells apart several speakers in one audio stream. A caller sets the audio
 * source, starts a test over a set of user profiles, and feeds audio through accumulateAudio with
 * a frame limit. It then reads the current speaker, its confidence and per-speaker class scores.
 * Speakers are addressed by int index; they can be enrolled by name and removed by index.
 */
package com.talmezo.biometrics;

import com.talmezo.audio.IAudioStream;
import com.talmezo.base.IInstallable;
import com.talmezo.recognition.IUserProfile;

public class ISpeakerIdentifier extends IInstallable {

    protected ISpeakerIdentifier(long cppPtr) {
        super(cppPtr);
    }

    public native String getName();

    public native void startTest(IUserProfile[] userProfiles, boolean useInput);

    public native void stopTest();

    public native boolean isTesting();

    public native int getSpeakerN();

    public native IUserProfile getUserProfile(int speaker);

    public native float getClassScore(int speaker, String speakerClass);

    public native String[] getClasses(int speaker);

    public native void setMaxUnknownSpeakerN(int maxSpeakerN);

    public native void setAudioSource(IAudioStream audioSource);

    public native int accumulateAudio(int frameLimit);

    public native boolean updateSpeaker(int speaker);

    public native int enrollNewSpeaker(String name, boolean noWriterChange);

    /**
     * Passes false for noWriterChange.
     */
    public int enrollNewSpeaker(String name) {
        return enrollNewSpeaker(name, false);
    }

    public native int removeSpeaker(int speaker);

    public native int getCurrentSpeaker();

    public native float getCurrentSpeakerConfidence();

    public native float[] getCurrentTestResults();

    public native float[] getSessionSpeakers();

    /**
     * Returns a float, not a boolean, despite the has prefix.
     */
    public native float hasUnknownSpeaker();

}
