/*
 * Wraps a native acoustic engine object behind a Java class whose instance methods are all native
 * calls on the handle held by RefObject. An instance is made in one of two ways: by reading a
 * serialized engine from an ObjectInputStream, which the static native factory turns into a
 * handle, or by a subclass passing in a handle it already owns. The nested Descriptor lets the XML
 * configuration layer identify this class as the type it produces. saveObject writes the engine to
 * an ObjectOutputStream, the counterpart of the stream constructor.
 */
package com.jalmevan.xcalibur.recognition;

import com.jalmevan.xcalibur.base.ObjectInputStream;
import com.jalmevan.xcalibur.base.ObjectOutputStream;
import com.jalmevan.xcalibur.decoder.ResultContainer;
import com.jalmevan.xcalibur.feature.Feature;
import com.jalmevan.xcalibur.hmm.HmmMap;
import com.jalmevan.xcalibur.modeler.ModelerFeature;
import com.jalmevan.xcalibur.xml.Attributes;
import com.jalmevan.xcalibur.xml.Document;
import com.jalmevan.xcalibur.xml.Node;

public class AbstractEngineAcoustic extends com.jalmevan.xcalibur.itf.RefObject {
    /**
     * Reports AbstractEngineAcoustic as its type and declares no buildObject of its own;
     * EngineAcoustic's descriptor extends it and supplies the building step.
     */
    public static class Descriptor extends com.jalmevan.xcalibur.xml.Descriptor {
        public Descriptor(String name_, Attributes attrList_, Node parent_, Document document_) {
            super(name_, attrList_, parent_, document_);
        }

        public Class getType() { return AbstractEngineAcoustic.class; }
    }

    //--------------------------------------------------------------------------
    // JNI interface
    //--------------------------------------------------------------------------

    /** C++ class: AbstractEngineAcoustic */

    private static native long AbstractEngineAcoustic_(ObjectInputStream istr_);

    /** C++ constructor: AbstractEngineAcoustic(ObjectInputStream*) */

    public AbstractEngineAcoustic(ObjectInputStream istr_) {
        // The static native factory runs before the superclass constructor, so the handle exists
        // before RefObject stores it; if the native call throws, no Java object is created.
        super(AbstractEngineAcoustic_(istr_));
    }

    /** JNI constructor */

    protected AbstractEngineAcoustic(long handle_) {
        super(handle_);
    }

    /** C++ method: AbstractEngineAcoustic::getModelerFeature() */

    public  native ModelerFeature getModelerFeature();

    /** C++ method: AbstractEngineAcoustic::getHmmSet() */

    public  native HmmMap getHmmSet();

    /** C++ method: AbstractEngineAcoustic::getHmmMap() */

    public  native HmmMap getHmmMap();

    /** C++ method: AbstractEngineAcoustic::getFeature() */

    public  native Feature getFeature();

    /** C++ method: AbstractEngineAcoustic::getFramesPerSecond() */

    public  native float getFramesPerSecond();

    /** C++ method: AbstractEngineAcoustic::updateProfile(DbUserProfile*, ResultContainer*) */

    public  native void updateProfile(DbUserProfile prof_, ResultContainer result_);

    /** C++ method: AbstractEngineAcoustic::setProfile(DbUserProfile*) */

    public  native void setProfile(DbUserProfile prof_);

    /** C++ method: AbstractEngineAcoustic::enableAdaptation(boolean) */

    public  native boolean enableAdaptation(boolean doEnable_);

    /** C++ method: AbstractEngineAcoustic::performAdaptation(DbUserProfile*) */

    public  native void performAdaptation(DbUserProfile prof_);

    /** C++ method: AbstractEngineAcoustic::setMaxAdaptationTime(long) */

    public  native void setMaxAdaptationTime(long ns_);

    /** C++ method: AbstractEngineAcoustic::setMapThreshold(long) */

    public  native void setMapThreshold(long ns_);

    /** C++ method: AbstractEngineAcoustic::saveObject(ObjectOutputStream*) */

    public  native void saveObject(ObjectOutputStream ostr_);
};
