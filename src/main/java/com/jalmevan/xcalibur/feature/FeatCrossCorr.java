package com.jalmevan.xcalibur.feature;

import com.jalmevan.xcalibur.xml.Attributes;
import com.jalmevan.xcalibur.xml.Document;
import com.jalmevan.xcalibur.xml.Node;

/**
 * FeatCrossCorr implements the cross correlation feature for the
 * Aurora2 front end.
 */
public class FeatCrossCorr extends Feature
{
  /**
   * Wraps an already created native handle without building a new native object.
   */
  protected FeatCrossCorr( long handle )
  {
    super(handle);
  }

  /**
   * Instantiates a new feature object. The underlying AURORA XTK
   * component does a correlation analysis to find out the "signal is
   * here" zone inside the utterance, as well as a cross correlation
   * analysis of channel A vs. B to calculate the time differences
   * between them.
   *
   * As some features depend on the cross-correlation result as well,
   * the AURORA2_ZERO_DELAY option in the user_analysis.h file is
   * ignored here.
   *
   * @param firstChannelFeature First channel source feature. The cross
   * correlation feature object will derive its "current time"
   * from the first channel feature.
   * @param secondChannelFeature Second channel source feature
   */
  public FeatCrossCorr( FeatAdc firstChannelFeature,
                        FeatPitch secondChannelFeature )
  {
    // The parameter types are fixed: the first channel must be a FeatAdc and the second a
    // FeatPitch. The frames of the first channel define the current time.
    super(FeatCrossCorr_(firstChannelFeature, secondChannelFeature));
  }

  /**
   * Returns the handle of the native cross-correlation object linking both channels.
   */
  private static native long FeatCrossCorr_( FeatAdc firstChannelFeature,
                                             FeatPitch secondChannelFeature );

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

  /** Returns false if no more frames are available */
  @Override
  public native boolean nextFrame();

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
    { return FeatCrossCorr.class; }

    /** Builds object from this descriptor, and returns it. */
    public Object buildObject( FeatAdc source, FeatPitch source2, boolean realize )
      throws Throwable
    {
      // Only the name is read. Both sources come from the caller, in the same order as the
      // constructor's parameters.
      String name = getAttribute("name", false);

      // The two sources have different types, so passing them in swapped order does not compile.
      FeatCrossCorr facc = new FeatCrossCorr(source, source2);
      if ( name != null )
        facc.setName(name);
      
      // Registered only when realize is true. Child nodes are built either way with the same flag.
      if(realize)
        setObject(facc);
      buildNodes(facc, realize);
      return facc;
    }
  }
}
