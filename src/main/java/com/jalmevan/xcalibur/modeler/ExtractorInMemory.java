/*
 * Wraps a native in-memory feature store that is either created empty for a dimension count or
 * read from an ObjectInputStream. Feature, model and weight values come back as flat arrays, and
 * nameOf and indexOf translate between model indices and names. loadObject and saveObject(String)
 * open a file stream and pass it to the stream-based constructor or the native writer. They close
 * it in a finally block.
 */
package com.jalmevan.xcalibur.modeler;

import com.jalmevan.xcalibur.base.FileInputStream;
import com.jalmevan.xcalibur.base.FileOutputStream;
import com.jalmevan.xcalibur.base.ObjectInputStream;
import com.jalmevan.xcalibur.base.ObjectOutputStream;


public class ExtractorInMemory extends ModelerFeature
{


    private static native long ExtractorInMemory_(int dimN);
    
    protected ExtractorInMemory(long cpp_ptr)
    {
        super(cpp_ptr);
    }

	public ExtractorInMemory(int dimN)
	{
		super(ExtractorInMemory_(dimN));
	}

	private static native long ExtractorInMemory_(ObjectInputStream in);

	public ExtractorInMemory(ObjectInputStream in)
	{
		super(ExtractorInMemory_(in));
	}


	public native float[] getFeatureArray();
	
	public native int[] getModelArray();
	
	public native float[] getWeightArray();
	
    public native int getDimN();
    

	public native int getFrameN ();


	public native void reset ();
	
	public native String nameOf(int modelIdx);

	public native int indexOf(String modelName);

	public native int put(String featureName);

	/**
	 * The stream is closed even when the constructor throws; the exception then propagates and
	 * nothing is returned.
	 */
	public static ExtractorInMemory loadObject(String fileName)
	{
		ObjectInputStream in = new ObjectInputStream(new FileInputStream(fileName));
		ExtractorInMemory extractorInMemory;
		try {
			extractorInMemory = new ExtractorInMemory(in);
		} finally {
			in.close();
		}
		return extractorInMemory;
	}

	
	public native void saveObject(ObjectOutputStream out);

	
	public  void saveObject(String fileName)
	{
		ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(fileName));
		try {
			saveObject(out);
		} finally {
			out.close();
		}
	}



	public native String toString();

}
