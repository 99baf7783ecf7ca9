/*
 * Native catalogue of named resources that lists what is available, gives descriptors by name, and
 * opens object streams for reading or writing by url. It also installs IInstallable objects and
 * offers refresh and garbage collection; all of this runs in native code behind the RefObject
 * handle.
 */
package com.talmezo.base;

import com.jalmevan.xcalibur.base.ObjectInputStream;
import com.jalmevan.xcalibur.base.ObjectOutputStream;
import com.jalmevan.xcalibur.itf.RefObject;

public class IResourceManager extends RefObject {

    protected IResourceManager(long cppPtr) {
        super(cppPtr);
    }

    public native String[] listAvailable();

    public native IObjectDescriptor getObjectDescriptor(String name);

    public native void refresh();

    public native void install(String url, IInstallable install);

    public native void garbageCollection();

    /**
     * The filter is a regex string handed to native code.
     */
    public native String[] listAvailable(String regex);

    public native ObjectInputStream getObjectInputStream(String url, String type);

    public native ObjectOutputStream getObjectOutputStream(String url, IObjectDescriptor descriptor);

}
