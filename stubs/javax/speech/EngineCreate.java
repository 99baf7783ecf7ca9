/*
 * Stand-in for the JSAPI 1.0 type of this name, which no package registry serves:
 * written from this project's callers, with only the members they use.
 */
package javax.speech;

/** A mode description that can build the engine it describes. */
public interface EngineCreate {

	Engine createEngine() throws IllegalArgumentException, EngineException, SecurityException;
}
