/*
 * Stand-in for the JSAPI 1.0 type of this name, which no package registry serves:
 * written from this project's callers, with only the members they use.
 */
package javax.speech;

/** A word: its written and spoken forms, pronunciations and categories. */
public class Word {

	private String writtenForm;
	private String spokenForm;
	private String[] pronunciations;
	private long categories;

	public String getWrittenForm() {
		return writtenForm;
	}

	public void setWrittenForm(String writtenForm) {
		this.writtenForm = writtenForm;
	}

	public String getSpokenForm() {
		return spokenForm;
	}

	public void setSpokenForm(String spokenForm) {
		this.spokenForm = spokenForm;
	}

	public String[] getPronunciations() {
		return pronunciations;
	}

	public void setPronunciations(String[] pronunciations) {
		this.pronunciations = pronunciations;
	}

	/** No caller sets categories, so this is always 0. */
	public long getCategories() {
		return categories;
	}
}
