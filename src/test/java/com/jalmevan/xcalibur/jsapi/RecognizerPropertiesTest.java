/*
 * Tests the recognizer's property set. Setters only queue values, and Recognizer.commitChanges
 * copies them into the getters and fires one PropertyChangeEvent per changed property.
 * Out-of-range values are vetoed when set and never reach a commit, and reset queues the defaults
 * back. The defaults seen here are a confidence level of 0.5, a complete timeout of 0.4 and one
 * result alternative.
 */
package com.jalmevan.xcalibur.jsapi;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.jalmevan.xcalibur.gui.RecognizerConfig;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.speech.recognition.RecognizerProperties;

import org.junit.jupiter.api.Test;

class RecognizerPropertiesTest {

	private final Recognizer recognizer = new Recognizer(new RecognizerModeDesc("xc", "m", Locale.US, false, null, "r", null));
	private final RecognizerProperties properties = recognizer.getRecognizerProperties();

	@Test
	void changesReachGettersAndListenersOnCommit() throws Exception {
		List<PropertyChangeEvent> events = new ArrayList<>();
		properties.addPropertyChangeListener(events::add);
		properties.setConfidenceLevel(0.8f);
		properties.setCompleteTimeout(1.0f);
		// Still the default: the queued 0.8 stays invisible until the commit.
		assertEquals(0.5f, properties.getConfidenceLevel());

		recognizer.commitChanges();
		assertEquals(0.8f, properties.getConfidenceLevel());
		assertEquals(1.0f, properties.getCompleteTimeout());
		assertEquals(2, events.size());
		PropertyChangeEvent confidence = events.stream().filter(e -> e.getPropertyName().equals("confidenceLevel")).findFirst().get();
		assertEquals(0.5f, confidence.getOldValue());
		assertEquals(0.8f, confidence.getNewValue());

		// Committing again with nothing queued fires no further events.
		recognizer.commitChanges();
		assertEquals(2, events.size());

		// reset queues both defaults, so the next commit restores them and fires two more events.
		properties.reset();
		recognizer.commitChanges();
		assertEquals(0.5f, properties.getConfidenceLevel());
		assertEquals(0.4f, properties.getCompleteTimeout());
		assertEquals(4, events.size());
	}

	@Test
	void vetoesValuesOutOfRange() throws Exception {
		assertThrows(PropertyVetoException.class, () -> properties.setConfidenceLevel(1.5f));
		assertThrows(PropertyVetoException.class, () -> properties.setSensitivity(Float.NaN));
		// A count of 2 result alternatives is vetoed too, as is a zero complete timeout.
		assertThrows(PropertyVetoException.class, () -> properties.setNumResultAlternatives(2));
		assertThrows(PropertyVetoException.class, () -> properties.setCompleteTimeout(0f));
		recognizer.commitChanges();
		assertEquals(0.5f, properties.getConfidenceLevel());
		assertEquals(1, properties.getNumResultAlternatives());
		assertEquals(0.4f, properties.getCompleteTimeout());
	}

	@Test
	void controlComponentIsTheRecognizerConfig() {
		assertInstanceOf(RecognizerConfig.class, properties.getControlComponent());
	}
}
