package com.talmezo.audio;

import com.jalmevan.xcalibur.base.IInputStream;
import com.jalmevan.xcalibur.itf.RefObject;

/** 
 * Contains tools for converting a DSR stream between compressed and sample stream forms.
 */
public final class DsrStreamTools extends RefObject
{
    /**
     * Only this class can call the handle constructor, so these conversions are reached through
     * the static methods alone.
     */
    private DsrStreamTools(long handle)
    {
        super(handle);
    }

    /**
     * Recasts the stream of D<sub>3</sub> frames into a stream of audio samples. Reports that it has 
     * a fixed length of unknown.
     * @param source The D<sub>3</sub> stream.
     * @param minµs The minimum T<sub>µs</sub>.
     * @param scaler The multiplicative factor to relate the features and the samples.
     * @return The sample stream.
     */
    public static native ISampleStream toSampleStream(
            IDsrStream source,
            int minµs,
            int scaler);

    /**
     * Converts this sample stream into a feature stream.
     * @param rate The frame rate.
     * @param coeffs The total number of cepstral coefficients including C<sub>0</sub> but not energy.
     * @param deltaEnergy DEnergy, yes or no.
     * @param dd DDEnergy, yes or no.
     * @param energy Energy, yes or no.
     * @return This stream of audio samples recast into the resulting stream of D<sub>3</sub> frames.
     */
    public static native IDsrStream toDsrStream(
            ISampleStream sound,
            int rate,
            int coeffs,
            boolean deltaEnergy,
            boolean dd,
            boolean energy);

    /**
     * Converts this sample stream into a feature stream and appends the delta coefficients.
     * @param sound This sample stream.
     * @return This stream of audio samples recast into a resulting stream of D<sub>3</sub> frames.
     */
    public static IDsrStream toDsrStream(ISampleStream sound)
    {
        // The defaults are 100 frames per second (10,000 µs per frame) and 13 cepstral
        // coefficients including C0. The flags are passed positionally as deltaEnergy, dd and
        // energy: delta energy on, second delta off, energy on.
        return toDsrStream(sound, 100, 13, true, false, true);
    }

    /**
     * Converts this sample stream into a feature stream and appends the energy and/or second delta 
     * coefficients as indicated by the third or fourth arguments.
     * @param sound This sample stream.
     * @param energy = true to append energy coefficients.
     * @param dd = true to append second delta coefficients.
     * @return This stream of audio samples recast into a resulting stream of D<sub>3</sub> frames.
     */
    public static IDsrStream toDsrStream(
            ISampleStream sound,
            boolean energy,
            boolean dd)
    {
        // This uses the same fixed rate of 100 frames per second and 13 coefficients as the
        // one-argument form. Only the boolean arguments vary.
        return toDsrStream(sound, 100, 13, true, dd, energy);
    }

    /**
     * A more general version for converting this sample stream into a feature stream that 
     * appends the delta coefficients only if the energy and second coefficients are requested 
     * but also appends the energy coefficients and/or second delta coefficients as indicated 
     * by the fifth or sixth arguments.
     * @param sound This sample stream.
     * @param deltaEnergy = true to append delta coefficients.
     * @param energy = true to append energy coefficients.
     * @param dd = true to append second delta coefficients.
     * @return Recasts this stream of audio samples into the resulting stream of D<sub>3</sub> frames.
     */
    public static IDsrStream toDsrStream(
            ISampleStream sound,
            boolean deltaEnergy,
            boolean energy,
            boolean dd)
    {
        // This is also fixed at 100 frames per second and 13 coefficients. It differs from the
        // three-argument overload only by its extra boolean, which is how Java tells the two
        // apart.
        return toDsrStream(sound, 100, 13, deltaEnergy, dd, energy);
    }

    /**
     * Packs up a stream of D<sub>3</sub> frames into a byte input stream. 
     * Reports that it has a fixed length of unknown.
     * @param dsr The stream of D<sub>3</sub> frames.
     * @return The byte-input stream.
     */
    public static native IInputStream compress(IDsrStream dsr);

    /**
     * Unpackages a byte-input stream into a stream of D<sub>3</sub> frames. 
     * Reports that it has a fixed length of unknown.
     * @param packets The byte-input stream.
     * @return The D<sub>3</sub> frames.
     */
    public static native IDsrStream decompress(IInputStream packets);

    /**
     * Converts this sample stream to a format often used in Nuance tools.
     * @param source The audio data.
     * @param scaler Scaling factor to relate samples, frames and time.
     * @param powers Always use 0.
     * @param detect A voice activity detector object, for detecting speech. Can be null. If this argument is not null, the result stream will have multiple segments of stop and start bits.
     * @return The resulting encoded stream.
     */
    public static native IInputStream toA16Format(
            ISampleStream source,
            int scaler,
            int powers,
            IVoiceActivityDetector detect);

    /**
     * Recasts an encoded stream in a format often used in Nuance tools into a sample stream.
     * @param packets The encoded input stream.
     * @return The resulting sample stream.
     */
    public static native ISampleStream fromA16FormatAsSampleStream(IInputStream packets);

    /**
     * Recasts an encoded stream in a format often used in Nuance tools into DSR streams.
     * @param packets The encoded input stream.
     * @return The resulting DSR streams.
     */
    public static native IDsrStream[] fromA16Format(IInputStream packets);

    /**
     * Converts this sample stream to a format often used in Nuance tools.
     * @param source The audio data.
     * @param scaler Scaling factor to relate samples, frames and time.
     * @param powers Always use 0.
     * @param detect A voice activity detector object, for detecting speech. Can be null. If this argument is not null, the result stream will have multiple segments of stop and start bits.
     * @return The resulting encoded stream.
     */
    public static native IInputStream toAmiFormat(
            ISampleStream source,
            int scaler,
            int powers,
            IVoiceActivityDetector detect);

    /**
     * Recasts an encoded stream in a format often used in Nuance tools into a sample stream.
     * @param packets The encoded input stream.
     * @return The resulting sample stream.
     */
    public static native ISampleStream fromAmiFormatAsSampleStream(IInputStream packets);

    /**
     * Recasts an encoded stream in a format often used in Nuance tools into DSR streams.
     * @param packets The encoded input stream.
     * @return The resulting DSR streams.
     */
    public static native IDsrStream[] fromAmiFormat(IInputStream packets);
}
