package com.jalmevan.xcalibur.feature;

import com.jalmevan.xcalibur.xml.Attributes;
import com.jalmevan.xcalibur.xml.Document;
import com.jalmevan.xcalibur.xml.Node;

/**
 * Performs a pitch determination analysis on a block of speech samples.
 * Returns a scalar value which is equal to the pitch found for the block, in
 * units of Hz.
 * This pitch value is calculated by a peak picking technique on the cepstrum
 * spectrum of the input data block. This pitch is associated with fundamental
 * frequency, and this is determined assuming a nominal block size. Occasional
 * errors are made in the "true" pitch (harmonics of the fundamental have
 * equal magnitude on the cepstrum, leading to occasional pitch-doubling or
 * pitch-halving errors).
 * <dl class=element>
 *  <dt>XML attributes</dt>
 *  <dd>
 * 	name    = string (default: null)<br/>
 * 	correlationThreshold = real (default: 0.0) <br/>
 * 	lookAheadT = integer (default: 80)<br/>
 * 	shallEmitPitchPlusNormCrossCorr = (on|off) (default: off) </dd>
 *  <dt>Input Dimensions:</dt>
 *  <dd>  window size </dd>
 *  <dt>Output Dimensions:</dt>
 *  <dd>  one, or two with shallEmitPitchPlusNormCrossCorr on </dd>
 *  <dt>Resource Requirements:</dt>
 *  <dd>  none </dd>
 *  <dt>Comments: </dt>
 *  <dd>
 *  <!-- TEXT -->
 *  </dd>
 * </dl>
 * <p>
 * Documentation is incomplete!
 */
public class FeatPitch extends Feature
	{
	/**
	 * Holds the single source on the Java side, because getSourceFeatures here is not native. The
	 * reference also keeps the FeatAdc reachable for as long as this feature is. Only the public
	 * constructor fills the slot, so after the handle constructor the array holds one null.
	 */
	private Feature[] srcFeatures_ = new Feature [1];

	/**
	 * True when the feature was built to emit a pitch/corr. pair per frame.
	 */
	private boolean emitsPair_ = false;

	/**
	 * Protected constructor, called from derived classes only.
	 *
	 * @param handle
	 * 	Handle to underlying C++ object.
	 */
	protected FeatPitch (long handle)
		{
		super (handle);
		}

	/**
	 * Constructs a <code>FeatPitch</code> feature that estimates the pitch
	 * of the samples delivered by the given <code>FeatAdc</code>.
	 */
	public FeatPitch (FeatAdc adc, int lookAheadT)
		{
		super (FeatPitch_ (adc, lookAheadT));
		// Set after super returns, because no instance field may be written before the superclass
		// constructor completes.
		srcFeatures_ [0] = adc;
		}

	private static native long FeatPitch_ (FeatAdc adc, int lookAheadT);

	/**
	 * Returns an array containing the single source for this <code>
	 * FeatPitch</code> feature.
	 *
	 * @return
	 * 	The output of the <code>FeatAdc</code> object that is the
	 * 	source of this <code>FeatPitch</code> object.
	 */
	public Feature[] getSourceFeatures ()
		{
		// The internal array is returned as is, so a caller that writes into it changes what this
		// feature reports as its source.
		return srcFeatures_;
		}

	/**
	 * Returns the dimension of this <code>FeatPitch</code> feature.
	 *
	 * @return
	 * 	One for a scalar data value for each frame of input, or two
	 * 	when a pitch/corr. pair is emitted.
	 */
	public int getDimN ()
		{
		// Decided in Java, with no native call.
		return emitsPair_ ? 2 : 1;
		}

	/**
	 * Performs a pitch determination analysis on the currently loaded
	 * block of speech samples.
	 *
	 * @return
	 * 	True for success, otherwise an exception is thrown.
	 */
	public native boolean nextFrame ();

	/**
	 * Specifies the threshold correlation below which a block is deemed to
	 * be unvoiced (pitch equal zero).
	 *
	 * @param correlationThreshold
	 * 	The threshold correlation.
	 */
	public native void setCorrelationThreshold (float correlationThreshold);

	/**
	 * Specifies whether or not a pitch plus a normalized cross correlation
	 * will be emitted.
	 *
	 * @param shallEmitPitchPlusNormCrossCorr
	 * 	Set to true if a pitch/corr. pair shall be emitted, false if
	 * 	only a pitch value shall be emitted.
	 */
	public native void setShallEmitPitchPlusNormCrossCorr (
		boolean shallEmitPitchPlusNormCrossCorr);

	/**
	 * Returns the frame shift value.
	 *
	 * @return
	 * 	The frame rate in frames per second.
	 */
	public native float getFramesPerSecond ();

	/**
	 * This nested class holds the creation method for <code>FeatPitch
	 * </code> objects.
	 */
	public static class Descriptor extends Feature.Descriptor
		{
		/**
		 * Constructs a new instance of the class. These classes are
		 * never instantiated publicly.
		 *
		 * @param qName
		 * 	XML element name.
		 *
		 * @param attributes
		 * 	XML element attributes.
		 *
		 * @param parent
		 * 	Parent XML element.
		 *
		 * @param model
		 * 	Known model descriptions.
		 */
		public Descriptor (
			String qName,
			Attributes attributes,
			Node parent,
			Document model)
			{
			super (qName, attributes, parent, model);
			}

		/**
		 * Returns the feature type.
		 *
		 * @return
		 * 	The class of this feature, <code>FeatPitch</code>.
		 */
		public final Class getType ()
			{
			return FeatPitch.class;
			}

		/**
		 * Tries to make a new <code>FeatPitch</code> object.
		 *
		 * @param model
		 * 	The <code>FeatAdc</code> source transducer.
		 * @param register
		 * 	If set to true then the new transducer is save in the
		 * 	<code>Bank</code> under its specified name.
		 * @return
		 * 	The newly created <code>Transducer</code> object.
		 * @throws Throwable
		 * 	Allows an application to throw any class derived from
		 * 	<code>Throwable</code>.
		 */
		public Object buildObject (FeatAdc model, boolean register)
			throws Throwable
			{
			Object object = null;
			String name = getAttribute ("name", false);
			// Defaults when attributes are absent: lookAheadT 80, correlationThreshold 0.0, and
			// emission of the plain pitch value only.
			int lookAheadT = getIntAttribute ("lookAheadT", 80);
			float correlationThreshold = getFloatAttribute (
				"correlationThreshold", 0.0F);
			boolean shallEmitPitchPlusNormCrossCorr = getBooleanAttribute (
				"shallEmitPitchPlusNormCrossCorr", false);
			// Only lookAheadT goes to the native constructor. The threshold and the emit flag are
			// applied right after it, so both are in place before the feature is named, registered
			// or given its nodes.
			FeatPitch subj = new FeatPitch (model, lookAheadT);
			subj.setCorrelationThreshold (correlationThreshold);
			subj.setShallEmitPitchPlusNormCrossCorr (
				shallEmitPitchPlusNormCrossCorr);
			subj.emitsPair_ = shallEmitPitchPlusNormCrossCorr;
			if (name != null)
				{
				subj.setName (name);
				}
			if (register)
				{
				setObject (subj);
				}
			buildNodes (subj, register);
			object = (Object) subj;
			return object;
			}

		}

	}

// END
