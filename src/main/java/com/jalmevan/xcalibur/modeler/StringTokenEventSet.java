/*
 * Provides a MultinomialEventSet whose events are string tokens, translated natively between event
 * indices and token text. It is built from a name array with a delimiter character or read from a
 * stream. File-based load and save wrap the stream forms and close the stream in finally. The
 * nested Descriptor's buildObject always loads from the file named by href and never calls
 * buildNodes.
 */
package com.jalmevan.xcalibur.modeler;

import com.jalmevan.xcalibur.base.FileInputStream;
import com.jalmevan.xcalibur.base.FileOutputStream;
import com.jalmevan.xcalibur.base.Log;
import com.jalmevan.xcalibur.base.ObjectInputStream;
import com.jalmevan.xcalibur.base.ObjectOutputStream;
import com.jalmevan.xcalibur.xml.Attributes;
import com.jalmevan.xcalibur.xml.Document;
import com.jalmevan.xcalibur.xml.Node;

public class StringTokenEventSet extends MultinomialEventSet {

	protected StringTokenEventSet(long parHandle)
		{ super(parHandle); }

	private static native long StringTokenEventSet_(ObjectInputStream parStream);
		public StringTokenEventSet(ObjectInputStream parStream)
			{ super(StringTokenEventSet_(parStream)); }
	
	private static native long StringTokenEventSet_(String[] parNames, char parDelims);
		public StringTokenEventSet(String[] parNames, char parDelims)
			{ super(StringTokenEventSet_(parNames, parDelims)); }

	public native String getName(int parIndex);
		public native int getIndex(String parToken);
		public native int getNullEvent();
		public native boolean isEvent(String parToken);
		public native boolean isEvent(int parEvent);

	/**
	 * Declared to return MultinomialEventSet although it always constructs a StringTokenEventSet,
	 * so callers needing the token methods must cast.
	 */
	public static MultinomialEventSet loadObject(String parFileName)
		{
		ObjectInputStream inputStream = new ObjectInputStream(new FileInputStream(parFileName));
		try
			{
			return new StringTokenEventSet(inputStream);
			}
		finally
			{ inputStream.close(); }
		}

	/**
	 * Closes the output stream in finally, so a failed write still releases the file before the
	 * exception propagates.
	 */
	public void saveObject(String parFileName)
	{
		ObjectOutputStream logStream = new ObjectOutputStream(new FileOutputStream(parFileName));
		try
		{
			saveObject(logStream);
		}
		finally
		{
			logStream.close();
		}
	}
	
	public native void saveObject(ObjectOutputStream parStream);

	public static class Descriptor extends com.jalmevan.xcalibur.xml.Descriptor
		{
		public Descriptor
			(
			String parName, Attributes parAttributes, Node parNode, Document parDocument
			)
			throws Throwable
			{
			super(parName, parAttributes, parNode, parDocument);
			}

		public Class getType()
			{ return StringTokenEventSet.class; }

		public Object buildObject(boolean parRoot)
			throws Throwable
			{
			// No null check follows, so the log line and the load both use whatever href returns;
			// the log line is written before loading, so it appears even when the file cannot be
			// read.
			String href = getAttribute("href", true);
			Object obj = null;
			Log.getInfo().writeln("<StringTokenEventSet href=\""+href+"\"/>");
			obj = StringTokenEventSet.loadObject(href2fileName(href));

			// Only registered when building as root; no buildNodes call follows, so child nodes
			// are not built here.
			if(parRoot) setObject(obj);

			return obj;
			}

		}
	}
