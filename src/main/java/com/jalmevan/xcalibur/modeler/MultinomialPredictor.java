package com.jalmevan.xcalibur.modeler;

import com.jalmevan.xcalibur.base.FileInputStream;
import com.jalmevan.xcalibur.base.FileOutputStream;
import com.jalmevan.xcalibur.base.ObjectInputStream;
import com.jalmevan.xcalibur.base.ObjectOutputStream;

/**
 * Multinomial predictor based on an n-gram tree
 */
public class MultinomialPredictor extends Modeler
{
	/**
	 * Create a predictor with an empty dictionary
	 * @param eventSet event names
	 * @param order n-gram order
	 */
	public MultinomialPredictor(MultinomialEventSet eventSet, int order)
	{ super(MultinomialPredictor_(eventSet, order)); }
	/**
	 * order is passed to native code unchanged; no range check is made here.
	 */
	private static native long MultinomialPredictor_(MultinomialEventSet eventSet, int order);

	/**
	 * Wraps an existing native handle without creating a predictor.
	 */
	protected MultinomialPredictor(long handle)
	{ super(handle); }
	
	/**
	 * Load model from a stream
	 * @param is ObjectInputStream
	 */
	public MultinomialPredictor(ObjectInputStream is)
	{ super(MultinomialPredictor_(is)); }
	/**
	 * Public, unlike the factory taking eventSet and order, so a raw handle can be read from a
	 * stream directly.
	 */
	public static native long MultinomialPredictor_(ObjectInputStream is);

	/**
	 * Get the model as a text string.
	 * @return the string
	 */
	public native String toString();

	/**
	 * Get the event set
	 * @return MultinomialEventSet
	 */
	public native MultinomialEventSet getEventSet();
	
	/**
	 * Get the event name for a given index
	 * @param index integer label
	 * @return the event name for index
	 */
	public native String getEventName(int index);
	
	/**
	 * Get the index for a given event name
	 * @param name event name
	 * @return the event index
	 */
	public native int getEventIndex(String name);

	/**
	 * Get the number of models
	 * @return number of models
	 */
	public native int getModelN();

	/**
	 * Acumulate the count == weight for the given model and event
	 * @param model index
	 * @param name event name
	 * @param weight new count added
	 * @return the resulting count
	 */
	public native int accu(int model, String name, int weight);
	
	/**
	 * Acumulate the count == weight for the given model and event
	 * @param model index
	 * @param index event index
	 * @param weight new count added
	 * @return the resulting count
	 */
	public native int accu(int model, int index, int weight);
	
	/**
	 * Get the conditional probability for given models of given event
	 * @param model index
	 * @param event index
	 */
	public native float score(int model, int event);
	
	/**
	 * Get the conditional probability for given models of given event
	 * @param event name
	 * @param model index
	 */
	public native float score(String event, int model);
	
	/**
	 * Get the conditional count for given model and event
	 * @param model index
	 * @param event index
	 * @return count of given event in given model
	 */
	public native int count(int model, int event);

	/**
	 * Get the conditional count for given model and event
	 * @param event name
	 * @param model index
	 * @return count of given event in given model
	 */
	public native int count(String event, int model);

	/**
	 * Get the total count for given model
	 * @param model index
	 * @return total count of all events in the given model
	 */
	public native int getTotalEventCount(int model);
	
	/**
	 * Get the total count for history name
	 * @param name event name
	 * @return the number times this history event has occurred
	 */
	public native int getTotalEventCount(String name);
	
	
	/**
	 * Get the number of leaf of the prior models at first level
	 * @param model index
	 * @return the number of prior models
	 */
	public native int getTotalLeafCount(int model);

	/**
	 * Save this predictor to a given stream
	 * @param os ObjectOutputStream
	 */
	public native void saveObject(ObjectOutputStream os);
	
	/**
	 * Save this predictor to a given file
	 * @param fileName path of predictor file
	 */
	public void saveObject(String fileName)
	{
		// Counts here are int, unlike the float counts in Multinomial, so the saved counts are
		// whole numbers. The native saveObject writes the whole predictor before the file is
		// closed.
		ObjectOutputStream os = new ObjectOutputStream(new FileOutputStream(fileName));
		try {
			saveObject(os);
		} finally {
			os.close();
		}
	}
	
	/**
	 * Create a predictor and load from a file
	 * @param fileName of an MM file
	 * @return MultinomialPredictor predictor
	 */
	public static MultinomialPredictor loadObject(String fileName)
	{
		// Reads the predictor with the stream constructor, then closes the stream. The event set
		// comes from the file, not from the caller.
		ObjectInputStream is = new ObjectInputStream(new FileInputStream(fileName));
		MultinomialPredictor mod;
		try {
			mod = new MultinomialPredictor(is);
		} finally {
			is.close();
		}
		return mod;
	}
}
