/*
 * Java handle for a native sample stream that can only be built from an existing pointer.
 * EditableAudioStream.getCombinedStream returns instances of it.
 */
package com.jalmevan.xcalibur.audio;

import com.talmezo.audio.ISampleStream;

public class CombinedSampleStream extends ISampleStream {
    protected CombinedSampleStream(long voidPtr) {
        super(voidPtr);
    }
    public native int getAbsoluteReadTime();
    public native void close();
    public native int getRelativeReadTime();
    public native int getSaveRevertTime();
    public native long getSaveRevertFrameN();

    public native EditableAudioStream getEditableAudioStream();
}
