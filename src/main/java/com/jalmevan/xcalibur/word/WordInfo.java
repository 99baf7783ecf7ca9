package com.jalmevan.xcalibur.word;

import com.jalmevan.xcalibur.base.ObjectInputStream;
import com.jalmevan.xcalibur.base.ObjectOutputStream;
import com.talmezo.recognition.IWord;

/**
* Class encapsulating word information.
*/
public class WordInfo extends IWord {
	/**
	 * Construct a word using the name only.
	 * @param word the word
	 */
	public WordInfo(String word) {
		// Each constructor gets a long handle from its native factory and hands it to IWord.
		super(WordInfo_(word));
	}
	private native static long WordInfo_(String word);
	/**
	 * Constructs a word whose pronunciation is explicitly given.
	 * @param word the word
	 * @param pronunciation how the word sounds
	 */
	public WordInfo(String word, String pronunciation) {
		super(WordInfo_(word, pronunciation));
	}
	private native static long WordInfo_(String word, String pronunciation);
	/**
	 * Build and initialize from input stream.
	 * @param is input stream containing object format
	 */
	public WordInfo(ObjectInputStream is) {
		super(WordInfo_(is));
	}
	private native static long WordInfo_(ObjectInputStream is);

	/**
	 * Wraps an existing native handle and creates no new word.
	 */
	protected WordInfo(long ptr) {
		super(ptr);
	}
	
	/**
	 * Provided for display purposes.
	 * @return the word as text
	 */
	public native String toString();
	
	/**
	 * Sets the internal form of the word.
	 * @param word the word
	 */
	public native void setInternalForm(String word);
	
	/**
	 * Sets the pronunciation forms for the word.
	 * @param pron the pronunciations of the word
	 */
	public native void setPronunciations(String[] pron);

	/**
	 * Assigns the costs for different language models.
	 * @param costs an array containing the costs for each of the different language
	 * models
	 */
	public native void setCosts(float[] costs);

	/**
	 * Saves the state of this word to the given output stream.
	 * @param os the output stream to save to
	 */
	public native void saveObject(ObjectOutputStream os);
}
