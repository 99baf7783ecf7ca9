package com.jalmevan.xcalibur.feature;

import com.jalmevan.xcalibur.xml.Attributes;
import com.jalmevan.xcalibur.xml.Document;
import com.jalmevan.xcalibur.xml.Node;

/**
 * FeatAdc subsampling, which allows non-integer shift values
 * (implemented by means of linear interpolation between adjacent
 * values).  Basically identical to FeatAdc, only the input window is
 * shifted by a non-integer shift value.
 */
public class FeatAdcNonintegerShift extends FeatAdc
{
  /**
   * Lets this class hand FeatAdc an already created native handle instead of one from the FeatAdc
   * factory.
   */
  protected FeatAdcNonintegerShift( long handle )
  {
    super(handle);
  }

  /**
   * Instantiates a new feature object for ADC input (PCM-16bit, mono,
   * no header). The underlying USE component does windowing, Fourier
   * transform, spectral power calculation and spectral smoothing.
   *
   * @param samplingRate Sampling frequency in Hz
   * @param shiftN Average number of shift samples per frame (i.e. the
   * difference in samples between the begin of a frame and the begin
   * of the following frame).
   * @param windowN Number of samples per frame.
   */
  public FeatAdcNonintegerShift( int samplingRate,
                                 int shiftN,
                                 int windowN )
  {
    // The native factory creates the non-integer-shift variant, and FeatAdc only wraps the handle
    // returned here.
    super(FeatAdcNonintegerShift_(samplingRate, shiftN, windowN));
  }

  /**
   * shiftN is an average, so the per-frame shift reported by getCurrentShiftN may differ from it.
   */
  private static native long FeatAdcNonintegerShift_( int samplingRate,
                                                      int shiftN,
                                                      int windowN );
  /**
   * Returns current number of shift samples per frame. The average
   * shift per frame will correspond to getShiftN().
   */
  public native int getCurrentShiftN();

  /**
   * Builds objects from this descriptor (as part of the
   * buildNodes procedures), and returns it.
   */
  public static class Descriptor extends Feature.Descriptor
  {
    /**
     * Extends Feature.Descriptor directly, so the build steps below repeat those of
     * FeatAdc.Descriptor with the same attribute names and defaults.
     */
    public Descriptor( String name, Attributes attrs,
                       Node parent, Document doc )
    { super(name, attrs, parent, doc); }

    /** Returns class to be instantiated. */
    @Override
    public final Class<?> getType()
    { return FeatAdcNonintegerShift.class; }

    /** Builds object from this descriptor, and returns it. */
    public Object buildObject( boolean realize ) throws Throwable
    {
      String name = getAttribute("name", false);
      int samplingRate = getIntAttribute("samplingRate", 8000);
      // An average shift of 80 samples at 8000 Hz gives 8000 / 80 = 100 frames per second on
      // average.
      int shiftN = getIntAttribute("shiftN", 80);
      int windowN = getIntAttribute("windowN", 160);
      int noiseLevel = getIntAttribute("noiseLevel", 0);
      int noisePadLeftInSamples
        = getIntAttribute("noisePadLeftInSamples", 0);
      int noisePadRightInSamples
        = getIntAttribute("noisePadRightInSamples", 0);
      float preemphasis = getFloatAttribute("preemphasis", 0.0f);
      boolean offsetCorrection = getBooleanAttribute("offsetCorrection", false);

      FeatAdcNonintegerShift fadc =
        new FeatAdcNonintegerShift(samplingRate, shiftN, windowN);
      if ( name != null )
        fadc.setName(name);
      fadc.setNoiseLevel(noiseLevel);
      fadc.setNoisePadLeftInSamples(noisePadLeftInSamples);
      fadc.setNoisePadRightInSamples(noisePadRightInSamples);
      // Preemphasis is set on every build, with 0.0f when the attribute is absent. Offset
      // correction is set only when requested.
      fadc.usePreemphasis(preemphasis);
      if ( offsetCorrection )
        fadc.useOffsetCorrection();

      // Registered only when realize is true. Child nodes are built either way with the same flag.
      if ( realize )
        setObject(fadc);
      buildNodes(fadc, realize);
      return fadc;
    }
  }
}
