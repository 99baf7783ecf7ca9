/*
 * Native classifier, installable through IInstallable, that names its classes and scores them by
 * class name or all at once. Scores can be asked for against a given user profile or with no
 * profile.
 */
package com.talmezo.biometrics;

import com.talmezo.base.IInstallable;
import com.talmezo.recognition.IUserProfile;

public class ISpeakerClassifier extends IInstallable {

    protected ISpeakerClassifier(long cppPtr) {
        super(cppPtr);
    }

    public native String[] getClasses();

    public native float getClassScore(IUserProfile userProfile, String str);

    public native float[] getClassScores(IUserProfile userProfile);

    public native float getClassScore(String str);

    public native float[] getClassScores();

}
