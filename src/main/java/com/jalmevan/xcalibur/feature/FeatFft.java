package com.jalmevan.xcalibur.feature;

import com.jalmevan.xcalibur.xml.Attributes;
import com.jalmevan.xcalibur.xml.Document;
import com.jalmevan.xcalibur.xml.Node;

/**
 * Feature to calculate framewise spectra, using the USE component's
 * FFT.
 */
public class FeatFft extends Feature
{
  /**
   * Wraps an already created native handle without building a new native object.
   */
  protected FeatFft( long handle )
  {
    super(handle);
  }

  /**
   * Instantiates a new spectral feature object for the given source
   * feature. The source feature must provide real-valued samples.
   *
   * @param source Source feature
   * @param fftN Number to use for the fourier transform, e.g. 1024 or 2048
   */
  public FeatFft( Feature source, int fftN )
  {
    // The source must supply real-valued samples, and fftN sets the transform length.
    super(FeatFft_(source, fftN));
  }

  private static native long FeatFft_( Feature source,
                                       int fftN );

  /**
   * Returns the feature's source features. This method can be used to
   * "walk up" the feature hierarchy: Each feature knows all its
   * direct source features from whom it created its own feature
   * vectors.
   */
  @Override
  public native Feature[] getSourceFeatures();

  /** Returns the dimension of the calculated feature vectors. */
  @Override
  public native int getDimN();

  /** Returns the number of frames per second for this feature. */
  @Override
  public native float getFramesPerSecond();

  /**
   * Builds objects from this descriptor (as part of the
   * buildNodes procedures), and returns it.
   */
  public static class Descriptor extends Feature.Descriptor
  {
    public Descriptor( String name, Attributes attrs,
                       Node parent, Document doc )
    { super(name, attrs, parent, doc); }

    /** Returns class to be instantiated. */
    @Override
    public final Class getType()
    { return FeatFft.class; }

    /** Builds object from this descriptor, and returns it. */
    public Object buildObject( Feature source, boolean realize ) throws Throwable
    {
      String name = getAttribute("name", false);
      // The default is 256 points. At a sampling rate of 8000 Hz the bins are 8000 / 256 = 31.25
      // Hz apart.
      int fftN = getIntAttribute("fftN", 256);

      FeatFft featfft = new FeatFft(source, fftN);
      if ( name != null )
        featfft.setName(name);

      // Registered only when realize is true. Child nodes are built either way with the same flag.
      if(realize)
        setObject(featfft);
      buildNodes(featfft, realize);
      return featfft;
    }
  }
}
