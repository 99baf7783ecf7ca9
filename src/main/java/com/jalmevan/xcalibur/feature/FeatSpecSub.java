package com.jalmevan.xcalibur.feature;

import com.jalmevan.xcalibur.xml.Attributes;
import com.jalmevan.xcalibur.xml.Document;
import com.jalmevan.xcalibur.xml.Node;

/**
 * Subtract spectral mean from log spectral values. This spectral feature
 * vector is designed to provide additional dimensions to speech recognition
 * features, such as calculating the modulation spectrum.
 *
 * The following equations are applied to each input vector:
 * <ol>
 * <li>	Sum each element in Vin into SUM[i]:
 * 	SUM[i] += Vin[i]</li>
 * <li>	Calculate the logarithm of the sum of each rolling value divided by
 * 	the number of samples, N:
 * 	SUMW[i] = log( (SUM[i] + Vin[i]) / N)</li>
 * <li>	Subtract the mean value, Vmean, from each input value, then
 * 	filter each value to form the output values:
 * 	Vout[i] = (Vin[i] - Vmean[i]) * filter[i]</li>
 * </ol>
 * The reason  for this technique is to only use static values of the input
 * data stream for comparative speech modelling, and not absolute spectra.
 * However, the variance of the input data is likely to vary over time. While
 * phoneme-specific variances occur,
 * particularly when the instantaneous mean value is different, these values
 * will tend to hide contiguous phoneme-specific vectors. Thus, the static
 * verus dynamic values are not sufficiently separable using this technique. To
 * do this, depending on the phonetic sequence, some phoneme values may register
 * as large or small mean values, thus biasing the mean for neighboring
 * phonemes. As a result, these feature vectors are not commonly used for
 * speech recognition tasks.
 * <dl class=element>
 *  <dt>XML attributes</dt>
 *  <dd>
 * 	name      = string (default: null)<br/>
 *  	dimN      = integer (range: 1-n, default: 30)<br/>
 *  	quantile  =  (range: 0.0-1.0, default: 0.1)<br/>
 *  	lookAheadN = integer (range: 0-eternity, default: 0) </dd>
 *  <dt>Input Dimensions:</dt>
 *  <dd>
 * 	any</dd>
 *  <dt>Output Dimensions:</dt>
 *  <dd>
 * 	as specified</dd>
 *  <dt>Resource Requirements:</dt>
 *  <dd>
 * 	2*dimN rolling floats</dd>
 *  <dt>Comments: </dt>
 *  <dd>
 * 	<p>
 * 	Documentation is incomplete!
 * 	</p></dd>
 * </dl>
 */
public class FeatSpecSub extends Feature
	{
	/**
	 * Constructs a rolling sum/mean LP transform.
	 */
	public FeatSpecSub (Feature source, int sampleN)
		{
		// The two-argument form passes no look-ahead. The descriptor never uses it and always
		// calls the three-argument form.
		super (FeatSpecSub_ (source, sampleN));
		}

	private static native long FeatSpecSub_ (Feature source, int sampleN);

	/**
	 * Constructs a rolling sum/mean LP transform.
	 */
	public FeatSpecSub (Feature source, int sampleN, int lookAheadN)
		{
		// Same transform with an explicit lookAheadN, which goes unchanged to its own native
		// overload.
		super (FeatSpecSub_ (source, sampleN, lookAheadN));
		}

	private static native long
		FeatSpecSub_ (Feature source, int sampleN, int lookAheadN);

	/**
	 * Protected constructor, called from derived classes only.
	 *
	 * @param handle
	 * 	Handle to underlying C++ object.
	 */
	protected FeatSpecSub (long handle)
		{
		super (handle);
		}

	/**
	 * Sets the quantile of the observed mean value.
	 *
	 * @param quantile
	 * 	Value of fractional quantile.
	 */
	public native void setSilenceQuantile (float quantile);

	/**
	 * Returns the quantile of the observed mean value.
	 *
	 * @return
	 * 	The quantile of the observed mean value.
	 */
	public native float getSilenceQuantile ();

	/**
	 * Returns the dimension of this <code>FeatSpecSub</code> vector.
	 *
	 * @return
	 * 	The dimension of the output vector
	 */
	public native int getDimN ();

	/**
	 * Returns the single feature <code>Feature</code> source for this
	 * <code>FeatSpecSub</code> feature.
	 *
	 * @return
	 * 	The source <code>Feature</code> for this feature.
	 */
	public native Feature[] getSourceFeatures ();

	/**
	 * Returns the frame shift value.
	 *
	 * @return
	 * 	The frame rate in frames per second.
	 */
	public native float getFramesPerSecond ();

	/**
	 * This nested class holds the creation method for
	 * <code>FeatSpecSub</code> objects.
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
		 * 	The class of this feature, <code>FeatSpecSub</code>.
		 */
		public final Class getType ()
			{
			return FeatSpecSub.class;
			}

		/**
		 * Returns a new <code>FeatSpecSub</code> feature object.
		 *
		 * @param model
		 * 	The source model object.
		 * @param save
		 * 	If set to true then the new transducer is save in the
		 * 	<code>Bank</code> under its specified name.
		 * @return
		 * 	The newly created <code>Transducer</code> object.
		 * @throws Throwable
		 * 	Allows an application to throw any class derived from
		 * 	<code>Throwable</code>.
		 */
		public Object buildObject (Feature model, boolean save)
			throws Throwable
			{
			Object object = null;
			// The dimN attribute, default 30, is passed in the sampleN position of the
			// constructor.
			int dimN = getIntAttribute ("dimN", 30);
			String name = getAttribute ("name", false);
			float quantile = getFloatAttribute ("quantile", 0.1F);
			// Defaults to 0. The three-argument constructor is used even then, so the look-ahead
			// is always stated explicitly to the native side.
			int lookAheadN = getIntAttribute ("lookAheadN", 0);
			FeatSpecSub subj = new FeatSpecSub (model, dimN, lookAheadN);
			if (name != null)
				{
				subj.setName (name);
				}
			// No constructor takes the quantile, so it is set afterwards; the default is 0.1. It
			// is applied before setObject, so the object is fully configured when the bank
			// receives it.
			subj.setSilenceQuantile (quantile);
			if (save)
				{
				setObject (subj);
				}
			buildNodes (subj, save);
			object = (Object) subj;
			return object;
			}
		}

	}

// END
