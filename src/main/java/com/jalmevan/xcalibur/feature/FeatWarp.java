package com.jalmevan.xcalibur.feature;

import com.jalmevan.xcalibur.xml.Attributes;
import com.jalmevan.xcalibur.xml.Document;
import com.jalmevan.xcalibur.xml.Node;

/**
 * Interpolates feature values over a linear axis scaling operation.
 * Sounds spoken by similar
 * speakers tend to have similar relative resonant frequencies relative to the
 * overall glottal frequency. Sounds spoken by short speakers will tend to have
 * higher glottal frequency, but similar relative energy concentrations over
 * frequency as those of tall speakers. By warping frequency ranges of one
 * speaker to match those of another, information in a transient phone port can
 * be transferred to the frequency domain of the host speaker. The amount of
 * the warp is 1.0 for a 1:1 mapping, and greater or less than one for a
 * non-linear warp. The "edge" value determines the relative point on the x-axis
 * that will be unwarped, measured from zero to 1.0 in relative y-coordinate
 * magnitude. The optimal amount and position of the edge is up to the designer.
 * <br/><br/>
 * This feature is also incomplete when using inter-speaker adaption, which is
 * described in the class <code>TransImportFddCepstrum</code>. The reason is
 * that it assumes a static rate-of-change of the input frequency response with
 * respect to each frequency. The rate of change is summed over time for a
 * prototype input speaker, and in this feature it is summed over time for the
 * speaker to warp. However, the rates of change that each port speaker has for
 * each frequency range does not correspond very well to the rate of change for
 * the speaker to transform to another speaker. Thus, even if the punch power is
 * 100%, the port of the feature curves may be less than unity. This can be
 * isolated by doing a visual comparison of two successive utterances.
 * <br/><br/>
 * See the XCO class <code>ObserverFrequency</code> for another approach with
 * more channels.
 * <br/><br/>
 * <br/><br/>Here follows a screen shot analysis of this feature:
 * <br/><br/><img src="doc-files/FeatWarp.gif">
 * <br/>
 *
 *
 * <dl class=element>
 *  <dt>  XML attributes:</dt>
 *  <dd>
 *	name    = string (default: null)<br/>
 *	warp    = double (range: 0.75-1.25, default: 1.0)<br/>
 *	edge    = double (range: 0.0-1.0, default: 0.80)
 *  </dd>
 *  <dt>  Input Dimensions:</dt>
 *  <dd>  one frequency magnitude vector
 *  </dd>
 *  <dt>  Output Dimensions:</dt>
 *  <dd>  one
 *  </dd>
 *  <dt>  Runtime Resources:</dt>
 *  <dd>  none
 *  </dd>
 *  <dt>  Comments:</dt>
 *  <dd>  none
 *  </dd>
 * </dl>
 */
public class FeatWarp extends Feature
	{
	/**
	 * Protected constructor, called from derived classes only.
	 *
	 * @param handle
	 * 	Handle to underlying C++ object.
	 */
	protected FeatWarp (long handle)
		{
		super (handle);
		}

	/**
	 * Creates a warp transform feature vector with a warp of 1.0 and an
	 * edge of 0.8.
	 *
	 * @param source
	 * 	The feature vector to apply the transform to.
	 */
	public FeatWarp (Feature source)
		{
		// Warp 1.0 and edge 0.8 also appear as the descriptor defaults. Changing only one place
		// makes Java-built and XML-built features differ.
		super (FeatWarp_ (source, 1.0, 0.8));
		}

	/**
	 * Creates a warp transform feature vector.
	 *
	 * @param source
	 * 	The feature vector to apply the transform to.
	 * @param warp
	 * 	The amount of the warp ranging from 0.75 to 1.25 (point 1.0 is
	 * 	a 1-to-1 indexed map)
	 * @param edge
	 * 	The amount of warping of for frequency magnitudes.
	 */
	public FeatWarp (Feature source, double warp, double edge)
		{
		// Neither value is range-checked in Java. The 0.75 to 1.25 warp range in the description
		// is not enforced here.
		super (FeatWarp_ (source, warp, edge));
		}

	/**
	 * Static so it can be called from the super argument list.
	 */
	protected static native long FeatWarp_
		(Feature source, double warp, double edge);

	/**
	 * Returns the slope of the in-and-out components.
	 *
	 * @return
	 * 	The current warp amount.
	 */
	public native double getWarp ();

	/**
	 * Sets the amount of warp between frequency observations.
	 *
	 * @param warp
	 * 	The amount of the warp ranging from 0.75 to 1.25 (point 1.0
	 * 	is a 1-to-1 indexed map)
	 */
	public native void setWarp (double warp);

	/**
	 * Returns the frame shift value.
	 *
	 * @return
	 * 	The frame rate in frames per second.
	 */
	public native float getFramesPerSecond ();

	/**
	 * This nested class holds the creation method for
	 * <code>FeatWarp</code> objects.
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
		 * 	The class of this feature, <code>FeatWarp</code>.
		 */
		public final Class getType ()
			{
			return FeatWarp.class;
			}

		/**
		 * Returns a new <code>FeatWarp</code> feature object.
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
			String name = getAttribute ("name", false);
			// Defaults of 1.0 and 0.8 mirror the one-argument constructor, so an element without
			// warp or edge builds the same feature.
			double warp = getDoubleAttribute ("warp", 1.0);
			double edge = getDoubleAttribute ("edge", 0.8);
			// Warp can still be changed later through setWarp. Edge has no setter in this class
			// and stays fixed once the feature is built.
			FeatWarp subj = new FeatWarp (model, warp, edge);
			if (name != null)
				{
				subj.setName (name);
				}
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
