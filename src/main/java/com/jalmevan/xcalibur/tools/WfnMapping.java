/*
 * Wraps a native mapping from a spoken form to a written form, along with left and right context
 * strings, capitalization and spacing hints and a name. All of these are set at construction and
 * read back through the getters, while apply hands a PartialResultTokenSequence to the native side
 * to act on.
 */
package com.jalmevan.xcalibur.tools;

import com.jalmevan.xcalibur.itf.RefObject;
import com.jalmevan.xcalibur.recognition.PartialResultTokenSequence;

public class WfnMapping extends RefObject {

    public WfnMapping(String spokenForm, String writtenForm, String leftContext, String rightContext, int capitalizationHint, int spacingHint, String name) {
        super(WfnMapping_(spokenForm, writtenForm, leftContext, rightContext, capitalizationHint, spacingHint, name));
    }

    private static native long WfnMapping_(String spokenForm, String writtenForm, String leftContext, String rightContext, int capitalizationHint, int spacingHint, String name);

    protected WfnMapping(long hObject) {
        super(hObject);
    }

    public native String toString();

    public native String getSpokenForm();

    public native String getWrittenForm();

    public native String getLeftContext();

    public native String getRightContext();

    public native int getCapitalizationHint();

    public native int getSpacingHint();

    public native String getName();

    public native void apply(PartialResultTokenSequence x);

}
