/*
 * Tests Grammar's deferred changes. The activation mode and the requested activation are held
 * until commitChangesGrammar applies them. That call reports whether anything changed and tells
 * listeners about activation changes. An anonymous subclass supplies setEnabled and an isEnabled
 * that always returns true, so a requested activation can take effect. The tests also check that
 * an unknown mode is refused without reaching the pending state, and that RuleGrammar.parse gives
 * null for an alternative the result lacks.
 */
package com.jalmevan.xcalibur.jsapi;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.speech.recognition.FinalRuleResult;
import javax.speech.recognition.GrammarEvent;
import javax.speech.recognition.GrammarListener;

import org.junit.jupiter.api.Test;

class GrammarTest {

	private final Grammar grammar = new Grammar("g", new Recognizer(new RecognizerModeDesc("xc", "m", Locale.US, false, null, "r", null))) {
		public void setEnabled(boolean enable) {
		}

		public boolean isEnabled() {
			return true;
		}
	};

	@Test
	void activationTakesEffectOnCommit() {
		List<String> heard = new ArrayList<>();
		grammar.addGrammarListener(new GrammarListener() {
			public void grammarChangesCommitted(GrammarEvent e) {
				heard.add("committed");
			}

			public void grammarActivated(GrammarEvent e) {
				heard.add("activated");
			}

			public void grammarDeactivated(GrammarEvent e) {
				heard.add("deactivated");
			}
		});
		grammar.setActivationMode(javax.speech.recognition.Grammar.ACTIVATION_MODE_GLOBAL);
		grammar.setActive(true);
		// Before the commit, the getters still report the defaults: recognizer focus and inactive.
		assertEquals(javax.speech.recognition.Grammar.ACTIVATION_MODE_RECOGNIZER_FOCUS, grammar.getActivationMode());
		assertFalse(grammar.isActive());

		assertTrue(grammar.commitChangesGrammar());
		assertEquals(javax.speech.recognition.Grammar.ACTIVATION_MODE_GLOBAL, grammar.getActivationMode());
		assertTrue(grammar.isActive());
		// A second commit with nothing pending returns false and adds no event.
		assertFalse(grammar.commitChangesGrammar());
		grammar.setActive(false);
		assertTrue(grammar.commitChangesGrammar());
		// Only activation changes reach the listener; grammarChangesCommitted is not heard in this
		// sequence.
		assertEquals(List.of("activated", "deactivated"), heard);
	}

	@Test
	void refusesAnUnknownActivationMode() {
		assertThrows(IllegalArgumentException.class, () -> grammar.setActivationMode(7));
		grammar.commitChangesGrammar();
		// The commit after the refused call still leaves the default mode, so the bad value was
		// never queued.
		assertEquals(javax.speech.recognition.Grammar.ACTIVATION_MODE_RECOGNIZER_FOCUS, grammar.getActivationMode());
	}

	/** An n-best alternative that is not available gives no parse instead of a crash. */
	@Test
	void parseOfAnUnavailableAlternativeGivesNull() throws Exception {
		RuleGrammar rules = new RuleGrammar("g", new Recognizer(new RecognizerModeDesc("xc", "m", Locale.US, false, null, "r", null)));
		// A finalized rule result that has only its best guess: any other rank gives null tokens.
		FinalRuleResult result = (FinalRuleResult) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { FinalRuleResult.class }, new InvocationHandler() {
					public Object invoke(Object proxy, Method method, Object[] args) {
						return null;
					}
				});
		assertNull(rules.parse(result, 1, null));
	}
}
