/*
 * Holds an index-addressed list of SfgToken objects in native code. Tokens are appended or
 * inserted at an index, another sequence can be spliced in with addAll, and tokens are removed
 * singly, by range or all at once. equalWrittenForms compares against another sequence, and the
 * list persists through object streams with file-name wrappers.
 */
package com.jalmevan.xcalibur.tools;

import com.jalmevan.xcalibur.base.FileInputStream;
import com.jalmevan.xcalibur.base.FileOutputStream;
import com.jalmevan.xcalibur.base.ObjectInputStream;
import com.jalmevan.xcalibur.base.ObjectOutputStream;
import com.jalmevan.xcalibur.itf.RefObject;

public class SfgTokenSequence extends RefObject {
	public SfgTokenSequence() {
		super(SfgTokenSequence_());
	}

	private static native long SfgTokenSequence_();

	public SfgTokenSequence(ObjectInputStream in) {
		super(SfgTokenSequence_(in));
	}

	private static native long SfgTokenSequence_(ObjectInputStream in);

	/**
	 * Wraps an existing handle without creating a new native sequence.
	 */
	protected SfgTokenSequence(long handle) {
		super(handle);
	}

	public native void add(SfgToken t);

	public native void add(int idx, SfgToken t);

	public native void addAll(int idx, SfgTokenSequence toks);

	public native SfgToken get(int index);

	public native int length();

	public native void remove(int index);

	public native void remove(int start_idx, int end_idx);

	public native void removeAll();

	public native String toString(String return_forms);

	public native String toString();

	public native boolean equalWrittenForms(SfgTokenSequence tok_seq);

	public native void saveObject(ObjectOutputStream out);

	public void saveObject(String file_name) {
		ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file_name));
		try {
			saveObject(out);
		} finally {
			out.close();
		}
	}

	/**
	 * The finally closes the input stream after the sequence is built, and also when reading
	 * throws.
	 */
	public static SfgTokenSequence loadObject(String file_name) {
		ObjectInputStream in = new ObjectInputStream(new FileInputStream(file_name));
		try {
			return new SfgTokenSequence(in);
		} finally {
			in.close();
		}
	}
}
