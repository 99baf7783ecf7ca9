package com.jalmevan.xcalibur.base;

import com.jalmevan.xcalibur.xml.Attributes;
import com.jalmevan.xcalibur.xml.Document;
import com.jalmevan.xcalibur.xml.Node;
import com.jalmevan.xcalibur.xml.Text;

/**
	InitLibrary calls the static init method of the Library class of each 
	module listed in the text of its XML element.
	The purpose of this method is to call a method in each
	library in an XCalibur configurator instance in terms
	of an XML configuration stream.
*/

public class InitLibrary
 {
	/**
	 * Loads moduleName + ".Library" and calls its static no-argument init. For "a.b" that is class
	 * a.b.Library.
	 */
	public void initLibrary(String moduleName)
		throws IllegalArgumentException
	 {
		try
		 {
			// Logged before loading, so a module that fails still appears in the log.
			Log.getInfo().writeln("Initializing module: " + moduleName);
		    Class c = Class.forName(moduleName + ".Library");
		    // getDeclaredMethod finds only methods declared on that class itself, not inherited
		    // ones. invoke(null) works only if init is static.
		    java.lang.reflect.Method m = c.getDeclaredMethod("init");
		    m.invoke(null);
		 }
		catch(Throwable e)
		 {
		    // Any failure, including a missing class or an exception thrown inside init, becomes
		    // an IllegalArgumentException that carries only the cause's text.
		    throw new IllegalArgumentException(e.toString());
		 }
	}
	
	
	public static class Descriptor extends com.jalmevan.xcalibur.xml.Descriptor
	 {
		public Descriptor(String name, Attributes a, Node parent, Document d)
		 {
			super(name, a, parent, d);
		}

		
		public final Class getType()
		 {
			return InitLibrary.class;
		} 
		
		
		public Object buildText(Text t, Object o, boolean globalScope)
		 {
			InitLibrary initLibrary = (InitLibrary)o;
			// Module names are split on spaces, tabs and newlines and initialized in text order.
			// The first failure stops the remaining ones.
			java.util.StringTokenizer st = t.getTokenizer(" \n\t");
		
			while(st.hasMoreTokens())
				initLibrary.initLibrary(st.nextToken());

			return null;
		} 
		
		
		public Object buildObject(boolean globalScope)
			throws Throwable
		 {
			InitLibrary initLibrary = new InitLibrary();
			
			if(globalScope)
				setObject(initLibrary);
				
			buildNodes(initLibrary, globalScope);
			return initLibrary;
		}
	}
}
