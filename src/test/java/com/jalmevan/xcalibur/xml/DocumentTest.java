/*
 * Parses XML configs into a Document and checks how objects are built from descriptors. The checks
 * cover ids resolved through ref, args passed to a buildObject overload, arrays and property
 * lookups. They also cover writing an attribute back, round trips through toString and through
 * plain and .gz serialized files, removeAllObjects, rejected refs and attributes, supplementary
 * characters, class-name tags, and the typed child iterator.
 */
package com.jalmevan.xcalibur.xml;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.StringReader;
import java.nio.file.Path;
import java.util.Iterator;
import java.util.NoSuchElementException;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.jalmevan.xcalibur.xml.util.AttributeSetter;

class DocumentTest {

	static final String SETTER = "com.jalmevan.xcalibur.xml.util.AttributeSetter";
	/**
	 * The "gain" setter targets attribute "gain" of element "front". Group "front" receives,
	 * through args, a ref to "gain" and an array holding that ref plus an inline setter with no
	 * id. The property element reads "first" from "front".
	 */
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
		// A ref yields the very instance stored under its id, so the group and the lookup share
		// one setter.
		assertSame(gain, group.getFirst());
		assertEquals(2, group.getAll().length);
		assertSame(gain, group.getAll()[0]);
		// The property element evaluates to the value of group.getFirst().
		assertSame(gain, doc.forName("first").getObject(true));

		// set writes the float back into the document as text, so 2.5f becomes "2.5" on element
		// "front".
		gain.set(doc, 2.5f);
		assertEquals("2.5", doc.forName("front").getAttribute("gain"));

		// The document is reparsed from its own toString output, to show that the changed
		// attribute and the args structure are written out.
		Document back = parse(doc.toString());
		assertEquals("2.5", back.forName("front").getAttribute("gain"));
		assertEquals(2, ((SetterGroup) back.forName("front").getObject(true)).getAll().length);

		// Runs once with a plain file name and once with a .gz name.
		for (String name : new String[] { "doc.ser", "doc.ser.gz" }) {
			String path = dir.resolve(name).toString();
			doc.saveObject(path);
			Document loaded = Document.loadObject(path);
			assertEquals(doc.toString(), loaded.toString());
			// Only the three elements that carry an id are named, and the inline setter is not.
			// The order is not asserted, so the names are sorted first.
			assertArrayEquals(new String[] { "first", "front", "gain" }, sorted(loaded.names()));
			SetterGroup rebuilt = (SetterGroup) loaded.forName("front").getObject(true);
			// After loading, the ref in args and the ref inside the array still resolve to one
			// shared object.
			assertSame(rebuilt.getFirst(), rebuilt.getAll()[0]);
		}
	}

	@Test
	void removeAllObjectsClearsTheObjectsBuiltThroughArgs() throws Throwable {
		Document doc = parse(CONFIG);
		SetterGroup old = (SetterGroup) doc.forName("front").getObject(true);

		// Stored objects are dropped, so the next getObject(true) builds new ones. The new "gain"
		// differs from the old one, and the inline array setter with no id is rebuilt too.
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

		// The ref names "nope", which no element has.
		assertThrows(InstantiationException.class, () -> doc.forName("unknown").getObject(true));
		// The ref asks for String, but "gain" builds an AttributeSetter.
		assertThrows(InstantiationException.class, () -> doc.forName("mistyped").getObject(true));
		// attribName is missing, and building fails with NoSuchElementException.
		assertThrows(NoSuchElementException.class, () -> doc.forName("bare").getObject(true));
	}

	@Test
	void attributeBeyondTheBasicPlaneSurvivesWriteAndReparse() throws Exception {
		// This code point lies above U+FFFF, so the Java string holds it as a surrogate pair. The
		// writer must keep the two chars together for the reparse to match.
		String smile = new String(Character.toChars(0x1F600));
		Document doc = parse("<config><setter id=\"s\" class=\"" + SETTER + "\" xmlId=\"front\" attribName=\"" + smile + "\"/></config>");

		assertEquals(smile, parse(doc.toString()).forName("s").getAttribute("attribName"));
	}

	/**
	 * The tag itself is the fully qualified class name, in place of a class attribute.
	 */
	static final String CLASS_AS_TAG = "<config>\n"
			+ "  <" + SETTER + " id=\"s\" xmlId=\"front\" attribName=\"gain\"/>\n"
			+ "  <ref id=\"r\" idref=\"s\"/>\n"
			+ "</config>\n";

	@Test
	void buildsAnElementNamedByItsClassWithoutStoringIt() throws Throwable {
		// false builds the object without storing it on the descriptor.
		assertTrue(parse(CLASS_AS_TAG).forName("s").getObject(false) instanceof AttributeSetter);
	}

	@Test
	void refResolvesAnElementNamedByItsClass() throws Throwable {
		Document doc = parse(CLASS_AS_TAG);

		Object viaRef = doc.forName("r").getObject(true);
		// The ref and the direct lookup must give the same stored instance.
		assertSame(doc.forName("s").getObject(true), viaRef);
	}

	@Test
	void childIteratorEndsAfterTheLastNodeOfTheAskedType() throws Exception {
		// "tail" is a text node after the only element child, so the iterator must skip it and
		// report no further Descriptor.
		Document doc = parse("<config><group id=\"g\"><setter class=\"" + SETTER + "\" xmlId=\"front\" attribName=\"gain\"/>tail</group></config>");
		Iterator<Descriptor> it = doc.forName("g").getChildNodeIterator(Descriptor.class, false);

		assertTrue(it.next() instanceof Descriptor);
		assertFalse(it.hasNext());
	}

	/**
	 * Sorts the given array in place and returns that same array.
	 */
	static String[] sorted(String[] a) {
		java.util.Arrays.sort(a);
		return a;
	}
}
