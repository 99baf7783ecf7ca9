/*
 * Stand-in for the JSAPI 1.0 type of this name, which no package registry serves:
 * written from this project's callers, with only the members they use.
 */
package javax.speech.recognition;

import java.awt.Component;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;

/** The settings of a recognizer. */
public interface RecognizerProperties {

	float getConfidenceLevel();

	void setConfidenceLevel(float value) throws PropertyVetoException;

	float getSensitivity();

	void setSensitivity(float value) throws PropertyVetoException;

	float getSpeedVsAccuracy();

	void setSpeedVsAccuracy(float value) throws PropertyVetoException;

	float getCompleteTimeout();

	void setCompleteTimeout(float value) throws PropertyVetoException;

	float getIncompleteTimeout();

	void setIncompleteTimeout(float value) throws PropertyVetoException;

	int getNumResultAlternatives();

	void setNumResultAlternatives(int value) throws PropertyVetoException;

	boolean isResultAudioProvided();

	void setResultAudioProvided(boolean value) throws PropertyVetoException;

	boolean isTrainingProvided();

	void setTrainingProvided(boolean value) throws PropertyVetoException;

	Component getControlComponent();

	void reset();

	void addPropertyChangeListener(PropertyChangeListener listener);

	void removePropertyChangeListener(PropertyChangeListener listener);
}
