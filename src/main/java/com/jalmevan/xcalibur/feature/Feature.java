/*
 * Java handle for a native feature stream: each instance holds a peer handle passed up to
 * RefObject, and nearly all behaviour is native. A stream is reset with an audio source, advanced
 * with nextFrame, and read through getCurrentFrame or getCachedFrame. Profiles are applied with
 * setProfile, merged with updateProfile and read back with getProperties. The nested Descriptor is
 * the XML base that feature subclasses extend with their own buildObject.
 */
package com.jalmevan.xcalibur.feature;

import com.jalmevan.xcalibur.audio.AdcUtt;
import com.jalmevan.xcalibur.audio.AdcUtt2SampleStream;
import com.jalmevan.xcalibur.base.ObjectInputStream;
import com.jalmevan.xcalibur.base.ObjectOutputStream;
import com.jalmevan.xcalibur.itf.RefObject;
import com.jalmevan.xcalibur.lattice.Hypo;
import com.jalmevan.xcalibur.util.Properties;
import com.jalmevan.xcalibur.xml.Attributes;
import com.jalmevan.xcalibur.xml.Document;
import com.jalmevan.xcalibur.xml.Node;
import com.talmezo.audio.IAudioStream;

/**
 * Base class of features computed from an input audio stream
 */
public class Feature extends RefObject {
	/**
	 * Restores a feature from a serialized stream; saveObject writes the matching form.
	 */
	public Feature(ObjectInputStream inputStream) {
		super(Feature_(inputStream));
	}

	private static native long Feature_(ObjectInputStream inputStream);

	protected Feature(long peer) {
		super(peer);
	}

	public native void reset(IAudioStream source);
	public native void reset(IAudioStream source, boolean autoScaleAudioLevels);
	public native void resetRandomSeed(double seed);

	/**
	 * Adapts the utterance to an IAudioStream by wrapping it in AdcUtt2SampleStream and then calls
	 * the native single-argument reset, so both entry points end on the same native path.
	 */
	public void reset(AdcUtt source) {
		reset(new AdcUtt2SampleStream(source));
	}

	public native void setProfile( Properties profile );

	public native void updateProfile( Properties profile );

	/**
	 * Get a snapshot of current properties
	 */
	public native void getProperties( Properties profile );

	public native int getCurrentFrameX();

	public native int getLastAvailableFrameX();

	public native void getCurrentFrame(FeatureFrame frame);

	public native void requestMinCacheSize(int minCacheSize);

	/**
	 * 
	 * @param index
	 * @return 
	 */
	public native FeatureFrame getCachedFrame(int index);

	public static native int getNull();

	public native boolean isNull();

	public native void updateOnFinalizedTokens(Hypo finalizeTo, int minRemainingFrameX, int maxRemainingFrameX);

	public native boolean doUpdateOnFinalizedTokens();

	public native void setName( String name);

	public native String getName();

	public native Feature[] getSourceFeatures();

	public native int getDimN();

	public native boolean nextFrame();

	/**
	 * 
	 * @param profile
	 */
	protected native void updateFeatureProfile(Properties profile);

	/**
	 * 
	 * @param profile
	 */
	protected native void setFeatureProfile(Properties profile);

	public native void saveObject(ObjectOutputStream objectOutputStream);

	public native float getFramesPerSecond();


	public static class Descriptor extends com.jalmevan.xcalibur.xml.Descriptor {
		
		public Descriptor(String rnamespace, Attributes rattributes, Node rnode, Document rdocument) {
			super(rnamespace, rattributes, rnode, rdocument );
		}

		public Class getType() { return Feature.class; }
	}
}
