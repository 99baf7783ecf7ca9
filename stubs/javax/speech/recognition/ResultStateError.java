/*
 * Stand-in for the JSAPI 1.0 type of this name, which no package registry serves:
 * written from this project's callers, with only the members they use.
 */
package javax.speech.recognition;

/** A result method was called in a state that does not allow it. */
public class ResultStateError extends Error {

	public ResultStateError(String message) {
		super(message);
	}
}
