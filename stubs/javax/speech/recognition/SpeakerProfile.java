/*
 * Stand-in for the JSAPI 1.0 type of this name, which no package registry serves:
 * written from this project's callers, with only the members they use.
 */
package javax.speech.recognition;

/**
 * A speaker known to a recognizer: id, name and variant. Equality is identity, since callers key
 * tables on the object while its id changes.
 */
public class SpeakerProfile {

	private String id;
	private String name;
	private String variant;

	public SpeakerProfile(String id, String name, String variant) {
		this.id = id;
		this.name = name;
		this.variant = variant;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getVariant() {
		return variant;
	}

	public void setVariant(String variant) {
		this.variant = variant;
	}
}
