package com.jalmevan.xcalibur.lm;

import com.jalmevan.xcalibur.base.FileInputStream;
import com.jalmevan.xcalibur.base.ObjectInputStream;
import com.jalmevan.xcalibur.base.ObjectOutputStream;
import com.jalmevan.xcalibur.fsm.Fsm;
import com.jalmevan.xcalibur.grammar.GrammarSet;
import com.jalmevan.xcalibur.word.Vocab;
import com.jalmevan.xcalibur.xml.Attributes;
import com.jalmevan.xcalibur.xml.Document;
import com.jalmevan.xcalibur.xml.Node;
import com.talmezo.grammar.IRuleParse;

/** 
 * Hybrid grammar plus N-gram model.
 * @see LanguageModel
 */
public class FsmHybrid extends FsmHybridBase {
    protected FsmHybrid(long p) {
        super(p);
    }

    /**
     * Wraps an Fsm object around an LM.
     * @param lm the LanguageModel this FSM is to represent
     */
    public FsmHybrid(LanguageModel lm) {
        super(FsmHybrid_(lm));
    }
    /**
     * Unlike the other factories, this one is public.
     */
    public static native long FsmHybrid_(LanguageModel lm);

    /**
     * Reads a Fsm from an ObjectInputStream.
     * Need to provide Vocab objects. If the source and output
     * vocabs are the same, the same instance may be given twice.
     * @param in stream to read from
     * @param src Vocab to convert words in the symbol Dict
     * @param dst Vocab to assign to the FSM
     */
    public FsmHybrid(ObjectInputStream in, Vocab src, Vocab dst) {
        super(FsmHybrid_(in, src, dst));
    }
    private static native long FsmHybrid_(ObjectInputStream in, Vocab src, Vocab dst);

    public native IRuleParse getRuleParseDebug(String[] words, String[] session);
    //	Debugging parser interface


    public native void saveObject(ObjectOutputStream out);

    /**
     * The result is typed as Fsm, so a caller needs a cast to reach FsmHybrid methods.
     */
    public static Fsm loadObject(String path, Vocab src, Vocab dst) {
        ObjectInputStream in = new ObjectInputStream(new FileInputStream(path));
        FsmHybrid fsmh;
        try {
            fsmh = new FsmHybrid(in, src, dst);
        } finally {
            // The stream is no longer used after construction, so it is closed before returning.
            in.close();
        }
        return fsmh;
    }
    
    /**
     * Reuses FsmNgram.Descriptor even though this class extends FsmHybridBase.
     */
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
	    
	    public final Class getType() { return FsmHybrid.class; }
	    
	    public Object buildObject(LanguageModel lm, GrammarSet gs, boolean bRegister) throws Throwable {
	        String  eosToken = getAttribute("eos", "</s>");

	    	if(null == lm)
	    		throw new IllegalArgumentException("Need an LM.");

	        // The transitionCost attribute defaults to 0. The value is applied later through
	        // setWordTransitionCost.
	        float wordTransProb = getFloatAttribute("transitionCost", 0.f);
	        getBooleanAttribute("carryForward", false);
	        FsmHybrid fsmh = new FsmHybrid(lm);

	        // The exit symbol is set and reset first, then the transition cost and grammar set are
	        // applied.
	        fsmh.setDefaultExitSymbol(eosToken);
	        fsmh.resetExitSymbol();
	        fsmh.setWordTransitionCost(wordTransProb);
	        // gs is passed without a null check, unlike lm.
	        fsmh.setGrammarSet(gs);

	        // Registration comes after all setters, so the registered object is fully configured
	        // before buildNodes runs.
	        if(bRegister)
	            setObject(fsmh);
	                	
	        buildNodes(fsmh, bRegister); 
	     	return fsmh;
	    }
   	
    }


}
