/*
 * Spells text with SpellerEN by mapping each letter and digit to its phones, joined into a single
 * pronunciation.
 */
package com.jalmevan.xcalibur.word;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import org.junit.jupiter.api.Test;

class SpellerENTest {

	@Test
	void spellsLettersAndDigits() {
		SpellerEN speller = new SpellerEN();
		// With no delimiter set, the space is ignored and every character is spelled, including
		// the digit in "b1".
		assertArrayEquals(new String[] { "ey b iy w ah n" }, speller.getPron("a b1"));

		// With a space delimiter, only single-character tokens are spelled, so "bc" is dropped
		// from "a bc 2".
		speller.setDelimiter(" ");
		assertArrayEquals(new String[] { "ey t uw" }, speller.getPron("a bc 2"));

		// With both flags on, each phone is tagged ":lb", and the first and last phones also get
		// ":wi" and ":wf".
		assertArrayEquals(new String[] { "b:lb:wi iy:lb:wf" }, new SpellerEN(true, true).getPron("b"));
	}
}
