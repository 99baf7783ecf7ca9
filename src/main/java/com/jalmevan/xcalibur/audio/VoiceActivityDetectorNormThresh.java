/*
 * Wraps a native voice activity detector configured by an expected SNR, a sensitivity and integer
 * timing values, and builds it from an XML descriptor. The public constructor passes the handle
 * from a static native factory to the superclass, while the protected one adopts a handle that
 * already exists. The descriptor reads each attribute with a default and constructs the detector.
 * It registers the detector only in default scope and then builds its child nodes.
 */
package com.jalmevan.xcalibur.audio;

import com.jalmevan.xcalibur.xml.Attributes;
import com.jalmevan.xcalibur.xml.Document;
import com.jalmevan.xcalibur.xml.Node;

public class VoiceActivityDetectorNormThresh extends com.talmezo.audio.IVoiceActivityDetector
 {
	public native static long VoiceActivityDetectorNormThresh_(float minExpectedSNR, float sensitivity, int attackT, int delayT, int timeOut, int frameT, int powerWindowT);
	/**
	*	Constructs a VoiceActivityDetectorNormThresh.
	*/

	public VoiceActivityDetectorNormThresh(float minExpectedSNR, float sensitivity, int attackT, int delayT, int timeOut, int frameT, int powerWindowT)
	 {
		super(VoiceActivityDetectorNormThresh_(minExpectedSNR, sensitivity, attackT, delayT, timeOut, frameT, powerWindowT));
	}
	
	

	protected VoiceActivityDetectorNormThresh(long ref)
	 {
		super(ref);
	}
	
	
	public static class Descriptor extends com.jalmevan.xcalibur.xml.Descriptor 
	 {
		public Descriptor(String name, Attributes a, Node parent, Document d)
		 {
			super(name, a, parent, d);
		}
		
		
		public Class getType()
		 {
			return VoiceActivityDetectorNormThresh.class;
		}
		
		
		public Object buildObject(boolean defaultScope)
			throws Throwable
		 {
			// The second argument of each getter is its default. When every getter falls back, the
			// constructor receives 6.0, 0.5, 150, 500, 1000, 10 and 100 in that order.
			float minExpectedSNR = getFloatAttribute("minExpectedSNR", 6.0f);
			float sensitivity = getFloatAttribute("sensitivity", 0.5f);
			int attackT = getIntAttribute("attackT", 150);
			int delayT = getIntAttribute("delayT", 500);
			int timeOut = getIntAttribute("timeOut", 1000);
			int frameT = getIntAttribute("chunkT", 10);
			int powerWindowT = getIntAttribute("powerWindowT", 100);  
			Object newObj = new VoiceActivityDetectorNormThresh(minExpectedSNR, sensitivity, attackT, delayT, timeOut, frameT, powerWindowT);
			
			if(defaultScope)
				setObject(newObj);
				
			buildNodes(newObj, defaultScope);
			return newObj;
		}
	}
}
