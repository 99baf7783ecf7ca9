package com.jalmevan.xcalibur.modeler;

import com.jalmevan.xcalibur.base.FileInputStream;
import com.jalmevan.xcalibur.base.FileOutputStream;
import com.jalmevan.xcalibur.base.Log;
import com.jalmevan.xcalibur.base.ObjectInputStream;
import com.jalmevan.xcalibur.base.ObjectOutputStream;
import com.jalmevan.xcalibur.itf.RefObject;
import com.jalmevan.xcalibur.xml.Attributes;
import com.jalmevan.xcalibur.xml.Document;
import com.jalmevan.xcalibur.xml.Node;

/**
 * Base event set. From Java it can only be read from a stream or wrapped from a handle; there is
 * no constructor from names.
 */
public class MultinomialEventSet extends RefObject
{
	protected  MultinomialEventSet(long handle)
	{ super(handle); }
	
	/**
	 * Create a MultinomialEventSet from an file
	 * @param is stream to read from
	 */
	public MultinomialEventSet(ObjectInputStream is)
	{ super(MultinomialEventSet_(is)); }
	/**
	 * Public, so a raw handle can be read from a stream without wrapping it.
	 */
	public static native long MultinomialEventSet_(ObjectInputStream is);
	
	/**
	 * Get the n-th class name.
	 * @param index
	 * @return the name
	 */
	public native String getName(int index);
	
	/**
	 * Get whether the event label is contained in the set
	 * @param label name of the event
	 * @return whether the class label is valid
	 */
	public native boolean isEvent(String label);
	
	/**
	 * Get whether the event index is valid
	 * @param index  
	 * @return whether the class index is valid
	 */
	public native boolean isEvent(int index);
	
	/**
	 * Get the number of classes in the set.
	 * @return the number of classes 
	 */
	public native int getSize();
	
	/**
	 * Create an event set and load from a file
	 * @param eventListPath path of the file
	 * @return MultinomialEventSet event set
	 */
	public static MultinomialEventSet loadObject(String eventListPath)
	{
		// Always builds the base MultinomialEventSet, never a subclass.
		ObjectInputStream is = new ObjectInputStream(new FileInputStream(eventListPath));
		MultinomialEventSet eventSet;
		try {
			eventSet = new MultinomialEventSet(is);
		} finally {
			is.close();
		}
		return eventSet;
	}
	
	/**     
	 * Save the event set to a file
	 * @param fileName path of the file
	 */
	public void saveObject(String fileName)
	{
		// Writes with the native saveObject, then closes the file.
		ObjectOutputStream os = new ObjectOutputStream(new FileOutputStream(fileName));
		try {
			saveObject(os);
		} finally {
			os.close();
		}
	}
	
	/**     
	 * Save the event set to an ObjectOutputStream
	 * @param os ObjectOutputStream
	 */
	public native void saveObject(ObjectOutputStream os);


	/**
	 * XML descriptor that loads a MultinomialEventSet from an href attribute.
	 */
	public static class Descriptor extends com.jalmevan.xcalibur.xml.Descriptor
	{
		public Descriptor(String name, Attributes attrs, Node parent, Document document) throws Throwable
		{ super(name, attrs, parent, document); }
		
		public Class getType()
		{ return MultinomialEventSet.class; }
		
		/**
		 * Load a MultinomialEventSet object from an XML href attribute 
		 * @param persist
		 * @return MultinomialEventSet
		 * @throws Throwable
		 */
		public Object buildObject(boolean persist) throws Throwable
		{
			MultinomialEventSet eventSet = null;
			// getAttribute is called with true here, and the load below runs with no null check on
			// href.
			String href = getAttribute("href", true);
			
			Log.getInfo().writeln("<MultinomialEventSet href=\""+href+"\"/>");
			// loadObject creates the base class, not SimpleEventSet.
			eventSet = MultinomialEventSet.loadObject(href2fileName(href));			
			
			// The loaded set is kept on the descriptor only when persist is set.
			if (persist)
				setObject(eventSet);
			
			// buildNodes is never called, so no child elements are built for this element.
			return eventSet;
		}
	}
}
