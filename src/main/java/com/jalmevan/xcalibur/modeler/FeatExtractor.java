/*
 * Wraps a native Feature with a fixed dimension count; its data source is an ExtractorIterator set
 * through setSource after construction. The Descriptor reads the dimN attribute, which has no
 * default value here, creates the feature, registers it when saveRef is set and builds the child
 * nodes.
 */
package com.jalmevan.xcalibur.modeler;

import com.jalmevan.xcalibur.feature.Feature;
import com.jalmevan.xcalibur.xml.Attributes;
import com.jalmevan.xcalibur.xml.Document;
import com.jalmevan.xcalibur.xml.Node;

public class FeatExtractor extends Feature
{

    private static native long FeatExtractor_(int dimN);

    public FeatExtractor(int dimN)
    {
        super(FeatExtractor_(dimN));
    }

    public native void setSource(ExtractorIterator it);


	public static class Descriptor extends com.jalmevan.xcalibur.feature.Feature.Descriptor
	{
		public Descriptor(String type, Attributes atts, Node nd, Document doc)
		{
			super(type, atts, nd, doc);
		}

		@Override
		public final Class<?> getType()
		{
			return FeatExtractor.class;
		}

		public Object buildObject(boolean saveRef) throws Throwable
		{
			int dimN = getIntAttribute("dimN");
			FeatExtractor feature = new FeatExtractor(dimN);

			if (saveRef)
			{
				setObject(feature);
			}

			buildNodes(feature, saveRef);

			return feature;
		}
	}
}
