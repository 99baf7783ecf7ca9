/*
 * Stand-in for the JSAPI 1.0 type of this name, which no package registry serves:
 * written from this project's callers, with only the members they use.
 */
package javax.speech;

/** What an engine provider gives the host: the modes that meet a requirement. */
public interface EngineCentral {

	EngineList createEngineList(EngineModeDesc require) throws SecurityException;
}
