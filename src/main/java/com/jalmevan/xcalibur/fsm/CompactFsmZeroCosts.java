/*
 * Wraps an Fsm in a native machine whose costs read as zero, or restores such a machine from a
 * serialized stream using the given input and output vocabularies. The Descriptor builds it from
 * XML by taking the Fsm of the supplied Graph, registering the result only when doSave is set, and
 * then building child nodes.
 */
package com.jalmevan.xcalibur.fsm;

import com.jalmevan.xcalibur.base.ObjectInputStream;
import com.jalmevan.xcalibur.base.ObjectOutputStream;
import com.jalmevan.xcalibur.recognition.Graph;
import com.jalmevan.xcalibur.word.Vocab;
import com.jalmevan.xcalibur.xml.Attributes;
import com.jalmevan.xcalibur.xml.Document;
import com.jalmevan.xcalibur.xml.Node;

/**
 * Fsm whose costs are all zero, no matter what is
 * actually encoded in the arcs.
 */
public class CompactFsmZeroCosts extends Fsm {
	public CompactFsmZeroCosts(Fsm source) {
		super(CompactFsmZeroCosts_(source));
	}

	private static native long CompactFsmZeroCosts_(Fsm source);

	public CompactFsmZeroCosts(ObjectInputStream inputStream, Vocab input, Vocab output) {
		super(CompactFsmZeroCosts_(inputStream, input, output));
	}

	private static native long CompactFsmZeroCosts_(ObjectInputStream inputStream, Vocab input, Vocab output);

	public native void saveObject(ObjectOutputStream objectOutputStream);


	public static class Descriptor extends com.jalmevan.xcalibur.xml.Descriptor {
		
		public Descriptor(String rnamespace, Attributes rattributes, Node rnode, Document rdocument) {
			super(rnamespace, rattributes, rnode, rdocument );
		}

		public final Class getType() { return CompactFsmZeroCosts.class; }
		
		/**
		 * Unlike the feature descriptors, this one reads no attributes: the wrapped machine comes
		 * entirely from graph.getFsm().
		 */
		public Object buildObject(Graph graph, boolean doSave) throws Throwable {
			CompactFsmZeroCosts self = new CompactFsmZeroCosts(graph.getFsm());
			
			if(doSave) {
				setObject(self);
			}
			
			buildNodes( self, doSave );
			
			return self;
		}
	}
}
