package com.jalmevan.xcalibur.feature;

import com.jalmevan.xcalibur.xml.Attributes;
import com.jalmevan.xcalibur.xml.Document;
import com.jalmevan.xcalibur.xml.Node;

/**
 * Produces a boolean detector of voice or unvoiced sounds from an input
 * source. This detector is based on the ration of power to pitch, that is
 * filtered over time,
 * then transformed to a positive value by scaling with pi and taking the
 * exponential. Output values for the detector range from zero to one, with one
 * indicating voiced speech.
 * <dl class=element>
 *  <dt>XML attributes</dt>
 *  <dd>
 *	name	= string (default: null)
 *  </dd>
 *  <dt>Value Space Transformation:</dt>
 *  <dd>
 *  none
 *  </dd>
 * </dl>
 */
public class FeatVoicing extends Feature
	{
	/**
	 * Ancestor constructor, called from derived classes only.
	 *
	 * @param handle
	 * 	Handle to underlying C++ object.
	 */
	protected FeatVoicing (long handle)
		{
		super (handle);
		}

	/**
	 * Inputs the samples, pitch and spectrum features, and produces a
	 * voicing result.
	 *
	 * @param source
	 * 	The source <code>FeatAdc</code> feature for this voicing
	 * 	feature.
	 * @param pitch
	 * 	The pitch feature vector from the previous <code>FeatPitch
	 * 	</code> object.
	 * @param fft
	 * 	The source <code>FeatFft</code> feature.
	 */
	public FeatVoicing (FeatAdc source, FeatPitch pitch, FeatFft fft)
		{
		// Each source is typed to its concrete class, so only a FeatAdc, a FeatPitch and a FeatFft
		// are accepted. All three must exist before this feature is built.
		super (FeatVoicing_ (source, pitch, fft));
		}

	private static native long FeatVoicing_
		(FeatAdc source, FeatPitch pitch, FeatFft fft);

	/**
	 * Returns the size of the output vector.
	 *
	 * @return
	 * 	The size of the output vector.
	 */
	public native int getDimN ();

	/**
	 * Returns the resource provider(s) for this <code>Transducer</code>.
	 *
	 * @return
	 * 	The source features, which should be instantiated prior to
	 * 	this <code>FeatVoicing</code>.
	 */
	public native Feature[] getSourceFeatures ();

	/**
	 * Returns the result of the feature transform.
	 *
	 * @return
	 * 	True for success, otherwise an exception is thrown.
	 */
	public native boolean nextFrame ();

	/**
	 * Returns the frame shift value.
	 *
	 * @return
	 * 	The frame rate in frames per second.
	 */
	public native float getFramesPerSecond ();

	/**
	 * This nested class holds the creation method for
	 * <code>FeatVoicing</code> objects.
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
		 * 	The class of this feature, <code>FeatVoicing</code>.
		 */
		public final Class getType ()
			{
			return FeatVoicing.class;
			}

		/**
		 * Returns a new <code>FeatVoicing</code> feature object.
		 *
		 * @param source
		 * 	The source <code>FeatAdc</code> feature object.
		 * @param pitch
		 * 	The source <code>FeatPitch</code> feature object.
		 * @param fft
		 * 	The source <code>FeatFft</code> feature object.
		 * @param save
		 * 	If set to true then the new transducer is save in the
		 * 	<code>Bank</code> under its specified name.
		 * @return
		 * 	The newly created <code>Transducer</code> object.
		 * @throws Throwable
		 * 	Allows an application to throw any class derived from
		 * 	<code>Throwable</code>.
		 */
		public Object buildObject (
			FeatAdc source, FeatPitch pitch, FeatFft fft, boolean save)
			throws Throwable
			{
			Object object = null;
			String name = getAttribute ("name", false);
			// The descriptor takes the three sources as separate arguments rather than an array.
			// Only the name is read from the XML.
			FeatVoicing subj = new FeatVoicing (
				source, pitch, fft);
			if (name != null)
				{
				subj.setName (name);
				}
			// The save flag decides whether setObject stores the feature under the name set just
			// above, before buildNodes runs.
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
