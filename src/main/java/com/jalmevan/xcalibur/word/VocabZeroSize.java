package com.jalmevan.xcalibur.word;

import com.jalmevan.xcalibur.base.ObjectInputStream;
import com.jalmevan.xcalibur.xml.Attributes;
import com.jalmevan.xcalibur.xml.Document;
import com.jalmevan.xcalibur.xml.Node;

/**
*  This class implements a vocabulary that is an array of
*  words whose length starts with zero.
* @see com.jalmevan.xcalibur.word.Vocab
*/
public class VocabZeroSize extends Vocab {

	/**
	 * Constructs a vocabulary of words with a minimum size of zero.
	 * @param autoAdd the AutoAdd setting passed to the native vocabulary
	 */
	public VocabZeroSize(boolean autoAdd) {
		// The native factory returns the long handle that Vocab wraps, the same kind of value the
		// protected constructor accepts.
		super(VocabZeroSize_(autoAdd));
	}
	private native static long VocabZeroSize_(boolean autoAdd);
	
	/**
	 * Constructs a vocabulary of words with a minimum size of zero
	 * and AutoAdd set to false.
	 */
	public VocabZeroSize() {
		this(false);
	}
	
	/**
	 * Constructs a vocabulary of words with a minimum size of zero
	 * from an object input stream.
	 * @param is object input stream to read the vocabulary from
	 */
	public VocabZeroSize(ObjectInputStream is) {
		super(VocabZeroSize_(is));
	}
	private native static long VocabZeroSize_(ObjectInputStream is);
	
	/**
	 * Wraps an existing native handle instead of creating a new vocabulary, for subclasses.
	 */
	protected VocabZeroSize(long ptr) {
		super(ptr);
	}
	
    public static class Descriptor extends Vocab.Descriptor {

        public Descriptor(String name,
                Attributes attribs,
                Node parent,
                final Document doc) {
            super(name, attribs, parent, doc);
        }

        public final Class getType() {
            return VocabZeroSize.class;
        }

        /**
         * Always builds with AutoAdd false first, and registers the object only when autoBuild is
         * set.
         */
        public Object buildObject(boolean autoBuild) throws Throwable {
            VocabZeroSize obj = new VocabZeroSize();
            // A missing autoAdd attribute keeps the current setting, which the no-argument
            // constructor makes false.
            obj.setAutoAdd(getBooleanAttribute("autoAdd", obj.isAutoAdd()));
            if (autoBuild) {
                setObject(obj);
            }
            // we call build after we set the object in case a child
            // node references this one
            buildNodes(obj, autoBuild);
            return obj;
        }
    }

}
