package com.jalmevan.xcalibur.feature;

import com.jalmevan.xcalibur.xml.Attributes;
import com.jalmevan.xcalibur.xml.Document;
import com.jalmevan.xcalibur.xml.Node;

/**
 * Aurora2 Feature.
 */
public class FeatAurora2 extends Feature
{
  /**
   * Instantiates a new Aurora2 feature objects for the ETSI data
   * analysis (aka "full ETSI MFCC"). The respective source feature
   * must provide vectors of short power spectra data.
   *
   * @param spectralPowerFeature Source feature to provide the
   * spectral data for each timeframe.
   * @param addLogPower If true, logarithm of power is appended to the
   * mel cepstral coefficient components as 14'th dimension.
   */
  public FeatAurora2( Feature spectralPowerFeature,
                      boolean addLogPower )
  {
    // The source must deliver short power spectra. The native factory receives it together with
    // the log-power flag.
    super(FeatAurora2_(spectralPowerFeature, addLogPower));
  }

  private static native long FeatAurora2_( Feature spectralPowerFeature,
                                           boolean addLogPower );

  /**
   * Wraps an already created native handle without building a new native object.
   */
  protected FeatAurora2( long handle )
  {
    super(handle);
  }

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

  /** Returns true, whenever the energy exceeds the ETSI threshold. */
  public native boolean isSpeechFrame();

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
    { return FeatAurora2.class; }

    /** Builds object from this descriptor, and returns it. */
    public Object buildObject( Feature source, boolean realize )
      throws Throwable
    {
      String name = getAttribute("name", false);
      // Defaults to false, so unless requested the output holds only the mel cepstral components,
      // without the 14th log-power dimension.
      boolean addLogPower = getBooleanAttribute("addLogPower", false);

      // The source is the feature handed in by the caller, not one read from attributes.
      FeatAurora2 faur = new FeatAurora2(source, addLogPower);
      if ( name != null )
        faur.setName(name);
      
      // Registered only when realize is true. Child nodes are built either way with the same flag.
      if(realize)
        setObject(faur);
      buildNodes(faur, realize);
      return faur;
    }
  }
}
