package com.jalmevan.xcalibur.feature;

import com.jalmevan.xcalibur.xml.Attributes;
import com.jalmevan.xcalibur.xml.Document;
import com.jalmevan.xcalibur.xml.Node;

/**
 * Feature to calculate delta components from given source features.
 */
public class FeatDelta extends Feature
{
  /**
   * Wraps an already created native handle without building a new native object.
   */
  protected FeatDelta( long handle )
  {
    super(handle);
  }

  /**
   * Instantiates a new delta feature object for the given source
   * feature. The source feature must provide vectors, of which how
   * the delta components are built.
   *
   * @param source Source feature
   * @param dimN Dimension of the source feature vectors
   * @param deltaN Number of context samples to use for calculation of
   * the delta components, 3 or 4 is a common number of contexts.
   */
  public FeatDelta( Feature source, int dimN, int deltaN )
  {
    // dimN describes the source vectors, not the output. deltaN sets how many context frames each
    // delta uses.
    super(FeatDelta_(source, dimN, deltaN));
  }

  /**
   * Public static, so it can be called without creating a wrapper.
   */
  public static native long FeatDelta_( Feature source,
                                        int dimN, int deltaN );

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
    { return FeatDelta.class; }

    /** Builds object from this descriptor, and returns it. */
    public Object buildObject( Feature source, boolean realize ) throws Throwable
    {
      String name = getAttribute("name", false);
      // The default of 39 must be overridden whenever the source delivers vectors of another
      // dimension.
      int dimN = getIntAttribute("dimN", 39);
      // Default context of 2 frames.
      int deltaN = getIntAttribute("deltaN", 2);

      FeatDelta featdelta = new FeatDelta(source, dimN, deltaN);
      if ( name != null )
        featdelta.setName(name);

      // Registered only when realize is true. Child nodes are built either way with the same flag.
      if(realize)
        setObject(featdelta);
      buildNodes(featdelta, realize);
      return featdelta;
    }
  }
}
