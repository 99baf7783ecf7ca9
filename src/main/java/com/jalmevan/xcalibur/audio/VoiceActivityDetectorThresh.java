/*
 * Wraps a native threshold-based voice activity detector and builds it from an XML descriptor. The
 * public constructor passes the handle from a static native factory to the superclass, and the
 * protected one adopts a handle that already exists. buildObject reads a sensitivity, a threshold
 * and four integer timing attributes with defaults, then constructs the detector. It registers the
 * detector through setObject only in default scope and then lets buildNodes process child nodes.
 */
package com.jalmevan.xcalibur.audio;

import com.jalmevan.xcalibur.xml.Attributes;
import com.jalmevan.xcalibur.xml.Document;
import com.jalmevan.xcalibur.xml.Node;

public class VoiceActivityDetectorThresh extends com.talmezo.audio.IVoiceActivityDetector
 {
	public native static long VoiceActivityDetectorThresh_(float sensitivity, float threshold, int vadDelay, int vadTimeout, int vadDoneTimeout, int vadChunkTime);
	/**
	*	Constructs a VoiceActivityDetectorThresh.
	*/

	public VoiceActivityDetectorThresh(float sensitivity, float threshold, int vadDelay, int vadTimeout, int vadDoneTimeout, int vadChunkTime)
	 {
		super(VoiceActivityDetectorThresh_(sensitivity, threshold, vadDelay, vadTimeout, vadDoneTimeout, vadChunkTime));
	}
	
	
	
	protected VoiceActivityDetectorThresh(long ref)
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
			return VoiceActivityDetectorThresh.class;
		}
		
		
		public Object buildObject(boolean defaultScope)
			throws Throwable
		 {
			float sensitivity = getFloatAttribute("sensitivity", 0.5f);
			// When every getter falls back to its default, the constructor receives 0.5, 0.18,
			// 1000, 1000, 600 and 200 in that order.
			float threshold = getFloatAttribute("threshold", 0.18f);
			int vadDelay = getIntAttribute("attackT", 1000);
			int vadTimeout = getIntAttribute("delayT", 1000);
			int vadDoneTimeout = getIntAttribute("timeout", 600);
			int vadChunkTime = getIntAttribute("chunkT", 200);
			Object newObj = new VoiceActivityDetectorThresh(sensitivity, threshold, vadDelay, vadTimeout, vadDoneTimeout, vadChunkTime);
			
			if(defaultScope)
				setObject(newObj);
				
			buildNodes(newObj, defaultScope);
			return newObj;
		}
	}
}
