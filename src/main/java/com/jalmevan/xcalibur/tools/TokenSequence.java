/*
 * Holds a sequence of string tokens in native code, with indexed get and set, append, subsequence,
 * copy and a version number, plus stream and file persistence. equals and hashCode are computed in
 * Java over the token strings, so two distinct native sequences with the same tokens compare equal
 * and hash alike.
 */
package com.jalmevan.xcalibur.tools;

import com.jalmevan.xcalibur.base.FileInputStream;
import com.jalmevan.xcalibur.base.FileOutputStream;
import com.jalmevan.xcalibur.base.ObjectInputStream;
import com.jalmevan.xcalibur.base.ObjectOutputStream;
import com.jalmevan.xcalibur.itf.RefObject;

public class TokenSequence extends RefObject {
	public TokenSequence(ObjectInputStream in) {
		super(TokenSequence_(in));
	}

	public static native long TokenSequence_(ObjectInputStream in);

	public TokenSequence(int len) {
		super(TokenSequence_(len));
	}

	private static native long TokenSequence_(int len);

	public TokenSequence(String[] tokens, int len) {
		super(TokenSequence_(tokens, len));
	}

	private static native long TokenSequence_(String[] tokens, int len);

	protected TokenSequence(long handle) {
		super(handle);
	}

	native public int getLength();
	native public void appendToken(String token);
	native public void append(TokenSequence tokenSequence);
	native public TokenSequence subseq(int start, int stop);
	public native String getAt(int idx);
	public native void setAt(int idx, String token);
	public native int getVersion();
	public native TokenSequence copy();

	/**
	 * Compares lengths first and then the tokens in order with String.equals; the argument's
	 * tokens must not be null, because equals is called on them.
	 */
	public boolean equals(Object o) {
		if (!(o instanceof TokenSequence))
			return false;
		TokenSequence ts = (TokenSequence) o;

		if (ts.getLength() != getLength())
			 return false;

		for (int i = 0; i < getLength(); i++) {
			if (!ts.getAt(i).equals(getAt(i)))
				return false;
		}
		
		 return true;
	}

	/**
	 * Combines the hash codes of the tokens in order, consistent with equals.
	 */
	public int hashCode() {
		// Example: tokens {"a", "b"} give h = 31 * (31 * 1 + 97) + 98 = 4066; for long sequences
		// int overflow wraps silently.
		int h = 1;
		int len = getLength();
		for (int i = 0; i < len; i++) {
			String t = getAt(i);
			h = 31 * h + (t == null ? 0 : t.hashCode());
		}
		return h;
	}

	/**
	 * The finally closes the stream after the sequence is built, and also when reading throws.
	 */
	public static TokenSequence loadObject(String file_name) {
		ObjectInputStream in = new ObjectInputStream(new FileInputStream(file_name));
		try {
			return new TokenSequence(in);
		} finally {
			in.close();
		}
	}

	public native void saveObject(ObjectOutputStream out);

	public void saveObject(String file_name) {
		ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file_name));
		try {
			saveObject(out);
		} finally {
			out.close();
		}
	}
}
