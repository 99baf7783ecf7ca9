package com.jalmevan.xcalibur.feature;

import com.jalmevan.xcalibur.xml.Attributes;
import com.jalmevan.xcalibur.xml.Document;
import com.jalmevan.xcalibur.xml.Node;

/**
 * Feature to calculate cepstral components per frame using Mel
 * frequency bands.
 */
public class FeatCep extends Feature
{
  /**
   * Wraps an already created native handle without building a new native object.
   */
  protected FeatCep( long handle )
  {
    super(handle);
  }

  /**
   * Instantiates a new cepstral feature object for the given source
   * feature. The source feature must be a source feature providing
   * spectral magnitude samples.
   *
   * @param source Spectral magnitude source feature
   * @param dimN Number of desired cepstral components (including the C0 component)
   */
  public FeatCep( Feature source, int dimN )
  {
    // dimN counts C0, so dimN 13 yields C0 plus 12 further cepstral coefficients.
    super(FeatCep_(source, dimN));
  }

  /**
   * Protected rather than private, so subclasses can call this factory as well.
   */
  protected static native long FeatCep_( Feature source, int dimN );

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
    { return FeatCep.class; }

    /** Builds object from this descriptor, and returns it. */
    public Object buildObject( Feature source, boolean realize ) throws Throwable
    {
      String name = getAttribute("name", false);
      // Default of 13 components, C0 included.
      int dimN = getIntAttribute("dimN", 13);

      FeatCep fcep = new FeatCep(source, dimN);
      if ( name != null )
        fcep.setName(name);
      
      // Registered only when realize is true. Child nodes are built either way with the same flag.
      if(realize)
        setObject(fcep);
      buildNodes(fcep, realize);
      return fcep;
    }
  }
}
