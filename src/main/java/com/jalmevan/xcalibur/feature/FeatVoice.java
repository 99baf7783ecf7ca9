package com.jalmevan.xcalibur.feature;

import com.jalmevan.xcalibur.xml.Attributes;
import com.jalmevan.xcalibur.xml.Document;
import com.jalmevan.xcalibur.xml.Node;

/**
 * Provides a feature that is high if the input signal is voiced, or low if
 * it is unvoiced. This feature performs a first-order difference calculation
 * on the Fourier power samples, then calculates a normalized cross
 * correlation and compares this result to a reference value.
 * <dl class=element>
 *  <dt>XML attributes</dt>
 *  <dd>
 *	name	= string (default: null)<br/>
 *	blockLength	= integer (range: -1 - n, default: -1)<br/>
 *	scale	= number (default: 12.32)
 *  </dd>
 *  <dt>Value Space Transformation:</dt>
 *  <dd>
 *  	none
 *  </dd>
 *  <dt>Various Parameters:</dt>
 *	<dd>This feature operates on multiple parameters
 * 	described in the optional XML resource
 *	file.
 *	This file is read using the default path, and
 *	is named "voice.xml". It may
 *	contain the following XML elements (shown with the default values):
 * 	<pre><b>
 * 	 &lt;voiced threshold="4000"/>
 * 	 &lt;xcorr center="8" offN="32.0" width="200" compress="1.0" scale="10.0"/>
 * 	 &lt;unvoiced lowThreshold="100"/>
 *	</b></pre>
 * 	This nested XML content must be found as follows:
 *	<dl>
 *		<dt>(<code>voiced</code>) element</dt>
 *		<dd>The threshold value distinguishes voiced from
 *		unvoiced values.</dd>
 *		<dt>(<code>xcorr</code>) element, required</dt>
 *		<dd>The <code>center</code> attribute value is the
 *		center of the window. The <code>width</code>
 *		attribute value is the number of samples operated
 *		on. The <code>offN</code> attribute value is the
 *		offset to operate on. The <code>compress</code>
 *		attribute value is used to compress large peaks,
 * 		thus indications of voicing. The <code>scale</code>
 * 		attribute value scales the result of the
 * 		compression. Voicing determination is a function
 * 		of these parameters, and train to evaluate the
 * 		proper peak value and lower-bound width,
 * 		indicated by the limit attribute.</dd>
 *		<dt>(<code>unvoiced</code>) element</dt>
 *		<dd>The limit attribute value for the lower-bound of
 * 		corresponding to lowThreshold attribute value
 * 		indicates the voicing desired.</dd>
 *	</dl>
 * </dd>
 * </dl>
 */
public class FeatVoice extends Feature
	{
	/**
	 * Protected constructor, called from derived classes only.
	 *
	 * @param handle
	 * 	Handle to underlying C++ object.
	 */
	protected FeatVoice (long handle)
		{
		super (handle);
		}

	/**
	 * Constructs a voice detection object.
	 *
	 * @param source
	 * 	A <code>FeatFft</code> declared before this transform in XCM.
	 * @param interval
	 * 	Number of frames per detection block.
	 */
	public FeatVoice (Feature source, int interval)
		{
		// The two-argument form has no transition time. The descriptor never calls it.
		super (FeatVoice_ (source, interval));
		}

	/**
	 * Static because it runs before super completes. The two native overloads differ only by the
	 * trailing double.
	 */
	private static native long FeatVoice_ (Feature source, int interval);

	/**
	 * Constructs a voice detection object.
	 *
	 * @param source
	 * 	A <code>FeatFft</code> declared before this transform in XCM.
	 * @param interval
	 * 	Number of frames per detection block.
	 * @param transitionTime
	 * 	The amount to limit the excursion in time from the center of
	 * 	the frame (in seconds).
	 */
	public FeatVoice (Feature source, int interval, double transitionTime)
		{
		// The transitionTime value goes unchanged to the three-argument native overload.
		super (FeatVoice_ (source, interval, transitionTime));
		}

	private static native long FeatVoice_
		(Feature source, int interval, double transitionTime);

	/**
	 * Returns the single feature <code>Feature</code> source for this
	 * <code>FeatVoice</code> feature.
	 *
	 * @return
	 * 	The source <code>Feature</code> for this feature.
	 */
	public native Feature[] getSourceFeatures ();

	/**
	 * Returns the dimension of this <code>FeatVoice</code> vector.
	 *
	 * @return
	 * 	The dimension of the output vector (always one).
	 */
	public native int getDimN ();

	/**
	 * Performs a voice detection analysis on the currently loaded
	 * block of speech samples.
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
	 * This nested class holds the creation method for <code>FeatVoice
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
		 * 	The class of this feature, <code>FeatVoice</code>.
		 */
		public final Class getType ()
			{
			return FeatVoice.class;
			}

		/**
		 * Tries to make a new <code>FeatVoice</code> source
		 * feature object.
		 *
		 * @param model
		 * 	The source transducer.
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
			// Defaults to -1 and is passed unchanged as the interval. No Java-side check is made
			// on it.
			int blockLength = getIntAttribute ("blockLength", -1);
			// Defaults to 12.32. It is handed to the three-argument constructor in its
			// transitionTime position, so the descriptor always uses that overload.
			double scale = getDoubleAttribute ("scale", 12.32);

			// Only name, blockLength and scale come from the XML element. The source passes
			// through as given.
			FeatVoice subj = new FeatVoice (
				model, blockLength, scale);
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
