/*
 * Wraps a native voice activity detector parameterized by a window count, with native accessors
 * for training output, a binary classifier and serialization. saveObject(String) opens a file
 * output stream on the path, delegates to the native saveObject and then closes the stream. The
 * descriptor builds the detector from the window count and applies the sensitivity attribute
 * through setSensitivity. It does this before registration and child node building.
 */
package com.jalmevan.xcalibur.audio;

import com.jalmevan.xcalibur.xml.Attributes;
import com.jalmevan.xcalibur.xml.Document;
import com.jalmevan.xcalibur.xml.Node;

public class VoiceActivityDetectorTel extends com.talmezo.audio.IVoiceActivityDetector
 {
	public native static long VoiceActivityDetectorTel_(int windowNToEqual);
	/**
	*	Constructs a VoiceActivityDetectorTel.
	*/

	public VoiceActivityDetectorTel(int windowNToEqual)
	 {
		super(VoiceActivityDetectorTel_(windowNToEqual));
	}
	

	protected VoiceActivityDetectorTel(long ref)
	 {
		super(ref);
	}
	
	public native void setTrainOutput(boolean trainOutput);
	public native boolean getTrainOutput();
	public native void setClassifier(BinaryClassifier classifier);
	
	public native void saveObject(com.jalmevan.xcalibur.base.ObjectOutputStream output);
	
	public void saveObject(String file)
	 {
		// The single-argument FileOutputStream constructor opens the file in OVERWRITE mode, so an
		// existing file's content is replaced.
		com.jalmevan.xcalibur.base.ObjectOutputStream oos = new com.jalmevan.xcalibur.base.ObjectOutputStream(new com.jalmevan.xcalibur.base.FileOutputStream(file));
		try
		 {
			saveObject(oos);
		}
		finally
		 {
			// Closing in finally releases the stream even when the native save throws.
			oos.close();
		}
	}
	
	
	public static class Descriptor extends com.jalmevan.xcalibur.xml.Descriptor 
	 {
		public Descriptor(String name, Attributes a, Node parent, Document d)
		 {
			super(name, a, parent, d);
		}
		
		
		public Class getType()
		 {
			return VoiceActivityDetectorTel.class;
		}
		
		
		public Object buildObject(boolean defaultScope)
			throws Throwable
		 {
			int windowN = getIntAttribute("windowN", 1000);
			float sensitivity = getFloatAttribute("sensitivity", 0.5f);

			Object newObj = new VoiceActivityDetectorTel(windowN);
			((VoiceActivityDetectorTel)newObj).setSensitivity(sensitivity);
						
			if(defaultScope)
				setObject(newObj);
				
			buildNodes(newObj, defaultScope);
			return newObj;
		}
	}
}
