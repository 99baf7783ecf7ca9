package com.jalmevan.xcalibur.feature;

import com.jalmevan.xcalibur.xml.Attributes;
import com.jalmevan.xcalibur.xml.Document;
import com.jalmevan.xcalibur.xml.Node;

/**
 * Feature to calculate cepstral components per frame using a fixed set
 * of Mel frequency bands.
 */
public class FeatFixedCep extends Feature
{
  /**
   * Wraps an already created native handle without building a new native object.
   */
  protected FeatFixedCep( long handle )
  {
    super(handle);
  }

  /**
   * Instantiates a new feature object for the ETSI data analysis
   * (aka "full ETSI MFCC"). The respective source feature must
   * provide vectors of either PCM data or already spectrally
   * preprocessed (from another FeatFixedCep instance, for example).
   * The underlying USE component does fourier transform, spectral
   * power calculation, spectral smoothing and MFCC calculation.
   * As the settings are directly taken from dsrOptions.h, it makes
   * no sense to use the class with different option
   * settings. Additionally, as all options are compile time
   * definitions, the USE component might not work correctly if you
   * build the use library for different settings than you build your
   * client.
   * Note that the byteswapping (if any should take place) hast to be
   * done by your own application, as the USE component will not
   * perform byteswapping for the input data.
   *
   * @param source MFCC source feature
   * @param fftN Number to use for the fourier transform, e.g. 1024 or 2048
   * @param melN Number of MEL bands
   * @param fmax Maximum frequency of the signal
   * @param cepN Number of cepstral components to compute, e.g. 15
   */
  public FeatFixedCep( Feature source, int fftN, int melN, double fmax, int cepN )
  { super(FeatFixedCep_(source, fftN, melN, fmax, cepN)); }

  /**
   * The overloads of this factory differ only in their parameter lists, and each returns the
   * handle of a new native cepstral object.
   */
  protected static native long FeatFixedCep_( Feature source,
                                              int fftN, int melN,
                                              double fmax, int cepN );

  /**
   * Instantiates a new feature object for the ETSI data analysis
   * (aka "full ETSI MFCC"). The respective source feature must
   * provide vectors of either PCM data or already spectrally
   * preprocessed (from another FeatFixedCep instance, for example).
   * The underlying USE component does fourier transform, spectral
   * power calculation, spectral smoothing and MFCC calculation.
   * As the settings are directly taken from dsrOptions.h, it makes
   * no sense to use the class with different option
   * settings. Additionally, as all options are compile time
   * definitions, the USE component might not work correctly if you
   * build the use library for different settings than you build your
   * client. Note that the byteswapping (if any should take
   * place) hast to be done by your own application, as the USE
   * component will not perform byteswapping for the input data.
   *
   * This constructor (fmin/fmax) is used for Mel-Frequency Mapping.
   *
   * @param source MFCC source feature
   * @param fftN Number to use for the fourier transform, e.g. 1024 or 2048
   * @param melN Number of MEL bands, e.g. 30
   * @param fmax Maximum frequency of the signal, e.g. 4000 Hz for telephone speech or 8000 Hz for wide band
   * @param fmin Minimum frequency for the sum over the Mel-Filterbank
   * @param winFmax Maximum frequency of the source fft range
   * @param cepN Number of cepstral components to compute, e.g. 15
   */
  public FeatFixedCep( Feature source, int fftN, int melN, double fmax, double fmin, double winFmax, int cepN )
  { super(FeatFixedCep_(source, fftN, melN, fmax, fmin, winFmax, cepN)); }

  /**
   * Adds fmin, the lower bound of the Mel filterbank sum, and winFmax, the upper bound of the
   * source FFT range.
   */
  protected static native long FeatFixedCep_( Feature source,
                                              int fftN, int melN,
                                              double fmax, double fmin,
                                              double winFmax, int cepN );

  /**
   * Instantiates a new feature object for the ETSI data analysis (aka
   * "full ETSI MFCC"). The respective source feature must provide
   * vectors of either PCM data or already spectrally preprocessed
   * (from another FeatFixedCep instance, for example).  The
   * underlying USE component does fourier transform, spectral power
   * calculation, spectral smoothing and MFCC calculation.  As the
   * settings are directly taken from dsrOptions.h, it makes no sense
   * to use the class with different option settings. Additionally, as
   * all options are compile time definitions, the USE component might
   * not work correctly if you build the use library for different
   * settings than you build your client.  Note that the
   * byteswapping (if any should take place) hast to be done by your
   * own application, as the USE component will not perform
   * byteswapping for the input data.
   *
   * Additionally, the frequency range of the source fft can be
   * limited to support the Wiener filter and spectral subtraction
   * algorithms, which will use the noise spectrum estimate for the
   * filter gain calculations.
   *
   * @param source MFCC source feature
   * @param fftN Number to use for the fourier transform, e.g. 1024 or 2048
   * @param melN Number of MEL bands
   * @param fmax Maximum frequency of the signal
   * @param mfmin Minimum frequency for the sum over the Mel-Filterbank
   * @param winFmax Maximum frequency for the spectral subtraction 
   * @param cepN Number of cepstral components to compute, e.g. 15
   * @param useSpectralSubtraction Whether spectral subtraction is applied
   */
  public FeatFixedCep( Feature source, int fftN, int melN, double fmax, double mfmin, double winFmax, int cepN, boolean useSpectralSubtraction )
  { super( FeatFixedCep_( source, fftN, melN, fmax, mfmin, winFmax, cepN, useSpectralSubtraction ) ); }

  /**
   * The full variant. The descriptor always builds through this one, even when spectral
   * subtraction stays off.
   */
  protected static native long FeatFixedCep_( Feature source,
                                              int fftN,
                                              int melN,
                                              double fmax,
                                              double mfmin,
                                              double winFmax,
                                              int cepN, 
                                              boolean useSpectralSubtraction );

  /** Returns the dimension of the calculated feature vectors. */
  @Override
  public native int getDimN();

  /**
   * Returns the feature's source features. This method can be used to
   * "walk up" the feature hierarchy: Each feature knows all its
   * direct source features from whom it created its own feature
   * vectors.
   */
  @Override
  public native Feature[] getSourceFeatures();

  /** Returns the number of frames per second for this feature. */
  @Override
  public native float getFramesPerSecond();

  /** Adds the voice activity detection components to the output. */
  public native void activateVADFeatures();

  /**
   * Builds objects from this descriptor (as part of the buildNodes
   * procedures), and returns it.
   */
  public static class Descriptor extends Feature.Descriptor
  {
    /**
     * Maps attributes onto the eight-argument constructor. The shorter constructors are never used
     * by it.
     */
    public Descriptor( String name, Attributes attrs,
                       Node parent, Document doc )
    { super(name, attrs, parent, doc); }

    /** Returns class to be instantiated. */
    @Override
    public final Class getType()
    { return FeatFixedCep.class; }

    /** Builds object from this descriptor, and returns it. */
    public Object buildObject( Feature source, boolean realize ) throws Throwable
    {
      String name = getAttribute( "name", false );
      // Defaults are a 256-point FFT, 30 Mel bands and 12 cepstral components.
      int fftN = getIntAttribute( "fftN", 256 );
      int melN = getIntAttribute( "melN", 30 );
      // 4000 Hz is half of FeatAdc's default 8000 Hz sampling rate, the highest frequency
      // representable there.
      double fmax = getDoubleAttribute( "fmax", 4000.0 );
      // Defaults to fmax, so fmax must be read first. Without the attribute, the source FFT range
      // ends at the signal's maximum frequency.
      double winFmax = getDoubleAttribute( "winFmax", fmax );
      // Supplies the mfmin parameter, the lower bound of the Mel filterbank sum. The default of
      // 0.0 starts the sum at 0 Hz.
      double winFmin = getDoubleAttribute( "winFmin", 0.0 );
      int cepN = getIntAttribute( "cepN", 12 );
      // Off by default.
      boolean useSpectralSubtraction = getBooleanAttribute( "useSpectralSubtraction", false );
      // Applied only after construction, because activateVADFeatures acts on an existing object.
      boolean addVADFeatures = getBooleanAttribute( "addVADFeatures", false );

      FeatFixedCep ffcep = new FeatFixedCep( source, fftN, melN, fmax, winFmin, winFmax, cepN, useSpectralSubtraction );
      // Activated before the name is set and before registration, so the object is complete when
      // its child nodes are built.
      if( addVADFeatures )
        ffcep.activateVADFeatures();

      if ( name != null )
        ffcep.setName( name );

      // Registered only when realize is true. Child nodes are built either way with the same flag.
      if( realize )
        setObject( ffcep );
      buildNodes(ffcep, realize);
      return ffcep;
    }
  }
}
