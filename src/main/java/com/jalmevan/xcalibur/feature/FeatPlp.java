package com.jalmevan.xcalibur.feature;

import com.jalmevan.xcalibur.xml.Attributes;
import com.jalmevan.xcalibur.xml.Document;
import com.jalmevan.xcalibur.xml.Node;

/**
 * Returns an vector of perceptual linear prediction coefficients.
 * This feature transform converts
 * cosine discrete transform triangular bank filtered data into
 * the perceptual spectral analysis (PSA) linear prediction model, converting it
 * back into spectral components and finally converting these components into
 * cepstral coefficients ("Restructured PLP"). A prerequisite
 * feature <code>Transducer</code> must be applied to the frequency
 * samples before the triangular bank filter, <b>before</b> this
 * transform is used. The output of this transform yields the
 * user-requested number of perceptual linear prediction (PLP) coefficients,
 * represented in real value form as cepstral coefficients.
 * <dl class=element>
 *  <dt>XML attributes</dt>
 *  <dd>
 * 	name    = string (default: null)<br/>
 *  	fmax = number (default: 11025)<br/>
 *  	lpcN = integer (range: 1 - n, default: 12)<br/>
 *  	cepN = integer (default: 12)<br/>
 *  	fBankN = integer (range: 1 - n, default: 129)<br/>
 *  	cepLifter = integer (range: 0 - n, default: 22)<br/>
 *  	compressFact = number (range: 0.0 - 1.0, default: 0.33)<br/>
 *  	winFmin = number (default: -1)<br/>
 *  	winFmax = number (default: -1) </dd>
 *  <dt>Input Dimensions:</dt>
 *  <dd>
 * 	varies (depends on settings)</dd>
 *  <dt>Output Dimensions:</dt>
 *  <dd>
 *  	ceiling(mel([fBank]) / mel([fBank]/2) </dd>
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
public class FeatPlp extends Feature
	{
	/**
	 * Protected constructor, called from derived classes only.
	 *
	 * @param handle
	 * 	Handle to underlying C++ object.
	 */
	protected FeatPlp (long handle)
		{
		super (handle);
		}

	/**
	 * Converts a vector of bank filtered data into a vector of cepstral
	 * coefficients using the mel-warped cosine transform.
	 *
	 * @param featBank
	 * 	Source of feature vectors.
	 * @param filterFreqNMax
	 * 	Upper end frequency limit.
	 */
	public FeatPlp (Feature featBank, double filterFreqNMax,
		int lpcN, int cepN, int fBankN, int cepLifter,
		double compressFact,
		double winFMin, double winFMax)
		{
		// The arguments are passed in this exact order to the native factory. The fmax attribute
		// arrives here as filterFreqNMax.
		super (FeatPlp_ (featBank, filterFreqNMax, lpcN, cepN, fBankN,
			cepLifter, compressFact, winFMin, winFMax));
		}

	/**
	 * Static because it runs in the super argument list, before the instance exists.
	 */
	protected static native long
		FeatPlp_ (Feature featBank, double filterFreqNMax,
		int lpcN, int cepN, int fBankN, int cepLifter,
		double compressFact,
		double winFMin, double winFMax);


	/**
	 * Returns the single feature <code>Feature</code> source for this
	 * <code>FeatPlp</code> feature.
	 *
	 * @return
	 * 	The filterbank	<code>Feature</code> for this feature.
	 */
	public native Feature[] getSourceFeatures ();

	/**
	 * Returns the dimension of this <code>FeatPlp</code> vector.
	 *
	 * @return
	 * 	The dimension of the cepstrum requested by this feature
	 * 	vector.
	 */
	public native int getDimN ();

	/**
	 * Returns the frame shift value.
	 *
	 * @return
	 * 	The frame rate in frames per second.
	 */
	public native float getFramesPerSecond ();

	/**
	 * This nested class holds the creation method for <code>FeatPlp</code>
	 * objects.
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
		 * 	The class of this feature, <code>FeatPlp</code>.
		 */
		public final Class getType ()
			{
			return FeatPlp.class;
			}

		/**
		 * Tries to make a new <code>FeatPlp</code> object.
		 *
		 * @param model
		 * 	The source feature extractor.
		 * @param register
		 * 	If set to true then the new feature is saved in the
		 * 	<code>Bank</code> under its specified name.
		 * @return
		 * 	The newly instantiated <code>FeatPlp</code> object.
		 * @throws Throwable
		 * 	Allows an application to throw any class derived from
		 * 	<code>Throwable</code>.
		 */
		public Object buildObject (Feature model, boolean register)
			throws Throwable
			{
			Object object = null;
			String name = getAttribute ("name", false);
			// Defaults when attributes are absent: fmax 11025.0, lpcN 12, cepN 12, fBankN 129,
			// cepLifter 22, compressFact 0.33.
			double fmax = getDoubleAttribute ("fmax", 11025.0);
			int lpcN = getIntAttribute ("lpcN", 12);
			int cepN = getIntAttribute ("cepN", 12);
			int fBankN = getIntAttribute ("fBankN", 129);
			int cepLifter = getIntAttribute ("cepLifter", 22);
			double compressFact = getDoubleAttribute
				("compressFact", 0.33);
			// These attribute names are spelled winFmin and winFmax with a lowercase m, unlike the
			// local variables. A matching spelling is needed in the XML, or the -1.0 default is
			// used.
			double winFMin = getDoubleAttribute ("winFmin", -1.0);
			double winFMax = getDoubleAttribute ("winFmax", -1.0);

			// The ranges given in the class description are not checked here; every value reaches
			// the native factory exactly as read from the XML.
			FeatPlp subj = new FeatPlp (model, fmax, lpcN, cepN,
				fBankN, cepLifter, compressFact, winFMin, winFMax);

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
