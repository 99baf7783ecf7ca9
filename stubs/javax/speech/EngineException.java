/*
 * Stand-in for the JSAPI 1.0 type of this name, which no package registry serves:
 * written from this project's callers, with only the members they use.
 */
package javax.speech;

/** An engine could not be created or could not do what it was asked. */
public class EngineException extends Exception {

	public EngineException(String message) {
		super(message);
	}
}
