package com.jalmevan.xcalibur.lattice;

import com.jalmevan.xcalibur.base.FileInputStream;
import com.jalmevan.xcalibur.base.ObjectInputStream;
import com.jalmevan.xcalibur.base.ObjectOutputStream;
import com.jalmevan.xcalibur.itf.RefObject;
import com.jalmevan.xcalibur.word.Vocab;
import com.jalmevan.xcalibur.xml.Attributes;
import com.jalmevan.xcalibur.xml.Document;
import com.jalmevan.xcalibur.xml.Node;

/**
 * Maps an encoded token to a list of other tokens of a vocabulary.
 */
public class TokenMapper extends RefObject {
    // Constructor
    public TokenMapper(Vocab pVocab) {
        super(TokenMapper_(pVocab));
    }

    private static native long TokenMapper_(Vocab pVocab);

    // Attributes
    public native Vocab getVocab();

    public native void setVocab(Vocab pVocab);

    public native void addMapping(int EncodedToken, int[] pMap_si);

    public native void removeMapping(int EncodedToken);

    // Inquiries
    public native int[] getMappedTokens();

    public native boolean hasMapping(int EncodedToken);

    public native int[] getMapping(int EncodedToken);

    // Implementation of the application methods
    public static native void setHypoConfidences(CnfNet pCnf,
                                                 Hypo pHypo, TokenMapper pCostTerm, TokenMapper pConfTerm);

    public native void saveObject(ObjectOutputStream file);

    // Load
    public TokenMapper(ObjectInputStream stream) {
        super(TokenMapper_(stream));
    }

    private static native long TokenMapper_(ObjectInputStream stream);

    /**
     * XML descriptor that loads a TokenMapper from the file named by its href attribute.
     */
    public static class Descriptor extends com.jalmevan.xcalibur.xml.Descriptor {
        /*
           @param   tag   the tag name of the specification node for this descriptor
           @param   xml   the specification node for this descriptor or null
        */
        public Descriptor(String tag, Attributes attr, Node xml, Document doc) {
            super(tag, attr, xml, doc);
        }

        public java.lang.Class getType() {
            return com.jalmevan.xcalibur.lattice.TokenMapper.class;
        }

        public Object buildObject(Vocab pVocab, boolean verbose)
                throws java.lang.Throwable {
            TokenMapper pObj = null;

            // Checked before the href is read, so a missing vocabulary fails without opening the
            // file.
            if (pVocab == null)
                throw new Exception("missing param 'vocab'");

            String href = getAttribute("href", true);
            ObjectInputStream file = new ObjectInputStream(new FileInputStream(
                    href2fileName(href)));

            // The stream constructor takes no vocabulary, so pVocab is attached afterwards with
            // setVocab before the object is handed out.
            try {
                pObj = new TokenMapper(file);
            } finally {
                file.close();
            }
            pObj.setVocab(pVocab);

            // setObject is called only when verbose is true. The built mapper is returned in
            // either case.
            if (verbose)
                setObject(pObj);

            return pObj;
        }
    }
}
