/*
 * Wraps a native Gaussian selector. One of three static native factories creates its handle, which
 * is passed up to GaussSelector; the Java side only picks the factory and manages file streams. A
 * tree is built from a GaussPool or a MixGaussMap with a depth and threshold, or read back from an
 * ObjectInputStream. The nested Descriptor builds it from an XML element: it uses depth and
 * threshold attributes, or an href naming a saved file. It then registers the result when saveRef
 * is set and builds the element's child nodes on it.
 */
package com.jalmevan.xcalibur.modeler;

import com.jalmevan.xcalibur.base.FileInputStream;
import com.jalmevan.xcalibur.base.FileOutputStream;
import com.jalmevan.xcalibur.base.Log;
import com.jalmevan.xcalibur.base.ObjectInputStream;
import com.jalmevan.xcalibur.base.ObjectOutputStream;
import com.jalmevan.xcalibur.xml.Attributes;
import com.jalmevan.xcalibur.xml.Document;
import com.jalmevan.xcalibur.xml.Node;

public class BbiTree extends GaussSelector {


    public BbiTree(GaussPool gaussPool, int depth, double threshold)
    {
        super(BbiTree_(gaussPool, depth, threshold));
    }

    protected static native long BbiTree_(GaussPool gaussPool, int depth, double threshold);


    public BbiTree(MixGaussMap mixGaussMap, int depth, double threshold)
    {
        super(BbiTree_(mixGaussMap, depth, threshold));
    }

    protected static native long BbiTree_(MixGaussMap mixGaussMap, int depth, double threshold);


    public BbiTree(ObjectInputStream in)
    {
        super(BbiTree_(in));
    }

    protected static native long BbiTree_(ObjectInputStream in);

    /**
     * Wraps an existing native handle instead of calling one of the native factories.
     */
    protected BbiTree(long cpp_this_ptr) {
        super(cpp_this_ptr);
    }

    public native int getDepth();

    public native double getThreshold();

	public native String getNodeDesc(int nodeIndex);


	public native void saveObject(ObjectOutputStream out) ;
	
	/**
	 * Opens the named file and hands the stream to the native writer; the finally block closes the
	 * stream even when writing throws.
	 */
	public void saveObject(String outputFileName)
	{
		ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(outputFileName));
		try {
			saveObject(out);
		} finally {
			out.close();
		}
	}

	public static class Descriptor extends GaussSelector.Descriptor {
		
	    public Descriptor(String type, Attributes att, Node nd, Document doc)
		{
			super(type, att, nd, doc);
		}

	    public Class getType()
	    {
	    	return BbiTree.class;
	    }

		public Object buildObject(GaussPool gaussPool, boolean saveRef) throws Throwable
		{	
			// Missing attributes fall back to depth 9 and threshold 0.15; the same defaults are
			// repeated in the two other attribute-based overloads, so a change must be made in all
			// three.
			int depth = this.getIntAttribute("depth", 9);
			double threshold = getDoubleAttribute("threshold", 0.15);
        
	        BbiTree bbiTreeSelector = new BbiTree(gaussPool, depth, threshold);
			
			if (saveRef)
			{
				setObject(bbiTreeSelector);
			}

			buildNodes(bbiTreeSelector, saveRef);
			
			return bbiTreeSelector;
		}

		public Object buildObject(MixtureMap mixMap, boolean saveRef) throws Throwable
		{			
	        int depth = this.getIntAttribute("depth", 9);
	        double threshold = getDoubleAttribute("threshold", 0.15);
			// Only the GaussPool of the mixture's GaussSetMap reaches the native factory, so this
			// path uses the same factory as the GaussPool overload.
			GaussSetMap gaussSetMap = mixMap.getGaussSetMap();
	        BbiTree bbiTreeSelector = new BbiTree(gaussSetMap.getGaussPool(), depth, threshold);
						
			if(saveRef)
			{
				setObject(bbiTreeSelector);
			}

			buildNodes(bbiTreeSelector, saveRef);
			
			return bbiTreeSelector;
		}

		public Object buildObject(MixGaussMap mixMap, boolean saveRef) throws Throwable
		{			
            int depth = this.getIntAttribute("depth", 9);
            double threshold = getDoubleAttribute("threshold", 0.15);
            BbiTree bbiTreeSelector = new BbiTree(mixMap, depth, threshold);
			
			if (saveRef)
			{
				setObject(bbiTreeSelector);
			}

			buildNodes(bbiTreeSelector, saveRef);
			
			return bbiTreeSelector;
		}

		public Object buildObject(boolean saveRef) throws Throwable
		{
			String fileName  = getAttribute("href", true);
			Log.getInfo().write("<BbiTree href=\""+ fileName + "\"/>\n");
			// The href value is turned into a path by href2fileName; the stream is closed before
			// child nodes are built, whether or not reading succeeds.
			ObjectInputStream in = new ObjectInputStream(new FileInputStream(href2fileName(fileName)));
			BbiTree bbiTreeSelector;
			try {
				bbiTreeSelector = new BbiTree(in);
			} finally {
				in.close();
			}
			
			// Registration comes before buildNodes, so the tree is already registered while its
			// child elements are processed.
			if (saveRef) {
				setObject(bbiTreeSelector);
			}

			buildNodes(bbiTreeSelector, saveRef);
			return bbiTreeSelector;
		}
	}
}
