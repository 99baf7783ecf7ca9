/*
 * Tokenizes an utterance into an SfgTokenSequence through process, using a Vocab and exception
 * tokens held in native state. The tokenizer can be saved to and loaded from a stream or a file.
 */
package com.jalmevan.xcalibur.tools;

import com.jalmevan.xcalibur.base.FileInputStream;
import com.jalmevan.xcalibur.base.FileOutputStream;
import com.jalmevan.xcalibur.base.ObjectInputStream;
import com.jalmevan.xcalibur.base.ObjectOutputStream;
import com.jalmevan.xcalibur.itf.RefObject;
import com.jalmevan.xcalibur.word.Vocab;

public class SfgTokenizer extends RefObject {
	public SfgTokenizer() {
		super(SfgTokenizer_());                 
	}

	public static native long SfgTokenizer_() ;

	public SfgTokenizer(ObjectInputStream in) {
		super(SfgTokenizer_(in));
	}

	private static native long SfgTokenizer_(ObjectInputStream in);                  

	protected SfgTokenizer(long handle) {
		super(handle);
	}

	public native void setVocab(Vocab vocab);                           

 	public native void addExceptionToken(String token) ;            

 	public native void updateRegexExceptions() ;                    

 	public native String[] getExceptionTokens() ;

 	public native SfgTokenSequence process(String utterance);            

 	public native void saveObject(ObjectOutputStream out) ;      

	/**
	 * Closing in finally releases the file even if the native save throws.
	 */
	public void saveObject(String file_name) {
		ObjectOutputStream out = 
			new ObjectOutputStream(new FileOutputStream(file_name));
		try {
			saveObject(out);
		} finally {
			out.close();
		}
	}

	/**
	 * The return inside try still runs finally, so the stream closes once the tokenizer is built
	 * and before it reaches the caller.
	 */
	public static SfgTokenizer loadObject(String file_name) {
		ObjectInputStream in = 
			new ObjectInputStream(new FileInputStream(file_name));
		try {
			return new SfgTokenizer(in);
		} finally {
			in.close();
		}
	}
}
