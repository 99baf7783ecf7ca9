/*
 * Tests LineParser against one format table. Parsing returns a count, and typed getters read
 * values by name or by position. Defaults fill options the line leaves out, and both malformed
 * lines and malformed formats raise ParseException.
 */
package com.jalmevan.xcalibur.base;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.text.ParseException;
import java.util.NoSuchElementException;

import org.junit.jupiter.api.Test;

class LineParserTest {

	/**
	 * Rows with one entry are fixed fields, and longer rows are options: name, type, description
	 * and, when there is a fourth entry, a default, so -downsample has none.
	 */
	static final String[][] FORMAT = {
			{ "in" },
			{ "out" },
			{ "-bpoi", "Integer", "bins per octave interval", "12" },
			{ "-fmin", "Float", "fmin in Hz", "300.0" },
			{ "-downsample", "Boolean", "downsampling on/off" } };

	@Test
	void parsesFixedFieldsAndTypedOptionsWithDefaults() throws Exception {
		LineParser parser = new LineParser();
		// The count is 3: in, out and -fmin are counted, but the default used for -bpoi is not.
		assertEquals(3, parser.parse(FORMAT, "a.wav b.txt -fmin 400.5"));
		assertEquals("a.wav", parser.getStringValue("in"));
		assertEquals("b.txt", parser.getStringValue(1));
		assertEquals(400.5f, parser.getFloatValue("-fmin"));
		assertEquals(12, parser.getIntValue("-bpoi"));
		assertFalse(parser.isDefined("-downsample"));
		// -downsample has no default and is not on the line, so reading it throws rather than
		// returning false.
		assertThrows(NoSuchElementException.class, () -> parser.getBooleanValue("-downsample"));

		// a second parse forgets the first one's values
		assertEquals(3, parser.parse(new String[] { "c", "d", "-downsample", "true" }));
		assertTrue(parser.getBooleanValue("-downsample"));
		assertEquals(300.0f, parser.getFloatValue("-fmin"));
	}

	@Test
	void refusesMissingFieldsBadValuesAndBadFormats() throws Exception {
		LineParser parser = new LineParser();
		parser.setFormat(FORMAT);
		// A missing fixed field, an option without its value, a value of the wrong type and an
		// option not in the format each make the parse fail.
		assertThrows(ParseException.class, () -> parser.parse("a.wav"));
		assertThrows(ParseException.class, () -> parser.parse("a.wav b.txt -fmin"));
		assertThrows(ParseException.class, () -> parser.parse("a.wav b.txt -bpoi many"));
		assertThrows(ParseException.class, () -> parser.parse("a.wav b.txt -verbose 1"));
		// These two formats are rejected by setFormat itself, before any line is parsed.
		assertThrows(ParseException.class, () -> parser.setFormat(new String[][] { { "-opt", "String" }, { "fixed" } }));
		assertThrows(ParseException.class, () -> parser.setFormat(new String[][] { { "x", "Long" } }));
	}

	@Test
	void unknownNameGivesNoValue() throws Exception {
		LineParser parser = new LineParser();
		parser.parse(FORMAT, "a.wav b.txt");
		assertNull(parser.getValue("-verbose"));
	}
}
