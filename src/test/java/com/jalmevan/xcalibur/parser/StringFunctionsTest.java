/*
 * Fixes by example how StringFunctions cleans, counts, tests and splits strings. The examples
 * include its results for null, empty and delimiter-only input, and for a separator that never
 * occurs.
 */
package com.jalmevan.xcalibur.parser;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class StringFunctionsTest {

	@Test
	void cleanCountsBlanksAndRemoves() {
		// clean lower-cases, turns an apostrophe into +, turns ! and ? into blanks and trims the
		// ends, so "A!?b" gives a, two blanks, then b.
		assertEquals("don+t stop", StringFunctions.clean("Don't Stop!"));
		assertEquals("a  b-2+x", StringFunctions.clean("  A!?b-2+x. "));
		assertEquals(2, StringFunctions.nOccurrences('/', "/a/b"));
		assertTrue(StringFunctions.isNullOrBlank(null));
		assertTrue(StringFunctions.isNullOrBlank("\t\n "));
		assertFalse(StringFunctions.isNullOrBlank(" x "));
		assertEquals("abc", StringFunctions.removeChs("-+", "a-b+c"));
		assertNull(StringFunctions.removeChs("-", null));
	}

	@Test
	void tokenizeOnCharAndString() {
		assertArrayEquals(new String[] { "abc", "def", "hijk" }, StringFunctions.tokenize(',', "abc,def,hijk"));
		assertArrayEquals(new String[] { "a", "b" }, StringFunctions.tokenize(',', ",a,,b,"));
		// Empty tokens are dropped, but input made only of delimiters, or empty input, comes back
		// as one element holding the whole string.
		assertArrayEquals(new String[] { ",,," }, StringFunctions.tokenize(',', ",,,"));
		assertArrayEquals(new String[] { "" }, StringFunctions.tokenize(',', ""));
		assertNull(StringFunctions.tokenize(',', null));
		assertArrayEquals(new String[] { "a", "b", "c" }, StringFunctions.tokenize("##", "##a##b####c##"));
		assertArrayEquals(new String[] { "a#b" }, StringFunctions.tokenize("##", "a#b"));
		assertArrayEquals(new String[] { "####" }, StringFunctions.tokenize("##", "####"));
	}

	@Test
	void extractNameAndDirectory() {
		assertEquals("def", StringFunctions.extractName("/", "/abc/def"));
		// When the separator never occurs, extractName returns the whole string,
		// extractDirectoryExclusive returns ".", and extractDirectory returns "." followed by the
		// separator.
		assertEquals("dir/name", StringFunctions.extractName("::", "dir/name"));
		assertEquals("name", StringFunctions.extractName("::", "dir::name"));
		// A trailing separator gives an empty name, and a single leading separator gives an empty
		// directory.
		assertEquals("", StringFunctions.extractName("/", "abc/"));
		assertEquals("/abc", StringFunctions.extractDirectoryExclusive("/", "/abc/def"));
		assertEquals(".", StringFunctions.extractDirectoryExclusive("::", "dir/name"));
		assertEquals("a", StringFunctions.extractDirectoryExclusive("..", "a...b"));
		assertEquals("", StringFunctions.extractDirectoryExclusive("/", "/abc"));
		// extractDirectory keeps the separator at the end, unlike extractDirectoryExclusive.
		assertEquals("a.b.", StringFunctions.extractDirectory(".", "a.b.c"));
		assertEquals(".::", StringFunctions.extractDirectory("::", "dir/name"));
	}
}
