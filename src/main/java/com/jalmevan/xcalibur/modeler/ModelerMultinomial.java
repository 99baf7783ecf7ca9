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
 * Multinomial modeler
 */
public class ModelerMultinomial extends Modeler
{
	/**
	 * Create a multinomial model with an empty dictionary
	 * @param eventSet event names
	 */
	public ModelerMultinomial(MultinomialEventSet eventSet)
	{ super(ModelerMultinomial_(eventSet)); }
	/**
	 * Public, so other code can obtain a raw handle for an empty model over eventSet without
	 * wrapping it.
	 */
	public static native long ModelerMultinomial_(MultinomialEventSet eventSet);

	/**
	 * Wraps an existing native handle, for example one returned by native code, without creating a
	 * new model.
	 */
	protected ModelerMultinomial(long handle)
	{ super(handle); }
	
	/**
	 * Load model from a stream
	 * @param is ObjectInputStream
	 */
	public ModelerMultinomial(ObjectInputStream is)
	{ super(ModelerMultinomial_(is)); }
	/**
	 * Reads the whole model from the current position of is. The stream is left open for the
	 * caller to close.
	 */
	public static native long ModelerMultinomial_(ObjectInputStream is);

	/**
	 * Get the model as a text string.
	 * @return the string
	 */
	public native String toString();

	/**
	 * Get the model as a text string from a given model label
	 * @return the string for a given label
	 */
	public native String stringOf(String label);
	
	/**
	 * Get the model as a text string from a given model index
	 * @return the string for a given index
	 */
	public native String stringOf(int index);
	
	/**
	 * Get the number of models.
	 * @return number of models
	 */
	public native int getSize();

	/**
	 * Get the number of labels.
	 * @return number of labels
	 */
	public native int getModelN();
	
	/**
	 * Get the index for a given label
	 * @param label name representing integer label
	 * @return the index for integer label 
	 */
	public native int indexOf(String label);
	
	/**
	 * Determine whether labels are defined
	 * @return true if labels are defined.
	 */
	public native boolean hasNames();
	
	/**
	 * Get the label for a given index
	 * @param index integer label
	 * @return the label for index
	 */
	public native String nameOf(int index);

	/**
	 * Add a named model with start distribution.
	 * @param label name for new mixture model
	 * @param mixture distribution
	 * @return index for new mixture
	 */
	public native int put(String label, Multinomial mixture);
    
	/**
	 * Add a named model with zeroed counts.
	 * @param label name for new mixture model
	 * @return index for new mixture
	 */
	public native int addModel(String label);
	
	/**
	 * Remove a named model.
	 * @param label name for mixture model delete
	 * @return index of the removed model
	 */
	public native int removeModel(String label);
	
	/**
	 * Get the event set
	 * @return MultinomialEventSet
	 */
	public native MultinomialEventSet getEventSet();
	
	/**
	 * Get the model for a label.
	 * @param label of mixture model
	 */
	public native Multinomial get(String label);
	
	/**
	 * Get the model at index.
	 * @param index of mixture model
	 */
	public native Multinomial getAt(int index);
	
	/**
	 * Get the index for a mixture.
	 * @param label name of Multinomial
	 */
	public native int getIndex(String label);
	
	/**
	 * Merge the models at the given indices and return the result as a new model.
     * @param label name of the resulting model
	 * @param indices indices of the models to merge
	 */
	public native Multinomial mergeModels(String label, int[] indices);
	
    /**
     * Accumulate the event into the mixture distribution
     * @param index model
     * @param event integer event for element in frame
     * @param weight of accumulate value
     */
	public native void modelAccu(int index, int event, double weight);
	
	
	/**
	 * Get the entropy of the complete distribution.
	 * @return the entropy
	 */
	public native float getEntropy();

	/**
	 * Save the modeler to an ObjectOutputStream
	 * @param os ObjectOutputStream
	 */
	public native void saveObject(ObjectOutputStream os);
	
	/**
	 * Create a modeler and load from a file
	 * @param fileName of an MM file
	 * @return ModelerMultinomial modeler
	 */
	public static ModelerMultinomial loadObject(String fileName)
	{
		// The file stream is wrapped directly. Loading happens in the constructor below,
		// which reads the model from this stream.
		ObjectInputStream is = new ObjectInputStream(new FileInputStream(fileName));
		ModelerMultinomial mod;
		try {
			mod = new ModelerMultinomial(is);
		} finally {
			is.close();
		}
		return mod;
	}
	
	/**     
	 * Save to path
	 * @param fileName
	 */
	public void saveObject(String fileName)
	{
		// The native saveObject writes the whole modeler to this stream. Closing it here ends the
		// file.
		ObjectOutputStream os = new ObjectOutputStream(new FileOutputStream(fileName));
		try {
			saveObject(os);
		} finally {
			os.close();
		}
	}

	/**
	 * XML descriptor that loads a ModelerMultinomial from a file named by the element's href
	 * attribute.
	 */
	public static class Descriptor extends com.jalmevan.xcalibur.xml.Descriptor
	{
		public Descriptor(String name, Attributes attrs, Node parent, Document document)
		{ super(name, attrs, parent, document); }
		
		/**
		 * Final, so a subclass descriptor cannot change the type reported for this element.
		 */
		public final Class getType()
		{ return ModelerMultinomial.class; }
		
		/**
		 * Return the node descriptor for a child object (since a ModelerMultinomial is 
		 * defined in an external file, the object descriptor wraps the real ModelerMultinomial descriptor)
		 * @param descriptor child descriptor
		 */
		public Object buildDescriptor(com.jalmevan.xcalibur.xml.Descriptor descriptor, Object attrObj, 
				boolean buildObj) throws Throwable
		{ return descriptor.getObject(buildObj); }

		/**
		 * Load an ModelerMultinomial from an xml href value
		 * @param buildObj whether to store the built object
		 */
		public Object buildObject(boolean buildObj) throws Throwable
		{
			ModelerMultinomial object = null;
			String href = getAttribute("href");
			
			// href is optional. Without it no file is read, and object stays null when it is
			// stored and passed to buildNodes.
			if (href != null)
			{
				Log.getInfo().writeln("<ModelerMultinomial href=\""+href+"\"/>");		
				// href2fileName turns the href value into a path before loadObject opens it.
				object = ModelerMultinomial.loadObject(href2fileName(href));
			}

			// The object is stored on the descriptor only when buildObj is set. The return value
			// is the same either way.
			if (buildObj)
				setObject(object);

			// Child nodes are built after the object is stored, against the loaded object.
			buildNodes(object, buildObj);
			return object;
		}
	}
}
