package com.jalmevan.xcalibur.feature;

import com.jalmevan.xcalibur.xml.Attributes;
import com.jalmevan.xcalibur.xml.Document;
import com.jalmevan.xcalibur.xml.Node;

/**
 * Weighted 2-channel delay-and-sum beamformer.
 *
 * <p>Works per channel based on two features, which deliver
 * per-channel level info and a histogram-like "delay"
 * representation for the propability that a sound comes from that
 * angle. Thus, when using PiTOP on a symmetrical arrangement, the
 * angle corresponds to the time domain the sound arrives with.
 */
public class FeatDelaySum extends Feature
{
  /**
   * Wraps an already created native handle without building a new native object.
   */
  protected FeatDelaySum( long handle )
  {
    super(handle);
  }

  /**
   * Instantiates a new FeatDelaySum feature object.
   *
   * @param sourceFeatures Your sources: 2 PiTOP, 2 DetectorBank, 1 SNR.
   */
  public FeatDelaySum( Feature[] sourceFeatures )
  {
    // The array is expected to hold five sources: 2 PiTOP, 2 DetectorBank and 1 SNR.
    super(FeatDelaySum_(sourceFeatures));
  }

  /**
   * Public, so callers can obtain a raw native handle without creating a wrapper.
   */
  public static native long FeatDelaySum_( Feature[] sourceFeatures );

  /** Returns the dimension of the calculated feature vectors. */
  @Override
  public native int getDimN();

  /** Gets the max time shift we examine. */
  public native int getMaxDelay();

  /** Sets the max time shift we examine. */
  public native void setMaxDelay( int maxDelay );

  /** Gets the power adaptation weight. */
  public native float getAlpha();

  /** Sets the power adaptation weight. */
  public native void setAlpha( float alpha );


  /**
   * Returns the feature's source features. This method can be used to
   * "walk up" the feature hierarchy: Each feature knows all its
   * direct source features from whom it created its own feature
   * vectors.
   */
  @Override
  public native Feature[] getSourceFeatures();

  /** Returns false if no more frames are available */
  @Override
  public native boolean nextFrame();

  /** Returns the number of frames per second for this feature. */
  @Override
  public native float getFramesPerSecond();

  /**
   * Set score stats on a specific delay.
   *
   * <p>You can set average and variance of the scores on a given
   * delay. This can be used to compensate microphone-specific
   * sensitivities of the corresponding detector bank
   * microphones. The previous used means and variances can be
   * retrieved easily from a previously recorded feature file stream.
   *
   * @param gammaLoc location for score stats update.
   * @param delayStats Array containing
   * [score delay mean,score delay variance,level1 mean,level1 variance,level2 mean,level2 variance]
   * for each channel. The values are not lock-protected against
   * (future) concurrent access from the recognition thread!
   */
  public native void setDelayScores( int gammaLoc, float[] delayStats );

  /*
   * Set recent weights.
   *
   * <p>You can explicitly set a weight vector, e.g. to completely
   * remap input channels, or give a random initialization.
   *
   * @param weights The new weight vector. The values are not
   * lock-protected against (future) concurrent access from the
   * recognition thread!
   */
  public native void setWeights( float[] weights );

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
    { return FeatDelaySum.class; }

    /** Builds object from this descriptor, and returns it. */
    public Object buildObject( Feature[] source, boolean realize ) throws Throwable
    {
      Object result = null;

      String name = getAttribute("name", false);
      // Defaults are a power adaptation weight of 0.01 and a maximum examined time shift of 50.
      float alpha = getFloatAttribute("alpha", 0.01f);
      int maxDelay = getIntAttribute("maxDelay", 50);
      float[] weights = getFloatArrayAttribute("weights", true);

      FeatDelaySum fds = new FeatDelaySum(source);
      if ( name != null )
        fds.setName(name);
      // alpha and maxDelay are applied after construction, before the object is registered or its
      // child nodes are built.
      fds.setAlpha(alpha);
      fds.setMaxDelay(maxDelay);
      // When the weights attribute is empty, setWeights is skipped and the weight vector keeps the
      // state it had after construction.
      if (weights.length > 0)
        fds.setWeights(weights);

      // Registered only when realize is true. Child nodes are built either way with the same flag.
      if(realize)
        setObject(fds);
      buildNodes(fds, realize);
      return fds;
    }
  }
}
