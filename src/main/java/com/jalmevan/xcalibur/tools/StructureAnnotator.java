/*
 * Extends TokenSequenceSegmenter with native annotation types, each tying a rule, given by grammar
 * and rule name, to an opening string and a closing string. addDynamicAnnotationType takes the
 * same arguments, clearDynamicTypes is a separate reset call, and setRule takes an IRule directly.
 * Instances come from a GrammarSet, a stream or a handle, and persist through object streams.
 */
package com.jalmevan.xcalibur.tools;

import com.jalmevan.xcalibur.base.FileInputStream;
import com.jalmevan.xcalibur.base.FileOutputStream;
import com.jalmevan.xcalibur.base.ObjectInputStream;
import com.jalmevan.xcalibur.base.ObjectOutputStream;
import com.jalmevan.xcalibur.grammar.GrammarSet;
import com.talmezo.grammar.IRule;

public class StructureAnnotator extends TokenSequenceSegmenter {
	// Constructors
	public StructureAnnotator(GrammarSet gs) {
		super(StructureAnnotator_(gs));
	}

	private static native long StructureAnnotator_(GrammarSet gs);

	protected StructureAnnotator(long handle) {
		super(handle);
	}

	public StructureAnnotator(ObjectInputStream in) {
		super(StructureAnnotator_(in));
	}

	protected static native long StructureAnnotator_(ObjectInputStream in);

	public native void addAnnotationType(String grammarName, String ruleName, String opening, String closing);

	public native void addDynamicAnnotationType(String grammarName, String ruleName, String opening, String closing);

	public native void clearDynamicTypes();

	public native void setRule(IRule rule, String opening, String closing);

	public native String[] getAnnotationTypes();

	/**
	 * Delegates to the stream overload, which just calls the stream constructor; the finally
	 * closes the stream after the object is built, even if reading throws.
	 */
	public static StructureAnnotator loadObject(String file_name) {
		ObjectInputStream in = new ObjectInputStream(new FileInputStream(file_name));
		try {
			return StructureAnnotator.loadObject(in);
		} finally {
			in.close();
		}
	}

	public static StructureAnnotator loadObject(ObjectInputStream in) {
		return new StructureAnnotator(in);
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
