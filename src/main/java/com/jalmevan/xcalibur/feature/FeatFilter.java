package com.jalmevan.xcalibur.feature;

import com.jalmevan.xcalibur.xml.Attributes;
import com.jalmevan.xcalibur.xml.Document;
import com.jalmevan.xcalibur.xml.Node;

/**
 * Time domain filter on a multi-dimensional feature stream.
 */
public class FeatFilter extends Feature
{
  /**
   * Wraps an already created native handle without building a new native object.
   */
  protected FeatFilter( long handle )
  {
    super(handle);
  }

  /**
   * Instantiates a new feature object. The underlying RDI component
   * does the filtering by rotating the signal vector, adding up the
   * new values and rotating the value again.
   *
   * @param source Source feature: A vector of arbitrary feature type
   * @param filter the filter kernel (i.e. single-dimension time domain coefficients)
   * @param filterOffset the filter offset (e.g. 3 for a 7-coeff median filter)
   * @param writeZero You might want to avoid the writeZero effect for signals with big offset
   */
  public FeatFilter( Feature source,
                     float[] filter,
                     int filterOffset,
                     boolean writeZero )
  {
    // filterOffset positions the kernel. For a 7-coefficient filter centred on the current frame
    // it is (7 - 1) / 2 = 3.
    super(FeatFilter_(source, filter, filterOffset, writeZero));
  }

  /**
   * Public static, so it can be called without creating a wrapper.
   */
  public static native long FeatFilter_( Feature source,
                                         float[] filter,
                                         int filterOffset,
                                         boolean writeZero );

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
    { return FeatFilter.class; }

    /** Builds object from this descriptor, and returns it. */
    public Object buildObject( Feature source, boolean realize ) throws Throwable
    {
      String name = getAttribute("name", false);
      // The kernel coefficients are passed on exactly as read from the attribute.
      float[] filter = getFloatArrayAttribute("filter", true);
      // The attribute "offset" supplies filterOffset and defaults to 0.
      int offset = getIntAttribute("offset", 0);
      // The attribute "padZero" supplies writeZero and defaults to true. Set it to false for
      // signals with a big offset.
      boolean writeZero = getBooleanAttribute("padZero", true);

      FeatFilter fff = new FeatFilter(source, filter, offset, writeZero);
      if ( name != null )
        fff.setName(name);
      
      // Registered only when realize is true. Child nodes are built either way with the same flag.
      if(realize)
        setObject(fff);
      buildNodes(fff, realize);
      return fff;
    }
  }
}
