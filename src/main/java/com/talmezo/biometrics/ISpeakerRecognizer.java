/*
 * Native recognizer that extends ISpeakerClassifier with enrollment and testing. Enrollment runs
 * between startEnrollment and stopEnrollment, and stopEnrollment returns the resulting profile.
 * Testing runs between startTest and stopTest, with length, results and statistics read in
 * between. Audio comes from setAudioSource, or from accumulateAudio on a named device.
 */
package com.talmezo.biometrics;

import com.talmezo.audio.IAudioStream;
import com.talmezo.recognition.IUserProfile;

public class ISpeakerRecognizer extends ISpeakerClassifier {

    /**
     * Values for the int action of startEnrollment(IUserProfile, int).
     */
    public static final int ENROLLMENT_OVERWRITE = 0;
    public static final int ENROLLMENT_APPEND = 1;

    protected ISpeakerRecognizer(long cppPtr) {
        super(cppPtr);
    }

    public native String getName();

    public native void setNormalizationParameters(float[] normPart);

    public native void startEnrollment(IUserProfile userProfile, int action);

    public native void startEnrollment(String userId);

    public native boolean isEnrolling();

    public native float getEnrollmentLength();

    public native IUserProfile stopEnrollment();

    public native boolean isEnrolled(IUserProfile userProfile);

    public native void startTest(IUserProfile[] userProfiles);

    public native boolean isTesting();

    public native float getTestLength();

    public native float[] getTestResults();

    public native float[] getTestStatistics();

    public native void stopTest();

    public native void setAudioSource(IAudioStream audioSource);

    public native int accumulateAudio(String audioDev, int frameLimit);

    public native int getSupportedFrameRate(IAudioStream audioStream);

}
