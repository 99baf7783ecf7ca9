package com.jalmevan.xcalibur.xml;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.StringReader;
import java.nio.file.Path;
import java.util.NoSuchElementException;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.jalmevan.xcalibur.xml.util.AttributeSetter;

class DocumentTest {

	static final String SETTER = "com.jalmevan.xcalibur.xml.util.AttributeSetter";
	static final String CONFIG = "<?xml version=\"1.0\"?>\n"
			+ "<config>\n"
			+ "  <setter id=\"gain\" class=\"" + SETTER + "\" xmlId=\"front\" attribName=\"gain\"/>\n"
			+ "  <group id=\"front\" class=\"com.jalmevan.xcalibur.xml.SetterGroup\" gain=\"1\">\n"
			+ "    <args>\n"
			+ "      <ref idref=\"gain\"/>\n"
			+ "      <array class=\"" + SETTER + "\">\n"
			+ "        <ref idref=\"gain\"/>\n"
			+ "        <setter class=\"" + SETTER + "\" xmlId=\"front\" attribName=\"rate\"/>\n"
			+ "      </array>\n"
			+ "    </args>\n"
			+ "  </group>\n"
			+ "  <property id=\"first\" idref=\"front\" name=\"first\" class=\"" + SETTER + "\"/>\n"
			+ "</config>\n";

	@TempDir
	Path dir;

	static Document parse(String xml) throws Exception {
		Document doc = new Document();
		new Parser(doc).parse(new StringReader(xml));
		return doc;
	}

	@Test
	void buildsConfigSetsAttributeWritesBackAndRoundTrips() throws Throwable {
		Document doc = parse(CONFIG);

		SetterGroup group = (SetterGroup) doc.forName("front").getObject(true);
		AttributeSetter gain = (AttributeSetter) doc.forName("gain").getObject(true);
		assertSame(gain, group.getFirst());
		assertEquals(2, group.getAll().length);
		assertSame(gain, group.getAll()[0]);
		assertSame(gain, doc.forName("first").getObject(true));

		gain.set(doc, 2.5f);
		assertEquals("2.5", doc.forName("front").getAttribute("gain"));

		Document back = parse(doc.toString());
		assertEquals("2.5", back.forName("front").getAttribute("gain"));
		assertEquals(2, ((SetterGroup) back.forName("front").getObject(true)).getAll().length);

		for (String name : new String[] { "doc.ser", "doc.ser.gz" }) {
			String path = dir.resolve(name).toString();
			doc.saveObject(path);
			Document loaded = Document.loadObject(path);
			assertEquals(doc.toString(), loaded.toString());
			assertArrayEquals(new String[] { "first", "front", "gain" }, sorted(loaded.names()));
			SetterGroup rebuilt = (SetterGroup) loaded.forName("front").getObject(true);
			assertSame(rebuilt.getFirst(), rebuilt.getAll()[0]);
		}
	}

	@Test
	void removeAllObjectsClearsTheObjectsBuiltThroughArgs() throws Throwable {
		Document doc = parse(CONFIG);
		SetterGroup old = (SetterGroup) doc.forName("front").getObject(true);

		doc.removeAllObjects();
		SetterGroup rebuilt = (SetterGroup) doc.forName("front").getObject(true);
		AttributeSetter gain = (AttributeSetter) doc.forName("gain").getObject(true);
		assertNotSame(old.getFirst(), gain);
		assertSame(gain, rebuilt.getFirst());
		assertSame(gain, rebuilt.getAll()[0]);
		assertNotSame(old.getAll()[1], rebuilt.getAll()[1]);
	}

	@Test
	void refusesUnknownOrMistypedRefsAndMissingAttributes() throws Exception {
		Document doc = parse("<config>\n"
				+ "  <setter id=\"gain\" class=\"" + SETTER + "\" xmlId=\"front\" attribName=\"gain\"/>\n"
				+ "  <array id=\"unknown\" class=\"" + SETTER + "\"><ref idref=\"nope\"/></array>\n"
				+ "  <array id=\"mistyped\" class=\"java.lang.String\"><ref idref=\"gain\" class=\"java.lang.String\"/></array>\n"
				+ "  <setter id=\"bare\" class=\"" + SETTER + "\" xmlId=\"front\"/>\n"
				+ "</config>\n");

		assertThrows(InstantiationException.class, () -> doc.forName("unknown").getObject(true));
		assertThrows(InstantiationException.class, () -> doc.forName("mistyped").getObject(true));
		assertThrows(NoSuchElementException.class, () -> doc.forName("bare").getObject(true));
	}

	static String[] sorted(String[] a) {
		java.util.Arrays.sort(a);
		return a;
	}
}
