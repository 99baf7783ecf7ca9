package com.jalmevan.xcalibur.feature;

import com.jalmevan.xcalibur.base.Log;
import com.jalmevan.xcalibur.base.MatrixFloat;
import com.jalmevan.xcalibur.xml.Attributes;
import com.jalmevan.xcalibur.xml.Document;
import com.jalmevan.xcalibur.xml.Node;

/**
 * Perceptron with tanh output compression. The coefficients of the matrix
 * generating the nodes determine the value of each node. Thus, the
 * <code>FeatPerceptronTanh</code> has the same general specifications as a
 * <code>FeatFilter</code>. However, the values of the nodes are scaled with the
 * tanh function, whose values lie between +1.0 and -1.0. This may also be seen
 * as the difference between two equal-valued but opposite sigmoid functions.
 * The tanh is almost linear near the bias point, but differs from it near -1.0
 * and +1.0. Thus, the probability distribution function approximates a normal
 * function.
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
public class FeatPerceptronTanh extends Feature
	{
	/**
	 * Protected constructor, called from derived classes only.
	 *
	 * @param handle
	 * 	Handle to underlying C++ object.
	 */
	protected FeatPerceptronTanh (long handle)
		{
		super (handle);
		}

	/**
	 * Creates a new <code>FeatPerceptronTanh</code> object.
	 *
	 * @param source
	 * 	The source of mfcc vectors.
	 * @param filename
	 * 	The file name of the matrix to generate the filter outputs.
	 */
	public FeatPerceptronTanh (Feature source, String filename)
		{
		// The matrix file is opened on the native side from this file name.
		super (FeatPerceptronTanh_ (source, filename));
		}

	/**
	 * Creates a new <code>FeatPerceptronTanh</code> object.
	 *
	 * @param source
	 * 	The source of mfcc vectors.
	 * @param matrix
	 * 	The matrix to generate the filter outputs.
	 */
	public FeatPerceptronTanh (Feature source, MatrixFloat matrix)
		{
		// Skips file loading and uses the given in-memory matrix for the tanh nodes.
		super (FeatPerceptronTanh_ (source, matrix));
		}

	/**
	 * Static so it can run before super completes. The returned handle is owned by the Feature
	 * base from then on.
	 */
	protected static native long FeatPerceptronTanh_ (
		Feature source, String filename);

	protected static native long FeatPerceptronTanh_ (
		Feature source, MatrixFloat matrix);

	/**
	 * Returns the frame shift value.
	 *
	 * @return
	 * 	The frame rate in frames per second.
	 */
	public native float getFramesPerSecond ();

	/**
	 * This nested class holds the creation method for
	 * <code>FeatPerceptronTanh</code> objects.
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
		 * 	The class of this feature, <code>FeatPerceptronTanh</code>.
		 */
		public final Class getType ()
			{
			return FeatPerceptronTanh.class;
			}

		/**
		 * Tries to make a new <code>FeatPerceptronTanh</code> feature
		 * extraction objects.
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
			// The matrix attribute is required, while name is optional and may leave the feature
			// unnamed.
			String matrixHref = getAttribute ("matrix");
			// Written before the matrix is resolved and loaded, so if the native constructor
			// throws, the log still shows which matrix was involved.
			Log.getInfo().write ("<FeatPerceptronTanh matrix=\"" +
				matrixHref + "\"/>\n");
			String matrixFilename = href2fileName (matrixHref);
			FeatPerceptronTanh subj = new FeatPerceptronTanh (
				model, matrixFilename);
			if (name != null)
				{
				subj.setName (name);
				}
			// Because the name was already applied, registration stores the object under it.
			// buildNodes follows with the same flag.
			if (register)
				{
				setObject (subj);
				}
			buildNodes (subj, register);
			object = (Object) subj;
			return object;
			}

		/**
		 * In-memory matrix form. The matrix attribute is ignored and not logged, and only name is
		 * read from the XML.
		 */
		public Object buildObject (
			Feature model, MatrixFloat matrix, boolean register)
			throws Throwable
			{
			Object object = null;
			String name = getAttribute ("name", false);
			FeatPerceptronTanh subj = new FeatPerceptronTanh (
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
