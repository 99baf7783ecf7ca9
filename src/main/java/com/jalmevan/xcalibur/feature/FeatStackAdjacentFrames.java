package com.jalmevan.xcalibur.feature;

import com.jalmevan.xcalibur.xml.Attributes;
import com.jalmevan.xcalibur.xml.Document;
import com.jalmevan.xcalibur.xml.Node;

/**
 * Stacks adjacent frames of a feature vector source together to create larger
 * frames. This is often useful for capturing contextual relationships for
 * neural feature transforms.
 * <dl class=element>
 *  <dt>XML attributes:</dt>
 *  <dd>
 *	name	= string (optional, default: null)<br/>
 *	startOffset	= integer - earliest offset, negative (optional, default: 0)<br/>
 *	endOffset	= integer - latest offset, positive (optional, default: 0)<br/>
 *	pad	= none (default), zero, same
 *  </dd>
 *  <dt>Input Dimensions:</dt>
 *  <dd>vector</dd>
 *  <dt>Output Dimensions:</dt>
 *  <dd>vector (N + endOffset - startOffset)</dd>
 *  <dt>Value Space Transformation:</dt>
 *  <dd>none</dd>
 *  <dt>Resource Requirements:</dt>
 *  <dd>(N + endOffset - startOffset) * sizeof(floats)</dd>
 *  <dt>Comments:</dt>
 *  <dd>The following table illustrates how a vector of three input samples (v1, v2, v3) is put together. The second, third and fourth columns illustrate the output vector for three different offset value combinations: <br/>
 * <table border=2 cellpadding=10><tbody>
 * <tr valign="top"><td><p>Frame Num.</p></td><td><p>Offset=0,0</p></td><td><p>Offset=-1,0</p></td><td><p>Offset=-1,1</p></td></tr>
 * <tr valign="top"><td><p>0</p></td><td><p>v1</p></td><td><p>v1</p></td><td><p>v1, v2</p></td></tr>
 * <tr valign="top"><td><p>1</p></td><td><p>v2</p></td><td><p>v1, v2</p></td><td><p>v1, v2, v3</p></td></tr>
 * <tr valign="top"><td><p>2</p></td><td><p>v3</p></td><td><p>v2, v3</p></td><td><p>v2, v3</p></td></tr>
 * <tr valign="top"><td><p>3</p></td><td><p>v4</p></td><td><p>v3, v4</p></td><td><p>v3, v4</p></td></tr>
 * <tr valign="top"><td><p>4</p></td><td><p>v5</p></td><td><p>v4, v5</p></td><td><p>v4, v5</p></td></tr>
 * <tr valign="top"><td><p>5</p></td><td><p>v6</p></td><td><p>v5, v6</p></td><td><p>v5, v6</p></td></tr>
 * </tbody></table>
 * The effect of the startOffset and endOffset values is to increase the
 * depth of the input samples.
 * When either offset value is negative or positive, the vector length of the
 * input samples is duplicated: the negative offset introduces a delay in time
 * to the samples, and the positive offset introduces a minimal look-ahead,
 * that is less than the total vector length. In this case, input samples
 * is buffered until the total length of the indicated duration is available.
 */
public class FeatStackAdjacentFrames extends Feature
	{

	/**
	 * Protected constructor, called from derived classes only.
	 *
	 * @param handle
	 * 	Handle to underlying C++ object.
	 */
	protected FeatStackAdjacentFrames (long handle)
		{
		super (handle);
		}

	/**
	 * Constructs a <code>Transducer</code> feature vector transform object.
	 *
	 * @param sourceFeat
	 * 	The source model of this <code>Transducer</code> object.
	 * @param startOffset
	 * 	The number of previous frames to include. A negative
	 * 	value means to look back before the current frame
	 * 	(a positive value may work too). A zero indicates no
	 * 	look-behind.
	 * @param endOffset
	 * 	The number of succeeding frames to include. A positive
	 * 	value means to look ahead this many frames for the current
	 *	result.
	 * @param padMode
	 * 	A value of 0 means do not pad the input vector (data frames will be skipped),
	 * 	a value of 1 means pad with zeros (0.0),
	 * 	a value of 2 means pad with the first or last sample.
	 */
	public FeatStackAdjacentFrames(
		Feature sourceFeat, int startOffset, int endOffset, int padMode)
		{
		// The pad mode is an int code: 0 skips frames, 1 pads with zeros, and 2 repeats the first
		// or last sample. The descriptor produces exactly these three codes from the pad
		// attribute.
		super(FeatStackAdjacentFrames_(
			sourceFeat, startOffset, endOffset, padMode));
		}

	/* (non-Javadoc)
	 * Native factory that creates the native object; returns an opaque handle.
	 */
	public static native long FeatStackAdjacentFrames_(
		Feature sourceFeat, int startOffset, int endOffset, int padMode);

	/**
	 * Returns the start offset delay as relative frames.
	 *
	 * @return
	 * 	Number frames of offset from the current frame.
	 */
	public native int getStartOffset();

	/**
	 * Returns the end offset delay as frames.
	 *
	 * @return
	 * 	The total number of adjacent frames glued together.
	 */
	public native int getEndOffset();

	/**
	 * Returns the dimension of the value requested by this
	 * <code>FeatStackAdjacentFrames</code> feature, which is the input size of the source
	 * transform plus at least one (for offsets of zero) or the actual offset
	 * number.
	 *
	 * @return
	 * 	See method description.
	 */
	public native int getDimN();

	/**
	 * Provides the source features for this <code>FeatStackAdjacentFrames</code>
	 * feature.
	 *
	 * @return
	 * 	The feature vector applied to this <code>FeatStackAdjacentFrames</code>
	 * 	source, typically from a <code>FeatAdc</code> feature.
	 */
	public native Feature[] getSourceFeatures();

	/**
	 * Returns the frame shift value.
	 *
	 * @return
	 * 	The frame rate in frames per second.
	 */
	public native float getFramesPerSecond();

	/**
	 * This nested class holds the creation method for
	 * <code>FeatStackAdjacentFrames</code> objects.
	 */
	public static class Descriptor extends Feature.Descriptor
		{
		/**
		 * Constructs a new instance of the class. These classes
		 * are never instantiated publicly.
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
		 * 	The class of this feature, <code>FeatStackAdjacentFrames</code>.
		 */
		public final Class<?> getType()
			{
			return FeatStackAdjacentFrames.class;
			}

		/**
		 * Returns a new instance of the <code>FeatStackAdjacentFrames</code> feature
		 * object.
		 *
		 * @param model
		 * 	The source model object.
		 *
		 * @param register If true, then register the created Model with the
		 *    <code>Bank</code>.
		 *
		 * @return The prepared Model object
		 */
		public Object buildObject(Feature model, boolean register)
		throws Throwable
			{
			Object object = null;

			String name = getAttribute("name", false);
			// With both offsets at their default of 0, each output is the current source frame
			// alone. Offsets -1 and 1 stack three frames, for example v1, v2, v3 at frame 1 in the
			// class table.
			int startOffset = getIntAttribute("startOffset", 0);
			int endOffset   = getIntAttribute("endOffset", 0);
			// Matching is exact and case-sensitive. "zero" gives 1 and "same" gives 2; "none", an
			// absent attribute, or any other string gives 0, and frames are then skipped instead
			// of padded.
			String padStr = getAttribute("pad", "none");
			int padMode = 0;
				// The two tests are independent and at most one can match, so their order has no
				// effect.
				if( "zero".equals( padStr)) { padMode = 1; }
				if( "same".equals( padStr)) { padMode = 2; }

			// Offsets are passed unchecked, so a positive startOffset or a negative endOffset
			// reaches the native side as written.
			FeatStackAdjacentFrames subj = new FeatStackAdjacentFrames(model, startOffset, endOffset, padMode);
			if (name != null) { subj.setName(name); }
			if (register) { setObject(subj); }
			buildNodes(subj, register);
			object = (Object) subj;

			return object;
			}
		}

	}

// END
