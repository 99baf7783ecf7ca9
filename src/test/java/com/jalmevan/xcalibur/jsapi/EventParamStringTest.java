/*
 * Checks the paramString text of two event types. A known id gives its constant name; for speaker
 * events the name is followed by the profile id, or ? when there is no profile. An unknown id
 * gives "id=" and the number. The speaker event's source is a Proxy that answers every call with
 * null, and the recognizer event's source is a Recognizer built from a mode description.
 */
package com.jalmevan.xcalibur.jsapi;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.lang.reflect.Proxy;
import java.util.Locale;

import javax.speech.recognition.SpeakerProfile;

import org.junit.jupiter.api.Test;

class EventParamStringTest {

	@Test
	void speakerManagerEventNamesItsIds() {
		javax.speech.recognition.SpeakerManager source = (javax.speech.recognition.SpeakerManager) Proxy.newProxyInstance(
				getClass().getClassLoader(), new Class<?>[] { javax.speech.recognition.SpeakerManager.class }, (p, m, a) -> null);
		SpeakerProfile ann = new SpeakerProfile("ann", "Ann", null);
		assertEquals("SPEAKER_REVERTED: ann", new SpeakerManagerEvent(source, SpeakerManagerEvent.SPEAKER_REVERTED, ann).paramString());
		assertEquals("SPEAKER_CHANGED: ?", new SpeakerManagerEvent(source, SpeakerManagerEvent.SPEAKER_CHANGED, null).paramString());
		// 849 is not one of the named ids, so only the number is printed, and the profile is left
		// out.
		assertEquals("id=849", new SpeakerManagerEvent(source, 849, ann).paramString());
	}

	@Test
	void recognizerEventNamesItsIdsAndLeavesTheRestToJsapi() {
		Recognizer source = new Recognizer(new RecognizerModeDesc("xc", "m", Locale.US, false, null, "r", null));
		assertEquals("RECOGNIZER_BUSY", new RecognizerEvent(source, RecognizerEvent.RECOGNIZER_BUSY, 4L, 4L, null).paramString());
		assertEquals("RECOGNIZER_WAITING", new RecognizerEvent(source, RecognizerEvent.RECOGNIZER_WAITING, 4L, 4L, null).paramString());
		assertEquals("CHANGES_COMMITTED", new RecognizerEvent(source, RecognizerEvent.CHANGES_COMMITTED, 4L, 4L, null).paramString());
	}
}
