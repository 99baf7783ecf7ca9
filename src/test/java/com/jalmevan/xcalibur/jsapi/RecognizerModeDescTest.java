/*
 * Tests how a RecognizerModeDesc matches a JSAPI mode request and how it manages its engine.
 * Requests for en and en_US match an en_US mode, while de and en_GB do not. A request for
 * dictation matches only a mode that grants it. createEngine returns the same Recognizer while the
 * mode is running and a new one after abandonEngine.
 */
package com.jalmevan.xcalibur.jsapi;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Locale;

import org.junit.jupiter.api.Test;

class RecognizerModeDescTest {

	private final RecognizerModeDesc mode = new RecognizerModeDesc("xc", "dictation-en", Locale.US, true, null, "rec.en", null);

	@Test
	void matchesARequiredLanguageAndDictation() {
		assertTrue(mode.match(new javax.speech.recognition.RecognizerModeDesc(Locale.ENGLISH, Boolean.TRUE)));
		assertTrue(mode.match(new javax.speech.recognition.RecognizerModeDesc(Locale.US, null)));
		assertFalse(mode.match(new javax.speech.recognition.RecognizerModeDesc(Locale.GERMAN, null)));
		assertFalse(mode.match(new javax.speech.recognition.RecognizerModeDesc(Locale.UK, null)));
		RecognizerModeDesc commands = new RecognizerModeDesc("xc", "commands-en", Locale.US, false, null, "cmd.en", null);
		assertFalse(commands.match(new javax.speech.recognition.RecognizerModeDesc(Locale.ENGLISH, Boolean.TRUE)));
	}

	@Test
	void createEngineKeepsOneRecognizerWhileRunning() throws Exception {
		assertFalse(mode.getRunning());
		Recognizer first = (Recognizer) mode.createEngine();
		assertTrue(mode.getRunning());
		// While running, a second createEngine hands back the existing recognizer instead of
		// building another.
		assertSame(first, mode.createEngine());
		mode.abandonEngine();
		assertNotSame(first, mode.createEngine());
	}
}
