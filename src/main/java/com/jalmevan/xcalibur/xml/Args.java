/*
 * Collects the argument descriptors found under an args element in its own vector instead of the
 * node's child list, so callers reach them by position. appendChild files each typed Descriptor
 * into that vector, getArg, getArgObject and setArgObject index into it, and removeAllObjects
 * clears each argument's stored object before its own.
 */
package com.jalmevan.xcalibur.xml;

import java.util.Vector;

public class Args extends Descriptor {
    protected Vector args_ = null;

    public Args(String name,
            Attributes attribs,
            Node parent,
            final Document doc) {
        super(name, attribs, parent, doc);
        args_ = new Vector();
    }
    
    public String toString() {
		StringBuffer buf = new StringBuffer();
		
    	buf.append("  <args>\n");
		if (args_ != null) {
	    	for (int i = 0; i < args_.size(); i++) {
	    		Node node = (Node)args_.elementAt(i);
	    		buf.append("    " + node.toString());
	    		buf.append("\n");
	    	}
		}
		buf.append("  </args>");
		
		return buf.toString();
    }

    public int getSize() {
        return args_.size();
    }

    public Descriptor[] getArgs() {
        if(args_ == null) 
            return null;
        else {
            Descriptor ret[] = new Descriptor[args_.size()];
            // copyInto keeps insertion order, so index i of the result matches getArg(i).
            args_.copyInto(ret);

            return ret;
        }
    }

    public Descriptor getArg(int index) {
        // An index outside 0 to getSize()-1 makes Vector.elementAt throw
        // ArrayIndexOutOfBoundsException, and setArgObject and getArgObject pass that on.
        return (Descriptor) args_.elementAt(index);
    }
    
    public void setArgObject(int index, Object obj) throws Throwable {
        ((Descriptor) args_.elementAt(index)).setObject(obj);
    }
    
    public Object getArgObject(int index, boolean autoBuild) throws Throwable {
        return getArg(index).getObject(autoBuild);
    }

    /** The args are kept in args_, not as child nodes, so their objects are cleared here. */
    void removeAllObjects() throws Throwable {
        for (int i = 0; i < args_.size(); i++)
            ((Descriptor) args_.elementAt(i)).removeAllObjects();
        super.removeAllObjects();
    }

    /**
     * Replaces normal child insertion: a Descriptor whose getType() is null stops parsing with an
     * Error naming it, and a non-Descriptor node such as text is dropped by returning null.
     */
    public Node appendChild(Node newChild) {
        if(newChild instanceof Descriptor) {
            Descriptor newD = (Descriptor) newChild;
            if(newD.getType() != null) {
                args_.addElement(newChild);
                return newChild;
            }
            else
                throw new Error("there is no class '" + 
                                newD.getName() + "' with a Descriptor");
        }
        else
            return null;
    }
}
