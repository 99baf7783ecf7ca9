package com.jalmevan.xcalibur.modeler;

import com.jalmevan.xcalibur.base.FileInputStream;
import com.jalmevan.xcalibur.base.Log;
import com.jalmevan.xcalibur.base.MatrixFloat;
import com.jalmevan.xcalibur.base.ObjectInputStream;
import com.jalmevan.xcalibur.base.VectorFloat;
import com.jalmevan.xcalibur.xml.Attributes;
import com.jalmevan.xcalibur.xml.Document;
import com.jalmevan.xcalibur.xml.Node;

/**
 * Diagonal covariance Gaussian distributions.
 * Each Gaussian has a mean vector and an inverse diagonal covariance vector.
 */


public class GaussPoolDiag extends GaussPoolMean
{
    /**
    Creates a GaussPoolDiag with the given capacity and dimension.
    */
    public GaussPoolDiag(int capacity, int dimN) {
	// dimN is passed on as the native featureDim argument.
	super(GaussPoolDiag_(capacity, dimN));
    };

    private static native long GaussPoolDiag_(int capacity, int featureDim);

    /**
    Estimates the Gaussians from the statistics accumulated in the given GaussAccuPoolDiag, using the given floor mass.
    */
    public GaussPoolDiag(GaussAccuPoolDiag gaussAccuPoolDiag, double beta) {
	// beta is the floor mass applied during estimation.
	super(GaussPoolDiag_(gaussAccuPoolDiag, beta));
    };

    private static native long GaussPoolDiag_(GaussAccuPoolDiag gaussAccuPoolDiag, double beta);

    /**
    Estimates the Gaussians from the statistics accumulated in the given GaussAccuPoolDiag, using a floor mass of 6.0.
    */
    public GaussPoolDiag(GaussAccuPoolDiag gaussAccuPoolDiag) {
	// 6.0 matches the default of the descriptor's floorMass attribute, so both paths estimate
	// alike.
	super(GaussPoolDiag_(gaussAccuPoolDiag, 6.0));
    };

    /**
    Creates a GaussPoolDiag from the given stream as has been saved by saveObject.
    @see #saveObject
    */
    public GaussPoolDiag(ObjectInputStream is) {
	// Reads through the GaussPoolDiag factory.
	super(GaussPoolDiag_(is));
    };

    private static native long GaussPoolDiag_(ObjectInputStream is);

    /**
     * Wraps an existing native handle. Also used by subclasses.
     */
    protected GaussPoolDiag(long nativeHandle) {
	super(nativeHandle);
    };

    /**
    Switches Gaussian selection tuning on or off.
    */
    public native void setGaussianSelectionTuning(boolean gsTuning);

    public native void resetGaussSelStat();

    public native float[] getGaussSelStat();

    /**
    Returns the NormFactor of a Gaussian distribution.
    */
    public native float normFactor(int gaussId);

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
    Returns the ivarScalar for dim of a Gaussian distribution.
    @see #ivar()
    */
    @Override
    public native float getIvarScalar(int gaussId, int dim);

    /**
    Returns the matrix of inverse variances.
    */
    public native MatrixFloat ivar();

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
    Creates a GaussPoolDiag from the given file.
    @see #saveObject
    */
    public static GaussPool loadObject(String fileName) {
	// Hides GaussPool.loadObject(String). The returned object is always a GaussPoolDiag.
	ObjectInputStream is = new ObjectInputStream(new FileInputStream(fileName));
	try {
	    return new GaussPoolDiag(is);
	} finally {
	    is.close();
	}
    };

    public static class Descriptor extends GaussPool.Descriptor {

	public Descriptor(String ELEMENT, Attributes atts, Node parent, Document document) {
	    super(ELEMENT, atts, parent, document);
	}

	@Override
	public Class getType() {
	    return GaussPoolDiag.class;
	}

	@Override
	public Object buildObject(boolean doRegister)
	    throws
	    Throwable {
	    GaussPoolDiag object = null;
	    String href = getAttribute("href");
	    // With an href, the capacity, addGaussN and dimN attributes are ignored.
	    if (href != null) {
		Log.getInfo().writeln("<GaussPoolDiag href=\"" + href + "\"/>");
		object = (GaussPoolDiag)
		    GaussPoolDiag.loadObject(href2fileName(href));
	    }
	    else {
		// Defaults are capacity 200, no Gaussians added, and dimension 32.
		int capacity = getIntAttribute("capacity", 200);
		int addGaussN = getIntAttribute("addGaussN", 0);
		int dimN = getIntAttribute("dimN", 32);
		object = new GaussPoolDiag(capacity, dimN);
		// add runs only for a positive count, so 0 and negative values add nothing. For example,
		// capacity 200 with addGaussN 50 gives room for 200 and adds 50 Gaussians whose parameters
		// are not set.
		if (addGaussN > 0) {
		    Log.getInfo().writeln("Adding " + addGaussN + " to GaussPoolDiag");
		    object.add(addGaussN);
		}
	    }
	    // Registration comes before buildNodes, and children receive the same flag.
	    if (doRegister) setObject(object);
	    buildNodes(object, doRegister);
	    return object;
	}

	/**
	 * Builds a GaussPoolDiag from the given accumulators, using the "floorMass" attribute.
	 */
	public Object buildObject(GaussAccuPoolDiag gaussDiagAcc, boolean doRegister)
	    throws
	    Throwable {
	    // The XML name floorMass maps onto the constructor's beta, with the same default of 6.0.
	    double beta = getDoubleAttribute("floorMass", 6.0);
	    GaussPoolDiag gaussPoolDiag = new GaussPoolDiag(gaussDiagAcc, beta);
	    if (doRegister) setObject(gaussPoolDiag);
	    buildNodes(gaussPoolDiag, doRegister);
	    return gaussPoolDiag;
	}
    }
}
