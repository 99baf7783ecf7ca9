package com.jalmevan.xcalibur.feature;

import com.jalmevan.xcalibur.xml.Attributes;
import com.jalmevan.xcalibur.xml.Document;
import com.jalmevan.xcalibur.xml.Node;

/**
 * Selects a subrange of elements in a feature vector transform.
 * <dl class=element>
 *  <dt>XML attributes</dt>
 *  <dd>
 *	name    = string (default: null)<br/>
 *	fromDim = integer (required)<br/>
 *	toDim   = integer (required)
 *  </dd>
 *  <dt>Value Space Transformation:</dt>
 *  <dd>
 *  	none
 *  </dd>
 * </dl>
 * <p>
 * The source feature and <code>fromDim</code> and <code>toDim</code> describe
 * an array of indices into the source feature vector. Feature vectors are
 * created with the indices that map the input range to the output array. Thus
 * if the source and output indices are specified as:
 * <dl>
 * <dt>	source[] = byte index formed as [fromDim, fromDim+1, ..., toDim];
 * 	N=toDim-fromDim+1.</dt>
 * <dt>	output[i] = source[i].</dt>
 * </dl>
 * There is no limit to the range order or size selected by the indices. The
 * total range is simply the inclusive value N=(toDim-fromDim+1). If the toDim
 * value is less than fromDim, the source output will be reversed, and
 * fewer or more elements may be generated. An output element may also be
 * duplicated numerous times.
 * An alternate method for creating vector transforms is the
 * <code>FeatFilter</code>, that selects elements based on a "mask". With full
 * rank, the mask values 0 and 1 are equivalent to this method, with some loss
 * of end-node resolution.
 */
public class FeatSelectDimension extends Feature
	{
	/**
	 * Protected constructor, called from derived classes only.
	 *
	 * @param handle
	 * 	Handle to underlying C++ object.
	 */
	protected FeatSelectDimension (long handle)
		{
		super (handle);
		}

	/**
	 * Creates a new <code>FeatSelectDimension</code> feature vector
	 * transform object.
	 *
	 * @param source
	 * 	The input <code>Transducer</code> object.
	 * @param fromDim
	 * 	The starting vector element offset.
	 * @param toDim
	 * 	The ending element offset.
	 */
	public FeatSelectDimension (Feature source, int fromDim, int toDim)
		{
		// fromDim and toDim are passed unchanged. No Java check on their order or on the bounds of
		// the source vector is made, so a toDim below fromDim reaches the native side as given.
		super (FeatSelectDimension_ (source, fromDim, toDim));
		}

	protected static native long FeatSelectDimension_ (
		Feature source, int fromDim, int toDim);

	/**
	 * Returns the size of the output vector as it was set by the creator.
	 *
	 * @return
	 * 	The output vector dimension.
	 */
	public native int getDimN ();

	/**
	 * Returns the single feature <code>Feature</code> source for this
	 * <code>FeatSelectDimension</code> feature.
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
	 * <code>FeatSelectDimension</code> objects.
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
		 * 	The class of this feature, <code>FeatSelectDimension</code>.
		 */
		public final Class getType ()
			{
			return FeatSelectDimension.class;
			}

		/**
		 * Returns a new <code>FeatSelectDimension</code> feature
		 * object.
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
			// Both attributes are required, unlike name, so an absent one is not silently
			// defaulted. By the inclusive count in the class description, fromDim 2 and toDim 5
			// give 4 output elements.
			int fromDim = getIntAttribute ("fromDim");
			int toDim = getIntAttribute ("toDim");
			FeatSelectDimension subj = new FeatSelectDimension (
				model, fromDim, toDim);
			if (name != null)
				{
				subj.setName (name);
				}
			// The save flag plays the same role as register in the other descriptors: it decides
			// whether setObject stores the feature before buildNodes runs.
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
