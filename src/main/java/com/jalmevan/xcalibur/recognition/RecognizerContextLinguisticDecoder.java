/*
 * Wraps a native linguistic decoder context. It reuses the grammar context interface but is
 * created from search costs and another recognizer context instead of a rejection model. Its
 * Descriptor builds it from XML using the name attribute, merges caller properties into the
 * object's descriptor, optionally stores the object and builds child nodes. Unlike the other
 * context builders here, it sets no confidence graph generator.
 */
package com.jalmevan.xcalibur.recognition;

import com.jalmevan.xcalibur.lattice.LinguisticSearchCosts;
import com.jalmevan.xcalibur.util.Properties;
import com.jalmevan.xcalibur.xml.Attributes;
import com.jalmevan.xcalibur.xml.Document;
import com.jalmevan.xcalibur.xml.Node;
import com.talmezo.recognition.IRecognizerContext;
import com.talmezo.recognition.IRecognizerContextGrammar;

public class RecognizerContextLinguisticDecoder extends IRecognizerContextGrammar
{
    /**
     * Creates the native decoder from the costs and the wrapped context along with the usual
     * arguments. It returns the handle the public constructor passes to super.
     */
    private static native long RecognizerContextLinguisticDecoder_
        (java.lang.String name, Dictionary dictionary, ResultFilter filter, RecognizerContextConfig config, RecognizerSync sync, LinguisticSearchCosts costs, IRecognizerContext context);
    public RecognizerContextLinguisticDecoder (java.lang.String name, Dictionary dictionary, ResultFilter filter, RecognizerContextConfig config, RecognizerSync sync, LinguisticSearchCosts costs, IRecognizerContext context) {
        super(RecognizerContextLinguisticDecoder_ (name, dictionary, filter, config, sync, costs, context));
    }

    protected RecognizerContextLinguisticDecoder (long handle) {
        super(handle);
    }

    /**
     * The name is read back from the native object, not kept in a Java field.
     */
    public native java.lang.String getName ();

    public static class Descriptor extends com.jalmevan.xcalibur.xml.Descriptor
    {
        public Descriptor (java.lang.String name, Attributes attributes, Node node, Document document) {
            super(name, attributes, node, document);
        }

        public final Class getType () {
            return RecognizerContextLinguisticDecoder.class;
        }

        public Object buildObject (Dictionary dictionary, ResultFilter filter, RecognizerContextConfig config, RecognizerSync sync, LinguisticSearchCosts costs, IRecognizerContext context, Properties properties, boolean storeObject) throws Throwable {
            java.lang.String lName = getAttribute("name", true);
            Object lObject = new RecognizerContextLinguisticDecoder (lName, dictionary, filter, config, sync, costs, context);
            if (properties != null)
                ((ObjectDescriptor)((RecognizerContextLinguisticDecoder)lObject).getObjectDescriptor()).merge(properties);
            if (storeObject) setObject(lObject);
            buildNodes(lObject, storeObject);
            return lObject;
        }
    }
}
