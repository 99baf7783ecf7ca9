/*
 * Wraps a native recognition dictionary made from a source Dict, a pronunciation builder and a
 * dictionary extension, and serves as the base of Dictionary. Its Descriptor builds it from XML in
 * a fixed sequence: it reads the required name attribute, constructs the object natively, merges
 * properties if given, registers it if asked, and then builds its child nodes. The remaining
 * methods are native accessors for the name, Dict, DictExt and pronunciation builder, plus a
 * pronunciation check for a single word.
 */
package com.jalmevan.xcalibur.recognition;

import com.jalmevan.xcalibur.inducer.Dict;
import com.jalmevan.xcalibur.inducer.DictExt;
import com.jalmevan.xcalibur.util.Properties;
import com.jalmevan.xcalibur.word.PronBuilder;
import com.jalmevan.xcalibur.xml.Attributes;
import com.jalmevan.xcalibur.xml.Document;
import com.jalmevan.xcalibur.xml.Node;

/** Basic recognition dictionary
*/

public class DictionaryBase extends com.talmezo.recognition.IDictionary {
    public static class Descriptor extends com.jalmevan.xcalibur.xml.Descriptor {
        public Descriptor(String name_, Attributes attrList_, Node parent_, Document document_) {
            super(name_, attrList_, parent_, document_);
        }

        public Class getType() { return DictionaryBase.class; }

        public Object
        buildObject(Dict src_, DictExt dictExt_, PronBuilder pronBuilder_, Properties props_, boolean reg_) throws Throwable {
            final String name = getAttribute("name", true);
            // As in Dictionary, the descriptor receives dictExt_ before pronBuilder_ while the
            // constructor takes them in the opposite order.
            final DictionaryBase curr = new DictionaryBase(name, src_, pronBuilder_, dictExt_);

            if (props_ != null) {
                // The cast assumes getObjectDescriptor returns an ObjectDescriptor; a null props_
                // skips the merge entirely.
                final ObjectDescriptor od = (ObjectDescriptor)curr.getObjectDescriptor();
                od.merge(props_);
            }

            if (reg_) setObject(curr);
            buildNodes(curr, reg_);
            return curr;
        }
    }

    //--------------------------------------------------------------------------
    // JNI interface
    //--------------------------------------------------------------------------

    /** C++ class: DictionaryBase */

    private static native long DictionaryBase_(String name_, Dict src_, PronBuilder pronBuilder_, DictExt dictExt_);

    /** C++ constructor: DictionaryBase(const String&,Dict*,PronBuilder*,DictExt*) */

    public DictionaryBase(String name_, Dict src_, PronBuilder pronBuilder_, DictExt dictExt_) {
        super(DictionaryBase_(name_, src_, pronBuilder_, dictExt_));
    }

    /** JNI constructor */

    protected DictionaryBase(long handle_) {
        // Used by subclasses such as Dictionary to pass in a handle they already created.
        super(handle_);
    }

    /** C++ method: DictionaryBase::getName() */

    public  native String getName();

    /** C++ method: DictionaryBase::getPronBuilder() */

    public  native PronBuilder getPronBuilder();

    /** C++ method: DictionaryBase::setPronBuilder(PronBuilder*) */

    public  native void setPronBuilder(PronBuilder pronBuilder_);

    /** C++ method: DictionaryBase::getDict() */

    public  native Dict getDict();

    /** C++ method: DictionaryBase::getDictExt() */

    public  native DictExt getDictExt();

    /** C++ method: DictionaryBase::hasPronunciation(const String&) */

    public  native boolean hasPronunciation(String word_);
};
