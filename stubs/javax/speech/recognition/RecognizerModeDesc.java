/*
 * Stand-in for the JSAPI 1.0 type of this name, which no package registry serves:
 * written from this project's callers, with only the members they use.
 */
package javax.speech.recognition;

import java.util.Locale;

import javax.speech.EngineModeDesc;

/** Describes a recognizer mode; adds whether it supports dictation and its speaker profiles. */
public class RecognizerModeDesc extends EngineModeDesc {

	private Boolean dictationGrammarSupported;
	private SpeakerProfile[] profiles;

	public RecognizerModeDesc(String engineName, String modeName, Locale locale, Boolean running,
			Boolean dictationGrammarSupported, SpeakerProfile[] profiles) {
		super(engineName, modeName, locale, running);
		this.dictationGrammarSupported = dictationGrammarSupported;
		this.profiles = profiles;
	}

	/** A requirement of the locale alone. */
	public RecognizerModeDesc(Locale locale, Boolean dictationGrammarSupported) {
		this(null, null, locale, null, dictationGrammarSupported, null);
	}

	public Boolean isDictationGrammarSupported() {
		return dictationGrammarSupported;
	}

	public SpeakerProfile[] getSpeakerProfiles() {
		return profiles;
	}

	/** Adds to the parent's match: a required dictation support must be met. */
	@Override
	public boolean match(javax.speech.EngineModeDesc require) {
		if (!super.match(require))
			return false;
		if (require instanceof RecognizerModeDesc) {
			Boolean dictation = ((RecognizerModeDesc) require).dictationGrammarSupported;
			if (dictation != null && !dictation.equals(dictationGrammarSupported))
				return false;
		}
		return true;
	}
}
