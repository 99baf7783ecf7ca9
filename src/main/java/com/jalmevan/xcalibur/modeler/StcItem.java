package com.jalmevan.xcalibur.modeler;

import com.jalmevan.xcalibur.base.FileInputStream;
import com.jalmevan.xcalibur.base.FileOutputStream;
import com.jalmevan.xcalibur.base.ObjectInputStream;
import com.jalmevan.xcalibur.base.ObjectOutputStream;
import com.jalmevan.xcalibur.base.VectorFloat;
import com.jalmevan.xcalibur.itf.RefObject;
import com.jalmevan.xcalibur.xml.Attributes;
import com.jalmevan.xcalibur.xml.Document;
import com.jalmevan.xcalibur.xml.Node;

/**
 * A named item holding a StcMatrix.
 */
public class StcItem extends RefObject 
{
	/**
	 * Create a StcItem from an empty array array.
	 * @param name space id
	 * @param dimX vector length
	 */
	public StcItem(String name, int dimX)
	{ super(StcItem_(name, dimX)); }
	/**
	 * Same as the three-length form with only the vector length given. The other lengths are left
	 * to native code.
	 */
	private static native long StcItem_(String name, int dimX);
	
	/**
	 * Create a StcItem from an empty array array.
	 * @param name space id
	 * @param dimX vector length
	 * @param dimY process coefficient length
	 */
	public StcItem(String name, int dimX, int dimY)
	{ super(StcItem_(name, dimX, dimY)); }
	/**
	 * Adds the process coefficient length; the bias length is left to native code.
	 */
	private static native long StcItem_(String name, int dimX, int dimY);

	/**
	 * Create a StcItem from an empty array array.
	 * @param name space id 
	 * @param dimX vector length
	 * @param dimY process coefficient length
	 * @param dimZ bias length
	 */
	public StcItem(String name, int dimX, int dimY, int dimZ)
	{ super(StcItem_(name, dimX, dimY, dimZ)); }
	/**
	 * All three lengths are given separately, in the same order as in the dims array.
	 */
	private static native long StcItem_(String name, int dimX, int dimY, int dimZ);
	
	/**
	 * Create a StcItem from an empty array.
	 * @param name space id 
	 * @param dims vector, process coefficient, and bias length
	 */
	public StcItem(String name, int[] dims)
	{ super(StcItem_(name, dims)); }
	/**
	 * dims holds the vector, process coefficient and bias lengths in that order. The Descriptor
	 * passes its dimA attribute here unchanged.
	 */
	private static native long StcItem_(String name, int[] dims);
	
	/**
	 * Create a StcItem from a StcMatrix.
	 * @param name space id
	 * @param stcMatrix StcMatrix
	 */
	public StcItem(String name, StcMatrix stcMatrix)
	{ super(StcItem_(name, stcMatrix)); }
	/**
	 * Builds the item around an existing StcMatrix. getStcMatrix returns a reference to the
	 * underlying buffer.
	 */
	private static native long StcItem_(String name, StcMatrix stcMatrix);
	
	/**
	 * Create a StcItem from a stream.
	 * @param is input stream
	 */
	public StcItem(ObjectInputStream is) 
	{ super(StcItem_(is)); }
	/**
	 * Reads one saved item from the current stream position. The caller closes the stream.
	 */
	private static native long StcItem_(ObjectInputStream is);

	/**
	 * Wraps an existing native handle without creating a new item.
	 */
	protected StcItem(long handle)
	{ super(handle); }

	/**
	 * Get the StcItem information as a string
	 * @return the StcItem information 
	 */
	public native String toString();

	/**
	 * Get the space name of the item
	 * @return the space name
	 */
	public native String getName();
	
	/**
	 * Get a StcMatrix reference to the underlying buffer.   
	 * @return a matrix that encapsulates the data
	 */
	public native StcMatrix getStcMatrix();
	
	/**
	 * Get a specified value from the StcItem
	 * @param row index
	 * @param col index
	 * @param bank index
	 * @return the element value
	 */
	public native float getValue(int row, int col, int bank);
	
	/**
	 * Set a specified value in the StcItem
	 * @param row index
	 * @param col index
	 * @param bank index
	 * @param value to be set
	 */
	public native void setValue(int row, int col, int bank, float value);
	
	/**
	 * Reset all values of the StcItem to identity
	 */
	public native void reset();
	
	/** 
	 * Transform a vector with a given StcItem at a specified bias index
	 * @param vBuffer to be transformed
	 * @param matrixBank for transform
	 * @return vBuffer transformed vector             
	 */
	public native VectorFloat transform(VectorFloat vBuffer, int matrixBank);
	
	/**
	 * Save the item to a given file
	 * @param path location
	 */
	public void saveObject(String path)
	{ 
		// The native saveObject writes the item before the file is closed.
		ObjectOutputStream os = new ObjectOutputStream(new FileOutputStream(path));
		try {
			saveObject(os);
		} finally {
			os.close();
		}
	}
	
	/**
	 * Save the item to a given stream
	 * @param os output stream
	 */
	public native void saveObject(ObjectOutputStream os);
	
	/**
	 * Load a StcItem from a file
	 * @param path location
	 */
	public static StcItem loadObject(String path)
	{ 
		// Reads with the stream constructor, then closes the stream.
		ObjectInputStream is = new ObjectInputStream(new FileInputStream(path));
		StcItem stcItem;
		try {
			stcItem = new StcItem(is);
		} finally {
			is.close();
		}
		return stcItem;
	}

	/**
	 * Worker object XML descriptors for StcItem  
	 */

	public static class Descriptor extends com.jalmevan.xcalibur.xml.Descriptor
	{
		/**
		 * XML descriptor that builds a new, empty StcItem from attributes instead of reading a
		 * file.
		 */
		public Descriptor(String name, Attributes attrs, Node parent, Document document) throws Throwable
		{ super(name, attrs, parent, document); }
		
		public final Class getType()
		{ return StcItem.class; }
		
		public StcItem buildObject(boolean persist) throws Throwable
		{  
			// name is passed to the constructor as read from the attribute, without a null check.
			String name = getAttribute( "name");
			// dimA becomes the dims array, read in the order vector length, process coefficient
			// length, bias length.
			int[] dimA = getIntArrayAttribute("dimA");
			StcItem stcItem = new StcItem(name, dimA);
			// The item is stored on the descriptor only when persist is set.
			if (persist)
				setObject(stcItem);
			
			// Child nodes are built after storing, so they act on the new item.
			buildNodes(stcItem, persist);
			return stcItem;
		}
	}
}
