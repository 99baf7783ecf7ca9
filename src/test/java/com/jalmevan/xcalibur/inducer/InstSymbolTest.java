package com.jalmevan.xcalibur.inducer;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.StringReader;

import org.junit.jupiter.api.Test;

import com.jalmevan.xcalibur.xml.Document;
import com.jalmevan.xcalibur.xml.Parser;
import com.jalmevan.xcalibur.xml.Text;

class InstSymbolTest {

    @Test
    void textChildIsReadWhenTheContextIsNoAttribClass() throws Throwable {
        Document doc = new Document();
        new Parser(doc).parse(new StringReader("<config><InstSymbol"
            + " class='com.jalmevan.xcalibur.inducer.InstSymbol' id='sym' name='s'>a b c</InstSymbol></config>"));
        InstSymbol.Descriptor desc = (InstSymbol.Descriptor) doc.forName("sym");
        Text text = (Text) desc.getChildNodes().item(0);
        // buildObject hands its InstSymbol, never an AttribClass, to each child. Making one needs
        // the native engine, so a plain object stands in for it here.
        assertEquals("c", desc.buildText(text, new Object(), false));
    }
}
