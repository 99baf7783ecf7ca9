/*
 * Holds recognizer settings as two PropertyCollection snapshots: setters validate and write the
 * pending copy, and getters read the committed copy, so new values are seen only after
 * commitProperties runs. commitProperties fires a PropertyChangeEvent for each setting that
 * differs (old value committed, new value pending), then replaces the committed copy with a clone
 * of the pending one. setProperties loads values from a Properties store through the same setters,
 * and updateProperties writes committed values back, dropping those equal to their defaults.
 * Sensitivity and incomplete timeout are also pushed to the recognizer's vad_ at once, before any
 * commit. Every method of the outer class is synchronized on the instance.
 */
package com.jalmevan.xcalibur.jsapi;

import com.jalmevan.xcalibur.gui.RecognizerConfig;
import com.jalmevan.xcalibur.util.Properties;

import java.awt.Component;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.io.Serializable;
import java.util.Vector;

public class RecognizerProperties implements
    javax.speech.recognition.RecognizerProperties
{

    /**
     * Owning recognizer; setSensitivity and setIncompleteTimeout update its vad_ field directly,
     * and each control component is built from it.
     */
    private Recognizer recognizer_;
    /**
     * Registered listeners; one added twice is notified twice per change.
     */
    private java.util.Vector listeners_;
    /**
     * Pending values: every setter validates and writes here, and reset replaces it; no getter
     * reads it.
     */
    private PropertyCollection properties_;
    /**
     * Committed values returned by the getters; commitProperties replaces it with a clone of
     * properties_.
     */
    protected PropertyCollection setProperties_;
    /**
     * Set when a setter actually changes a pending value or reset runs; commitProperties returns
     * early while it is false.
     */
    boolean propertiesChanged_;

    public RecognizerProperties(Recognizer recognizer)
    {
	recognizer_ = recognizer;
	listeners_ = new Vector();
	properties_ = new PropertyCollection();
	setProperties_ = new PropertyCollection();
	// Starts true so the first commitProperties call returns true and copies the pending values
	// even if nothing was set.
	propertiesChanged_ = true;
    }

    /**
     * Applies each stored value through its setter, so it is range checked and reaches the getters
     * only after a commit. A veto propagates at once, leaving earlier keys applied to the pending
     * copy and later keys unread.
     */
    protected synchronized void setProperties(Properties properties)
	throws PropertyVetoException
    {
	 if(properties.hasBoolean("trainingProvided"))
		setTrainingProvided(properties.getBoolean("trainingProvided"));
	 if(properties.hasBoolean("resultAudioProvided"))
		setResultAudioProvided(properties.getBoolean("resultAudioProvided"));
	 if(properties.hasFloat("confidenceLevel"))
		setConfidenceLevel(properties.getFloat("confidenceLevel"));
	 if(properties.hasFloat("completeTimeout"))
		setCompleteTimeout(properties.getFloat("completeTimeout"));
	 if(properties.hasFloat("incompleteTimeout"))
		setIncompleteTimeout(properties.getFloat("incompleteTimeout"));
	 if(properties.hasFloat("sensitivity"))
	    setSensitivity(properties.getFloat("sensitivity"));
	 if(properties.hasFloat("speedVsAccuracy"))
	    setSpeedVsAccuracy(properties.getFloat("speedVsAccuracy"));



	 // Any value other than 1 is vetoed, so a stored value of 2 aborts the load here and the
	 // legacy keys below are never read.
	 if(properties.hasInt("numResultAlternatives"))
	    setNumResultAlternatives(properties.getInt("numResultAlternatives"));
	 // Legacy key names are used only when the newer key is absent; if both exist, the newer key
	 // applied above wins.
	 if(properties.hasBoolean("isTrainingProvided") &&
	    (!properties.hasBoolean("trainingProvided")))
	    setTrainingProvided(properties.getBoolean("isTrainingProvided"));
	 if(properties.hasBoolean("isResultAudioProvided") &&
	    (!properties.hasBoolean("resultAudioProvided")))
		setResultAudioProvided
		    (properties.getBoolean("isResultAudioProvided"));
    }

    // Only values that differ from the defaults are kept in the properties.
    protected synchronized void updateProperties(Properties properties)
    {
	// Writes the committed copy, not pending edits, so values set but not yet committed are not
	// saved. The literals compared here must match the PropertyCollection defaults: a committed
	// confidence of 0.5 removes the key, while 0.8 stores it.
	if(setProperties_.confidenceLevel_ == 0.5f)
		properties.remove("confidenceLevel");
	else
		properties.setProperty("confidenceLevel", setProperties_.confidenceLevel_);
	if(!setProperties_.trainingProvided_)
		properties.remove("trainingProvided");
	else
		properties.setProperty("trainingProvided", setProperties_.trainingProvided_);
	// Result audio defaults to true, so this test is inverted relative to trainingProvided: the
	// key is stored only when the setting is off.
	if(setProperties_.resultAudioProvided_)
		properties.remove("resultAudioProvided");
	else
		properties.setProperty("resultAudioProvided", setProperties_.resultAudioProvided_);
	// (float)0.4 is the same float as the initial defCompleteTimeout_, so exact equality picks out
	// the default.
	if(setProperties_.completeTimeout_ == (float)0.4)
		properties.remove("completeTimeout");
	else
		properties.setProperty("completeTimeout", setProperties_.completeTimeout_);
	if(setProperties_.incompleteTimeout_ == (float)0.6)
		properties.remove("incompleteTimeout");
	else
		properties.setProperty("incompleteTimeout", setProperties_.incompleteTimeout_);
	if(setProperties_.sensitivity_ == 0.5f)
		properties.remove("sensitivity");
	else
		properties.setProperty("sensitivity", setProperties_.sensitivity_);
	if(setProperties_.speedVsAccuracy_ == 0.5f)
		properties.remove("speedVsAccuracy");
	else
		properties.setProperty("speedVsAccuracy", setProperties_.speedVsAccuracy_);
	if(setProperties_.numResultAlternatives_ == 1)
		properties.remove("numResultAlternatives");
	else
		properties.setProperty("numResultAlternatives", setProperties_.numResultAlternatives_);
	// The legacy key names are always dropped, so only the current names remain after saving.
	properties.remove("isTrainingProvided");
	properties.remove("isResultAudioProvided");
    }

    /**
     * Returns true when pending values were published, false when nothing was marked changed since
     * the last commit. numResultAlternatives gets no event here, though it is still copied over
     * below.
     */
    protected synchronized boolean commitProperties()
    {
	if(!propertiesChanged_)
	    return false;
	// The committed value is sent as old and the pending one as new: moving confidence from 0.5 to
	// 0.8 sends old 0.5, new 0.8. Listeners run while this object's lock is held.
	if(properties_.confidenceLevel_ != setProperties_.confidenceLevel_)
	    sendPropertyEvent("confidenceLevel",
			      new Float(setProperties_.confidenceLevel_),
			      new Float(properties_.confidenceLevel_));
	if(properties_.sensitivity_ != setProperties_.sensitivity_)
	    sendPropertyEvent("sensitivity",
			      new Float(setProperties_.sensitivity_),
			      new Float(properties_.sensitivity_));
	if(properties_.speedVsAccuracy_ != setProperties_.speedVsAccuracy_)
	    sendPropertyEvent("speedVsAccuracy",
			      new Float(setProperties_.speedVsAccuracy_),
			      new Float(properties_.speedVsAccuracy_));
	if(properties_.completeTimeout_ != setProperties_.completeTimeout_)
	    sendPropertyEvent("completeTimeout",
			      new Float(setProperties_.completeTimeout_),
			      new Float(properties_.completeTimeout_));
	if(properties_.incompleteTimeout_ != setProperties_.incompleteTimeout_)
	    sendPropertyEvent("incompleteTimeout",
			      new Float(setProperties_.incompleteTimeout_),
			      new Float(properties_.incompleteTimeout_));
	if(properties_.resultAudioProvided_ != setProperties_.resultAudioProvided_)
	    sendPropertyEvent("resultAudioProvided",
			      new Boolean(setProperties_.resultAudioProvided_),
			      new Boolean(properties_.resultAudioProvided_));
	if(properties_.trainingProvided_ != setProperties_.trainingProvided_)
	    sendPropertyEvent("trainingProvided",
			      new Boolean(setProperties_.trainingProvided_),
			      new Boolean(properties_.trainingProvided_));
	// A clone rather than the same reference, so later setter writes to properties_ stay hidden
	// from the getters until the next commit.
	propertiesChanged_ = false;
	setProperties_ = properties_.copy();
	return true;
    }

    public synchronized Component getControlComponent()
    {
	// A new component is built on each call, bound to recognizer_.
	return new RecognizerConfig(recognizer_);
    }

    public synchronized void reset()
    {
	// Only the pending copy returns to defaults; getters keep the old values and listeners hear
	// nothing until commitProperties runs.
	properties_ = new PropertyCollection();
	propertiesChanged_ = true;
    }

    public synchronized void addPropertyChangeListener(PropertyChangeListener l)
    {
	// Vector.addElement keeps duplicates; removeElement below removes only the first matching
	// entry.
	listeners_.addElement(l);
    }

    public synchronized void removePropertyChangeListener
        (PropertyChangeListener l)
    {
	listeners_.removeElement(l);
    }

    protected synchronized void sendPropertyEvent(String name, Object oldValue,
                                                  Object newValue)
    {
	// One event object is shared by all listeners, which are called in registration order.
	PropertyChangeEvent ev =
	    new PropertyChangeEvent(this, name, oldValue, newValue);
	for(int i = 0; i < listeners_.size(); i++)
	    ((PropertyChangeListener)listeners_.elementAt(i)).propertyChange
	       (ev);
    }

    public synchronized float getConfidenceLevel()
    {
	// Reads the committed copy, so a value just passed to setConfidenceLevel is not returned until
	// commitProperties runs.
	return setProperties_.confidenceLevel_;
    }

    public synchronized void setConfidenceLevel(float value)
	    throws PropertyVetoException
    {
	// The comparison is with the pending value, so repeating it skips validation and leaves
	// propertiesChanged_ alone; the value is stored only after the check passes, so a veto keeps
	// the old pending value.
	if(properties_.confidenceLevel_ != value) {
	    properties_.checkConfidenceLevel(value);
	    properties_.confidenceLevel_ = value;
	    propertiesChanged_ = true;
	}
    }

    public synchronized float getSensitivity()
    {
	return setProperties_.sensitivity_;
    }

    public synchronized void setSensitivity(float value)
	    throws PropertyVetoException
    {
	if(properties_.sensitivity_ != value) {
	    properties_.checkSensitivity(value);
	    properties_.sensitivity_ = value;
	    propertiesChanged_ = true;
	    // Unlike most settings, this is pushed to recognizer_.vad_ at once, before any commit,
	    // whenever that field is set.
	    if(recognizer_.vad_ != null)
		recognizer_.vad_.setSensitivity(value);
	}
    }

    public synchronized float getSpeedVsAccuracy()
    {
	return setProperties_.speedVsAccuracy_;
    }

    public synchronized void setSpeedVsAccuracy(float value)
	    throws PropertyVetoException
    {
	if(properties_.speedVsAccuracy_ != value) {
	    properties_.checkSpeedVsAccuracy(value);
	    properties_.speedVsAccuracy_ = value;
	    propertiesChanged_ = true;
	}
    }

    public synchronized float getCompleteTimeout()
    {
	return setProperties_.completeTimeout_;
    }

    public synchronized void setCompleteTimeout(float value)
	    throws PropertyVetoException
    {
	if(properties_.completeTimeout_ != value) {
	    properties_.checkCompleteTimeout(value);
	    properties_.completeTimeout_ = value;
	    propertiesChanged_ = true;
	}
    }

    public synchronized float getIncompleteTimeout()
    {
	return setProperties_.incompleteTimeout_;
    }

    public synchronized void setIncompleteTimeout(float value)
	    throws PropertyVetoException
    {
	if(properties_.incompleteTimeout_ != value) {
	    properties_.checkIncompleteTimeout(value);
	    properties_.incompleteTimeout_ = value;
	    propertiesChanged_ = true;
	    // Seconds become whole milliseconds with truncation: the default 0.6 becomes 600, and
	    // 0.0015 becomes 1.
	    if(recognizer_.vad_ != null)
		recognizer_.vad_.setTimeout((int)(value*1000));
	}
    }

    public synchronized int getNumResultAlternatives()
    {
	return setProperties_.numResultAlternatives_;
    }

    public synchronized void setNumResultAlternatives(int value)
	    throws PropertyVetoException
    {
	if(properties_.numResultAlternatives_ != value) {
	    // The pending value starts at 1 and only 1 passes this check, so every call either does
	    // nothing or throws a veto.
	    properties_.checkNumResultAlternatives(value);
	    properties_.numResultAlternatives_ = value;
	    propertiesChanged_ = true;
	}
    }

    public synchronized boolean isResultAudioProvided()
    {
	return setProperties_.resultAudioProvided_;
    }

    public synchronized void setResultAudioProvided(boolean value)
	    throws PropertyVetoException
    {
	if(properties_.resultAudioProvided_ != value) {
	    // This check accepts both values, so the setter only records the change.
	    properties_.checkResultAudioProvided(value);
	    properties_.resultAudioProvided_ = value;
	    propertiesChanged_ = true;
	}
    }

    public synchronized boolean isTrainingProvided()
    {
	return setProperties_.trainingProvided_;
    }

    public synchronized void setTrainingProvided(boolean value)
	    throws PropertyVetoException
    {
	if(properties_.trainingProvided_ != value) {
	    properties_.checkTrainingProvided(value);
	    properties_.trainingProvided_ = value;
	    propertiesChanged_ = true;
	}
    }

    /**
     * Value holder for one snapshot of every setting; the fields are public and the outer class
     * reads and writes them directly.
     */
    public static class PropertyCollection implements Serializable, Cloneable
    {
	public float confidenceLevel_;
	public float sensitivity_;
	public float speedVsAccuracy_;
	public float completeTimeout_;
	public float incompleteTimeout_;
	public int numResultAlternatives_;
	public boolean resultAudioProvided_;
	public boolean trainingProvided_;
	/**
	 * Defaults read by the constructor; they are not final, so changing one affects only
	 * collections created afterwards.
	 */
	public static float defSpeedVsAccuracy_ = 0.5f;
	public static float defSensitivity_ = 0.5f;
	public static float defIncompleteTimeout_ = (float)0.6;
	public static float defCompleteTimeout_ = (float)0.4;

	protected PropertyCollection()
	{
	    // Confidence and alternatives use literal defaults instead of static fields; result audio
	    // defaults to on and training to off.
	    confidenceLevel_ = 0.5f;
	    sensitivity_ = defSensitivity_;
	    speedVsAccuracy_ = defSpeedVsAccuracy_;
	    completeTimeout_ = defCompleteTimeout_;
	    incompleteTimeout_ = defIncompleteTimeout_;
	    numResultAlternatives_ = 1;
	    resultAudioProvided_ = true;
	    trainingProvided_ = false;
	}

	/**
	 * All fields are primitives, so the clone is fully independent; null is returned only if clone
	 * throws an Exception.
	 */
	public PropertyCollection copy()
	{
	    try {
		return (PropertyCollection)clone();
	    } catch (Exception e) {
		return null;
	    }
	}

	protected void checkSpeedVsAccuracy(float value)
	    throws PropertyVetoException
	{
	    // Written as a negated range so NaN, which fails every comparison, is vetoed too; 0 and 1
	    // are accepted.
	    if(!((value >= 0.0f) && (value <= 1.0f)))
		throw(new PropertyVetoException
		    ("Parameter out of range [0,1]: " + value,
		     new PropertyChangeEvent(this, "speedVsAccuracy",
					     null, new Float(value))));
	}

	protected void checkConfidenceLevel(float value)
	    throws PropertyVetoException
	{
	    if(!((value >= 0.0f) && (value <= 1.0f)))
		throw(new PropertyVetoException
		    ("Parameter out of range [0,1]: " + value,
		     new PropertyChangeEvent(this, "confidenceLevel",
					     null, new Float(value))));
	}

	protected void checkSensitivity(float value)
	    throws PropertyVetoException
	{
	    if(!((value >= 0.0f) && (value <= 1.0f)))
		throw(new PropertyVetoException
		    ("Parameter out of range [0,1]: " + value,
		     new PropertyChangeEvent(this, "sensitivity",
					     null, new Float(value))));
	}

	protected void checkCompleteTimeout(float value)
	    throws PropertyVetoException
	{
	    // Strictly positive: 0, negatives and NaN are vetoed.
	    if(!(value > 0.0f))
		throw(new PropertyVetoException
		    ("completeTimeout must be > 0: " + value,
		     new PropertyChangeEvent(this, "completeTimeout",
					     null, new Float(value))));
	}

	protected void checkIncompleteTimeout(float value)
	    throws PropertyVetoException
	{
	    if(!(value > 0.0f))
		throw(new PropertyVetoException
		    ("incompleteTimeout must be > 0: " + value,
		     new PropertyChangeEvent(this, "incompleteTimeout",
					     null, new Float(value))));
	}

	protected void checkNumResultAlternatives(int value)
	    throws PropertyVetoException
	{
	    // The veto event carries the rejected count boxed as a Float, with a null old value.
	    if(value != 1)
		throw(new PropertyVetoException
		      ("Currently only 1-best results available.",
		       new PropertyChangeEvent(this, "numResultAlternatives",
					       null, new Float(value))));
	}

	/**
	 * Accepts any value, so the setter and check() can handle every setting the same way.
	 */
	protected void checkResultAudioProvided(boolean value)
	    throws PropertyVetoException
	{
	}

	protected void checkTrainingProvided(boolean value)
	    throws PropertyVetoException
	{
	}

	/**
	 * Validates every field in this order and throws the veto for the first invalid one.
	 */
	protected void check()
	    throws PropertyVetoException
	{
	    checkSpeedVsAccuracy(speedVsAccuracy_);
	    checkConfidenceLevel(confidenceLevel_);
	    checkSensitivity(sensitivity_);
	    checkCompleteTimeout(completeTimeout_);
	    checkIncompleteTimeout(incompleteTimeout_);
	    checkNumResultAlternatives(numResultAlternatives_);
	    checkResultAudioProvided(resultAudioProvided_);
	    checkTrainingProvided(trainingProvided_);
	}
    }
}
