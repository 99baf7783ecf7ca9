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
 * 5-gram backoff model using symbolic labels, wrapped as a <tt>Fsm</tt>.
 *
 * @see LanguageModel
 */
public class Fsm5gram extends FsmNgram {
    /**
     * Wraps an Fsm object around an LM.
     * @param lm the LanguageModel this FSM is to represent
     */
    public Fsm5gram(LanguageModel lm) {
        super(Fsm5gram_(lm));
    }
    private static native long Fsm5gram_(LanguageModel lm);

    /**
     * Reads a Fsm from an ObjectInputStream.
     * Need to provide Vocab objects. If the source and output
     * vocabs are the same, the same instance may be given twice.
     * @param in stream to read from
     * @param src Vocab to convert words in the symbol Dict
     * @param dst Vocab to assign to the FSM
     */
    public Fsm5gram(ObjectInputStream in, Vocab src, Vocab dst) {
        super(Fsm5gram_(in, src, dst));
    }
    private static native long Fsm5gram_(ObjectInputStream in, Vocab src, Vocab dst);

    protected Fsm5gram(long p) {
        super(p);
    }

    /**
     * Takes a fourth int, eos, which Fsm4gram.setInitialState does not have.
     */
    public native void setInitialState(int cmd, int src, int eos, int dst);

    /**
     * The result is typed as Fsm, so a caller needs a cast to reach Fsm5gram methods.
     */
    public static Fsm loadObject(String path, Vocab src, Vocab dst) {
        ObjectInputStream in = new ObjectInputStream(new FileInputStream(path));
        try {
            Fsm5gram fsm5g = new Fsm5gram(in, src, dst);
            return fsm5g;
        } finally {
            // The stream is no longer used after construction, so it is closed before returning,
            // also when construction fails.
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
	    
	    public final Class getType() { return Fsm5gram.class; }
	    
	    public Object buildObject(LanguageModel lm, boolean bRegister) throws Throwable {
	        // The exit symbol is read from the eos attribute and falls back to "</s>".
	        String  eosToken = getAttribute("eos", "</s>");

	    	// The LM is rejected before construction, so a null value never reaches the native
	    	// factory.
	    	if(null == lm)
	    		throw new IllegalArgumentException("Need an LM.");

	        Fsm5gram fsm5g = new Fsm5gram(lm); 

	        fsm5g.setDefaultExitSymbol(eosToken);
	        // Follows setDefaultExitSymbol, so the eos default is in place when it runs.
	        fsm5g.resetExitSymbol();

	        // Set on the descriptor before buildNodes runs, so the object is available while child
	        // nodes are built.
	        if(bRegister)
	            setObject(fsm5g);
	                	
	        // Child nodes are built with the same bRegister choice.
	        buildNodes(fsm5g, bRegister); 
	        
	        return fsm5g;
	    }
   	
    }

}
