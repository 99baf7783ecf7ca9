/*
 * Builds Inflector objects from XML through Document and Parser, and checks which regexes and
 * patterns are filled in when attributes are left out. It also checks that the regexes and
 * patterns transform sample words, and that a missing written-form regex is refused.
 */
package com.jalmevan.xcalibur.tools;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.StringReader;
import java.util.NoSuchElementException;

import org.junit.jupiter.api.Test;

import com.jalmevan.xcalibur.xml.Document;
import com.jalmevan.xcalibur.xml.Parser;

class InflectorTest {

    static Document parse(String body) throws Exception {
        Document doc = new Document();
        // The body is wrapped in a config root so that each snippet parses as a whole document.
        new Parser(doc).parse(new StringReader("<?xml version=\"1.0\"?>\n<config>\n" + body + "</config>\n"));
        return doc;
    }

    @Test
    void inflectorIsBuiltFromXmlConfig() throws Throwable {
        Document doc = parse(
            "<inflector id=\"past\" class=\"com.jalmevan.xcalibur.tools.Inflector\""
            + " writtenFormRegex=\"^(\\w+)$\" writtenFormPattern=\"$1ed\" pronunciationPattern=\"$1 d\"/>\n"
            + "<inflector id=\"plain\" class=\"com.jalmevan.xcalibur.tools.Inflector\""
            + " writtenFormRegex=\"x\" pronunciationRegex=\"(\\w+)$\" pronunciationPattern=\"$1\"/>\n");
        Inflector past = (Inflector) doc.forName("past").getObject(true);
        assertEquals("^(\\w+)$", past.getWrittenFormRegex());
        assertEquals("$1ed", past.getWrittenFormPattern());
        // No pronunciationRegex was given, so a default one is used. It captures the last word and
        // drops an optional ":wf" marker. For example, "w O k:wf" captures "k", and "$1 d" turns
        // it into "w O k d".
        assertEquals("(\\w+)(?::wf)?$", past.getPronunciationRegex());
        assertEquals("$1 d", past.getPronunciationPattern());
        assertEquals("walked", "walk".replaceAll(past.getWrittenFormRegex(), past.getWrittenFormPattern()));
        assertEquals("w O k d", "w O k:wf".replaceAll(past.getPronunciationRegex(), past.getPronunciationPattern()));

        Inflector plain = (Inflector) doc.forName("plain").getObject(true);
        // With no writtenFormPattern, "$1" is used, so a match is replaced by its own first group.
        assertEquals("$1", plain.getWrittenFormPattern());
        assertEquals("(\\w+)$", plain.getPronunciationRegex());

        Document missing = parse("<inflector id=\"bad\" class=\"com.jalmevan.xcalibur.tools.Inflector\""
            + " pronunciationPattern=\"$1\"/>\n");
        // This element has no writtenFormRegex, and building it throws NoSuchElementException
        // instead of using a default.
        assertThrows(NoSuchElementException.class, () -> missing.forName("bad").getObject(true));
    }
}
