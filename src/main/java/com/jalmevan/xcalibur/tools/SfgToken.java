/*
 * Represents one token with its written form and start and end positions, plus a settable
 * normalized form, an optional spoken-form IRule and a set of boolean flags, all read and written
 * through native methods. Instances come from the written-form constructor, from an
 * ObjectInputStream, or from an existing handle. Besides the per-flag getters and setters,
 * setFlags and getFlags exchange a single short. The file-name save and load variants wrap the
 * stream natives and close the stream in a finally block.
 */
package com.jalmevan.xcalibur.tools;

import com.jalmevan.xcalibur.base.FileInputStream;
import com.jalmevan.xcalibur.base.FileOutputStream;
import com.jalmevan.xcalibur.base.ObjectInputStream;
import com.jalmevan.xcalibur.base.ObjectOutputStream;
import com.jalmevan.xcalibur.itf.RefObject;
import com.talmezo.grammar.IRule;

public class SfgToken extends RefObject {
	public SfgToken(String written_form, int start_pos, int end_pos) {
		super(SfgToken_(written_form, start_pos, end_pos));
	}

	private static native long SfgToken_(String written_form, int start_pos, int end_pos);

	public SfgToken(ObjectInputStream in) {
		super(SfgToken_(in));
	}

	private static native long SfgToken_(ObjectInputStream in);

	/**
	 * Wraps an existing handle directly instead of creating a new native token.
	 */
	protected SfgToken(long handle) {
		super(handle);
	}

	public native String getWrittenForm();

	public native String getNormForm();

	public native void setNormForm(String nf);

	public native int getStartPos();

	public native int getEndPos();

	public native IRule getSpokenFormRule();

	public native void setSpokenFormRule(IRule sfr);

	public native boolean isDelimiter();

	public native void setDelimiter(boolean flag);

	public native boolean isLineBreak();

	public native void setLineBreak(boolean flag);

	public native boolean isSymbol();

	public native void setSymbol(boolean flag);

	public native boolean isEos();

	public native void setEos(boolean flag);

	public native boolean isNumber();

	public native void setNumber(boolean flag);

	public native boolean isException();

	public native void setException(boolean flag);

	public native boolean isMapped();

	public native void setMapped(boolean flag);

	public native boolean isBracket();

	public native void setBracket(boolean flag);

	public native boolean isAbbreviation();

	public native void setAbbreviation(boolean flag);

	public native boolean isRegularToken();

	public native void setFlags(short flags);

	public native short getFlags();

	public native String toString();

	public native void saveObject(ObjectOutputStream out);

	/**
	 * Closing in finally releases the file even when the native save throws.
	 */
	public void saveObject(String file_name) {
		ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file_name));
		try {
			saveObject(out);
		} finally {
			out.close();
		}
	}

	/**
	 * The return inside try still runs the finally, so the stream is closed after the token is
	 * built and before it reaches the caller.
	 */
	public static SfgToken loadObject(String file_name) {
		ObjectInputStream in = new ObjectInputStream(new FileInputStream(file_name));
		try {
			return new SfgToken(in);
		} finally {
			in.close();
		}
	}
}
