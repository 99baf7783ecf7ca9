package com.jalmevan.xcalibur.feature;

import com.jalmevan.xcalibur.base.Log;
import com.jalmevan.xcalibur.base.MatrixFloat;
import com.jalmevan.xcalibur.xml.Attributes;
import com.jalmevan.xcalibur.xml.Document;
import com.jalmevan.xcalibur.xml.Node;

/**
 * A perceptron implemented with a softmax nonlinearity at each node. The
 * coefficients of the matrix generating the nodes determine the value of each
 * node. Thus, the <code>FeatPerceptronSoftmax</code> has the same general
 * specifications as a <code>FeatFilter</code>. However, the values of the nodes
 * are scaled with the softmax function, which is as follows:
 * <dl>
 * <dt>	Softmax function:</dt>
 * <dt>	Y<sub><i>i</i></sub> = e<sup><i>X</i><sub><i>i</i></sub></sup> /
 * 	sum[<i>k</i>, e<sup><i>X</i><sub><i>k</i></sub></sup>]</dt>
 * <dd>	X is any input vector, Y is constrained such that sum[<i>i</i>,
 * 	Y<sub><i>i</i></sub>]=1.</dd>
 * </dl>
 * This effectively scales the overall sum of several nodes (presumably
 * representing elements of a probability space) to a value of unity. The
 * likelihood of a given output will then approximate 1.0 whenever exactly one
 * value in the vector is much larger than the others; it will approximate 0.0
 * whenever there are multiple values of comparable magnitudes.
 * For a more efficient calculation, use the formula:
 * <dl>
 * <dt>	Efficient softmax function:</dt>
 * <dt>	Y<sub><i>i</i></sub> = 1/(1 + sum[<i>k</i>!=<i>i</i>,
 * 	e<sup>X<sub><i>k</i></sub> - X<sub><i>i</i></sub></sup>])</dt>
 * </dl>
 *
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
public class FeatPerceptronSoftmax extends Feature
	{
	/**
	 * Protected constructor, called from derived classes only.
	 *
	 * @param handle
	 * 	Handle to underlying C++ object.
	 */
	protected FeatPerceptronSoftmax (long handle)
		{
		super (handle);
		}

	/**
	 * Creates a new <code>FeatPerceptronSoftmax</code> object.
	 *
	 * @param source
	 * 	The source of mfcc vectors.
	 * @param filename
	 * 	The file name of the matrix to generate the filter outputs.
	 */
	public FeatPerceptronSoftmax (Feature source, String filename)
		{
		// The file named here is read by the native factory; the Java side does not open it.
		super (FeatPerceptronSoftmax_ (source, filename));
		}

	/**
	 * Creates a new <code>FeatPerceptronSoftmax</code> object.
	 *
	 * @param source
	 * 	The source of mfcc vectors.
	 * @param matrix
	 * 	The matrix to generate the filter outputs.
	 */
	public FeatPerceptronSoftmax (Feature source, MatrixFloat matrix)
		{
		// Same softmax node, but the matrix comes from memory instead of a file.
		super (FeatPerceptronSoftmax_ (source, matrix));
		}

	/**
	 * Static because it is called from the super argument list, where no instance method may be
	 * used. Each overload returns a handle that the Feature base takes over.
	 */
	protected static native long
		FeatPerceptronSoftmax_ (Feature source, String filename);

	protected static native long
		FeatPerceptronSoftmax_ (Feature source, MatrixFloat matrix);

	/**
	 * Returns the frame shift value.
	 *
	 * @return
	 * 	The frame rate in frames per second.
	 */
	public native float getFramesPerSecond ();

	/**
	 * This nested class holds the creation method for
	 * <code>FeatPerceptronSoftmax</code> objects.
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
		 * 	The class of this feature, <code>FeatPerceptronSoftmax</code>.
		 */
		public final Class getType ()
			{
			return FeatPerceptronSoftmax.class;
			}

		/**
		 * Tries to make a new <code>FeatPerceptronSoftmax</code>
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
			String matrixHref = getAttribute ("matrix");
			// Logging precedes href2fileName and the native load, so a failure while reading the
			// matrix leaves this element as the last log line.
			Log.getInfo().write ("<FeatPerceptronSoftmax matrix=\"" +
				matrixHref + "\"/>\n");
			// The native constructor receives the resolved file name, not the href written in the
			// XML.
			String matrixFilename = href2fileName (matrixHref);
			FeatPerceptronSoftmax subj = new FeatPerceptronSoftmax (
				model, matrixFilename);
			if (name != null)
				{
				subj.setName (name);
				}
			// setName above runs before this, so the bank receives the object already under its
			// XML name. Registration happens before buildNodes is called with the same flag.
			if (register)
				{
				setObject (subj);
				}
			buildNodes (subj, register);
			object = (Object) subj;
			return object;
			}

		/**
		 * Counterpart for a MatrixFloat supplied by the caller. No matrix attribute is read and
		 * nothing is logged; only the name is taken from the XML.
		 */
		public Object buildObject (
			Feature model, MatrixFloat matrix, boolean register)
			throws Throwable
			{
			Object object = null;
			String name = getAttribute ("name", false);
			FeatPerceptronSoftmax subj = new FeatPerceptronSoftmax (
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
