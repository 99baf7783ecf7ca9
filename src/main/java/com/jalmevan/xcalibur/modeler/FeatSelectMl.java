/*
 * Wraps a native Feature that selects among several source features using a ModelerFeature, a
 * target model index and a look-ahead frame count given to the native factory. Native setters tune
 * the threshold, default and maximum counts, default feature index, score accumulators and
 * stream-deactivation settings. clear and update are synchronized, so two Java threads cannot run
 * either of them on the same instance at once. The Descriptor reads these settings from XML
 * attributes with defaults and resolves a model name to an index. It then constructs the feature
 * and applies the settings before building the child nodes.
 */
package com.jalmevan.xcalibur.modeler;

import com.jalmevan.xcalibur.base.Log;
import com.jalmevan.xcalibur.base.VectorDouble;
import com.jalmevan.xcalibur.feature.Feature;
import com.jalmevan.xcalibur.xml.Attributes;
import com.jalmevan.xcalibur.xml.Document;
import com.jalmevan.xcalibur.xml.Node;

public class FeatSelectMl extends Feature
{
    protected FeatSelectMl(long cpp_ptr) {
        super(cpp_ptr);
    }
	
    protected static native long FeatSelectMl_(Feature[] featList, ModelerFeature modeler, int maxLikeScoringIdx, int lookAheadN);
    
    /**
     * Arguments reach the native factory by position: targetFeatIdx becomes maxLikeScoringIdx and
     * frameN becomes lookAheadN.
     */
    public FeatSelectMl(Feature srcFeatures[], ModelerFeature modeler, int targetFeatIdx, int frameN)
    {
        super(FeatSelectMl_(srcFeatures, modeler, targetFeatIdx, frameN));
    }

    
	public synchronized native void clear();

	
	public synchronized native void update();

	
	public native void setSelectionFeature( Feature selectFeature );

	
	public native void setThreshold(float threshold);

	
	public native float getThreshold();


	public native void setDefaultCountN(float count);


	public native float getDefaultCountN();


	public native void setMaxCountN(float count);


	public native float getMaxCountN();


	public native void setDefaultFeatureIdx(int index);

	public native int getDefaultFeatureIdx();




	public native void setScoreAccu(VectorDouble scores);


	public native VectorDouble getScoreAccu();

	
	public native void setAccuCountN(float accuCount);


	public native float getAccuCountN();


	public native void setScoreCount(VectorDouble scoreCounts);


	public native VectorDouble getScoreCount();
	
	
	
	public native void setDeactivateStreamsFrameN(int frameN);
	public native int getDeactivateStreamsFrameN();
	
	public native void setDeactivateStreamsFactor(float factor);
	public native float getDeactivateStreamsFactor();
	
	public native void setMinStreamsN(int minStreamsN);
	public native void getMinStreamsN();
	
	public native int getSelectedFeatureIdx();
	
	public native int getDimN();

	public native Feature[] getSourceFeatures();
	
	public native float getFramesPerSecond();

	
	public static class Descriptor extends Feature.Descriptor
	{
		public Descriptor(String type, Attributes atts, Node nd, Document doc)
		{
			super(type, atts, nd, doc);
		}

		public final Class getType()
		{
			return FeatSelectMl.class;
		}

		public Object buildObject(Feature[] srcFeatures, ModelerFeature modeler, Feature selectionFeature, boolean saveRef)
				throws Throwable
		{
			FeatSelectMl feat = null;
			
			String name = getAttribute("name", false);

			// Defaults for absent attributes: default feature index 0, default count 0, threshold
			// 0, maximum count -1, look-ahead 0, deactivation frame count 0, deactivation factor
			// 0.5 and minimum stream count 1.
			int defaultFeatureIdx = getIntAttribute("defaultFeatIdx", 0);

			float defaultCount = getFloatAttribute("defaultCountN", 0.0f);
			float threshold = getFloatAttribute("threshold", 0.0f);
			
			String modelName = getAttribute("modelName", false);
			int modelIdx = getIntAttribute("modelIdx");

			
			float maxCount = getFloatAttribute("maxCountN", -1.0f);
			int lookAheadN = getIntAttribute("lookAheadN", 0);
			
			int deactivateFrameN = getIntAttribute("deactivateStreamsFrameN", 0);
			float deactivateFactor = getFloatAttribute("deactivateStreamsFactor", 0.5f);
			int minStreamsN = getIntAttribute("minStreamsN", 1);
			
			Log.getInfo().writeln("modelName=" + modelName + "\n");
			
			// When modelName is present, the index from modeler.indexOf replaces the modelIdx
			// attribute, and the log records whether that index was negative.
			if (modelName != null)
			{
				modelIdx = modeler.indexOf(modelName);
				
				if( modelIdx < 0 )
				{
					Log.getInfo().writeln("invalid modelName " + modelName + "\n");
				}
				else
				{
					Log.getInfo().writeln("modelName= " + modelName + " maps to index " + modelIdx + "\n");
				}
			}

			feat = new FeatSelectMl(srcFeatures, modeler, modelIdx, lookAheadN);

			// The settings go through setters after construction because the native factory takes
			// only the sources, modeler, model index and look-ahead.
			feat.setSelectionFeature(selectionFeature);
			
			feat.setThreshold(threshold);
			feat.setMaxCountN(maxCount);
			feat.setDefaultFeatureIdx(defaultFeatureIdx);
			feat.setDefaultCountN(defaultCount);
			
			feat.setDeactivateStreamsFrameN(deactivateFrameN);
			feat.setDeactivateStreamsFactor(deactivateFactor);
			feat.setMinStreamsN(minStreamsN);
						
			if (name != null)
			{
				feat.setName(name);				
			}
			
            if (saveRef)
            {
                setObject(feat);
            }

			buildNodes(feat, saveRef);

			return feat;
		}
	}
}
