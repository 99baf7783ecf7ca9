package com.jalmevan.xcalibur.tools;

import com.jalmevan.xcalibur.fsm.Fsm;
import com.jalmevan.xcalibur.itf.RefObject;
import com.talmezo.audio.IAudioStream;

/**
 * Utterance
 * 
 * An object of this class represents an utterance in a transcription.
 * 
 * The texts of the utterance can be inspected or converted into a
 * finite state machine
 * 
 */
public class TrsUtterance extends RefObject {

    /**
     * Wraps a native handle that already exists, such as the one returned by
     * TrsUtteranceSet.getUtterance.
     */
    protected TrsUtterance(long hObject) {
        super(hObject);
    }

    /**
     * Sets the path under which this utterance's audio file is looked up.
     */
    public native void setAdcPath(String adcPathname);

    /**
     * Indicates if method getAudioFileName() should interpret the name read by
     * the TrsUtteranceSet's readTrsInputFile as a meaningful file name, i.e.,
     * as a name that can be located using the object's AdcPath.
     */
    public native void audioFileExtensionIsMeaningful(boolean flag);

    /** Returns the name of the speaker of this utterance */
    public native String getSpeakerName();

    /** Returns the text of this utterance */
    public native String getText();

    /** Returns the text of this utterance as an Fsm */
    public native Fsm getTextAsFsm();

    /** Returns the name of the audio file of this utterance */
    public native String getAudioFileName();

    /**
     * Returns the sampling rate.
     */
    public native int getSampleRate();

    /**
     * Returns the header size of the audio file.
     */
    public native int getHeaderN();

    /**
     * Returns the number of channels of the audio file.
     */
    public native int getChannelN();

    /**
     * Returns the channel of the audio file this utterance belongs to.
     */
    public native int getChannelX();

    /**
     * Returns the starting time of the utterance in the audio file, in
     * seconds.
     */
    public native float getFrom();

    /**
     * Returns the ending time of the utterance in the audio file, in seconds.
     */
    public native float getTo();

    /**
     * Returns the format of the corresponding audio file.
     */
    public native String getFormat();

    /**
     * Returns an array of the labels of this utterance.
     */
    public native String[] getLabels();

    /**
     * Returns whether the number of channels has been read in the input.
     */
    public native boolean isSetChannelN();

    /**
     * Returns whether the sampling rate has been read in the input.
     */
    public native boolean isSetSamplingRate();

    /**
     * Returns whether the channel has been read in the input.
     */
    public native boolean isSetChannelX();

    /**
     * Returns whether the format of the audio file has been read in the input.
     */
    public native boolean isSetFormat();

    /**
     * Returns whether the starting time has been read in the input.
     */
    public native boolean isSetFrom();

    /**
     * Returns whether the ending time has been read in the input.
     */
    public native boolean isSetTo();

    /**
     * Returns whether the header size has been read in the input.
     */
    public native boolean isSetHeaderN();

    /**
     * Returns an audio stream that produces the audio portion corresponding to
     * this transcription. The file name of the audio portion is specified by
     * getAudioFileName().
     */
    public native IAudioStream getAudioStream();

    /**
     * Returns a String containing all fields of this utterance.
     */
    public native String toString();

    /**
     * Produces a one-liner description of this utterance in the STM format.
     */
    public native String toStmString();

    /**
     * Verify if this utterance is equal to the parameter
     */
    public boolean equals(TrsUtterance other) {
        // Utterances match when audio file name, channel, start time and end time agree. Speaker,
        // text and labels are not compared. The & operator does not short-circuit, so all four
        // getters are always called.
        boolean result = true;

        // other must not be null, and this utterance's audio file name must not be null, or a
        // NullPointerException is thrown.
        result = result & (this.getAudioFileName().equals(other.getAudioFileName()));
        result = result & (this.getChannelX() == other.getChannelX());
        // Times are compared exactly with ==, so start and end times must be identical float
        // values to match.
        result = result & (this.getFrom() == other.getFrom());
        result = result & (this.getTo() == other.getTo());

        return result;
    }

}
