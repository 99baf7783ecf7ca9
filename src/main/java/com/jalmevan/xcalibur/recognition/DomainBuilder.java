package com.jalmevan.xcalibur.recognition;

import com.jalmevan.xcalibur.lm.FloatCountsStream;
import com.jalmevan.xcalibur.tools.NgramCounts;
import com.talmezo.recognition.IUserProfile;

/** Helper class for creating domain profiles
*/

public class DomainBuilder extends com.jalmevan.xcalibur.itf.RefObject {
    //--------------------------------------------------------------------------
    // JNI interface
    //--------------------------------------------------------------------------

    /** C++ class: DomainBuilder */

    private static native long DomainBuilder_(com.talmezo.recognition.IDictionary dict_);

    /** C++ constructor: DomainBuilder(IDictionary*) */

    public DomainBuilder(com.talmezo.recognition.IDictionary dict_) {
        // Binds the native builder to one dictionary for its whole lifetime. Texts added later are
        // read against that dictionary.
        super(DomainBuilder_(dict_));
    }

    /** JNI constructor */

    protected DomainBuilder(long handle_) {
        // Wraps a handle that already exists.
        super(handle_);
    }

    /** C++ method: DomainBuilder::reset() */

    public  native void reset();

    /** C++ method: DomainBuilder::addText(String[]) */

    public  native void addText(String[] words_);

    /** C++ method: DomainBuilder::addText(String) */

    public  native void addText(String sent_);

    /** C++ method: DomainBuilder::setMap(const String&,const String&,float) */

    public  native void setMap(String ginfo_, String ctxId_, float prob_);

    /** Calls createDomainProfile(String,float,int) with order 3 */

    public IUserProfile createDomainProfile(String name_, float discrWeight_) {
        // Only the order is filled in. The name and discrWeight_ are passed on unchanged to the
        // native overload.
        return createDomainProfile(name_, discrWeight_, 3);
    }

    /** C++ method: DomainBuilder::createDomainProfile(String,float,int) */

    public  native IUserProfile createDomainProfile(String name_, float discrWeight_, int order_);

    /** C++ method: DomainBuilder::createDomainProfile(IUserProfile,float) */

    public  native void createDomainProfile(IUserProfile baseProfile_, float discrWeight_);

    /** C++ method: DomainBuilder::createDomainProfile(IUserProfile,IGrammarSet,float) */

    public  native void createDomainProfile(IUserProfile baseProfile_, com.talmezo.grammar.IGrammarSet grammars_, float discrWeight_);

    /** C++ method: DomainBuilder::createDomainProfile(String,IGrammarSet,float) */

    public  native IUserProfile createDomainProfile(String name_, com.talmezo.grammar.IGrammarSet grammars_, float discrWeight_);

    /** C++ method: DomainBuilder::createCountsStream(IGrammarSet,int) */

    public  native FloatCountsStream createCountsStream(com.talmezo.grammar.IGrammarSet grammars_, int order_);

    /** C++ method: DomainBuilder::createNgramCounts(IGrammarSet,int) */

    public  native NgramCounts createNgramCounts(com.talmezo.grammar.IGrammarSet grammars_, int order_);

    /** C++ method: DomainBuilder::setScratchSpace(String) */

    public  native void setScratchSpace(String dir_);
};
