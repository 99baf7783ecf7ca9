/*
 * Stand-in for the JSAPI 1.0 type of this name, which no package registry serves:
 * written from this project's callers, with only the members they use.
 */
package javax.speech.recognition;

/** One token of a result. */
public interface ResultToken {

	Result getResult();

	String getSpokenText();

	String getWrittenText();

	int getCapitalizationHint();

	int getSpacingHint();

	long getStartTime();

	long getEndTime();
}
