package com.jalmevan.xcalibur.recognition;

import com.jalmevan.xcalibur.base.FileInputStream;
import com.jalmevan.xcalibur.base.Log;
import com.jalmevan.xcalibur.base.ObjectInputStream;
import com.jalmevan.xcalibur.base.ObjectOutputStream;
import com.jalmevan.xcalibur.util.DbRecord;
import com.jalmevan.xcalibur.util.Properties;
import com.jalmevan.xcalibur.word.WordInfo;
import com.jalmevan.xcalibur.xml.Attributes;
import com.jalmevan.xcalibur.xml.Document;
import com.jalmevan.xcalibur.xml.Node;

/** User profile database
*/

public class DbUserProfile extends DbRecord {
    /**
     * Loads a stored profile from the file named by the required href attribute.
     */
    public static class Descriptor extends DbRecord.Descriptor {
        public Descriptor(String name_, Attributes attrList_, Node parent_, Document document_) {
            super(name_, attrList_, parent_, document_);
        }

        public Class getType() { return DbUserProfile.class; }

        /**
         * Returns the profile read from the file. If reg_ is set, the profile is registered before
         * its child nodes are built.
         */
        public Object buildObject(boolean reg_) throws Throwable {
            final String href = getAttribute("href", true);
            // The log line echoes the href as an XML element, so it can be matched against the
            // configuration file.
            Log.getInfo().write("<DbUserProfile href=\"" + href + "\"/>\n");
            // The href is turned into a file name before it is opened.
            ObjectInputStream istr = new ObjectInputStream(new FileInputStream(href2fileName(href)));

            final DbUserProfile prof;
            try {
                prof = new DbUserProfile(istr);
            } finally {
                // The stream is no longer needed once the native constructor has returned or thrown.
                istr.close();
            }

            if (reg_) setObject(prof);
            buildNodes(prof, reg_);
            return prof;
        }
    }

    //--------------------------------------------------------------------------
    // JNI interface
    //--------------------------------------------------------------------------

    /** C++ class: DbUserProfile */

    private static native long DbUserProfile_(String name_, boolean isGroup_);

    /** C++ constructor: DbUserProfile(const String&,boolean) */

    public DbUserProfile(String name_, boolean isGroup_) {
        // Creates an empty profile with the given name, and flags it as a group when isGroup_ is
        // true.
        super(DbUserProfile_(name_, isGroup_));
    }

    private static native long DbUserProfile_(ObjectInputStream istr_);

    /** C++ constructor: DbUserProfile(ObjectInputStream*) */

    public DbUserProfile(ObjectInputStream istr_) {
        // Reads a serialized profile. The caller keeps the stream and closes it, as buildObject
        // does.
        super(DbUserProfile_(istr_));
    }

    /** JNI constructor */

    protected DbUserProfile(long handle_) {
        // Wraps a handle that already exists, such as one returned from native code.
        super(handle_);
    }

    /** C++ method: DbUserProfile::toString() */

    public  native String toString();

    /**
     * Non-native method that forwards to the native toString.
     */
    public String toString_() { return toString(); }

    /** C++ method: DbUserProfile::reset() */

    public  native void reset();

    /** C++ method: DbUserProfile::getSpeakerName() */

    public  native String getSpeakerName();

    /** C++ method: DbUserProfile::setSpeakerName(String) */

    public  native void setSpeakerName(String str_);

    /** C++ method: DbUserProfile::getVariantName() */

    public  native String getVariantName();

    /** C++ method: DbUserProfile::setVariantName(String) */

    public  native void setVariantName(String str_);

    /** C++ method: DbUserProfile::isGroup() */

    public  native boolean isGroup();

    /** C++ method: DbUserProfile::setGroup() */

    public void setGroup() { setGroup(true); }

    /** C++ method: DbUserProfile::setGroup(boolean) */

    public  native void setGroup(boolean g_);

    /** C++ method: DbUserProfile::getParentGroup() */

    public  native String getParentGroup();

    /** C++ method: DbUserProfile::setParentGroup(String) */

    public  native void setParentGroup(String str_);

    /** C++ method: DbUserProfile::getParentProfile() */

    public  native DbUserProfile getParentProfile();

    /** C++ method: DbUserProfile::setParentProfile(DbUserProfile*) */

    public  native void setParentProfile(DbUserProfile prof_);

    /** C++ method: DbUserProfile::joinData(DbUserProfile*) */

    public  native void joinData(DbUserProfile prof_);

    /** C++ method: DbUserProfile::hasAcousticAdaptationData() */

    public  native boolean hasAcousticAdaptationData();

    /** C++ method: DbUserProfile::resetAcousticAdaptationData() */

    public  native void resetAcousticAdaptationData();

    /** C++ method: DbUserProfile::getFeatureProperties() */

    public  native Properties getFeatureProperties();

    /** C++ method: DbUserProfile::setFeatureProperties(Properties*) */

    public  native void setFeatureProperties(Properties props_);

    /** C++ method: DbUserProfile::resetWordActivation() */

    public  native void resetWordActivation();

    /** C++ method: DbUserProfile::listWordActivationContextNames() */

    public  native String[] listWordActivationContextNames();

    /** C++ method: DbUserProfile::setWordActivation(String,WordActivation*) */

    public  native void setWordActivation(String ctxName_, WordActivation wordAct_);

    /** C++ method: DbUserProfile::getWordActivation(String) */

    public  native WordActivation getWordActivation(String ctxName_);

    /** C++ method: DbUserProfile::resetDictionaryData() */

    public  native void resetDictionaryData();

    /** C++ method: DbUserProfile::removeNewWord(WordInfo*) */

    public  native void removeNewWord(WordInfo word_);

    /** C++ method: DbUserProfile::newWord(WordInfo*) */

    public  native void newWord(WordInfo word_);

    /** C++ method: DbUserProfile::getNewWords() */

    public  native WordInfo[] getNewWords();

    /** C++ method: DbUserProfile::hasEngineProperties() */

    public  native boolean hasEngineProperties();

    /** C++ method: DbUserProfile::resetEngineProperties() */

    public  native void resetEngineProperties();

    /** C++ method: DbUserProfile::getEngineProperties() */

    public  native Properties getEngineProperties();

    /** C++ method: DbUserProfile::setEngineProperties(Properties*) */

    public  native void setEngineProperties(Properties props_);

    /** C++ method: DbUserProfile::saveObject(ObjectOutputStream*) */

    public  native void saveObject(ObjectOutputStream ostr_);
};
