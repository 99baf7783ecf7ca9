package com.jalmevan.xcalibur.feature;

import com.jalmevan.xcalibur.xml.Attributes;
import com.jalmevan.xcalibur.xml.Document;
import com.jalmevan.xcalibur.xml.Node;

/**
 * Selects between vector feature transforms. This feature always returns the
 * last non-empty feature transform received.
 * <dl class=element>
 *  <dt>XML attributes</dt>
 *  <dd>
 *	name    = string (default: null)
 *  </dd>
 *  <dt>Value Space Transformation:</dt>
 *  <dd>
 *  none
 *  </dd>
 * </dl>
 * <p>
 * For example, supposed there are 2 feature inputs F1,F2:
 * <table><tbody>
 * <tr><th>Order</th><th>Input</th><th> F1 </th><th>F2 </th>
 *	<th>returns</th></tr>
 * <tr><th>n   </th><td> x   </td><td>empty</td><td>  x </td>
 * 	<td align=center> F2 </td></tr>
 * <tr><th>n+1 </th><td> y   </td><td>empty</td><td>empty</td>
 *  <td align=center> F2 </td></tr>
 * <tr><th>n+2 </th><td> z   </td><td> z    </td><td>empty</td>
 *  <td align=center> F1 </td></tr>
 * </tbody></table>
 */
public class FeatSelector extends Feature
	{
	/**
	 * Constructs a <code>FeatSelector</code> transform, that combines the
	 * results of other features that are run in parallel.
	 * Each transform must be created prior to instantiating this feature
	 * (specified sequentially in XCM, of course). Note that, to be
	 * included in this transform, an input feature must return a valid
	 * result to the <code>isValid</code> method!! And to share the same
	 * source vector, the given vector transform must be instantiated
	 * ahead of time.
	 *
	 * @param features
	 * 	A reference to prior instantiated <code>Feature</code> objects
	 * 	that are selected in order before any valid input is
	 * 	received.
	 */
	public FeatSelector (Feature[] features)
		{
		// The array is handed over as given. Its order is the order in which features are selected
		// before any valid input, and every element must already be built.
		super (FeatSelector_ (features));
		}

	/**
	 * Static so it can be called inside the super argument list, before the instance exists.
	 */
	private static native long FeatSelector_ (Feature[] features);

	/**
	 * Protected constructor, called from derived classes only.
	 *
	 * @param handle
	 * 	Handle to underlying C++ object.
	 */
	protected FeatSelector (long handle)
		{
		super (handle);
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
	 * <code>FeatSelector</code> objects.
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
		 * 	The class of this feature, <code>FeatSelector</code>.
		 */
		public final Class getType ()
			{
			return FeatSelector.class;
			}

		/**
		 * Returns a new <code>FeatSelector</code> feature object.
		 *
		 * @param models
		 * 	The source of feature vectors.
		 * @param save
		 * 	If set to true then the new transducer is save in the
		 * 	<code>Bank</code> under its specified name.
		 * @return
		 * 	The newly created <code>Transducer</code> object.
		 * @throws Throwable
		 * 	Allows an application to throw any class derived from
		 * 	<code>Throwable</code>.
		 */
		public Object buildObject (Feature[] models, boolean save)
			throws Throwable
			{
			Object object = null;
			String name = getAttribute ("name", false);
			// The models array comes straight from the caller. Nothing here checks it for zero
			// length or null entries.
			FeatSelector subj = new FeatSelector (models);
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

		/**
		 * Returns a new <code>FeatSelector</code> feature object
		 * with two sub-features.
		 *
		 * @param model1
		 * 	First of the two source of feature vectors.
		 * @param model2
		 * 	Second of the two source of feature vectors.
		 * @param save
		 * 	If set to true then the new transducer is save in the
		 * 	<code>Bank</code> under its specified name.
		 * @return
		 * 	The newly created <code>Transducer</code> object.
		 * @throws Throwable
		 * 	Allows an application to throw any class derived from
		 * 	<code>Throwable</code>.
		 */
		public Object buildObject (Feature model1, Feature model2,
			boolean save)
			throws Throwable
			{
			// Convenience form for two sources. model1 is placed before model2 in the array, so
			// swapping the arguments changes the selection order.
			return buildObject (
				new Feature[] {model1, model2}, save);
			}
		}
	}

// END
