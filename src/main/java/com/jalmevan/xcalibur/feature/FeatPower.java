package com.jalmevan.xcalibur.feature;

import com.jalmevan.xcalibur.xml.Attributes;
import com.jalmevan.xcalibur.xml.Document;
import com.jalmevan.xcalibur.xml.Node;

/**
 * Returns the power (energy per sample, squared of 16-bit signed input values)
 * value for a block of input samples. Thus, power is related to the root mean
 * square (RMS) value for those samples. The energy value is multiplied by the
 * pad ratio so that it can be fairly compared to other blocks which might be
 * of different sizes. This scalar value is returned as a size-one array of
 * type float.
 * <dl class=element>
 *  <dt>XML attributes</dt>
 *  <dd>
 * 	name    = string (default: null)</dd>
 *  <dt>Input Dimensions:</dt>
 *  <dd>
 * 	window size</dd>
 *  <dt>Output Dimensions:</dt>
 *  <dd>
 * 	one</dd>
 *  <dt>Resource Requirements:</dt>
 *  <dd>
 * 	none</dd>
 *  <dt>Comments: </dt>
 *  <dd>
 *  <!-- TEXT -->
 *  </dd>
 * </dl>
 * <p>
 * Documentation is incomplete!
 */
public class FeatPower extends Feature
	{
	/**
	 * Protected constructor, called from derived classes only.
	 *
	 * @param handle
	 * 	Handle to underlying C++ object.
	 */
	protected FeatPower (long handle)
		{
		super (handle);
		}

	/**
	 * Constructs a <code>FeatPower</code> feature, that calculates the
	 * energy in each frame of the input vector.
	 */
	public FeatPower (Feature adc)
		{
		// The source goes only to the native side. Unlike FeatPitch, no Java field keeps it, and
		// getSourceFeatures asks the native object for it.
		super (FeatPower_ (adc));
		}

	private static native long FeatPower_ (Feature adc);

	/**
	 * Provides the source features for this <code>FeatPower</code>
	 * feature.
	 *
	 * @return
	 * 	The feature vector applied to this <code>FeatPower</code>
	 * 	source, typically from a <code>FeatAdc</code> feature.
	 */
	public native Feature[] getSourceFeatures ();

	/**
	 * Returns the dimension of the power value requested by this
	 * <code>FeatPower</code> feature.
	 *
	 * @return
	 * 	The dimension is always 1.
	 */
	public int getDimN ()
		{
		// Fixed at one in Java, without a native call: each frame yields a single power value.
		return 1;
		}

	/**
	 * Returns the frame shift value.
	 *
	 * @return
	 * 	The frame rate in frames per second.
	 */
	public native float getFramesPerSecond ();

	/**
	 * This nested class holds the creation method for
	 * <code>FeatPower</code> objects.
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
		 * 	The class of this feature, <code>FeatPower</code>.
		 */
		public final Class getType ()
			{
			return FeatPower.class;
			}

		/**
		 * Returns a new <code>Transducer</code> feature vector
		 * object.
		 *
		 * @param model
		 * 	The source feature for this new feature.
		 * @param register
		 * 	If set to true then the new transducer is save in the
		 * 	<code>Bank</code> under its specified name.
		 * @return
		 * 	The newly created <code>Transducer</code> object.
		 * @throws Throwable
		 * 	Allows an application to throw any class derived from
		 * 	<code>Throwable</code>.
		 */
		public Object buildObject (Feature model, boolean register)
			throws Throwable
			{
			Object object = null;
			String name = getAttribute ("name", false);
			// Name is the only setting read from the XML; the constructor takes nothing but the
			// source.
			FeatPower subj = new FeatPower (model);
			if (name != null)
				{
				subj.setName (name);
				}
			// Registering after setName means the bank sees the XML name. buildNodes then receives
			// the same flag.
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
