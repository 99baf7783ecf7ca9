/*
 * Wraps a native context-dependent fast-match object created from a single ModelerFeature or read
 * from an ObjectInputStream; saving is done natively. Its Descriptor always builds from the
 * modeler, never from a file. It logs the element, constructs the object and applies lookAheadN
 * and flooring, using the object's current values as defaults. It then registers the object when
 * saveRef is set and builds the child nodes with false.
 */
package com.jalmevan.xcalibur.modeler;

import com.jalmevan.xcalibur.base.Log;
import com.jalmevan.xcalibur.base.ObjectInputStream;
import com.jalmevan.xcalibur.base.ObjectOutputStream;
import com.jalmevan.xcalibur.xml.Attributes;
import com.jalmevan.xcalibur.xml.Document;
import com.jalmevan.xcalibur.xml.Node;


public class FastMatchContextDependent extends IFastMatch
{

    protected FastMatchContextDependent(long cpp_ptr)
    {
        super(cpp_ptr);
    }
    
	private static native long FastMatchContextDependent_(ModelerFeature modeler);
	public FastMatchContextDependent(ModelerFeature modeler)
	{
		super(FastMatchContextDependent_(modeler));
	}

	private static native long FastMatchContextDependent_(ObjectInputStream in);
	public FastMatchContextDependent(ObjectInputStream in)
	{
	    super(FastMatchContextDependent_(in));
	}

    public native void saveObject(ObjectOutputStream out) ;

    
    public static class Descriptor extends com.jalmevan.xcalibur.xml.Descriptor
	{
		private static final long serialVersionUID = 1;

		public Descriptor(String type, Attributes atts, Node nd, Document doc)
		{
			super(type, atts, nd, doc);
		}

		@Override
		public final Class<?> getType()
		{
			return FastMatchContextDependent.class;
		}

		public Object buildObject(ModelerFeature modeler, boolean saveRef) throws Throwable
		{
			FastMatchContextDependent fastMatchCD = null;

			Log.getInfo().write("<FastMatchContextDependent />");
			
			fastMatchCD = new FastMatchContextDependent(modeler);
			
			fastMatchCD.setLookAheadN(getIntAttribute("lookAheadN", fastMatchCD.getLookAheadN()));
			
			fastMatchCD.setFlooring(getBooleanAttribute("flooring", fastMatchCD.getFlooring()));

			if (saveRef)
			{
				setObject(fastMatchCD);
			}

			// As in FastMatch, children are built with false whatever saveRef is.
			buildNodes(fastMatchCD, false);

			return fastMatchCD;
		}
	}
   
	
}
