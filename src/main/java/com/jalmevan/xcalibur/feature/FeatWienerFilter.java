/*
 * Wraps a native Wiener filter stage that runs over another Feature and reports its dimension,
 * frame rate and source features through native calls. The nested Descriptor builds it from XML:
 * it reads an optional name, constructs the filter over the supplied source, registers the object
 * only when doSave is set, and then builds child nodes.
 */
package com.jalmevan.xcalibur.feature;

import com.jalmevan.xcalibur.xml.Attributes;
import com.jalmevan.xcalibur.xml.Document;
import com.jalmevan.xcalibur.xml.Node;

/**
 * Apply a Wiener filter to source features
 */
public class FeatWienerFilter extends Feature {
	public FeatWienerFilter(Feature source) {
		super(FeatWienerFilter_(source));
	}

	private static native long FeatWienerFilter_(Feature source);

	protected FeatWienerFilter(long peer) {
		super(peer);
	}

	public native Feature[] getSourceFeatures();

	public native int getDimN();

	public native float getFramesPerSecond();


	public static class Descriptor extends Feature.Descriptor {
		
		public Descriptor(String rnamespace, Attributes rattributes, Node rnode, Document rdocument) {
			super(rnamespace, rattributes, rnode, rdocument );
		}

		public final Class getType() { return FeatWienerFilter.class; }
		
		/**
		 * The name attribute is optional (second argument false), so setName is skipped when the
		 * attribute is absent and getAttribute returns null.
		 */
		public Object buildObject(Feature source, boolean doSave) throws Throwable {
			String name = getAttribute("name", false);
			FeatWienerFilter self = new FeatWienerFilter(source);
			
			if(name != null) {
				self.setName(name);
			}
			
			if(doSave) {
				setObject(self);
			}

			buildNodes( self, doSave );
			
			return self;
		}
	}
}
