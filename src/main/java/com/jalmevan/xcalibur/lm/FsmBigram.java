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
 * Bigram backoff model using symbolic labels, wrapped as a <tt>Fsm</tt>.
 * @see LanguageModel
 */
public class FsmBigram extends FsmNgram {
	
	/**
	 * Wraps an Fsm around lm using the handle from the native factory. lm is not checked here, but
	 * the Descriptor rejects null.
	 */
	public FsmBigram(LanguageModel lm) {
		super(FsmBigram_(lm));
	}
	private static native long FsmBigram_(LanguageModel lm);
	
    /**
     * Reads a Fsm from an ObjectInputStream.
     * Need to provide Vocab objects. If the source and output
     * vocabs are the same, the same instance may be given twice.
     * @param in stream to read from
     * @param src Vocab to convert words in the symbol Dict
     * @param dst Vocab to assign to the FSM
     */
    public FsmBigram(ObjectInputStream in, Vocab src, Vocab dst) {
        super(FsmBigram_(in, src, dst));
    }
    private static native long FsmBigram_(ObjectInputStream in, Vocab src, Vocab dst);

    protected FsmBigram(long p) {
        super(p);
    }

    /**
     * The result is typed as Fsm, so a caller needs a cast to reach FsmBigram methods.
     */
    public static Fsm loadObject(String path, Vocab src, Vocab dst) {
        ObjectInputStream in = new ObjectInputStream(new FileInputStream(path));
        FsmBigram fsmb;
        try {
            fsmb = new FsmBigram(in, src, dst);
        } finally {
            // The stream is no longer used after construction, so it is closed before returning.
            in.close();
        }
        return fsmb;
    }
    public native void saveObject(ObjectOutputStream out);

    
public static class Descriptor extends FsmNgram.Descriptor {
	    
    public final Class getType() { return FsmBigram.class; }
    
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
    
    public Object buildObject(LanguageModel lm, boolean bRegister) throws Throwable {
        // The eos attribute sets the exit symbol and defaults to "</s>".
        String  eosToken = getAttribute("eos", "</s>");
    	// Checked before construction, so a null LM yields IllegalArgumentException.
    	if(null == lm)
    		throw new IllegalArgumentException("Need an LM.");

        FsmBigram bigram = new FsmBigram(lm); 

        bigram.setDefaultExitSymbol(eosToken);
        // Runs after setDefaultExitSymbol, so the default from the eos attribute is already set.
        bigram.resetExitSymbol();

        // Registration comes before buildNodes, so the object is already set on this descriptor
        // while child nodes are built.
        if(bRegister)
            setObject(bigram);
                	
        buildNodes(bigram, bRegister); 
        
        return bigram;
    }
   	
   }

}
