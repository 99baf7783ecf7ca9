/*
 * Wraps a native voice activity detector that works with a feature and a modeler feature, and
 * builds it from an XML descriptor. Each public constructor calls a static native factory and
 * passes the handle it returns to the superclass. The protected long constructor adopts a handle
 * that already exists. The descriptor reads float, int and string attributes with defaults and
 * constructs the detector. It then applies a user profile's feature properties when a profile is
 * given, registers the object in default scope and builds its child nodes.
 */
package com.jalmevan.xcalibur.audio;

import com.jalmevan.xcalibur.feature.Feature;
import com.jalmevan.xcalibur.modeler.ModelerFeature;
import com.jalmevan.xcalibur.recognition.DbUserProfile;
import com.jalmevan.xcalibur.util.Properties;
import com.jalmevan.xcalibur.xml.Attributes;
import com.jalmevan.xcalibur.xml.Document;
import com.jalmevan.xcalibur.xml.Node;

public class VoiceActivityDetectorModelerFeature extends com.talmezo.audio.IVoiceActivityDetector
 {
	public native static long VoiceActivityDetectorModelerFeature_(float minExpectedSNR, float sensitivity, float attackT, int delayT, int timeOut, int frameT, float powerWindowT, String name, Feature feature, ModelerFeature modelerFeature);
	/**
	*	Constructs a VoiceActivityDetectorModelerFeature.
	*/	

	public VoiceActivityDetectorModelerFeature(float minExpectedSNR, float sensitivity, float attackT, int delayT, int timeOut, int frameT, float powerWindowT, String name, Feature featureToUse, ModelerFeature modelerToUse)
	 {
		// The static native factory runs before the superclass constructor, and the handle it
		// returns becomes this object's reference.
		super(VoiceActivityDetectorModelerFeature_(minExpectedSNR, sensitivity, attackT, delayT, timeOut, frameT, powerWindowT, name, featureToUse, modelerToUse));
	}
	


	protected VoiceActivityDetectorModelerFeature(long ref)
	 {
		super(ref);
	}
	
	
	private native static long VoiceActivityDetectorModelerFeature_(com.jalmevan.xcalibur.base.ObjectInputStream in);
	
	
	public VoiceActivityDetectorModelerFeature(com.jalmevan.xcalibur.base.ObjectInputStream in)
	 {
		// Restores a detector from a serialized object stream through the native factory overload
		// that takes the stream.
		super(VoiceActivityDetectorModelerFeature_(in));
	}
	
	/**
	*	Sets the feature properties used by the detector.
	*	@param props feature properties
	*/
	
	public native void setFeatProps(Properties props);
	
	
	public static class Descriptor extends com.jalmevan.xcalibur.xml.Descriptor 
	 {
		public Descriptor(String name, Attributes a, Node parent, Document d)
		 {
			super(name, a, parent, d);
		}
		
		
		public Class getType()
		 {
			return VoiceActivityDetectorModelerFeature.class;
		}
		
		
		public Object buildObject(Feature featureToUse, ModelerFeature modelerToUse, DbUserProfile dbuprof, boolean defaultScope)
			throws Throwable
		 {
			float minExpectedSNR = getFloatAttribute("sensitivity", 0.5f);
			float sensitivity = getFloatAttribute("threshold", 0.5f);
			float attackT = getFloatAttribute("thresholdLimit", 5.000f);
			int delayT = getIntAttribute("attackT", 1);
			int timeOut = getIntAttribute("delayT", 1);
			int frameT = getIntAttribute("timeout", 600);
			float powerWindowT = getFloatAttribute("chunkT", 200.0f);  
			// No default is supplied here, and the value is passed to the constructor as the
			// detector's name.
			String speechModelName = getAttribute("speechModelName");
			
			Object newObj = new VoiceActivityDetectorModelerFeature(minExpectedSNR, sensitivity, attackT, delayT, timeOut, frameT, powerWindowT, speechModelName, featureToUse, modelerToUse);

			// With a null profile, setFeatProps is never called.
			if(dbuprof != null)
				((VoiceActivityDetectorModelerFeature)newObj).setFeatProps(dbuprof.getFeatureProperties());
				
			// setObject runs before buildNodes, so the object is already registered when its child
			// nodes are built.
			if(defaultScope)
				setObject(newObj);
				
			buildNodes(newObj, defaultScope);
			return newObj;
		}
	}
}
