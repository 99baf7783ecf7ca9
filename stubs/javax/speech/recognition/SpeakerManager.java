/*
 * Stand-in for the JSAPI 1.0 type of this name, which no package registry serves:
 * written from this project's callers, with only the members they use.
 */
package javax.speech.recognition;

import java.awt.Component;

/** Chooses, creates, saves and deletes the speakers of a recognizer. */
public interface SpeakerManager {

	void setCurrentSpeaker(SpeakerProfile speaker) throws IllegalArgumentException;

	SpeakerProfile getCurrentSpeaker();

	SpeakerProfile[] listKnownSpeakers();

	SpeakerProfile newSpeakerProfile(SpeakerProfile profile) throws IllegalArgumentException;

	void deleteSpeaker(SpeakerProfile speaker) throws IllegalArgumentException;

	void saveCurrentSpeakerProfile() throws IllegalArgumentException;

	void revertCurrentSpeaker();

	void writeVendorSpeakerProfile(java.io.OutputStream out, SpeakerProfile speaker) throws java.io.IOException;

	SpeakerProfile readVendorSpeakerProfile(java.io.InputStream in) throws java.io.IOException, javax.speech.VendorDataException;

	Component getControlComponent();
}
