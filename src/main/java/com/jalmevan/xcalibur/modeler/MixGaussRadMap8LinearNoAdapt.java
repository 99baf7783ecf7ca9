/*
 * Wraps a native ModelerFeature that is derived from an existing MixGaussRadMap8Linear or read
 * from a stream, and adds native serialization back to a stream. Its Descriptor builds one from a
 * MixGaussRadMap8Linear supplied by the caller, not from attributes, anchors it if asked and
 * builds its child nodes.
 */
package com.jalmevan.xcalibur.modeler;

import com.jalmevan.xcalibur.base.ObjectInputStream;
import com.jalmevan.xcalibur.base.ObjectOutputStream;
import com.jalmevan.xcalibur.xml.Attributes;
import com.jalmevan.xcalibur.xml.Document;
import com.jalmevan.xcalibur.xml.Node;

/**
 * MixGaussRadMap8LinearNoAdapt implements a ModelerFeature for
 * mixtures of radial (aka spherical) gaussians without gaussian
 * adaptation.
 *
 */
public class MixGaussRadMap8LinearNoAdapt extends ModelerFeature {

	/**
	 * This native factory returns the handle passed to ModelerFeature, and the given
	 * MixGaussRadMap8Linear is its only input.
	 */
	protected static native long MixGaussRadMap8LinearNoAdapt_(MixGaussRadMap8Linear am);

	public MixGaussRadMap8LinearNoAdapt(MixGaussRadMap8Linear am) {
		super(MixGaussRadMap8LinearNoAdapt_(am));
	}

	protected static native long MixGaussRadMap8LinearNoAdapt_(ObjectInputStream ois);

	public MixGaussRadMap8LinearNoAdapt(ObjectInputStream ois) {
		super(MixGaussRadMap8LinearNoAdapt_(ois));
	}

	protected MixGaussRadMap8LinearNoAdapt(long handle) {
		super(handle);
	}

	public native void saveObject(ObjectOutputStream oos);

	/**
	 * Decriptor for MixGaussRadMap8LinearNoAdapt.
	 *
	 */
	public static class Descriptor extends com.jalmevan.xcalibur.xml.Descriptor {

	    public Descriptor(String nodeName, Attributes initAttributes,
	    				  Node parent, Document document) {
			super(nodeName, initAttributes, parent, document);
	    }

	    @Override
	    public Class getType() {
		return MixGaussRadMap8LinearNoAdapt.class;
	    }

	    /**
	     * No href or other attribute is read, so the result depends only on am.
	     */
	    public Object buildObject(MixGaussRadMap8Linear am, boolean isAnchor)
		throws Throwable
	    {
	    	MixGaussRadMap8LinearNoAdapt nam = new MixGaussRadMap8LinearNoAdapt(am);

		if (isAnchor) setObject(nam); // Store object as anchor.
		buildNodes(nam, isAnchor);

		return nam;
	    }
	}

}
