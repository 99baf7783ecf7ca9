/*
 * Writes a fixed XML config into a JUnit temporary directory, parses it with ConfigurationsTools,
 * and checks how the components of a configurations element are read. It also checks that lookups
 * by id, by expected count or by component name fail with IllegalArgumentException. The fixture
 * has one configurations with two components and one with none, so both the list path and the
 * single-component path meet their edge cases.
 */
package com.jalmevan.xcalibur.recognition;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.jalmevan.xcalibur.xml.Document;
import com.talmezo.base.IInstallable;

class ConfigurationsToolsTest {

	/**
	 * The class attribute uses the binary name with '$', the form Java gives a nested class such
	 * as Component.
	 */
	static final String COMPONENT = "class=\"com.jalmevan.xcalibur.recognition.Configurations$Component\"";
	static final String CONFIG = "<?xml version=\"1.0\"?>\n"
			+ "<config>\n"
			+ "  <configurations id=\"two\" class=\"com.jalmevan.xcalibur.recognition.Configurations\">\n"
			+ "    <component " + COMPONENT + " name=\"dictation\" object=\"rec\" add=\"dict  lm\"/>\n"
			+ "    <component " + COMPONENT + " name=\"grammar\" object=\"rec2\"/>\n"
			+ "  </configurations>\n"
			+ "  <configurations id=\"none\" class=\"com.jalmevan.xcalibur.recognition.Configurations\"/>\n"
			+ "</config>\n";

	@TempDir
	Path dir;

	/**
	 * The file is rewritten on each call, so every test reads the same content. The id is passed
	 * on to parseXmlFile, and the second test relies on a document still coming back for an id
	 * that is not in the file.
	 */
	Document parse(String id) throws Throwable {
		File file = dir.resolve("xcalibur.xml").toFile();
		Files.writeString(file.toPath(), CONFIG);
		return ConfigurationsTools.parseXmlFile(file, id);
	}

	@Test
	void readsTheComponentsOfAConfigurations() throws Throwable {
		Document doc = parse("two");
		List<Configurations.Component> components = ConfigurationsTools.getComponents(doc, "two");
		// The order of the returned components is not asserted, so they are sorted by name to put
		// "dictation" before "grammar". This also needs the returned list to be mutable.
		components.sort(Comparator.comparing(Configurations.Component::getName));

		assertEquals(2, components.size());
		Configurations.Component dictation = components.get(0);
		assertEquals("dictation", dictation.getName());
		assertEquals("rec", dictation.getObjectId());
		// The add attribute "dict  lm" has two spaces, yet yields exactly two entries, so runs of
		// whitespace are collapsed when it is split.
		assertArrayEquals(new String[] { "dict", "lm" }, dictation.getDependentObjects());
		assertNull(dictation.getProperties());
		assertEquals("rec2", components.get(1).getObjectId());
		assertNull(components.get(1).getDependentObjects());
		// A configurations element with no children gives an empty list here, while
		// constructSingleComponent on the same id throws.
		assertTrue(ConfigurationsTools.getComponents(doc, "none").isEmpty());
	}

	@Test
	void unknownIdAndUnexpectedComponentCountAreRejected() throws Throwable {
		Document doc = parse("missing");
		assertThrows(IllegalArgumentException.class, () -> ConfigurationsTools.getComponents(doc, "missing"));
		assertThrows(IllegalArgumentException.class,
				() -> ConfigurationsTools.constructSingleComponent(doc, "missing", IInstallable.class));
		IllegalArgumentException two = assertThrows(IllegalArgumentException.class,
				() -> ConfigurationsTools.constructSingleComponent(doc, "two", IInstallable.class));
		// The message must state the actual count, here 2, against the single component expected.
		assertTrue(two.getMessage().contains("has 2 Components. Expected 1."), two.getMessage());
		assertThrows(IllegalArgumentException.class,
				() -> ConfigurationsTools.constructSingleComponent(doc, "none", IInstallable.class));
		// No component of "two" is named "other".
		assertThrows(IllegalArgumentException.class,
				() -> ConfigurationsTools.constructNamedComponent(doc, "two", "other", IInstallable.class));
	}
}
