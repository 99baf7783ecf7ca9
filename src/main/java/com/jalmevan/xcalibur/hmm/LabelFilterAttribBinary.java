/*
 * Label filter backed by a native object, built from an attribute name, either an AttribMap or an
 * AbstractInstMap, and a useMatching flag. The two public constructors differ only in which map
 * kind they pass to the native factory. The descriptor builds only the AttribMap variant.
 */
package com.jalmevan.xcalibur.hmm;

import com.jalmevan.xcalibur.inducer.AbstractInstMap;
import com.jalmevan.xcalibur.inducer.AttribMap;
import com.jalmevan.xcalibur.xml.Attributes;
import com.jalmevan.xcalibur.xml.Document;
import com.jalmevan.xcalibur.xml.Node;

/**
 * Attribute binary training label filter.
 *
 */
public class LabelFilterAttribBinary extends LabelFilter
{

	public LabelFilterAttribBinary(String attribName, AttribMap attribMap,
		boolean useMatching)
	{
		super(LabelFilterAttribBinary_(attribName, attribMap, useMatching));
	}
	private static native long LabelFilterAttribBinary_(String attribName,
		AttribMap attribMap, boolean useMatching);

	public LabelFilterAttribBinary(String attribName, AbstractInstMap instMap,
		boolean useMatching)
	{
		super(LabelFilterAttribBinary_(attribName, instMap, useMatching));
	}
	private static native long LabelFilterAttribBinary_(String attribName,
		AbstractInstMap instMap, boolean useMatching);
	protected LabelFilterAttribBinary(long cppObject) {
		super(cppObject);
	}

	public static class Descriptor extends LabelFilter.Descriptor
	{
		public Descriptor(String name, Attributes attributes, Node parent,
			Document document)
		{
			super(name, attributes, parent, document);
		}

		public final Class getType() {
			return LabelFilterAttribBinary.class;
		}

    /**
     * This overload needs an AttribMap from the caller; the inherited buildObject(boolean) would
     * instead create a plain LabelFilter without any attribute test.
     */
    public Object buildObject(AttribMap attribMap, boolean forRef)
			throws Throwable
		{
			String attribName = getAttribute("attribName", true);
			// useMatching defaults to true when the attribute is absent.
			boolean useMatching = getBooleanAttribute("useMatching", true);
			LabelFilterAttribBinary filter = new LabelFilterAttribBinary(attribName, attribMap, useMatching);
			if (forRef) {
				setObject(filter);
			}
			buildNodes(filter, forRef);
			return filter;
		}
	}
}
