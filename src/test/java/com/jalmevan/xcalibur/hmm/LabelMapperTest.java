/*
 * Covers two ways label mappers are assembled. A LabelMapperCombo forwards one map call to each
 * mapper it holds, in the order they were added. A LabelDurationMapper is built from an XML config
 * through Document and Parser. Attributes that are present set its fields, and absent ones leave
 * its defaults.
 */
package com.jalmevan.xcalibur.hmm;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import com.jalmevan.xcalibur.xml.Document;
import com.jalmevan.xcalibur.xml.Parser;

class LabelMapperTest {

    @Test
    void comboRunsEachMapperInOrder() {
        List<String> calls = new ArrayList<String>();
        LabelMapperCombo combo = new LabelMapperCombo();
        for (String name : new String[] {"first", "second"}) {
            // Each anonymous mapper records its name with the iterator it received, so the list
            // shows both the call order and that every mapper gets the same argument.
            combo.add(new LabelMapper() {
                @Override
                public void map(LabelIterator labelIter) {
                    calls.add(name + ":" + labelIter);
                }
            });
        }
        combo.map((LabelIterator) null);
        assertEquals(List.of("first:null", "second:null"), calls);
        assertEquals(2, combo.getLabelMappers().size());
    }

    @Test
    void durationMapperIsBuiltFromXmlWithAttributesAndDefaults() throws Throwable {
        String cls = "com.jalmevan.xcalibur.hmm.LabelDurationMapper";
        Document doc = new Document();
        new Parser(doc).parse(new StringReader("<?xml version=\"1.0\"?>\n<config>\n"
            + "<mapper id=\"set\" class=\"" + cls + "\" unreliableInst=\"garbage\" maxZScore=\"2.5\"/>\n"
            + "<mapper id=\"plain\" class=\"" + cls + "\"/>\n"
            + "</config>\n"));
        LabelDurationMapper set = (LabelDurationMapper) doc.forName("set").getObject(true);
        assertEquals("garbage", set.unreliableInst_);
        assertEquals(2.5f, set.maxZScore_);
        // No durModelMap attribute is given, so that field stays null.
        assertNull(set.durModelMap_);

        LabelDurationMapper plain = (LabelDurationMapper) doc.forName("plain").getObject(true);
        // With no attributes at all, the defaults are "unreliable" and 4.0.
        assertEquals("unreliable", plain.unreliableInst_);
        assertEquals(4.0f, plain.maxZScore_);
    }
}
