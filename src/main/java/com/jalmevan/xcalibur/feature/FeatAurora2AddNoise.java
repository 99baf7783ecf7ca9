package com.jalmevan.xcalibur.feature;

import com.jalmevan.xcalibur.xml.Attributes;
import com.jalmevan.xcalibur.xml.Document;
import com.jalmevan.xcalibur.xml.Node;

/**
 * AURORA-2 preprocessing: addNoise
 * <p/>
 * Generates the FEATURE_7 vector, containing 'V7'. 'V7' is an
 * artificial noise vector added to 'V0' to ensure that the energy in
 * all bins is larger than 11.75.  The number of non-zero bins is
 * stored in 'O7'. Bin 17 is always zero. This feature is additional
 * to the one described in the AURORA-2 standard document. However, is
 * necessary because of our low-level feature extraction, where bugs
 * in log(x), sqrt(x) and derivatives lead to a vector that has a
 * large number of bins with value 0.0
 */
public class FeatAurora2AddNoise extends Feature
{
  /**
   * Generates the FEATURE_7 vector, containing 'V7'. 'V7' is an
   * artificial noise vector added to 'V0' to ensure that the energy
   * in all bins is larger than 11.75.  The number of non-zero bins is
   * stored in 'O7'. Bin 17 is always zero. This feature is additional
   * to the one described in the AURORA-2 standard document. However,
   * is necessary because of our low-level feature extraction, where
   * bugs in log(x), sqrt(x) and derivatives lead to a vector that has
   * a large number of bins with value 0.0
   *
   * @param V0 Feature with 64 components coming from the cross-correlation feature.
   */
  public FeatAurora2AddNoise( Feature V0 )
  {
    // V0 is expected to carry 64 components from the cross-correlation feature. The native object
    // adds the noise vector that keeps every bin's energy above 11.75.
    super(FeatAurora2AddNoise_(V0));
  }

  /**
   * Returns the handle of the native add-noise object for the given source.
   */
  private static native long FeatAurora2AddNoise_( Feature V0 );

  /**
   * Wraps an already created native handle without building a new native object.
   */
  protected FeatAurora2AddNoise( long handle )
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
    { return FeatAurora2AddNoise.class; }


    /** Builds object from this descriptor, and returns it. */
    public Object buildObject( Feature source, boolean realize ) throws Throwable
    {
      String name = getAttribute("name", false);
      // No attributes other than the name are read, so the source feature is the only input.
      FeatAurora2AddNoise featAddNoise =
        new FeatAurora2AddNoise(source);
      if ( name != null )
        featAddNoise.setName(name);

      // Registered only when realize is true. Child nodes are built either way with the same flag.
      if(realize)
        setObject(featAddNoise);
      buildNodes(featAddNoise, realize);
      return featAddNoise;
    }
  }
}
