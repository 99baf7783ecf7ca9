/*
 * Stand-in for the JSAPI 1.0 type of this name, which no package registry serves:
 * written from this project's callers, with only the members they use.
 */
package javax.speech;

import java.util.Vector;

/** A list of engine mode descriptions. */
public class EngineList extends Vector<EngineModeDesc> {
}
