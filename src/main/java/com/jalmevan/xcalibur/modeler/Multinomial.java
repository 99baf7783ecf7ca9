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
 * A class for a Multinomial distribution
 */
public class Multinomial extends RefObject
{
	/**
	 * Create a empty multinomial distribution 
	 * @param eventSet event names
	 * @param name of mix distribution
	 */
	public Multinomial(String name, MultinomialEventSet eventSet)
	{ super(Multinomial_(name, eventSet)); }
	/**
	 * The name and the event set are both fixed at creation. A new distribution starts with no
	 * counts.
	 */
	private static native long Multinomial_(String name, MultinomialEventSet eventSet);
	
	/**
	 * Wraps an existing native handle, such as one returned by ModelerMultinomial.get or getAt.
	 */
	protected Multinomial(long handle)
	{ super(handle); }
	
	/**
	 * Load mix distribution from a stream
	 * @param is ObjectInputStream
	 */
	public Multinomial(ObjectInputStream is)
	{ super(Multinomial_(is)); }
	/**
	 * Reads one distribution from the current stream position. The caller owns and closes the
	 * stream.
	 */
	private static native long Multinomial_(ObjectInputStream is);
	
	/**
	 * Get the Mult distribution as a text string.
	 * @return the string
	 */
	public native String toString();
	
	/**
	 * Get the name of mix distribution.
	 * @return the name
	 */
	public native String getName();
	
	/**
	 * Increase the count for a specific event in the    
     * distribution.
	 * @param event 
     * @param weight
	 * @return the probability 
	 */
	public native float accu(int event, double weight);
	
	/**
	 * Increase the count for a specific event in the    
     * distribution.
	 * @param event 
     * @param weight
	 * @return the probability 
	 */
	public native float accu(String event, double weight);


	/**
	 * Get the total count of events in this distribution.
	 * @return count
	 */
	public native float getTotalCount();
	
	/**
	 * Get the entropy of the complete distribution.
	 * @return the entropy
	 */
	public native float entropy();
	
	/**
	 * Get the probability for one event in the probability vector.
	 * @param label 
	 * @return the probability 
	 */
	public native float score(String label);
	
	/**
	 * Get the probability at one index in the probability vector.
	 * @param label 
	 * @return the probability 
	 */
	public native float score(int label);

	/**
	 * Get the count for one event in the count vector.
	 * @param label 
	 * @return the count  
	 */
	public native float count(String label);
	
	/**
	 * Get the count at one index in the count vector.
	 * @param label 
	 * @return the count  
	 */
	public native float count(int label);
	
	
	/**
	 * Compute the log likelihood between two multinomial distributions.
	 * @param other distribution
	 * @return the log likelihood
	 */
	public native float logScore(Multinomial other);
	
	/**
	 * Find the most likely event
	 * @return the event
	 */
	public native String mostLikely();
	
	/**
	 * Find the most likely events
	 * @param number number of events
	 * @return the events
	 */
	public native String[] topNEvents(int number);
	
	/**
	 * Find the scores of the most likely events
	 * @param number number of events
	 * @return the scores
	 */
	public native float[] topNScores(int number);

	/**
	 * Save the distribution to a stream
	 * @param os ObjectOutputStream
	 */
	public native void saveObject(ObjectOutputStream os);

	/**
	 * Create a Multinomial and load from a file
	 * @param modFileName path of the file
	 * @return Multinomial distribution
	 */	
	public static Multinomial loadObject(String modFileName)
	{
		// Loading is done by the stream constructor below, before the stream is closed.
		ObjectInputStream is = new ObjectInputStream(new FileInputStream(modFileName));
		Multinomial mod;
		try {
			mod = new Multinomial(is);
		} finally {
			is.close();
		}
		return mod;
	}
	
	/**
	 * Writes through the native saveObject, then closes the file so the output is complete.
	 */
	public void saveObject(String path)
	{
		ObjectOutputStream os = new ObjectOutputStream(new FileOutputStream(path));
		try {
			saveObject(os);
		} finally {
			os.close();
		}
	}
	
	/**
	 * Worker object XML descriptors for Multinomial  
	 */

	public static class Descriptor extends com.jalmevan.xcalibur.xml.Descriptor
	{
		/**
		 * XML descriptor that loads a Multinomial from the file named by an href attribute.
		 */
		public Descriptor(String name, Attributes attrs, Node parent, Document document)
		{ super(name, attrs, parent, document); }
		
		/**
		 * Final, so subclasses cannot change the type this descriptor reports.
		 */
		public final Class getType()
		{ return Multinomial.class; }
		
		/**
		 * Return the node descriptor for a child object (since a Multinomial is 
		 * defined in an external file, the object descriptor wraps the real Multinomial descriptor)
		 * @param descriptor child descriptor
		 */
		public Object buildDescriptor(com.jalmevan.xcalibur.xml.Descriptor descriptor, Object attrObj, 
				boolean buildObj) throws Throwable
		{ return descriptor.getObject(buildObj); }

		/**
		 * Load an Multinomial from an xml href value
		 * @param buildObj whether to store the built object
		 */
		public Object buildObject(boolean buildObj) throws Throwable
		{
			Multinomial object = null;
			String href = getAttribute("href");
			
			// href is optional. When it is absent, object stays null and that null is stored and
			// passed on to buildNodes.
			if (href != null)
			{
				Log.getInfo().writeln("<Multinomial href=\""+href+"\"/>");		
				// The href is converted to a file path before loading.
				object = Multinomial.loadObject(href2fileName(href));
			}

			// The descriptor keeps the object only when buildObj is true.
			if (buildObj)
				setObject(object);

			// Children are built against the loaded distribution, after it has been stored.
			buildNodes(object, buildObj);
			return object;
		}
	}
}
