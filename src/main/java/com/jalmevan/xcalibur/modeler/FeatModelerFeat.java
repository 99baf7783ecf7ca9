/*
 * Wraps a native Feature built from a source Feature and a ModelerFeature, with an optional stream
 * name handed to a second native factory. The Descriptor picks the factory from the modelNames
 * attribute and applies an optional name. It then registers the result when saveRef is set and
 * builds the child nodes.
 */
package com.jalmevan.xcalibur.modeler;

import com.jalmevan.xcalibur.feature.Feature;
import com.jalmevan.xcalibur.xml.Attributes;
import com.jalmevan.xcalibur.xml.Document;
import com.jalmevan.xcalibur.xml.Node;


public class FeatModelerFeat extends Feature
{
	
	private static native long FeatModelerFeat_(Feature feature, ModelerFeature modelerFeature);

    public FeatModelerFeat(Feature feature, ModelerFeature modelerFeature)
    {
        super(FeatModelerFeat_(feature, modelerFeature));
    }

	
    private static native long FeatModelerFeat_(Feature feature, ModelerFeature modelerFeature, String streamName);
    
    public FeatModelerFeat(Feature feature, ModelerFeature modelerFeature, String streamName)
    {
        super(FeatModelerFeat_(feature, modelerFeature, streamName));
    }
    

	public native float getFramesPerSecond();
	
	public static class Descriptor extends com.jalmevan.xcalibur.feature.Feature.Descriptor
	{
		public Descriptor(String type, Attributes atts, Node nd, Document doc)
		{
			super(type, atts, nd, doc);
		}

		@Override
		public final Class getType()
		{
			return FeatModelerFeat.class;
		}

		public Object buildObject(Feature feature, ModelerFeature modelerFeature, boolean saveRef) throws Throwable
		{
			String name = getAttribute("name", false);
			String modelNames = getAttribute("modelNames", false);

			FeatModelerFeat featModelerFeat;
			
			// The modelNames value becomes the streamName argument; for example modelNames="a"
			// selects the three-argument constructor with streamName "a", while an absent
			// attribute uses the two-argument one.
			if (modelNames != null)
			{
				featModelerFeat = new FeatModelerFeat(feature, modelerFeature, modelNames);
			}
			else
			{
				featModelerFeat = new FeatModelerFeat(feature, modelerFeature);
			}

			if (name != null)
			{
				featModelerFeat.setName(name);
			}

			if (saveRef)
			{
				setObject(featModelerFeat);
			}

			buildNodes(featModelerFeat, saveRef);

			return featModelerFeat;
		}
	}
}
