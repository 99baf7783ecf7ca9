/*
 * Loading this class runs its static block, which initializes the recognition library; init has no
 * body and only forces that load.
 */
package com.talmezo.biometrics;

public class Library {

    static {
        com.jalmevan.xcalibur.recognition.Library.init();
    }

    public static void init() {
    }

}
