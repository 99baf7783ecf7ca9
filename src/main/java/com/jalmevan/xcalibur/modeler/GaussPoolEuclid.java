package com.jalmevan.xcalibur.modeler;

import com.jalmevan.xcalibur.base.FileInputStream;
import com.jalmevan.xcalibur.base.Log;
import com.jalmevan.xcalibur.base.ObjectInputStream;
import com.jalmevan.xcalibur.base.VectorFloat;
import com.jalmevan.xcalibur.xml.Attributes;
import com.jalmevan.xcalibur.xml.Document;
import com.jalmevan.xcalibur.xml.Node;

/**
 * Gaussian distributions using a Euclidean distance.
 * Inherits all services of GaussPoolMean.
 */


public class GaussPoolEuclid extends GaussPoolMean
{
    /**
    Creates a GaussPoolEuclid without setting parameters.
    @param gaussN the capacity of this pool.
    @param dimN the dimension of the Gaussian distributions.
    @see #getDimN
    */
    public GaussPoolEuclid(int gaussN, int dimN) {
	// gaussN is the capacity, not the number of Gaussians added.
	super(GaussPoolEuclid_(gaussN, dimN));
    }

    public native static long GaussPoolEuclid_(int gaussN, int dimN);

    /**
    Creates a GaussPoolEuclid and sets it from the collected data.
    */
    public GaussPoolEuclid(GaussAccuPoolEuclid gaussAccuPoolEuclid, double zeroFloor) {
	// zeroFloor is the floor applied when estimating from the accumulated data.
	super(GaussPoolEuclid_(gaussAccuPoolEuclid, zeroFloor));
    }

    public native static long GaussPoolEuclid_(GaussAccuPoolEuclid gaussAccuPoolEuclid, double zeroFloor);

    /**
    Creates a GaussPoolEuclid and sets it from the collected data using a floor of 6.0.
    @see GaussPoolEuclid#GaussPoolEuclid(GaussAccuPoolEuclid,double)
    */
    public GaussPoolEuclid(GaussAccuPoolEuclid gaussAccuPoolEuclid0) {
	// 6.0 matches the descriptor's floorMass default.
	super(GaussPoolEuclid_(gaussAccuPoolEuclid0, 6.0));
    }

    /**
    Loads a GaussPoolEuclid from the specified ObjectInputStream.
    @see #saveObject
    */
    public GaussPoolEuclid(ObjectInputStream is) {
	// Reads through the GaussPoolEuclid factory.
	super(GaussPoolEuclid_(is));
    }

    public native static long GaussPoolEuclid_(ObjectInputStream is);

    /**
    Protected constructor needed for inheritance.
    @param gaussPoolEuclidHandler the native handle.
    */
    protected GaussPoolEuclid(long gaussPoolEuclidHandler) {
	// Wraps an existing native handle without creating a new pool.
	super(gaussPoolEuclidHandler);
    };

    /**
    Returns a string presentation of this object.
    @param vno verbosity level
    */
    @Override
    public native String toString(int vno);

    /**
    Returns the norm factor of a Gaussian distribution.
    */
    public native float normFactor(int gaussId);

    /**
    Returns the inverse variance for a specified dimension.
    */
    @Override
    public native float getIvarScalar(int gaussId, int dim);

    /**
    Returns the inverse variance of a Gaussian distribution.
    @param gaussId the ith Gaussian in the pool.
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
    Creates a GaussPoolEuclid from the given file as saved by saveObject.
    @see #saveObject
    */
    public static GaussPool loadObject(String fileName) {
	// Hides GaussPool.loadObject(String). The returned object is always a GaussPoolEuclid.
	ObjectInputStream is = new ObjectInputStream(new FileInputStream(fileName));
	GaussPoolEuclid object;
	try {
	    object = new GaussPoolEuclid(is);
	} finally {
	    is.close();
	}
	return object;
    };

    /**
    Descriptor to build a GaussPoolEuclid from the xml DOM tree.
    */
    public static class Descriptor extends GaussPool.Descriptor {

	public Descriptor(String ELEMENT, Attributes atts, Node parent, Document document) {
	    super(ELEMENT, atts, parent, document);
	}

	@Override
	public Class getType() {
	    return GaussPoolEuclid.class;
	}

	public Object buildObject(GaussAccuPoolEuclid gaussAccuPoolEuclid, boolean doRegister)
	    throws
	    Throwable {
	    // The attribute is named floorMass here too, although the constructor calls it zeroFloor.
	    double gaussFloor = getDoubleAttribute("floorMass", 6.0);
	    GaussPoolEuclid gaussPoolEuclid = new GaussPoolEuclid(gaussAccuPoolEuclid, gaussFloor);
	    if (doRegister) setObject(gaussPoolEuclid);
	    buildNodes(gaussPoolEuclid, doRegister);
	    return gaussPoolEuclid;
	}

	@Override
	public Object buildObject(boolean doRegister)
	    throws
	    Throwable {
	    GaussPoolEuclid gaussPoolEuclid = null;
	    String href = getAttribute("href");
	    // With an href, the capacity and dimN attributes are ignored.
	    if (href != null) {
		Log.getInfo().writeln("<GaussPoolEuclid href=\"" + href + "\"/>");
		gaussPoolEuclid = (GaussPoolEuclid)
		    GaussPoolEuclid.loadObject(href2fileName(href));
	    }
	    else {
		// Unlike GaussPoolDiag, no addGaussN attribute is read, so nothing is added here.
		int capacity = getIntAttribute("capacity", 200);
		int dimN = getIntAttribute("dimN", 32);
		gaussPoolEuclid = new GaussPoolEuclid(capacity, dimN);
	    }
	    // Registration comes before buildNodes, and children receive the same flag.
	    if (doRegister) setObject(gaussPoolEuclid);
	    buildNodes(gaussPoolEuclid, doRegister);
	    return gaussPoolEuclid;
	}
    }
}
