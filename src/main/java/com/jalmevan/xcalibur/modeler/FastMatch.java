/*
 * Wraps a native fast-match object built from two ModelerFeature instances or read from a stream,
 * either whole or with the two modelers supplied separately. The String overloads of
 * saveWithoutModelers and loadWithoutModelers open a file, delegate to the native stream versions
 * and close the stream in a finally block. The nested Descriptor chooses among the three
 * construction paths from the href attribute and from whether both modelers are given. It then
 * applies lookAheadN and flooring and builds the child nodes.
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

public class FastMatch extends IFastMatch
{
    private static native long FastMatch_(ModelerFeature modelA, ModelerFeature modelB);
    public FastMatch(ModelerFeature modelA, ModelerFeature modelB)
    {
        super(FastMatch_(modelA, modelB));
    }
	   
    private static native long FastMatch_(ObjectInputStream in);
    
   
    public FastMatch(ObjectInputStream in)
    {
        super(FastMatch_(in));
    }

    
    protected FastMatch(long cpp_ptr)
    {
        super(cpp_ptr);
    }
    
        
    public native void map(String selectorName, String featureName);

    public native void saveObject(ObjectOutputStream out) ;


    public void saveWithoutModelers(String name)
    {
        ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(name));
        try
        {
            saveWithoutModelers(out);
        }
        finally
        {
            out.close();
        }
    }
    
    public static FastMatch loadWithoutModelers(String name, ModelerFeature modelerA, ModelerFeature modelerB)
    {
        ObjectInputStream in = new ObjectInputStream(new FileInputStream(name));
        try
        {
            return loadWithoutModelers(in, modelerA, modelerB);
        }
        finally
        {
            in.close();
        }
    }
    
    
    
    public native void saveWithoutModelers(ObjectOutputStream out);

    public static native FastMatch loadWithoutModelers(ObjectInputStream in, ModelerFeature modelerA, ModelerFeature modelerB);
    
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
			return FastMatch.class;
		}

		/**
		 * Path choice: an href with both modelers non-null loads without modelers; an href with
		 * either modeler null loads everything from the file; no href constructs from modelA and
		 * modelB as passed.
		 */
		public Object buildObject(ModelerFeature modelA, ModelerFeature modelB, boolean saveRef) throws Throwable
		{
			FastMatch fastMatch = null;

			String fileName = this.getAttribute("href");
			if (fileName != null)
			{
				Log.getInfo().write("<FastMatch href=\"" + fileName + "\"/>");

				if (modelA != null && modelB != null)
				{
					Log.getInfo().write("<!-- load partial, modelers provided -->\n");
					ObjectInputStream in = new ObjectInputStream(new FileInputStream(href2fileName(fileName)));
					try
					{
						fastMatch = FastMatch.loadWithoutModelers(in, modelA, modelB);
					}
					finally
					{
						in.close();
					}
				}
				else
				{
					Log.getInfo().write("<!-- load FastMatch including modelers -->\n");
					ObjectInputStream in = new ObjectInputStream(new FileInputStream(href2fileName(fileName)));
					try
					{
						fastMatch = new FastMatch(in);
					}
					finally
					{
						in.close();
					}
				}
			}
			else
			{
				Log.getInfo().write("<FastMatch />\n");
				fastMatch = new FastMatch(modelA, modelB);
			}

			// Each attribute defaults to the object's current value, so an absent lookAheadN or
			// flooring leaves the loaded or constructed value unchanged.
			fastMatch.setLookAheadN(getIntAttribute("lookAheadN", fastMatch.getLookAheadN()));

			fastMatch.setFlooring(getBooleanAttribute("flooring", fastMatch.getFlooring()));

			if (saveRef)
			{
				setObject(fastMatch);
			}

			// buildNodes always receives false here, unlike the descriptors that pass saveRef
			// through.
			buildNodes(fastMatch, false);

			return fastMatch;
		}
	}
}
