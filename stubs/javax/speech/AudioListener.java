/*
 * Stand-in for the JSAPI 1.0 type of this name, which no package registry serves:
 * written from this project's callers, with only the members they use.
 */
package javax.speech;

/** Marker of the listeners an AudioManager takes. */
public interface AudioListener extends java.util.EventListener {
}
