package com.talmezo.audio;

import com.jalmevan.xcalibur.base.FileOutputStream;
import com.jalmevan.xcalibur.base.IInputStream;
import com.jalmevan.xcalibur.itf.RefObject;

/** 
 * Common audio-processing utilities for the ISampleStream class.
 */
public final class SampleStreamTools extends RefObject
{
    /**
     * Only this class can call the handle constructor, so these utilities are reached through the
     * static methods alone. Overloads with the same name are told apart only by their parameter
     * lists. For example, the two toWavFormat forms either return a byte stream or write straight
     * to a FileOutputStream.
     */
    private SampleStreamTools(long handle)
    {
        super(handle);
    }

    /**
     * Converts a headerless format stream into an ISampleStream data stream, using 
     * the given sampleRate as a default.
     * @param source The headerless format stream.
     * @param format The required format.
     * @param sampleRate The default sample rate.
     * @param maxBits The maximum number of bits in a sample, between 1 and 32.
     * @return The sample stream.
     */
    public static native ISampleStream fromHeaderlessFormat(
            IInputStream source,
            String format,
            int sampleRate,
            long maxBits);

    /**
     * Implements a wilder function from 8 or 16 bits samples of some specified headerless 
     * format (including SPHERIC for compressed files) to the more usual 16-bit linear PCM. 
     * This implementation automatically assumes that 8-bits samples scale simply into 16 
     * bits, without changing to a log scale. The 32 bits source is always treated as 
     * floating-point.
     * @param source An underlying sample stream.
     * @param sampleRate Default sample rate if not specified by the source.
     * @param nChannels The number of samples in a frame.
     * @param bits The maximum number of bits in a sample, between 1 and 32.
     * @param maxBits The maximum number of bits in a sample, between 1 and 32.
     * @return The sample stream.
     */
    public static native ISampleStream fromHeaderlessFormat(
            IInputStream source,
            String format,
            int sampleRate,
            int nChannels,
            int bits,
            long maxBits);

    /**
     * Returns a copy of the stream with a new specified sample rate. This algorithm gets 
     * secret components from an array of function blocks 
     * and uses a given window function. If MINUS_ONE_PAD_INPUT is active in platform_views, adds 
     * a dummy sample of zero to the front of the stream (the existance of this workaround must be 
     * considered a bug). Impulse energy on a channel spreads out across the sampling space. If two 
     * rates rate_1 rate_2 are involved, the energy spread is proportional to the 2D-step between 
     * the sampling rates. For example: A unit impulse resampled to a signal of twice the impulse's 
     * original rate, spreads snuggly like this: [. . . 0.2 0.7 1. 0.7 0.2 . . . of width 7]. 
     * Similarly, a unit impulse resampled to four times rate spreads snuggly like this: 
     * [. . . . 0.2 0.4 0.7 0.9 1. 0.9 0.7 0.4 0.2 . . . . of width 13]. There are several traps 
     * in the resampling process. One is that not all resampling ratios are equivalent, even if 
     * the ratios can be reduced to the same fraction. It is best to always specify the damage 
     * stick and the root windowing function. Default level of allowable loss is 1e4 for RATE16, 
     * and 1e8 for 8KHz.<ul>
     * The time of the NthSample is (N-1)/rate<br/><br/>
     * The frequency at the Nth step is (N-1)/halfstep<br/><br/></ul>
     * Why use leftover sampling when the input source is ready, say with 16K, but you want to 
     * save space on a server RAM and use 8K in recording? You measure your own spectra in a test 
     * implementation, and you will find that more of the energy is at 3K and higher, than at 1K 
     * and lower, except for lots more energy in nasal, since proper acoustic theory requires a 
     * dominant pole in the second formant. The damage rate algorithm is neither tuned as well as 
     * possible for speech, nor is it tuned as quick as possible to avoid aliasing. One achieves 
     * a "decimation" automatically upon a crossover to lower rates, but the lower frequencies also 
     * will increase relatively. They are the easy part to resample, so the result is less humanly 
     * convincing. For example, Grover the monster in motion sounds fine at a damage rate 
     * algorithm def (1024,alpha 2.0), but it does not sound fine at the pure filterline def of 
     * 1024, alpha 3.0. Should almost never use a diff_zero_err_larger_than_abs_error_bound error 
     * mode on production input, since residual errors are typically very small and very harmless.
     * @param source The sample stream that can be resampled.
     * @param newRate The new sample rate.
     * @return The sample stream.
     */
    public static native ISampleStream resample(
            ISampleStream source,
            int newRate);

    /**
     * Converts stream from WAV format to ISampleStream data stream.
     * @param bitsStream The input stream of bytes.
     * @param maxOut The maximum number of bits in a sample, between 1 and 32.<br/><br/>
     * @return The sample stream.
     */
    public static native ISampleStream fromWavFormat(
            IInputStream bitsStream,
            long maxOut);

    /**
     * Converts ISampleStream data to a stream of bytes in wav format.
     * @param samplestream The sample stream to be converted to wav format.
     * @return The input stream of bytes in wav format.
     */
    public static native IInputStream toWavFormat(ISampleStream samplestream);

    /**
     * Write an audio stream to file in WAV format.
     * @param samples The audio stream to write.
     * @param fileRef The file stream to write the audio data to.
     */
    public static native void toWavFormat(
            ISampleStream samples,
            FileOutputStream fileRef);

    /**
     * Converts ISampleStream data to a headerless stream of unsigned 8 bit data.
     * @param samplestream The sample stream to be converted to unsigned 8 bit headerless data format.
     * @return The input stream of unsigned 8 bit headerless format.
     */
    public static native IInputStream toHeaderlessFormat(ISampleStream samplestream);

    /**
     * Rescales parts of an audio stream by some specified multiplicative factor.
     * @param originalSound The stream to be resampled.
     * @param scaleTimes The time instanecs for which scale factors are specified (if empty, no change). All times must be nonnegative, and the times array must be the same length as the scale factors array.
     * @param scaleFactors These scale factors apply to time instances at and after the corresponding scale times (and up to the next instance of the scale time vector).<br/><br/><br/><br/>
     * @return We caution that here, we prefer gains that exactly preserve float values of the samples.
     */
    public static native ISampleStreamScaled rescale(
            ISampleStream originalSound,
            long[] scaleTimes,
            float[] scaleFactors);

    /**
     * Time-scales an audio stream by some specified multiplicative factor, on a frame-by-frame basis.
     * @param sound The stream to be time warped.
     * @param warp The multiplicative factor.
     * @return The warped audio.
     */
    public static native ISampleStream warp(
            ISampleStream sound,
            float warp);

    /**
     * Time-scales an audio stream by some specified multiplicative factor, at a single frame of the input.
     * @param sound The stream to be time warped.
     * @param times The time instances where warp factors are specified.
     * @param warps The multiplicative factors.
     * @return The warped audio.
     */
    public static native ISampleStream warp(
            ISampleStream sound,
            long[] times,
            float[] warps);

    /**
     * Shifts an audio stream in time by some specified multiplicative factor, at a single frame.
     * @param source The stream to be resampled.
     * @param constantTimeOffset The offset added to observed times.
     * @return The manufactured audio stream.
     */
    public static native ISampleStream offsetCorrection(
            ISampleStream source,
            int constantTimeOffset);

}
