package com.jalmevan.xcalibur.tools;

import com.jalmevan.xcalibur.base.ObjectInputStream;
import com.jalmevan.xcalibur.inducer.Dict;
import com.jalmevan.xcalibur.word.PronBuilder;
import com.jalmevan.xcalibur.xml.Attributes;
import com.jalmevan.xcalibur.xml.Document;
import com.jalmevan.xcalibur.xml.Node;

/**
 * Given a dictionary, this PronBuilder generates pronunciations for inflected
 * forms of the words it contains, using the inflection rules added with
 * addInflection.
 */
public class PronBuilderInflect extends PronBuilder {

    // @exclude
    private static native long PronBuilderInflect_(PronBuilder o, Dict dict);

    /**
     * Add an inflection as a pair of regular expressions with rewrite rules,
     * one for the written form and one for the pronunciation.
     *
     * @param wfRegex   regex of the written form
     * @param wfRewrite rewrite of the written form
     * @param pRegex    regex of pronunciations
     * @param pRewrite  rewrite rule of pronunciations
     */
    public native void addInflection(String wfRegex, String wfRewrite, String pRegex, String pRewrite);

    // @exclude
    private static native long PronBuilderInflect_(ObjectInputStream in);

    /**
     * New PronBuilderInflect from ObjectInputStream (previously dumped with
     * saveObject(ObjectOutputStream).
     */
    public PronBuilderInflect(ObjectInputStream in) {
        super(PronBuilderInflect_(in));
    }

    // @exclude
    protected PronBuilderInflect(long addr) {
        super(addr);
    }

    /**
     * Create a new pronunciation builder that generates pronuncations for
     * inflections from an existing dictionary.
     *
     * @param pb   pronunciation builder to be used for building basic
     *             pronunciations
     * @param dict dictionary to be used for building pronunciations
     */
    public PronBuilderInflect(PronBuilder pb, Dict dict) {
        super(PronBuilderInflect_(pb, dict));
    }

    /**
     * Builds a PronBuilderInflect over the root dictionary and adds one inflection rule per
     * Inflector.
     */
    public static class Descriptor extends com.jalmevan.xcalibur.xml.Descriptor {

        public Descriptor(String name, Attributes attributes, Node childNodes, Document document) {
            super(name, attributes, childNodes, document);
        }

        @Override
        public Class<?> getType() {
            return PronBuilderInflect.class;
        }

        public Object buildObject(PronBuilder pb, Dict rootWordDict, Inflector[] inflectors, boolean saveAsDefault) throws Throwable {
            // The check runs only with assertions enabled. Otherwise a null rootWordDict goes on
            // to the native constructor.
            assert (rootWordDict != null) : "null rootWordDict";
            PronBuilderInflect pbInflect = new PronBuilderInflect(pb, rootWordDict);
            // Rules are added in array order, and an empty array gives a builder with no
            // inflections. Each Inflector's written-form regex and pattern go first, then its
            // pronunciation regex and pattern, matching addInflection's parameters.
            for (Inflector inflector : inflectors) {
                pbInflect.addInflection(inflector.getWrittenFormRegex(), inflector.getWrittenFormPattern(), inflector.getPronunciationRegex(),
                        inflector.getPronunciationPattern());
            }
            if (saveAsDefault) {
                setObject(pbInflect);
            }
            buildNodes(pbInflect, saveAsDefault);
            return pbInflect;
        }
    }

}
