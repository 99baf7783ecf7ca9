/*
 * Wraps a native collection of Extractor objects created for a ModelerFeature. Native lookups
 * translate between model names and indices and between extractor names and positions. Frames are
 * added through modelAccu with a model index, frame index and weight. Persistence from Java is
 * shallow: loadObject builds an empty map for the given modeler and fills it with loadShallow,
 * while saveObject writes with saveShallow. Iteration starts from begin or find, which return
 * ExtractorIterator handles.
 */
package com.jalmevan.xcalibur.modeler;

import com.jalmevan.xcalibur.base.FileInputStream;
import com.jalmevan.xcalibur.base.FileOutputStream;
import com.jalmevan.xcalibur.base.ObjectInputStream;
import com.jalmevan.xcalibur.base.ObjectOutputStream;
import com.jalmevan.xcalibur.feature.FeatureFrame;

import java.util.NoSuchElementException;


public class ExtractorMap extends ModelerFeature
{

	private static native long ExtractorMap_(ModelerFeature modeler);

	public ExtractorMap(ModelerFeature modeler)
	{
		super(ExtractorMap_(modeler));
	}

	protected ExtractorMap(long cpp_ptr)
	{
		super(cpp_ptr);
	}

	public native String toString();

    public native int getSize();

    public native int getModelN();
    
	public native ModelerFeature getModeler();
	
    public native int indexOf(String modelName);
    
    public native String nameOf(int modelIdx);

	public native boolean hasNames();

    public native Extractor get(String name);

    public native int getIndex(String name);

    public native Extractor getAt(int idx);

	public native int put(Extractor extractor);

	/**
	 * Declares IndexOutOfBoundsException and NoSuchElementException, so callers passing indices
	 * that may lie outside the map should handle both.
	 */
	public native int map(int sourceIdx, int targetIdx) throws IndexOutOfBoundsException, NoSuchElementException;

    public native void setAccuDirectory(String dir);
    
    public native String getAccuDirectory();
    
	public native void modelAccu(FeatureFrame frame, int modelIdx, int frameIdx, double weight);

	
	public native void finishAccu();


    public native void setLoadDirectories(String[] dirs);
    
    public native String[] getLoadDirectories();
    
    
    public native ExtractorIterator begin();


    public native ExtractorIterator find(String name);
    
    public native ExtractorIterator find(int idx);

	/**
	 * The map is first created with the supplied modeler and only then filled by loadShallow; the
	 * stream is closed whether or not loading throws.
	 */
	static public ExtractorMap loadObject(String fileName, ModelerFeature modeler)
	{
		ObjectInputStream in = new ObjectInputStream(new FileInputStream(fileName));
		try
		{
			ExtractorMap extractorMap = new ExtractorMap(modeler);
			extractorMap.loadShallow(in);
			return extractorMap;
		}
		finally
		{
			in.close();
		}
	}

	
	/**
	 * Writes only what saveShallow writes, through a file stream that the finally block closes.
	 */
	public void saveObject(String fileName)
	{
		ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(fileName));
		try
		{
			saveShallow(out);
		}
		finally
		{
			out.close();
		}
	}

	
	public native void loadShallow(ObjectInputStream in);
	public native void saveShallow(ObjectOutputStream out);

	public native ExtractorMap deepCopy(String dirname);



}
