package com.jalmevan.xcalibur.lm;

import com.jalmevan.xcalibur.base.FileInputStream;
import com.jalmevan.xcalibur.base.ObjectInputStream;
import com.jalmevan.xcalibur.base.ObjectOutputStream;
import com.jalmevan.xcalibur.fsm.Fsm;
import com.jalmevan.xcalibur.word.Vocab;
import com.jalmevan.xcalibur.xml.Attributes;
import com.jalmevan.xcalibur.xml.Document;
import com.jalmevan.xcalibur.xml.Node;

/** 
 * 4-gram backoff model using symbolic labels, wrapped as a <tt>Fsm</tt>.
 *
 * @see LanguageModel
 */
public class Fsm4gram extends FsmNgram {
    /**
     * Wraps an Fsm object around an LM.
     * @param lm the LanguageModel this FSM is to represent
     */
    public Fsm4gram(LanguageModel lm) {
        super(Fsm4gram_(lm));
    }
    private static native long Fsm4gram_(LanguageModel lm);

    /**
     * Reads a Fsm from an ObjectInputStream.
     * Need to provide Vocab objects. If the source and output
     * vocabs are the same, the same instance may be given twice.
     * @param in stream to read from
     * @param src Vocab to convert words in the symbol Dict
     * @param dst Vocab to assign to the FSM
     */
    public Fsm4gram(ObjectInputStream in, Vocab src, Vocab dst) {
        super(Fsm4gram_(in, src, dst));
    }
    private static native long Fsm4gram_(ObjectInputStream in, Vocab src, Vocab dst);

    protected Fsm4gram(long p) {
        super(p);
    }

    /**
     * Takes three ints here, while Fsm5gram's version adds an eos argument.
     */
    public native void setInitialState(int cmd, int src, int dst);

    /**
     * The result is typed as Fsm, so a caller needs a cast to reach Fsm4gram methods.
     */
    public static Fsm loadObject(String path, Vocab src, Vocab dst) {
        ObjectInputStream in = new ObjectInputStream(new FileInputStream(path));
        try {
            Fsm4gram fsm = new Fsm4gram(in, src, dst);
            return fsm;
        } finally {
            // The stream is no longer used after construction, so it is closed before returning.
            in.close();
        }
    }
    public native void saveObject(ObjectOutputStream out);

    
    public static class Descriptor extends FsmNgram.Descriptor {
	    
	    /**
	     * Calls  <code>super(id, attrs, parent, document)</code>
	     *
	     * @see Node
	     */
	    public Descriptor(String id, 
	    		Attributes attrs, 
	    		Node parent, 
	    		Document document) {
	        super(id, attrs, parent, document);
	    }
	    
	    public final Class getType() { return Fsm4gram.class; }
	    
	    public Object buildObject(LanguageModel lm, boolean bRegister) throws Throwable {
	        // The exit symbol comes from the eos attribute and defaults to "</s>" when the
	        // attribute is absent.
	        String  eosToken = getAttribute("eos", "</s>");

	    	// Checked before anything is built, so a null LM always yields
	    	// IllegalArgumentException.
	    	if(null == lm)
	    		throw new IllegalArgumentException("Need an LM.");

	        Fsm4gram fsm4g = new Fsm4gram(lm); 

	        fsm4g.setDefaultExitSymbol(eosToken);
	        // Called after setDefaultExitSymbol, so it runs with the eos value read above already
	        // set.
	        fsm4g.resetExitSymbol();

	        // Registration comes before buildNodes, so the object is already set on this
	        // descriptor while child nodes are built.
	        if(bRegister)
	            setObject(fsm4g);
	                	
	        // bRegister is also passed on, so the node building follows the same registration
	        // choice.
	        buildNodes(fsm4g, bRegister); 
	        
	        return fsm4g;
	    }
   	
    }

}
