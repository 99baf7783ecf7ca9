/*
 * Stand-in for the JSAPI 1.0 type of this name, which no package registry serves:
 * written from this project's callers, with only the members they use.
 */
package javax.speech;

import java.util.Locale;

/** Describes an engine mode: engine and mode names, locale, and whether it is running. */
public class EngineModeDesc {

	private String engineName;
	private String modeName;
	private Locale locale;
	private Boolean running;

	public EngineModeDesc(String engineName, String modeName, Locale locale, Boolean running) {
		this.engineName = engineName;
		this.modeName = modeName;
		this.locale = locale;
		this.running = running;
	}

	public String getEngineName() {
		return engineName;
	}

	public String getModeName() {
		return modeName;
	}

	public Locale getLocale() {
		return locale;
	}

	public Boolean getRunning() {
		return running;
	}

	public void setRunning(Boolean running) {
		this.running = running;
	}

	/**
	 * True when every feature the requirement sets (not null) is met by this mode. A required
	 * locale is met by the same language, and by the same country where it names one.
	 */
	public boolean match(EngineModeDesc require) {
		if (require == null)
			return true;
		if (require.engineName != null && !require.engineName.equals(engineName))
			return false;
		if (require.modeName != null && !require.modeName.equals(modeName))
			return false;
		if (require.running != null && !require.running.equals(running))
			return false;
		if (require.locale != null) {
			if (locale == null || !require.locale.getLanguage().equals(locale.getLanguage()))
				return false;
			if (!require.locale.getCountry().isEmpty() && !require.locale.getCountry().equals(locale.getCountry()))
				return false;
		}
		return true;
	}
}
