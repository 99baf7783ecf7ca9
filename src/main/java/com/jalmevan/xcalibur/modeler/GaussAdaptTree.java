package com.jalmevan.xcalibur.modeler;

import com.jalmevan.xcalibur.base.FileInputStream;
import com.jalmevan.xcalibur.base.FileOutputStream;
import com.jalmevan.xcalibur.base.Log;
import com.jalmevan.xcalibur.base.MatrixDouble;
import com.jalmevan.xcalibur.base.ObjectInputStream;
import com.jalmevan.xcalibur.base.ObjectOutputStream;
import com.jalmevan.xcalibur.itf.RefObject;
import com.jalmevan.xcalibur.xml.Attributes;
import com.jalmevan.xcalibur.xml.Document;
import com.jalmevan.xcalibur.xml.Node;

/**
 * A tree of Gaussian adaptation transformations, made of GaussAdaptTreeNode objects.
 * The tree is attached to a GaussSetMap or a MixGaussMap.
 */

public class GaussAdaptTree extends RefObject
{
    /**
    Creates an empty GaussAdaptTree that is detached from any GaussSetMap.
    */
    public GaussAdaptTree() {
	// The native factory runs before RefObject wraps the handle, so the tree exists natively
	// before this object does. It starts with no attached map until setAcousticModel is called.
	super(GaussAdaptTree_());
    };

    private static native long GaussAdaptTree_();

    /**
    Creates a GaussAdaptTree on the specified GaussSetMap.
    */
    public GaussAdaptTree(GaussSetMap gaussSetMap) {
	// Overloads are picked by static argument type. A bare null literal matches the GaussSetMap,
	// MixGaussMap and ObjectInputStream constructors at once, so it does not compile without a
	// cast.
	super(GaussAdaptTree_(gaussSetMap));
    };

    private static native long GaussAdaptTree_(GaussSetMap gaussSetMap);

    /**
    Creates a GaussAdaptTree on a specified MixGaussMap.
    */
    public GaussAdaptTree(MixGaussMap mixGaussMap) {
	super(GaussAdaptTree_(mixGaussMap));
    };

    private static native long GaussAdaptTree_(MixGaussMap mixGaussMap);

    /**
    Loads a GaussAdaptTree from the specified ObjectInputStream, not attached.
    @see #saveObject
    */
    public GaussAdaptTree(ObjectInputStream is) {
	// A tree read from a stream is not attached to any map. The loadObject overloads that take a
	// map call setAcousticModel right after this constructor.
	super(GaussAdaptTree_(is));
    };

    private static native long GaussAdaptTree_(ObjectInputStream is);

    /**
     * Wraps an existing native handle without creating a new native tree.
     */
    protected GaussAdaptTree(long nativeHandle) {
	super(nativeHandle);
    };

    /**
    Returns whether a GaussSetMap is attached to this object.
    */
    public native boolean hasGaussSetMap();

    /**
    Returns the GaussSetMap attached to this object.
    @see #GaussAdaptTree(GaussSetMap)
    */
    public native GaussSetMap getGaussSetMap();

    /**
    Returns whether a MixGaussMap is attached to this object.
    */
    public native boolean hasMixGaussMap();

    /**
    Returns the MixGaussMap attached to this object.
    @see #GaussAdaptTree(MixGaussMap)
    */
    public native MixGaussMap getMixGaussMap();

    /**
    Forces the attachment to a GaussSetMap.
    */
    public native void setAcousticModel(GaussSetMap gaussSetMap);

    /**
    Forces the attachment to a MixGaussMap.
    */
    public native void setAcousticModel(MixGaussMap mixGaussMap);

    /**
    Returns a node of the tree.
    */
    public native GaussAdaptTreeNode getNode(int nodeId);

    /**
    Returns the number of nodes of the tree.
    */
    public native int getNodeN();

    /**
    Returns the Gaussian adaptation transformation of a node of the tree.
    */
    public native MatrixDouble getNodeTrf(int nodeId);

    /**
    Adds the node with the given name to this tree.
    @see #build()
     */
    public native void add(String nodeName);

    /**
    Adds all nodes in the attached GaussSetMap.
    */
    public native void addAll();

    /**
    Resets this tree.
    */
    public native void reset();

    /**
     * Defaults are depth 4 and 4 iterations, the same iteration count that build(int) uses.
     */
    void build() {
	build(4, 4);
    };

    /**
    Links the nodes that are added to this tree into a binary tree of the given depth, using 4 iterations.
    @see #build(int, int)
    */
    public void build(int maxDepth) {
	// The iteration count stays at 4 here, while the XML descriptor defaults iterN to 6.
	build(maxDepth, 4);
    };

    /**
    Links the nodes that are added to this tree into a binary tree of the given depth.
    @param maxDepth the maximum depth of the tree.
    @param iterN the number of iterations of the classification.
    @see #build()
    */
    public native void build(int maxDepth, int iterN);

    /**
    Links the nodes that are added to this tree into a binary tree of the given depth.
    <p> Behaves like build(int, int) but also takes a minimal node mass.
    */
    public native void build(int maxDepth, int iterN, double minNodeMass);

    /**
    Estimates the Gaussian adaptation transformation of all nodes of the tree, resetting them first.
    @return The number of nodes that were re-estimated.
    @see #estimate(double, boolean)
    */
    public int estimate(double hardness) {
	// Passing true discards any earlier transforms, so the result never depends on a previous
	// estimate.
	return estimate(hardness, true);
    };

    /**
    Estimates the Gaussian adaptation transformation of all nodes of the tree.
    @param doReset whether to reset all transformation before the estimation.
    @return The number of nodes that were re-estimated.
    */
    public native int estimate(double hardness, boolean doReset);

    /**
    Compute single-stream transformation matrices, resetting all transformations first.
    @see #estimateSingle(boolean)
     */
    public void estimateSingle() {
	// Passing true discards earlier transforms before the single-stream estimate.
	estimateSingle(true);
    };

    public native void estimateSingle(boolean doReset);

    /**
    Transforms all feature frames.
    */
    public native void apply();

    /**
    Returns the number of transforms.
    @see #getTransform
    */
    public native int getTransformN();

    /**
    Returns a transform.
    */
    public native MatrixDouble getTransform(int index);

    /**
    Loads the adaptation transformations only from the specified ObjectInputStream.
    @see #saveTransforms
    @see #build
    */
    public native void loadTransforms(ObjectInputStream is);

    /**
    Loads the adaptation transformations only from the specified file.
    @see #loadTransforms(ObjectInputStream)
    */
    public void loadTransforms(String fileName) {
	// The stream is closed only after the native load has returned, so the reader never sees a
	// closed stream.
	ObjectInputStream is = new ObjectInputStream(new FileInputStream(fileName));
	try {
	    loadTransforms(is);
	} finally {
	    is.close();
	}
    };

    /**
    Saves the current node transformations to an ObjectOutputStream so that they can be reloaded later.
    @see #loadTransforms
    */
    public native void saveTransforms(ObjectOutputStream os);

    /**
    Saves the current node transformations to a file so that they can be reloaded later.
    @see #loadTransforms(String)
    */
    public void saveTransforms(String fileName) {
	ObjectOutputStream os = new ObjectOutputStream(new FileOutputStream(fileName));
	try {
	    saveTransforms(os);
	} finally {
	    os.close();
	}
    };

    /**
    Loads a GaussAdaptTree with no base object from the given file.
    */
    public static GaussAdaptTree loadObject(String fileName) {
	// The tree is constructed from the open stream before close. No map is attached.
	ObjectInputStream is = new ObjectInputStream(new FileInputStream(fileName));
	GaussAdaptTree object;
	try {
	    object = new GaussAdaptTree(is);
	} finally {
	    is.close();
	}
	return object;
    };

    /**
    Loads a GaussAdaptTree with the given GaussSetMap from the given file.
    @see #setAcousticModel(GaussSetMap)
    */
    public static GaussAdaptTree loadObject(String fileName, GaussSetMap gaussSetMap) {
	// The map is attached after loading because the stream constructor leaves the tree unattached.
	ObjectInputStream is = new ObjectInputStream(new FileInputStream(fileName));
	GaussAdaptTree object;
	try {
	    object = new GaussAdaptTree(is);
	    object.setAcousticModel(gaussSetMap);
	} finally {
	    is.close();
	}
	return object;
    };

    /**
    Loads a GaussAdaptTree with the given MixGaussMap from the given file.
    @see #setAcousticModel(MixGaussMap)
    */
    public static GaussAdaptTree loadObject(String fileName, MixGaussMap mixGaussMap) {
	// This matches the GaussSetMap overload, but attaches a MixGaussMap instead.
	ObjectInputStream is = new ObjectInputStream(new FileInputStream(fileName));
	GaussAdaptTree object;
	try {
	    object = new GaussAdaptTree(is);
	    object.setAcousticModel(mixGaussMap);
	} finally {
	    is.close();
	}
	return object;
    };

    /**
    Saves all that is required to reconstruct a GaussAdaptTree.
    @see #loadObject
    */
    public native void saveObject(ObjectOutputStream os);

    /**
    Saves all that is required to reconstruct a GaussAdaptTree.
    @see #loadObject
    */
    public void saveObject(String fileName) {
	// The native write completes before the stream is closed.
	ObjectOutputStream os = new ObjectOutputStream(new FileOutputStream(fileName));
	try {
	    saveObject(os);
	} finally {
	    os.close();
	}
    };

    /**
     * Builds a GaussAdaptTree from an XML element, attached to the map handed in by the caller.
     */
    public static class Descriptor extends com.jalmevan.xcalibur.xml.Descriptor {

	public Descriptor(String ELEMENT, Attributes atts, Node parent, Document document) {
	    super(ELEMENT, atts, parent, document);
	}

	@Override
	public final Class getType() {
	    return GaussAdaptTree.class;
	}

	/**
	 * A MixtureMap is reduced to its GaussSetMap, so the resulting tree is attached to that
	 * GaussSetMap and never to a MixGaussMap.
	 */
	public Object buildObject(MixtureMap mixtureMap, boolean doRegister)
	    throws
	    Throwable {
	    GaussSetMap gaussSetMap = mixtureMap.getGaussSetMap();
	    return buildObject(gaussSetMap, doRegister);
	}

	public Object buildObject(GaussSetMap gaussSetMap, boolean doRegister)
	    throws
	    Throwable {
	    GaussAdaptTree object = null;
	    // With an href, the tree is loaded from file and the depth and iterN attributes are
	    // ignored. Without an href, a fresh tree is built from those attributes.
	    String href = getAttribute("href");
	    if (href != null) {
		Log.getInfo().write("<GaussAdaptTree href=\"" + href + "\"/>\n");
		String fileName = href2fileName(href);
		object = GaussAdaptTree.loadObject(fileName, gaussSetMap);
	    }
	    else {
		int depth = getIntAttribute("depth", 4);
		// The XML default of 6 iterations differs from the 4 used by build(int) and build().
		int iterN = getIntAttribute("iterN", 6);
		object = new GaussAdaptTree(gaussSetMap);
		// build links only nodes that were added first, so addAll has to run before build.
		object.addAll();
		object.build(depth, iterN);
	    }
	    // Registration happens at most once, here. buildNodes therefore always receives false,
	    // whatever doRegister is.
	    if (doRegister) setObject(object);
	    buildNodes(object, false); // already registered above
	    return object;
	}

	public Object buildObject(MixGaussMap mixGaussMap, boolean doRegister)
	    throws
	    Throwable {
	    GaussAdaptTree object = null;
	    String href = getAttribute("href");
	    if (href != null) {
		Log.getInfo().write("<GaussAdaptTree href=\"" + href + "\"/>\n");
		String fileName = href2fileName(href);
		object = GaussAdaptTree.loadObject(fileName, mixGaussMap);
	    }
	    else {
		int depth = getIntAttribute("depth", 4);
		// The XML default of 6 iterations differs from the 4 used by build(int).
		int iterN = getIntAttribute("iterN", 6);
		object = new GaussAdaptTree(mixGaussMap);
		// addAll must run before build, as in the GaussSetMap overload.
		object.addAll();
		object.build(depth, iterN);
	    }
	    // Registered here only, so buildNodes below is passed false.
	    if (doRegister) setObject(object);
	    buildNodes(object, false); // already registered above
	    return object;
	}
    }
}
