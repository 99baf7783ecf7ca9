/*
 * Wraps a native cursor over the extractors of an ExtractorMap and implements IndexIterator with
 * native index, size and next calls. The only constructor is protected and takes a raw handle, so
 * callers obtain instances from methods such as ExtractorMap.begin and find. Besides moving, it
 * reads the current extractor's name, samples and models and loads, resets or saves its data.
 */
package com.jalmevan.xcalibur.modeler;

import com.jalmevan.xcalibur.base.IndexIterator;
import com.jalmevan.xcalibur.base.MatrixFloat;
import com.jalmevan.xcalibur.base.MemoryInputStream;
import com.jalmevan.xcalibur.itf.RefObject;

public class ExtractorIterator extends RefObject implements IndexIterator
{
    protected ExtractorIterator(long cpp_ptr)
    {
        super(cpp_ptr);
    }

	public native ExtractorMap getExtractorMap();

	public final native int getIndex();

	public final native int getSize();

	public final native boolean isNull();

	public final native boolean hasElements();

	public native String getName();

	public native Extractor getExtractor();
	
	public native boolean find(String name);

	public native int getSampleN();

	public native int[] getModels();

	public native MatrixFloat getSamples();

	public native void loadData();

	public native void reset();

	public native void loadData(MemoryInputStream[] data);

	public native void saveData();

	public final native boolean next();


}
