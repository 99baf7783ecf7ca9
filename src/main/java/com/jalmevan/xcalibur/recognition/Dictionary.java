/*
 * Extends the basic recognition dictionary with an HMM map, so a dictionary built from XML can
 * also hand out an HmmDict. The Descriptor reads the required name attribute and constructs the
 * object through the native factory. It then merges any supplied properties into the object's
 * descriptor, registers the object if asked and builds its child nodes.
 */
package com.jalmevan.xcalibur.recognition;

import com.jalmevan.xcalibur.hmm.HmmDict;
import com.jalmevan.xcalibur.hmm.HmmMap;
import com.jalmevan.xcalibur.inducer.Dict;
import com.jalmevan.xcalibur.inducer.DictExt;
import com.jalmevan.xcalibur.util.Properties;
import com.jalmevan.xcalibur.word.PronBuilder;
import com.jalmevan.xcalibur.xml.Attributes;
import com.jalmevan.xcalibur.xml.Document;
import com.jalmevan.xcalibur.xml.Node;

/** Recognition dictionary
*/

public class Dictionary extends DictionaryBase {
    public static class Descriptor extends com.jalmevan.xcalibur.xml.Descriptor {
        public Descriptor(String name_, Attributes attrList_, Node parent_, Document document_) {
            super(name_, attrList_, parent_, document_);
        }

        public Class getType() { return Dictionary.class; }

        public Object
        buildObject(Dict src_, HmmMap hmmSet_, DictExt dictExt_, PronBuilder pronBuilder_, Properties props_, boolean reg_) throws Throwable {
            final String name = getAttribute("name", true);
            // buildObject receives dictExt_ before pronBuilder_, but the constructor takes
            // pronBuilder_ first; keep both orders in mind when changing either signature.
            final Dictionary curr = new Dictionary(name, src_, hmmSet_, pronBuilder_, dictExt_);

            // Properties are merged before registration, so the registered object already carries
            // them; null properties skip the merge.
            if (props_ != null) {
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

    /** C++ class: Dictionary */

    private static native long Dictionary_(String name_, Dict src_, HmmMap hmmSet_, PronBuilder pronBuilder_, DictExt dictExt_);

    /** C++ constructor: Dictionary(const String&,Dict*,HmmMap*,PronBuilder*,DictExt*) */

    public Dictionary(String name_, Dict src_, HmmMap hmmSet_, PronBuilder pronBuilder_, DictExt dictExt_) {
        // The handle from the static factory is passed up through DictionaryBase's handle
        // constructor.
        super(Dictionary_(name_, src_, hmmSet_, pronBuilder_, dictExt_));
    }

    /** JNI constructor */

    protected Dictionary(long handle_) {
        super(handle_);
    }

    /** C++ method: Dictionary::getHmmDict() */

    public  native HmmDict getHmmDict();
};
