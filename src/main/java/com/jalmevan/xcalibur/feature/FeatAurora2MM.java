package com.jalmevan.xcalibur.feature;

import com.jalmevan.xcalibur.xml.Attributes;
import com.jalmevan.xcalibur.xml.Document;
import com.jalmevan.xcalibur.xml.Node;

/**
 * AURORA-2 postprocessing: MM means "Mean and Mean-Deviation".  It
 * performes a z-norm operation with respect to the mean and standard
 * deviation of the feature vector.
 * <p/>
 * Note that this FeatAurora2MM Feature can be used to compensate for
 * the missing +/-2 bins of the FEATURE_7.
 */
public class FeatAurora2MM extends Feature
{
  /**
   * AURORA-2 postprocessing: MM means "Mean and Mean-Deviation".
   * It performes a z-norm operation with respect to the mean and
   * standard deviation of the feature vector.
   *
   * Note that this FeatAurora2MM Feature can be used to compensate
   * for the missing +/-2 bins of the FEATURE_7.
   *
   * @param V7 Feature with 18 components coming from the resampling feature.
   */
  public FeatAurora2MM( Feature V7 )
  {
    // V7 is expected to have 18 components. As a z-norm, each component becomes (x - mean) /
    // deviation with respect to the statistics of the vector.
    super(FeatAurora2MM_(V7));
  }

  /**
   * Returns the handle of the native normalization object for the given source.
   */
  private static native long FeatAurora2MM_( Feature V7 );

  /**
   * Wraps an already created native handle without building a new native object.
   */
  protected FeatAurora2MM( long handle )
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
    { return FeatAurora2MM.class; }


    /** Builds object from this descriptor, and returns it. */
    public Object buildObject( Feature source, boolean realize ) throws Throwable
    {
      String name = getAttribute("name", false);
      // Takes no parameters from the descriptor apart from the name.
      FeatAurora2MM faMM = new FeatAurora2MM(source);
      if ( name != null )
        faMM.setName(name);
      
      // Registered only when realize is true. Child nodes are built either way with the same flag.
      if(realize)
        setObject(faMM);
      buildNodes(faMM, realize);
      return faMM;
    }
  }
}
