package com.jalmevan.xcalibur.modeler;

import com.jalmevan.xcalibur.base.FileInputStream;
import com.jalmevan.xcalibur.base.Log;
import com.jalmevan.xcalibur.base.MatrixFloat;
import com.jalmevan.xcalibur.base.ObjectInputStream;
import com.jalmevan.xcalibur.base.ObjectOutputStream;
import com.jalmevan.xcalibur.base.VectorFloat;
import com.jalmevan.xcalibur.xml.Attributes;
import com.jalmevan.xcalibur.xml.Document;
import com.jalmevan.xcalibur.xml.Node;

/**
 * Compressed diagonal covariance Gaussian distributions.
 * Means and inverse variances are kept in lookup tables (code books).
 */


public class GaussPoolCompDiag extends GaussPool
{
    /**
    Creates a GaussPoolCompDiag from a GaussPoolDiag.
    */
    public GaussPoolCompDiag(GaussPoolDiag gaussPoolDiag) {
	// Gaussian selection tuning defaults to on when no flag is given.
	super(GaussPoolCompDiag_(gaussPoolDiag, true));
    };

    private static native long GaussPoolCompDiag_(GaussPoolDiag gaussPoolDiag, boolean gaussSelectionTuning);

    /**
    Creates a GaussPoolCompDiag from a GaussPoolDiag and the given lookup tables.
    @param gaussPoolDiag the source GaussPoolDiag.
    @param meanLut the array of mean values.
    @param ivarLut the array of ivar values.
    @see #getMeanCB
    @see #getIvarCB
     */
    public GaussPoolCompDiag(GaussPoolDiag gaussPoolDiag, float[] meanLut, float[] ivarLut) {
	// The caller supplies the mean and ivar lookup tables instead of having them derived from the
	// source pool. getMeanCB and getIvarCB return them as matrices.
	super(GaussPoolCompDiag_(gaussPoolDiag, meanLut, ivarLut));
    };

    private static native long GaussPoolCompDiag_(GaussPoolDiag gaussPoolDiag, float[] meanLut, float[] ivarLut);

    /**
    Creates a GaussPoolCompDiag from a GaussPoolDiag.
     */
    public GaussPoolCompDiag(GaussPoolDiag gaussPoolDiag, boolean gaussSelectionTuning) {
	super(GaussPoolCompDiag_(gaussPoolDiag, gaussSelectionTuning));
    };

    /**
    Re-constructs a GaussPoolCompDiag from the given stream as has been saved by saveObject.
    @see #saveObject
    */
    public GaussPoolCompDiag(ObjectInputStream is) {
	// Reads through the GaussPoolCompDiag factory, not the GaussPool one.
	super(GaussPoolCompDiag_(is));
    };

    private static native long GaussPoolCompDiag_(ObjectInputStream is);

    /**
     * Wraps an existing native handle without creating a new pool.
     */
    protected GaussPoolCompDiag(long nativeHandle) {
	super(nativeHandle);
    };

    @Override
    public native String toString();

    /**
    Returns a string presentation of this object.
    @param vno verbosity level
     */
    @Override
    public native String toString(int vno);

    /**
    Sets the number of iterations used to determine the best corresponding representative mean and inverse variance.
    @see #getIterN
    */
    public static native void setIterN(int n);

    /**
    Returns the number of iterations used to determine the best corresponding representative mean and inverse variance.
    @see #setIterN
    */
    public static native int getIterN();

    /**
    Returns the number of Gaussians actually in the pool.
    @see GaussPool#add
    @see GaussPool#incrCapacity
    */
    @Override
    public native int getSize();

    /**
    Returns the maximum number of Gaussians that can be added to this pool.
    @see GaussPool#add
    @see GaussPool#incrCapacity
    */
    @Override
    public native int getCapacity();

    /**
    Returns the dimension of a Gaussian distribution.
    */
    @Override
    public native int getDimN();

    /**
    Returns the LUT of diagonal means.
     */

    public native MatrixFloat getMeanCB();

    /**
    Returns the LUT of inverse diagonal variances.
     */

    public native MatrixFloat getIvarCB();

    /**
    Returns the norm of a Gaussian distribution.
    */
    @Override
    public native float getNorm(int gaussId);

    /**
    Overwrites the norm of a Gaussian distribution.
    */
    @Override
    public native void setNorm(int gaussId, float normScalar);

    /**
    Returns the meanScalar for dim of a Gaussian distribution.
    */
    @Override
    public native float getMeanScalar(int gaussId, int dim);

    /**
    Returns the mean of a Gaussian distribution.
    */
    @Override
    public native VectorFloat getMean(int gaussId);

    /**
    Sets the mean of a Gaussian distribution.
    @param gaussId   reference to a Gaussian.
    @param newMeanVf   new mean vector.
    */
    @Override
    public native void setMean(int gaussId, VectorFloat newMeanVf);

    /**
    Returns the ivarScalar for dim of a Gaussian distribution.
    */
    @Override
    public native float getIvarScalar(int gaussId, int dim);

    /**
    Returns the ivar of a Gaussian distribution.
    */
    @Override
    public native VectorFloat getIvar(int gaussId);

    /**
    Sets the ivar of a Gaussian distribution.
    @param gaussId   reference to a Gaussian.
    @param newIvarVf   new ivar vector.
    */
    @Override
    public native void setIvar(int gaussId, VectorFloat newIvarVf);

    /**
    Returns a new GaussAccuPool on which the mle() is defined.
    */
    @Override
    public native GaussAccuPool createAccus();

    /**
    Creates a GaussPoolCompDiag from the given file.
    @see #saveObject
    */
    public static GaussPool loadObject(String fileName) {
	// This hides GaussPool.loadObject(String) and is declared to return GaussPool. Callers that
	// need the subclass cast, as the descriptor does.
	ObjectInputStream is = new ObjectInputStream(new FileInputStream(fileName));
	try {
	    return new GaussPoolCompDiag(is);
	} finally {
	    is.close();
	}
    };

    /**
    Saves all that is required to reconstruct a GaussPoolCompDiag.
    @see #loadObject
    */
    @Override
    public native void saveObject(ObjectOutputStream os);

    /**
     * The constructor and registration pattern are inherited. Only the type and the loading rules
     * differ.
     */
    public static class Descriptor extends GaussPool.Descriptor {

	public Descriptor(String ELEMENT, Attributes atts, Node parent, Document document) {
	    super(ELEMENT, atts, parent, document);
	}

	@Override
	public Class getType() {
	    return GaussPoolCompDiag.class;
	}

	@Override
	public Object buildObject(boolean doRegister)
	    throws
	    Throwable {
	    GaussPoolCompDiag object = null;
	    String href = getAttribute("href");
	    // A compressed pool cannot be built from XML attributes, so an element without href is
	    // rejected with a NullPointerException.
	    if (href == null) throw new NullPointerException("No href given.");
	    Log.getInfo().writeln("<GaussPoolCompDiag href=\"" + href + "\"/>");
	    // The cast matches the object type because loadObject constructs a GaussPoolCompDiag.
	    object = (GaussPoolCompDiag)
		GaussPoolCompDiag.loadObject(href2fileName(href));
	    if (doRegister) setObject(object);
	    buildNodes(object, doRegister);
	    return object;
	}
    }
}
