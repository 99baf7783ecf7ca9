package com.jalmevan.xcalibur.feature;

import com.jalmevan.xcalibur.xml.Attributes;
import com.jalmevan.xcalibur.xml.Document;
import com.jalmevan.xcalibur.xml.Node;

/**
 * FeatureVector feature.
 */
public class FeatFeatureVector extends Feature
{
  /**
   * Instantiates a new feature vector for the given number of dimensions.
   * @param dimN the dimension of the feature vector
   * @param frameRate the data frame rate (in frames per second)
   */
  public FeatFeatureVector( int dimN, double frameRate )
  {
    // The constructor takes no source feature, so the frame rate must be given here.
    super(FeatFeatureVector_(dimN, frameRate));
  }

  private static native long FeatFeatureVector_( int dimN, double frameRate );

  /**
   * Wraps an already created native handle without building a new native object.
   */
  protected FeatFeatureVector( long handle )
  {
    super(handle);
  }

  /** Returns the frame rate of the feature vector in fps */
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
    { return FeatFeatureVector.class; }

    /** Builds object from this descriptor, and returns it. */
    public Object buildObject( boolean realize ) throws Throwable
    {
      String name = getAttribute("name", false);
      // The default of 100 frames per second is one frame every 10 ms.
      double frameRate = getDoubleAttribute("frameRate", 100.0);
      // Default dimension of 12.
      int dimN = getIntAttribute("dimN", 12);

      FeatFeatureVector ffv = new FeatFeatureVector(dimN, frameRate);
      if ( name != null )
        ffv.setName(name);

      // Registered only when realize is true. Child nodes are built either way with the same flag.
      if(realize)
        setObject(ffv);
      buildNodes(ffv, realize);
      return ffv;
    }
  }
}
