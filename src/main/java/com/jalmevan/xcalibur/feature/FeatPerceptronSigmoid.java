package com.jalmevan.xcalibur.feature;

import com.jalmevan.xcalibur.base.Log;
import com.jalmevan.xcalibur.base.MatrixFloat;
import com.jalmevan.xcalibur.xml.Attributes;
import com.jalmevan.xcalibur.xml.Document;
import com.jalmevan.xcalibur.xml.Node;

/**
 * A perceptron implemented with a sigmoid nonlinearity at each node. The
 * coefficients of the matrix generating the nodes determine the value of each
 * node. Thus, the <code>FeatPerceptronSigmoid</code> has the same general
 * specifications as a <code>FeatFilter</code>. However, the values of the nodes
 * are scaled by the sigmoid function, which is equal to 1.0 for high values of
 * the node and 0.0 for low values. Near the zero, the function scales linearly
 * between the two values.
 * <dl class=element>
 *  <dt>XML attributes</dt>
 *  <dd>
 *	name    = string (default: null)<br/>
 *	matrix  = url (required)
 *  </dd>
 *  <dt>Value Space Transformation:</dt>
 *  <dd>
 *  	general
 *  </dd>
 * </dl>
 *
 */
public class FeatPerceptronSigmoid extends Feature
	{
	/**
	 * Protected constructor, called from derived classes only.
	 *
	 * @param handle
	 * 	Handle to underlying C++ object.
	 */
	protected FeatPerceptronSigmoid (long handle)
		{
		// Wraps a handle that the native side already built; no native factory runs here.
		super (handle);
		}

	/**
	 * Creates a new <code>FeatPerceptronSigmoid</code> object.
	 *
	 * @param source
	 * 	The source of mfcc vectors.
	 * @param filename
	 * 	The file name of the matrix to generate the filter outputs.
	 */
	public FeatPerceptronSigmoid (Feature source, String filename)
		{
		// The native factory must be static because it runs inside the super call, before this
		// object exists. The handle it returns is what the Feature base wraps.
		super (FeatPerceptronSigmoid_ (source, filename));
		}

	/**
	 * Creates a new <code>FeatPerceptronSigmoid</code> object.
	 *
	 * @param source
	 * 	The source of mfcc vectors.
	 * @param matrix
	 * 	The matrix to generate the filter outputs.
	 */
	public FeatPerceptronSigmoid (Feature source, MatrixFloat matrix)
		{
		// Takes a matrix already held in memory, so no file is read for this variant.
		super (FeatPerceptronSigmoid_ (source, matrix));
		}

	protected static native long
		FeatPerceptronSigmoid_ (Feature source, String filename);

	protected static native long
		FeatPerceptronSigmoid_ (Feature source, MatrixFloat matrix);

	/**
	 * Returns the frame shift value.
	 *
	 * @return
	 * 	The frame rate in frames per second.
	 */
	public native float getFramesPerSecond ();

	/**
	 * This nested class holds the creation method for
	 * <code>FeatPerceptronSigmoid</code> objects.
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
		 * 	The class of this feature, <code>FeatPerceptronSigmoid</code>.
		 */
		public final Class getType ()
			{
			return FeatPerceptronSigmoid.class;
			}

		/**
		 * Tries to make a new <code>FeatPerceptronSigmoid</code>
		 * feature extraction objects.
		 *
		 * @param model
		 *   	The source of feature vectors.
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
			// The matrix attribute is required. The name attribute may be absent, and then the
			// feature stays unnamed.
			String matrixHref = getAttribute ("matrix");
			// The log line is written before the href is resolved and the native side loads the
			// matrix, so if construction throws, the last logged element names the matrix that was
			// being read.
			Log.getInfo().write ("<FeatPerceptronSigmoid matrix=\"" +
				matrixHref + "\"/>\n");
			// Only the resolved file name reaches the native constructor, never the raw href.
			String matrixFilename = href2fileName (matrixHref);
			FeatPerceptronSigmoid subj = new FeatPerceptronSigmoid (
				model, matrixFilename);
			if (name != null)
				{
				subj.setName (name);
				}
			// The name is set first, so setObject stores the object under its XML name.
			// Registration also comes before buildNodes, which is given the same flag.
			if (register)
				{
				setObject (subj);
				}
			buildNodes (subj, register);
			object = (Object) subj;
			return object;
			}

		/**
		 * Variant for an in-memory matrix. The matrix attribute is neither read nor logged, and
		 * only name comes from the XML.
		 */
		public Object buildObject (
			Feature model, MatrixFloat matrix, boolean register)
			throws Throwable
			{
			Object object = null;
			String name = getAttribute ("name", false);
			FeatPerceptronSigmoid subj = new FeatPerceptronSigmoid (
				model, matrix);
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
