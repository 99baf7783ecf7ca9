package com.jalmevan.xcalibur.feature;

import static org.junit.jupiter.api.Assertions.*;

import java.io.StringReader;
import java.util.NoSuchElementException;

import org.junit.jupiter.api.Test;

import com.jalmevan.xcalibur.xml.Document;
import com.jalmevan.xcalibur.xml.Parser;

class FeatureConfigTest {

    @Test
    void missingRequiredAttributeIsNamedBeforeAnyNativeCall() throws Throwable {
        Document doc = new Document();
        new Parser(doc).parse(new StringReader(
                "<config><FeatSelectDimension class='com.jalmevan.xcalibur.feature.FeatSelectDimension'"
                + " id='select' toDim='5'/></config>"));

        // Building it stops at the missing fromDim, before the native constructor is reached
        // (which would end in UnsatisfiedLinkError here).
        NoSuchElementException e = assertThrows(NoSuchElementException.class,
                () -> doc.forName("select").getObject(true));
        assertTrue(e.getMessage().contains("'fromDim'"), e.getMessage());
    }
}
