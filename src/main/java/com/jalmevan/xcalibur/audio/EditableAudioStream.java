package com.jalmevan.xcalibur.audio;

import com.jalmevan.xcalibur.base.IInputStream;
import com.jalmevan.xcalibur.itf.RefObject;
import com.talmezo.audio.ISampleStream;

/**
* An EditableAudioStream represents a collection of audio streams (samples)
* that are sequenced and stored together.
* This collection of samples can serialize itself into an input stream.
*
* The general usage is:
*    -# construct an EditableAudioStream as an object
*    -# add ISampleStream objects to it.  This sequences the components
*       so that they obey a temporal order corresponding to the insertion order.
*    -# invoke methods to create an IInputStream or to get samples for editing.
*/

public class EditableAudioStream extends RefObject
{
    
/**
 * Constructs a new empty editable audio stream
 * @param samplingRate the sampling rate in Hz
 */
    static public native long EditableAudioStream_(int samplingRate);
    /**
     * Creates an empty stream at the given sampling rate.
     */
    public EditableAudioStream(int samplingRate)
    {
        super(EditableAudioStream_(samplingRate));
    }


/**
 * Constructs a new editable audio stream with the given stream as input stream
 * @param samplingRate the sampling rate in Hz
 * @param inputStream the input stream whose contents shall be kept in the recorded blob
 * @param copyInputStream if the input stream should be saved as a copy (true) or reference (false)
 * @param keepInputStreamOpen if the reference to the stream should be kept open
 */
    static public native long EditableAudioStream_(int samplingRate, IInputStream inputStream, boolean copyInputStream, boolean keepInputStreamOpen);
    /**
     * Creates a stream around existing data; the two flags are passed unchanged to the native
     * constructor.
     */
    public EditableAudioStream(int samplingRate, IInputStream inputStream, boolean copyInputStream, boolean keepInputStreamOpen)
    {
        super(EditableAudioStream_(samplingRate, inputStream, copyInputStream, keepInputStreamOpen));
    }


/**
 * Constructs a new editable audio stream with the given stream as input stream.
 * @param samplingRate the sampling rate in Hz
 * @param inputStream the input stream whose contents shall be kept in the recorded blob
 */
    public EditableAudioStream(int samplingRate, IInputStream inputStream)
    {
      // Both flags are false: the input is referenced rather than copied, and not kept open.
      this(samplingRate, inputStream, false, false);
    }


    /**
     * Operation codes for addAudioStream. They are passed as short, so callers holding an int must
     * cast.
     */
    public static final short OPER_OVERWRITE = 0;
    /**
     * EditableStreamRecorder selects this for any non-zero method argument.
     */
    public static final short OPER_INSERT = 1;
    /**
     * EditableStreamRecorder never selects this code.
     */
    public static final short OPER_TRUNCATE = 2;
   /**
    * Informs the audio stream about another sample stream.
    * @param mediaStream   The media stream whose data is used to append to the current data
    * @param delta         Time offset relative to the previously appended media streams.
    * @param operation     The operation to perform with the delivered media stream:
    *                      OPER_OVERWRITE, OPER_INSERT or OPER_TRUNCATE.
    */
    public native void addAudioStream(ISampleStream mediaStream, int delta, short operation);


/**
 * Closes the stream; no further samples are expected afterwards.
 */
    public native void close();

    
/**
 * Returns true if the stream has not been closed and false otherwise.
 */
    public native boolean isActive();
    

/**
 * Serialization formats
 */
    public static final short SERIALIZATION_FORMAT_PCM = 1000;
    /**
     * Serialization codes start at 1000 and stay distinct from the GET_ and LOC_ codes.
     * EditableStreamRecorder.getUploadStream passes its format to toInputStream.
     */
    public static final short SERIALIZATION_FORMAT_SPEEX = 1001;
    public static final short SERIALIZATION_FORMAT_OPUS = 1002;
    public static final short SERIALIZATION_FORMAT_SPEEX_AND_OPUS = 1003;

    /**
     * Compression requests for getStream and getCompressedStream.
     */
    public static final short GET_SPEEX = 5;
    public static final short GET_OPUS = 7;
    /**
     * Used by the deprecated getCompressedStream overload when no format is given.
     */
    public static final short GET_WHATEVER = 8;

    /**
     * LOC_ codes are kept distinct from the GET_ and SERIALIZATION_FORMAT_ codes.
     */
    public static final short LOC_GLOBAL = 10;
    public static final short LOC_LOCAL = 12;

/**
 * Adds a new property entry into the stream.
 *
 * \param effectiveTime             Indicates the stream time of this stream property.
 *
 * \param synchronous               Indicates whether the corresponding property should be
 *                                  synchronously available.
 */
    public native void addProperty(String propertyName, String propertyValue, short propertyFormat, int effectiveTime, boolean synchronous);


/**
 * Adds a new property entry with binary content into the stream.
 * 
 * \param effectiveTime             Indicates the stream time of this stream property.
 * 
 * \param synchronous               Indicates whether the corresponding property should be
 *                                  synchronously available.
 */
    public native void addProperty(String propertyName, byte[] propertyContent, short propertyFormat, int effectiveTime, boolean synchronous);


/**
 * Adds a new property entry into the stream at an absolute stream time.
 * 
 * @param absoluteStreamTime        Indicates the absolute stream time of this stream property.
 * 
 * @param synchronous               Indicates whether the corresponding property should be
 *                                  synchronously available.
 */
    public native void addPropertyAbsolute(String propertyName, String propertyValue, short propertyFormat, long absoluteStreamTime, boolean synchronous);


/**
 * Returns the last segment's end time.
 */
    public native int getLastSegmentEndTime();


/**
 * Returns the overall duration of the stream.
 */
    public native int getDuration();


/**
 * Returns the effective stream duration.
 */
    public native int getEffectiveDuration();


/**
 * Returns the time point when this stream started.
 */
    public native long getStartTime();


/**
 * Serializes the stream segment into an InputStream.
 *
 * @return InputStream providing the data of the media stream
 */
    @Deprecated
    public IInputStream getCompressedStream(int samplesToSkip)
    {
        // Same as the two-argument form with GET_WHATEVER.
        return getCompressedStream(samplesToSkip, GET_WHATEVER);
    }

    /**
     * samplesToSkip is counted in samples, not in stream time.
     */
    public native IInputStream getCompressedStream(int samplesToSkip, short audioCompressionFormat);
    /**
     * The short argument picks the serialization format.
     */
    public native IInputStream toInputStream(short eventCompressionFormat);
    /**
     * Serializes without choosing a format here; the native side decides.
     */
    public native IInputStream toInputStream();


/**
 * Returns the format of samples this object stores.
 */
    public native int getStreamFormat();


/**
 * Returns the list of stream properties that have been added to the stream.
 */
    public native EmbeddedProperty[] getProperties();

    
/**
 * Returns the audio stream with the given index.
 */
    public native ISampleStream getStream(int streamIndex);


/**
 * Returns the stored audio stream with the given index in the requested format.
 * @param streamIndex The index of the stream to be returned.
 * @param requestedCompression A compression method for the audio, such as
 * GET_SPEEX or GET_OPUS.
 */
    public native ISampleStream getStream(int streamIndex, short requestedCompression);


/**
 * Returns the number of stored streams.
 */
    public native int getStreamN();

/**
 * Returns the segmented audio stream from the given start time.
 */
    public native CombinedSampleStream getCombinedStream(int startStreamTime);


/**
 * Description of this audio stream
 */
    public native String debugInfo();

}
