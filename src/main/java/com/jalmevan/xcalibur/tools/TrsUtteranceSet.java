package com.jalmevan.xcalibur.tools;

import com.jalmevan.xcalibur.base.CharSetProvider;
import com.jalmevan.xcalibur.base.FileInputStream;
import com.jalmevan.xcalibur.base.IReader;
import com.jalmevan.xcalibur.base.IWriter;
import com.jalmevan.xcalibur.base.InputStreamReader;
import com.jalmevan.xcalibur.itf.RefObject;

/**
 * Set of utterances transcriptions
 * 
 * An object of this class represents a collection of transcriptions.
 * 
 * This collection can be obtained by reading a file or some other source.
 * 
 */
public class TrsUtteranceSet extends RefObject {

    /**
     * Constructs an empty set of transcriptions (perhaps to be later added to)
     * 
     * The adcPathname argument is the place under which the utterances audio
     * files are looked up.
     */
    public TrsUtteranceSet(String adcPathname, String defaultRecordFormat, int defaultHeaderN, int defaultChannelN) {
        // Same as the five-argument constructor with stripExtension set to true.
        super(TrsUtteranceSet_(adcPathname, defaultRecordFormat, defaultHeaderN, defaultChannelN, true));
    }

    /**
     * Constructs an empty set of transcriptions (perhaps to be later added to)
     * 
     * The adcPathname argument is the place under which the utterances audio
     * files are looked up.
     */
    public TrsUtteranceSet(String adcPathname, String defaultRecordFormat, int defaultHeaderN, int defaultChannelN, boolean stripExtension) {
        // All five values are passed unchanged to native creation. The resulting set starts empty
        // and is filled by the read methods, addUtterance or add.
        super(TrsUtteranceSet_(adcPathname, defaultRecordFormat, defaultHeaderN, defaultChannelN, stripExtension));
    }

    private static native long TrsUtteranceSet_(String adcPathname, String defaultRecordFormat, int defaultHeaderN, int defaultChannelN, boolean stripExtension);

    /**
     * Wraps a native handle that already exists, such as the set returned by getTrsBySpeaker.
     */
    protected TrsUtteranceSet(long hObject) {
        super(hObject);
    }

    /**
     * Reads the utterances in TRS format from the given reader.
     */
    public native void readTrsInputFile(IReader trsSet);

    /**
     * Reads the utterances in TRS format from the file named filename, using
     * the given encoding.
     */
    public void readTrsInputFile(String filename, String encoding) {
        // The encoding name is resolved through CharSetProvider. The file stream is created
        // inline, so the reader is the only handle held here and closing it is the only cleanup
        // this method performs.
        InputStreamReader isr = new InputStreamReader(new FileInputStream(filename), CharSetProvider.charSetForName(encoding));
        try {
            readTrsInputFile(isr);
        } finally {
            isr.close();
        }
    }

    /**
     * Reads the utterances in STM format from the given reader.
     */
    public native void readStmInputFile(IReader stmSet);

    /**
     * Reads the utterances in STM format from the file named filename, using
     * the given encoding.
     */
    public void readStmInputFile(String filename, String encoding) {
        // Same pattern as readTrsInputFile(String, String), but parsing STM instead of TRS.
        InputStreamReader isr = new InputStreamReader(new FileInputStream(filename), CharSetProvider.charSetForName(encoding));
        try {
            readStmInputFile(isr);
        } finally {
            isr.close();
        }
    }

    /**
     * Writes the utterances in TRS format to the given writer.
     */
    public native void writeTrsOutputFile(IWriter trsSet);

    /**
     * Writes the utterances in STM format to the given writer.
     */
    public native void writeStmOutputFile(IWriter stmSet);

    /**
     * Adds an utterance to the trs set.
     * 
     * @param audioFileName
     *            Identifier of the audio file
     * @param channel
     *            Number identifying which channel of the audio file is this
     *            utterance's
     * @param from
     *            First instant of the region of audio file to be considered in
     *            the (fractional) seconds scale
     * @param to
     *            Last instant of the region of audio file to be considered in
     *            the (fractional) seconds scale
     * @param speaker
     *            Speaker name
     */
    public native int addUtterance(String audioFileName, int channel, float from, float to, String speaker, String label, String... labels);

    /**
     * Appends the utterances of other to this set.
     */
    public native void add(TrsUtteranceSet other);

    /** Sets the AdcPath. */
    public native void setAdcPath(String adcPathname);

    /** Returns the AdcPath. */
    public native String getAdcPath();

    /**
     * Indicates if the audio file names read by readTrsInputFile should be
     * interpreted as meaningful file names, i.e., as names that can be located
     * using the object's AdcPath.
     */
    public native void audioFileExtensionIsMeaningful(boolean boolValue);

    /**
     * Returns a catalog of speakers which are represented in this
     * transcriptions set.
     */
    public native String[] getSpeakers();

    /**
     * Returns the transcriptions which are for a particular speaker.
     */
    public native TrsUtteranceSet getTrsBySpeaker(String speaker);

    /** Returns the i'th utterance of this trs set */
    public native TrsUtterance getUtterance(int i);

    /** Returns the number of utterances in this set */
    public native int size();

}
