package com.jalmevan.xcalibur.modeler;

import com.jalmevan.xcalibur.base.FileInputStream;
import com.jalmevan.xcalibur.base.FileOutputStream;
import com.jalmevan.xcalibur.base.Log;
import com.jalmevan.xcalibur.base.ObjectInputStream;
import com.jalmevan.xcalibur.base.ObjectOutputStream;
import com.jalmevan.xcalibur.base.VectorFloat;
import com.jalmevan.xcalibur.itf.RefObject;
import com.jalmevan.xcalibur.xml.Attributes;
import com.jalmevan.xcalibur.xml.Document;
import com.jalmevan.xcalibur.xml.Node;

/**
 * Gaussian parameters stored in one data structure.
 * Per Gaussian a norm, a mean vector and an ivar vector are kept.
 *
 * @see GaussPoolMean
 * @see VectorFloat
 */


public class GaussPool extends RefObject
{
    /**
    Re-constructs a GaussPool from the given stream as has been saved by saveObject.
    @see #saveObject
    */
    public GaussPool(ObjectInputStream is) {
	// The base class reads through its own native factory. Subclasses reach RefObject through the
	// protected handle constructor instead.
	super(GaussPool_(is));
    };

    private static native long GaussPool_(ObjectInputStream is);

    /**
     * Every subclass routes the handle from its own native factory through here.
     */
    protected GaussPool(long nativeHandle) {
	super(nativeHandle);
    };

    /**
    Returns a string presentation of this object.
    */
    @Override
    public native String toString();

    /**
    Returns a string presentation of this object.
    @param vno verbosity level
    */
    public native String toString(int vno);

    /**
    Returns a copy of this object.
    */
    public native GaussPool copy();

    /**
    Returns the number of Gaussians actually in the pool.
    @see #add
    @see #incrCapacity
    */
    public native int getSize();

    /**
    Returns the maximum number of Gaussians that can be added to this pool.
    @see #add
    @see #incrCapacity
    */
    public native int getCapacity();

    /**
    Returns the dimension of a Gaussian distribution.
    */
    public native int getDimN();

    /**
    Adds a Gaussian distribution to the pool without setting parameters.
    @see #getSize
    @see #getCapacity
    */
    public native int add();

    /**
    Add more Gaussians to this pool without setting parameters.
    @param gaussN number of Gaussians to add
    @see #add()
    @see #getSize
    @see #getCapacity
    @see #incrCapacity
    */
    public native int add(int gaussN);

    /**
    Increases the capacity of the pool.
    @see #add(int)
    @see #getSize
    @see #getCapacity
    */
    public native void incrCapacity(int dim);

    /**
    Returns the norm of a Gaussian distribution.
    */
    public native float getNorm(int gaussId);

    /**
    Overwrites the norm of a Gaussian distribution.
    */
    public native void setNorm(int gaussId, float normScalar);

    /**
    Returns the meanScalar for dim of a Gaussian distribution.
    @see #getMean
    */
    public native float getMeanScalar(int gaussId, int dim);

    /**
    Returns the mean of a Gaussian distribution.
    @param gaussId reference to a Gaussian.
    */
    public native VectorFloat getMean(int gaussId);

    /**
    Sets the mean of a Gaussian distribution.
    @param gaussId   reference to a Gaussian.
    @param newMeanVf   new mean vector.
    */
    public native void setMean(int gaussId, VectorFloat newMeanVf);

    /**
    Returns the ivarScalar for dim of a Gaussian distribution.
    @see #getIvar
    */
    public native float getIvarScalar(int gaussId, int dim);

    /**
    Returns the ivar of a Gaussian distribution.
    @param gaussId reference to a Gaussian.
    */
    public native VectorFloat getIvar(int gaussId);

    /**
    Sets the ivar of a Gaussian distribution.
    @param gaussId   reference to a Gaussian.
    @param newIvarVf   new ivar vector.
    */
    public native void setIvar(int gaussId, VectorFloat newIvarVf);

    /**
    Copies a Gaussian from the source gaussPool to this pool with index targetId.
    */
    public native void copyGauss(int targetId, GaussPool sourceGaussPool);

    /**
    Returns whether this object is attached to a GaussSelector.
    */
    public native boolean hasGaussSelector();

    /**
    Returns the attached GaussSelector.
    @see #attachGaussSelector
    @see #detachGaussSelector
    */
    public native GaussSelector getGaussSelector();

    /**
    Attaches the given GaussSelector to this object.
    @see #getGaussSelector
    @see #detachGaussSelector
    */
    public native void attachGaussSelector(GaussSelector gaussSelector);

    /**
    Detaches the GaussSelector from this object.
    @see #attachGaussSelector
    @see #getGaussSelector
    */
    public native void detachGaussSelector();

    /**
    Sets the back-off score.
    @see #getBackOffScore
    */
    public native void setBackOffScore(float score);

    /**
    Returns the back-off score.
    @see #setBackOffScore
    */
    public native float getBackOffScore();

    /**
    Returns a new GaussAccuPool on which the mle() is defined.
    */
    public native GaussAccuPool createAccus();

    /**
    Updates this object by Maximum Likelihood Estimation using the default parameters.
    @see #createAccus
    */
    public native void mle(GaussAccuPool gaussAccuPool);

    /**
    Updates this object by Maximum Likelihood Estimation.
    @see #createAccus
    */
    public native void mle(GaussAccuPool gaussAccuPool, double minCount);

    /**
    Updates this object by Maximum Likelihood Estimation.
    @see #createAccus
    */
    public native void mle(GaussAccuPool gaussAccuPool, double minCount, double minMean);

    /**
    Creates a GaussPool from the given file.
    @see #saveObject
    */
    public static GaussPool loadObject(String fileName) {
	// Static methods are hidden, not overridden. GaussPool.loadObject always uses this native
	// stream loader, while subclass loadObject(String) methods construct their own type.
	ObjectInputStream is = new ObjectInputStream(new FileInputStream(fileName));
	try {
	    return loadObject(is);
	} finally {
	    is.close();
	}
    };

    /**
    Re-constructs a GaussPool from the given stream as has been saved by saveObject.
    @see #saveObject
    */
    public static native GaussPool loadObject(ObjectInputStream is);

    /**
    Saves all that is required to reconstruct a GaussPool.
    @see #loadObject
    */
    public native void saveObject(ObjectOutputStream os);

    /**
    Saves all that is required to reconstruct a GaussPool.
    @see #loadObject
    */
    public void saveObject(String fileName) {
	// The native write finishes before the stream is closed.
	ObjectOutputStream os = new ObjectOutputStream(new FileOutputStream(fileName));
	try {
	    saveObject(os);
	} finally {
	    os.close();
	}
    };

    /**
     * Base descriptor. Subclass descriptors extend it and replace getType and
     * buildObject(boolean).
     */
    public static class Descriptor extends com.jalmevan.xcalibur.xml.Descriptor {

	public Descriptor(String ELEMENT, Attributes atts, Node parent, Document document) {
	    super(ELEMENT, atts, parent, document);
	}

	@Override
	public Class getType() {
	    return GaussPool.class;
	}

	public Object buildObject(boolean doRegister)
	    throws
	    Throwable {
	    // This descriptor has no branch for a missing href. A GaussPool is only ever loaded from a
	    // file here, never built from attributes.
	    String href = getAttribute("href", true);
	    Log.getInfo().writeln("<GaussPool href=\"" + href + "\"/>");
	    GaussPool object = GaussPool.loadObject(href2fileName(href));
	    // Registration, when requested, comes before buildNodes, and child nodes receive the same
	    // doRegister flag.
	    if (doRegister) setObject(object);
	    buildNodes(object, doRegister);
	    return object;
	}
    }
}
