/*
 * Wraps a native recognition graph bound to a dictionary, built either from the dictionary alone
 * or together with an FSM graph, with native getters for both. The nested Descriptor creates a
 * graph on the supplied dictionary and fills it by loading from the file its href attribute
 * resolves to, then registers it and builds child nodes.
 */
package com.jalmevan.xcalibur.recognition;

import com.jalmevan.xcalibur.base.FileInputStream;
import com.jalmevan.xcalibur.base.Log;
import com.jalmevan.xcalibur.base.ObjectInputStream;
import com.jalmevan.xcalibur.fsm.FsmGraph;
import com.jalmevan.xcalibur.xml.Attributes;
import com.jalmevan.xcalibur.xml.Document;
import com.jalmevan.xcalibur.xml.Node;
import com.talmezo.recognition.IDictionary;
import com.talmezo.recognition.IGraph;

public class Graph extends IGraph {

	protected Graph(long cPtr) {
		super(cPtr);
	}

    public Graph(IDictionary dictionary) {
		super(Graph_(dictionary));
	}
    private static native long Graph_(IDictionary dictionary);
    
    public Graph(IDictionary dictionary, FsmGraph fsm) {
		super(Graph_(dictionary, fsm));
	}
    private static native long Graph_(IDictionary dictionary, FsmGraph fsm);
    
    public native DictionaryBase getDictionary(); 
    
    public native FsmGraph getFsm(); 
    
	public static class Descriptor extends com.jalmevan.xcalibur.xml.Descriptor {

		public Descriptor(String t, Attributes attributes, Node p, Document d) {
			super(t, attributes, p, d);
		}
		
		public  Class getType() { 
			return Graph.class; 
		}
		
        public Object buildObject(IDictionary iDictionary, boolean build) throws Throwable {
        	String href = getAttribute("href");
        	// Without href there is no file to load from, so building stops with an exception.
        	if(href == null) 
        		throw new Exception("expected Graph@href");
        	Log.getInfo().writeln("<Graph href=\"" + href + "\"/>");
        	Graph g = new Graph(iDictionary);
        	String f = href2fileName(href);
        	ObjectInputStream in = new ObjectInputStream( new FileInputStream(f));
        	// The finally block closes the stream whether load returns or throws.
        	try {
        		g.load(in);
        	} finally {
        		in.close();
        	}
        	
        	if(build) 
        		setObject(g);

        	buildNodes(g, build);
        	return g;
        }

	}
	
	

}
