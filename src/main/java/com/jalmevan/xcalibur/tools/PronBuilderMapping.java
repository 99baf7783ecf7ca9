package com.jalmevan.xcalibur.tools;

import com.jalmevan.xcalibur.base.Log;
import com.jalmevan.xcalibur.base.ObjectInputStream;
import com.jalmevan.xcalibur.word.PronBuilder;
import com.jalmevan.xcalibur.xml.Attributes;
import com.jalmevan.xcalibur.xml.Document;
import com.jalmevan.xcalibur.xml.Node;

/**
 * Maps pronunciations to a target phoneset and pronunciation format given in a mapping file.
 * 
 */
public class PronBuilderMapping extends PronBuilder {

	// @exclude
    private static native long PronBuilderMapping_(PronBuilder o, String mapRuleFile);

    /**
     * Create a new pronunciation builder that maps all pronuncations from an
     * existing builder to a target phoneset and pronunciation format given in a mapping file.
     * 
     * @param pb   pronunciation builder to be used for building basic
     *             pronunciations
     * @param mapRuleFile    filename of the mapping file
     */
    public PronBuilderMapping(PronBuilder pb, String mapRuleFile) {
        super(PronBuilderMapping_(pb, mapRuleFile));
    }
	// @exclude
    private static native long PronBuilderMapping_(ObjectInputStream in);

    /**
     * Create a new PronBuilderMapping from ObjectInputStream (previously dumped with
     * saveObject(ObjectOutputStream)).
     */
    public PronBuilderMapping(ObjectInputStream in) {
        super(PronBuilderMapping_(in));
    }

	// @exclude
    protected PronBuilderMapping(long addr) {
        super(addr);
    }


    /**
     * Builds a PronBuilderMapping from the mapRuleFilePath attribute on top of an existing
     * builder.
     */
    public static class Descriptor extends com.jalmevan.xcalibur.xml.Descriptor {

        public Descriptor(String name, Attributes attributes, Node childNodes, Document document) {
            super(name, attributes, childNodes, document);
        }

        @Override
        public Class getType() {
            return PronBuilderMapping.class;
        }

        public Object buildObject(PronBuilder pb, boolean saveAsDefault) throws Throwable {
            // A mapping builder has nothing to map without a base builder, so a null pb fails the
            // build with an exception.
            if (pb == null) {
            	throw new Exception("No pronBuilder found");
            }
            // mapRuleFilePath is required. It is logged as written, and href2fileName resolves it
            // only when the builder is created.
            String mapRuleFile = getAttribute("mapRuleFilePath", true);
            Log.getInfo().write("<PronBuilderMapping mapRuleFilePath=\"" + mapRuleFile + "\"/>\n");
            
            PronBuilderMapping pbMapping = new PronBuilderMapping(pb, href2fileName(mapRuleFile));
            // The builder is registered as default before its child nodes are built from it.
            if (saveAsDefault) {
                setObject(pbMapping);
            }
            buildNodes(pbMapping, saveAsDefault);
            return pbMapping;
        }
    }

}
