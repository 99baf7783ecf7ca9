package com.talmezo.audio;

import com.jalmevan.xcalibur.base.IInputStream;
import com.jalmevan.xcalibur.base.IReader;
import com.jalmevan.xcalibur.base.IWriter;
import com.jalmevan.xcalibur.itf.RefObject;

/** 
 * Encodes and decodes audio data with D<sub>3</sub> frames, and trains the corresponding 
 * code book. This enables encoding and decoding of the doubly delta-delta enhanced, energy-corrected 
 * logarithmic filterbank data packets that flow in an IDsrStream. 
 */
public final class Aurora2Codec extends RefObject
{
    /**
     * Only this class can call the handle constructor, and every operation is static. The code
     * book that readCodebook, train, endTraining and saveCodebook work on therefore belongs to no
     * instance, so training and encoding from different callers share it.
     */
    private Aurora2Codec(long handle)
    {
        super(handle);
    }

    /**
     * Encodes the data in a dsr stream and returns a buffered data stream. The DSR stream should not be 
     * in use by anyone else during this call. The encoder needs the entire stream to be able to do a 
     * global normalization first.
     * @param dsr The DSR stream to be encoded.
     * @param codecIndex Must be 0.
     * @return The input stream that contains the encoded data.
     */
    public static native IInputStream encode(IDsrStream dsr, int codecIndex);

    /**
     * Takes an existing data stream and decodes it into a DSR stream that then can be accessed
     * normally. Reports that it has a fixed length of unknown.
     * @param dataStream The databuffered data stream input.
     * @param codecIndex Must be 0.
     * @return The new DSR stream to be allocated.
     */
    public static native IDsrStream decode(IInputStream dataStream, long codecIndex);

    /**
     * Restore the code book from disk so it can be used for encoding and decoding.
     * @param input The input stream to read the code book from.
     */
    public static native void readCodebook(IReader input);

    /**
     * Adds a DSR stream into an input for code book training using the training algorithm currently 
     * selected for the given codec index. To complete the code book, call endTraining() 
     * after adding the last vector.
     * @param dsr The stream to train the code book on.
     * @param codecIndex Must be 0.
     */
    public static native void train(IDsrStream dsr, int codecIndex);

    /**
     * Completes training a code book.
     */
    public static native void endTraining();

    /**
     * Write the code book out to disk.
     * @param output The output to write the code book to.
     * @param codecIndex Must be 0.
     */
    public static native void saveCodebook(IWriter output, int codecIndex);

    /**
     * Converts a sample stream into a DSR stream. A buffering method that utilizes an internal FFT 
     * analysis converts incoming sample streams into D<sub>3</sub> frames.
     * @param streamOfSamples The stream to be converted to a DSR stream.
     * @return The dsr stream.
     */
    public static native IDsrStream toDsrStream(ISampleStream streamOfSamples);
}
