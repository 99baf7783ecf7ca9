package com.jalmevan.xcalibur.feature;

import com.jalmevan.xcalibur.xml.Attributes;
import com.jalmevan.xcalibur.xml.Document;
import com.jalmevan.xcalibur.xml.Node;

/**
 * Feature to calculate framewise spectra (per short power or log power)
 * directly from ADC data.
 */
public class FeatAdc extends Feature
{
  /**
   * Wraps an already created native handle. FeatAdcNonintegerShift passes its own native object
   * through here.
   */
  protected FeatAdc( long handle )
  {
    super(handle);
  }

  /**
   * Instantiates a new feature object for ADC input (PCM-16bit,
   * mono, no header). The underlying USE component does
   * windowing, Fourier transform, spectral power calculation and
   * spectral smoothing.
   *
   * @param samplingRate Sampling frequency in Hz
   * @param shiftN Number of shift samples per frame (i.e. the difference
   *        in samples between the begin of a frame and the begin of the
   *        following frame).
   * @param windowN Number of samples per frame.
   */
  public FeatAdc( int samplingRate, int shiftN, int windowN )
  {
    // Java requires the super call first, so a static factory inside the argument creates the
    // native object.
    super(FeatAdc_(samplingRate, shiftN, windowN));
  }

  /**
   * Returns the handle of a new native ADC feature object built with the given frame geometry.
   */
  private static native long FeatAdc_( int samplingRate,
                                       int shiftN,
                                       int windowN );

  /** Returns the number of shift samples per frame. */
  public native int getShiftN();

  /**
   * Returns the feature's source features. As the ADC generates the
   * data itself without a source, always an empty array is returned.
   */
  @Override
  public Feature[] getSourceFeatures()
  { return new Feature[0]; }

  /** Returns the dimension of the calculated feature vectors. */
  @Override
  public native int getDimN();

  /** Returns the feature's sampling rate */
  public native int getSamplingRate();

  /**
   * Sets feature's noise level parameter.
   *
   * @param noiseLevel If != 0, argument given is multiplied to the
   * samples before fourier transform. The multiplication occurs
   * after offset correction and preemphasis, if the respective
   * options was activated.
   */
  public native void setNoiseLevel( int noiseLevel );

  /**
   * Sets the length of an artificial noise block to be
   * left-prepended to the audio input data before Fourier
   * transform. This effectively moves the actual data to the right
   * for the given number of (noise) samples.
   */
  public native void setNoisePadLeftInSamples( int noisePadLeftInSamples );

  /**
   * Sets the length of an artificial noise block to be
   * right-appended to the audio input data before Fourier
   * transform.
   */
  public native void setNoisePadRightInSamples( int noisePadRightInSamples );

  /** Switches preemphasis on and sets the preemphasis factor. */
  public native void usePreemphasis( float preemphasis );

  /**
   * Switches offset correction on.
   * If offset correction is activated, an offset correction value
   * is subtracted from the signal prior to windowing. The offset
   * correction value is calculated using a maximum likelihood
   * estimator on the whole speech utterance.
   */
  public native void useOffsetCorrection();

  /** Returns false if no more frames are available */
  @Override
  public native boolean nextFrame();

  /** Returns the number of frames per second for the feature. */
  @Override
  public native float getFramesPerSecond();

  /**
   * Maps descriptor attributes onto a FeatAdc. Absent attributes fall back to the defaults read
   * below.
   */
  public static class Descriptor extends Feature.Descriptor
  {
    public Descriptor( String name, Attributes attrs,
                       Node parent, Document doc )
    { super(name, attrs, parent, doc); }

    /** Returns class to be instantiated. */
    @Override
    public final Class<?> getType()
    { return FeatAdc.class; }

    /** Builds object from this descriptor, and returns it. */
    public Object buildObject( boolean realize )
      throws Throwable
    {
      String name = getAttribute("name", false);
      int samplingRate = getIntAttribute("samplingRate", 8000);
      // With the defaults, 80 samples at 8000 Hz is a 10 ms shift and 160 samples is a 20 ms
      // window, so consecutive frames overlap by half.
      int shiftN = getIntAttribute("shiftN", 80);
      int windowN = getIntAttribute("windowN", 160);
      int noiseLevel = getIntAttribute("noiseLevel", 0);
      int noisePadLeftInSamples
        = getIntAttribute("noisePadLeftInSamples", 0);
      int noisePadRightInSamples
        = getIntAttribute("noisePadRightInSamples", 0);
      float preemphasis = getFloatAttribute("preemphasis", 0.0f);
      boolean offsetCorrection = getBooleanAttribute("offsetCorrection", false);

      FeatAdc fadc = new FeatAdc(samplingRate, shiftN, windowN);
      // setName is called only when a name attribute is present.
      if ( name != null )
        fadc.setName(name);
      fadc.setNoiseLevel(noiseLevel);
      fadc.setNoisePadLeftInSamples(noisePadLeftInSamples);
      fadc.setNoisePadRightInSamples(noisePadRightInSamples);
      // Called on every build. Without the attribute, the factor passed is 0.0f.
      fadc.usePreemphasis(preemphasis);
      // No call switches offset correction off, so it is invoked only when requested.
      if ( offsetCorrection )
        fadc.useOffsetCorrection();

      // The object is registered only when realize is true. Child nodes are built in either case
      // with the same flag.
      if ( realize )
        setObject(fadc);
      buildNodes(fadc, realize);
      return fadc;
    }
  }
}
