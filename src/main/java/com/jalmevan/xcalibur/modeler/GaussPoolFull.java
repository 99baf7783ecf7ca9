package com.jalmevan.xcalibur.modeler;

import com.jalmevan.xcalibur.base.FileInputStream;
import com.jalmevan.xcalibur.base.Log;
import com.jalmevan.xcalibur.base.ObjectInputStream;
import com.jalmevan.xcalibur.feature.FeatureFrame;
import com.jalmevan.xcalibur.xml.Attributes;
import com.jalmevan.xcalibur.xml.Document;
import com.jalmevan.xcalibur.xml.Node;

/**
 * Full covariance Gaussian distributions.
 * Inherits all services of GaussPoolMean, allowing mean vectors and individual full covariance matrices.
 */

public class GaussPoolFull extends GaussPoolMean
{
    /**
    Creates a GaussPoolFull from scratch.
    @param gaussN the capacity of this pool.
    @param dimN the dimension of the Gaussian distributions.
    @see #getDimN
    */
    public GaussPoolFull(int gaussN, int dimN) {
	// gaussN is the capacity, not the number of Gaussians added.
	super(GaussPoolFull_(gaussN, dimN));
    };

    public native static long GaussPoolFull_(int gaussN, int dimN);

    /**
    Creates a GaussPoolFull and sets it from the collected data using a floor of 6.0.
    @see GaussPoolFull#GaussPoolFull(GaussAccuPoolFull,double)
    */
    public GaussPoolFull(GaussAccuPoolFull gaussAccuPoolFull) {
	// 6.0 matches the descriptor's floorMass default.
	super(GaussPoolFull_(gaussAccuPoolFull, 6.0));
    };

    public native static long GaussPoolFull_(GaussAccuPoolFull gaussAccuPoolFull, double zeroFloor);

    /**
    Creates a GaussPoolFull and sets it from the collected data.
    */
    public GaussPoolFull(GaussAccuPoolFull gaussAccuPoolFull0, double zeroFloor) {
	// zeroFloor is the floor applied when estimating from the accumulated data.
	super(GaussPoolFull_(gaussAccuPoolFull0, zeroFloor));
    }

    /**
    Loads a GaussPoolFull from the specified ObjectInputStream.
    @see #saveObject
    */
    public GaussPoolFull(ObjectInputStream is) {
	// Reads through the GaussPoolFull factory.
	super(GaussPoolFull_(is));
    };

    public native static long GaussPoolFull_(ObjectInputStream is);

    /**
    Protected constructor needed for inheritance.
    @param gaussPoolFullHandle the native handle.
    */
    protected GaussPoolFull(long gaussPoolFullHandle) {
	// Wraps an existing native handle without creating a new pool.
	super(gaussPoolFullHandle);
    }

    /**
    Returns the norm factor of a Gaussian distribution.
    */
    public native float normFactor(int gaussId);

    /**
    Scores a feature frame against a Gaussian distribution.
    @param frameFeature   input vector.
    @param devId          index of the distribution.
    */
    public native float scoreFrame(FeatureFrame frameFeature, int devId);

    /**
    Returns a new GaussAccuPool on which the mle() is defined.
    */
    @Override
    public native GaussAccuPool createAccus();

    /**
    Creates a GaussPoolFull from the given file as saved by saveObject.
    @see #saveObject
    */
    public static GaussPool loadObject(String fileName) {
	// Hides GaussPool.loadObject(String). The returned object is always a GaussPoolFull.
	ObjectInputStream is = new ObjectInputStream(new FileInputStream(fileName));
	try {
	    return new GaussPoolFull(is);
	} finally {
	    is.close();
	}
    };

    /**
    Descriptor to build a GaussPoolFull from the xml DOM tree.
    */
    public static class Descriptor extends GaussPool.Descriptor {

	public Descriptor(String ELEMENT, Attributes atts, Node parent, Document document) {
	    super(ELEMENT, atts, parent, document);
	}

	@Override
	public Class getType() {
	    return GaussPoolFull.class;
	}

	public Object buildObject(GaussAccuPoolFull gaussAccuPoolFull, boolean doRegister)
	    throws
	    Throwable {
	    // The XML name floorMass maps onto zeroFloor.
	    double gaussFloor = getDoubleAttribute("floorMass", 6.0);
	    GaussPoolFull gaussPoolFull = new GaussPoolFull(gaussAccuPoolFull, gaussFloor);
	    if (doRegister) setObject(gaussPoolFull);
	    buildNodes(gaussPoolFull, doRegister);
	    return gaussPoolFull;
	}

	@Override
	public Object buildObject(boolean doRegister)
	    throws
	    Throwable {
	    GaussPoolFull gaussPoolFull = null;
	    String href = getAttribute("href");
	    if (href != null) {
		Log.getInfo().writeln("<GaussPoolFull href=\"" + href + "\"/>");
		gaussPoolFull = (GaussPoolFull)
		    GaussPoolFull.loadObject(href2fileName(href));
	    }
	    else {
		// Defaults are capacity 200 and dimension 32. As with GaussPoolEuclid, no addGaussN
		// attribute is read.
		int capacity = getIntAttribute("capacity", 200);
		int dimN = getIntAttribute("dimN", 32);
		gaussPoolFull = new GaussPoolFull(capacity, dimN);
	    }
	    // Registration comes before buildNodes, and children receive the same flag.
	    if (doRegister) setObject(gaussPoolFull);
	    buildNodes(gaussPoolFull, doRegister);
	    return gaussPoolFull;
	}
    }
}
