/*
 * A result filter whose native side holds written-form mappings. They are added either as a
 * WfnMapping or from their parts with an overwrite flag, and they are removed by name.
 */
package com.jalmevan.xcalibur.tools;

import com.jalmevan.xcalibur.recognition.ResultFilter;

public class WrittenFormMapper extends ResultFilter {

    public WrittenFormMapper() {
        super(WrittenFormMapper_());
    }

    private static native long WrittenFormMapper_();

    protected WrittenFormMapper(long hObject) {
        super(hObject);
    }

    public native String toString();

    public native void addMapping(WfnMapping mapping, boolean overwrite);

    public native void addMapping(String spokenForm, String writtenForm, int capHint, int spaceHint, boolean override, String name);

    /**
     * This variant also takes left and right context strings.
     */
    public native void addMapping(String spokenForm, String writtenForm, String leftContext, String rightContext, int capHint, int spaceHint, boolean override, String name);

    public native void removeMapping(String name);

}
