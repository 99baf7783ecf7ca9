/*
 * Stand-in for the JSAPI 1.0 type of this name, which no package registry serves:
 * written from this project's callers, with only the members they use.
 */
package javax.speech;

import java.util.EventObject;

/** An event of a speech engine, told apart by its id. */
public class SpeechEvent extends EventObject {

	protected int id;

	public SpeechEvent(Object source, int id) {
		super(source);
		this.id = id;
	}

	public int getId() {
		return id;
	}

	/** Names the event; subclasses name their own ids and leave the rest to this. */
	public String paramString() {
		return "id=" + id;
	}

	@Override
	public String toString() {
		return getClass().getName() + "[" + paramString() + "]";
	}
}
