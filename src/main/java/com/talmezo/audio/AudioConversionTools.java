package com.talmezo.audio;

import com.jalmevan.xcalibur.base.FileOutputStream;
import com.jalmevan.xcalibur.base.ObjectOutputStream;
import com.jalmevan.xcalibur.itf.RefObject;

/** 
 * Contains tools for converting between different audio formats.
 */
public final class AudioConversionTools extends RefObject
{
    /**
     * Only this class can call the handle constructor, so the tools are reached through the static
     * methods alone.
     */
    private AudioConversionTools(long handle)
    {
        super(handle);
    }

    /**
     * Reads a sample stream from a file. Performs any necessary format conversion on the fly.
     * @param fileName The file name of the file to read the stream from.
     * @return The sample stream read from the file.
     */
    public static native ISampleStream readStreamFromFile(String fileName);

    /**
     * Writes a given sample stream to a file. Performs any necessary format conversion on the fly.
     * If the sample stream is a multichannel stream, the outputstream will be created as a multichannel stream with
     * separate channels, which is compatible with the HTK file format. 
     * @param source The sample stream to write to the file.
     * @param fileName The file name of the file we're writing to.
     * @param header "HTK" for HTK format header, "WAV" for WAV format header, "RAW" for no header.
     * @param quality Specify the quality of the encoding.
     */
    public static native void writeStreamToFile(
            ISampleStream source,
            String fileName,
            String header,
            int quality);

    /**
     * Writes a given dsr stream to an output stream.
     * @param source The stream to write.
     * @param destination The output stream to write to.
     */    
    public static native void writeDsrStream(
            IDsrStream source,
            ObjectOutputStream destination);      
    
    /**
     * Writes a given dsr stream to a file.
     * @param source The stream to write to the file.
     * @param fileName The file name of the file we're writing to.
     */
    public static void writeDsrStream(IDsrStream source, String fileName)
    {
        // The stream is opened before the try block. If opening the file throws, there is nothing
        // to close and the exception propagates unchanged.
        ObjectOutputStream out =  new ObjectOutputStream(new FileOutputStream(fileName));
        try 
        {
            // This resolves to the native overload taking an ObjectOutputStream, not to this
            // method, so it does not recurse.
            writeDsrStream(source, out);
        } 
        finally 
        {
            if (out != null) 
            {
                // close runs whether or not the write throws, which releases the file. An
                // exception thrown by close replaces any exception from the write.
                out.close();
            }
        }
    } 

    /**
     * Checks the format of a given file by opening it and interpreting the data, if possible. Recognizes 
     * WAV, HTK, RAW, SPHERIC files.
     * @param fileName The file we're inspecting.
     * @return The string that labels this file format.
     */
    public static native String getFileFormatString(String fileName);

    /**
     * Returns a string constant that describes the audio quality of the given file. A file may be 
     * audio compressed, but it may be produced by inserting user speech into an audio compressed silence 
     * stream. Hance, the returned string constant might be "HEADSET-AUDIO-QUALITY" even though the file 
     * is audio compressed. A return value of "UNSUPPORTED-AUDIO-QUALITY" means that the file is not 
     * recognized.
     * @param fileName The file we're inspecting.
     * @return The string that describes the audio quality of this file.
     */
    public static native String getFileAudioQualityCode(String fileName);

    /**
     * Returns a string constant describing the audio encoding format of this file.
     * @param fileName The file we're inspecting.
     * @return The string that labels this audio format.
     */
    public static native String getFileAudioFormatCode(String fileName);
}
