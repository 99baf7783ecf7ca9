package com.jalmevan.xcalibur.feature;

import com.jalmevan.xcalibur.base.MatrixFloat;
import com.jalmevan.xcalibur.xml.Attributes;
import com.jalmevan.xcalibur.xml.Document;
import com.jalmevan.xcalibur.xml.Node;

/**
 * MFCC features with vocal tract length normalization by mel-warping
 */
public class FeatWarpMfccBli extends Feature {
	/**
	 * Wraps an existing native peer handle and creates no new native object.
	 */
	protected FeatWarpMfccBli(long peer) {
		super(peer);
	}

	/**
	 * Uses warp 1.0 and edge 0.8.
	 * 
	 * @param source
	 * @param melN
	 * @param winFmin
	 * @param winFmax
	 * @param srcSampleRate
	 */
	public FeatWarpMfccBli(Feature source, int melN, double winFmin, double winFmax, double srcSampleRate) {
		// Same as the seven-argument constructor with warp 1.0 and edge 0.8.
		super(FeatWarpMfccBli_(source, melN, winFmin, winFmax, srcSampleRate, 1.0, 0.8));
	}

	/**
	 * 
	 * @param source
	 * @param melN number of mel frequency buckets
	 * @param winFmin lower cut off of frequency window of interest
	 * @param winFmax upper cut off of frequency window of interest
	 * @param srcSampleRate sample rate of input signal
	 * @param warp initial warp
	 * @param edge edge for mel transform
	 */
	public FeatWarpMfccBli(Feature source, int melN, double winFmin, double winFmax, double srcSampleRate, double warp, double edge) {
		super(FeatWarpMfccBli_(source, melN, winFmin, winFmax, srcSampleRate, warp, edge));
	}

	/**
	 * Builds the native object and returns the peer handle that the constructors pass to the
	 * superclass.
	 */
	protected static native long FeatWarpMfccBli_(Feature source, int melN, double winFmin, double winFmax, double srcSampleRate, double warp, double edge);

	public native MatrixFloat getW();

	public native double getLogdet();

	public native double getWarp();

	/**
	 * Changes the warp after construction, replacing the initial warp given to the constructor.
	 */
	public native void setWarp(double warp);

	public native float getFramesPerSecond();


	public static class Descriptor extends Feature.Descriptor {
		
		public Descriptor(String rnamespace, Attributes rattributes, Node rnode, Document rdocument) {
			super(rnamespace, rattributes, rnode, rdocument );
		}

		public final Class getType() { return FeatWarpMfccBli.class; }
		
		public Object buildObject(Feature source, boolean doSave) throws Throwable {
			String name = getAttribute("name", false);
			int melN = getIntAttribute("melN", 30);
			// The fmax attribute is both the srcSampleRate argument and the default winFmax.
			double fmax = getDoubleAttribute("fmax", 4000.0);
			double winFmin = getDoubleAttribute("winFmin", 0.0);
			// With neither winFmax nor fmax set, the window runs from 0.0 to 4000.0.
			double winFmax = getDoubleAttribute("winFmax", fmax);
			double warp = getDoubleAttribute("warp", 1.0);
			double edge = getDoubleAttribute("edge", 0.8);
			FeatWarpMfccBli self = new FeatWarpMfccBli(source, melN, winFmin, winFmax, fmax, warp, edge);
			
			// Without a name attribute, the name is left as the native object has it.
			if(name != null) {
				self.setName(name);
			}
			
			// The object is registered before buildNodes runs, and only when doSave is set.
			if(doSave) {
				setObject(self);
			}
			
			buildNodes( self, doSave );
			
			return self;
		}
	}
}
