package com.jalmevan.xcalibur.modeler;

import com.jalmevan.xcalibur.base.FileInputStream;
import com.jalmevan.xcalibur.base.FileOutputStream;
import com.jalmevan.xcalibur.base.Log;
import com.jalmevan.xcalibur.base.ObjectInputStream;
import com.jalmevan.xcalibur.base.ObjectOutputStream;
import com.jalmevan.xcalibur.xml.Attributes;
import com.jalmevan.xcalibur.xml.Document;
import com.jalmevan.xcalibur.xml.Node;

/**
 * Event set built either from a list of names or from a stream. It adds name-to-index lookup and
 * an optional NULL event.
 */
public class SimpleEventSet extends MultinomialEventSet
{
	/**
	 * Wraps an existing native handle, as used when one is returned from native code.
	 */
	protected  SimpleEventSet(long handle)
	{ super(handle); }
	
	/**
	 * Create a SimpleEventSet from an file
	 * @param is stream to read from
	 */
	public SimpleEventSet(ObjectInputStream is)
	{ super(SimpleEventSet_(is)); }
	/**
	 * Private here, whereas the base class factory for streams is public.
	 */
	private static native long SimpleEventSet_(ObjectInputStream is);
	
	/**
	 * Create a simple event set.
	 * @param names array of all the events
	 */
	public SimpleEventSet(String[] names)
	{ super(SimpleEventSet_(names)); }
	/**
	 * Builds the set from the given names in native code. getIndex and getName then translate
	 * between names and indices.
	 */
	private static native long SimpleEventSet_(String[] names);
	
	/**
	 * Get the n-th class name.
	 * @param index index of label
	 * @return the name
	 */
	public native String getName(int index);
	
	/**
	 * Get the index of the key in the set
	 * @param key name of the event
	 * @return the index of the event
	 */
	public native int getIndex(String key);
	
	/**
	 * Get the index of the NULL event or -1 if none
	 * @return the null event index
	 */
	public native int getNullEvent();

	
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
	 * Create an event set and load from a file
	 * @param modFileName path of the file
	 * @return SimpleEventSet event set
	 */
	public static MultinomialEventSet loadObject(String modFileName)
	{
		// Declared to return MultinomialEventSet, although it always builds a SimpleEventSet.
		// Callers that need the subclass must cast, as the Descriptor does.
		ObjectInputStream is = new ObjectInputStream(new FileInputStream(modFileName));
		SimpleEventSet mod;
		try {
			mod = new SimpleEventSet(is);
		} finally {
			is.close();
		}
		return mod;
	}
	
	/**     
	 * Save the event set to a file
	 * @param path path of the file
	 */
	@Override
	public void saveObject(String path)
	{
		// Writes through the native saveObject, then closes the file.
		ObjectOutputStream os = new ObjectOutputStream(new FileOutputStream(path));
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
	 * Worker object XML descriptors for SimpleEventSet  
	 */

	public static class Descriptor extends com.jalmevan.xcalibur.xml.Descriptor
	{
		/**
		 * XML descriptor that loads a SimpleEventSet from an href attribute.
		 */
		public Descriptor(String name, Attributes attrs, Node parent, Document document) throws Throwable
		{ super(name, attrs, parent, document); }
		
		public Class getType()
		{ return SimpleEventSet.class; }
		
		/**
		 * Load a SimpleEventSet object from an XML href attribute 
		 * @param persist
		 * @return SimpleEventSet
		 * @throws Throwable
		 */
		public Object buildObject(boolean persist) throws Throwable
		{
			SimpleEventSet eventSet = null;
			// Passes true as the second argument. The load below does not check href for null.
			String href = getAttribute("href", true);
			
			Log.getInfo().writeln("<SimpleEventSet href=\""+href+"\"/>");
			// The cast always succeeds because loadObject always constructs a SimpleEventSet.
			eventSet = (SimpleEventSet) SimpleEventSet.loadObject(href2fileName(href));			
			
			// The set is stored on the descriptor only when persist is set.
			if (persist)
				setObject(eventSet);
			
			// No child nodes are built for this element.
			return eventSet;
		}
	}
}
