package com.talmezo.audio;

/** 
 * This class enables buffered logging of the incoming DsrStream. It works like a fire 
 * engine. The logger buffers the incoming stream and then extracts frames. After 
 * extraction the buffered frames are released.
 */
public class DsrStreamLogger extends IDsrStream
{
    /**
     * Instances come from construct(). The handle constructor is protected so that subclasses and
     * natively created objects can wrap an existing native object. The logger is itself an
     * IDsrStream, so it can be read wherever a DSR stream is expected.
     */
    protected DsrStreamLogger(long handle)
    {
        super(handle);
    }

    /**
     * Enables buffering of the incoming DSR stream.
     * @param stream The DSR stream to be buffered.
     * @return The buffering DSR stream.
     */
    public static native DsrStreamLogger construct(IDsrStream stream);

    /**
     * Pours out the accumulated frames and cancels the corresponding materials. 
     * @return The poured frames.
     */
    public native IDsrStream extractAll();

    /**
     * Pours out a fraction of the accumulated frames and cancels the corresponding 
     * materials. Allows the buffer to subsequently return both old and new frames, 
     * and < startIndex> will be adjusted, but not < endIndex>. It is legal to 
     * ask for frames beyond the current end, awaiting future frames. Waiting times 
     * are not limited to anything. Returns an empty stream, when < endExtractIndex> 
     * falls before < startExtractIndex>.
     * @param startExtractIndex First frame to extract.
     * @param endExtractIndex Last frame to be extracted is the frame leading up to this index.
     * @return The frames that are extracted.
     */
    public native IDsrStream extract(
            int startExtractIndex, 
            int endExtractIndex);
}
