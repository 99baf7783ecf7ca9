/*
 * Combines a grammar with an N-gram LanguageModel as an FsmHybridBase whose native form is made
 * from the model. Its Descriptor builds one from XML attributes in a fixed order. It checks the
 * model and creates the object. It then sets the exit symbol from the eos attribute, the word
 * transition cost and the GrammarSet. Finally it optionally registers the object and builds the
 * child nodes.
 */
package com.jalmevan.xcalibur.lm;

import com.jalmevan.xcalibur.grammar.GrammarSet;
import com.jalmevan.xcalibur.xml.Attributes;
import com.jalmevan.xcalibur.xml.Document;
import com.jalmevan.xcalibur.xml.Node;
import com.talmezo.grammar.IRuleParse;

/**
 * Hybrid grammar plus N-gram model.
 * @see LanguageModel
 */
public class FsmHybrid3o extends FsmHybridBase {
    protected FsmHybrid3o(long p) {
        super(p);
    }

    /**
     * Wraps an Fsm object around an LM.
     * @param lm the LanguageModel this FSM is to represent
     */
    public FsmHybrid3o(LanguageModel lm) {
        super(FsmHybrid3o_(lm));
    }
    public static native long FsmHybrid3o_(LanguageModel lm);

    public native IRuleParse getRuleParseDebug(String[] words, String[] session);
    //	Debugging parser interface
    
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
	    
	    public final Class getType() { return FsmHybrid3o.class; }

	    public Object buildObject(LanguageModel lm, GrammarSet gs, boolean bRegister) throws Throwable {
	        String  eosToken = getAttribute("eos", "</s>");

	    	// The check comes before construction, so a null lm ends in IllegalArgumentException
	    	// before any native object exists.
	    	if(null == lm)
	    		throw new IllegalArgumentException("Need an LM.");

	        // An absent transitionCost attribute gives 0.0f, which is then passed to
	        // setWordTransitionCost.
	        float wordTransProb = getFloatAttribute("transitionCost", 0.f);
	        getBooleanAttribute("carryForward", false);
	        FsmHybrid3o fsmh = new FsmHybrid3o(lm);

	        fsmh.setDefaultExitSymbol(eosToken);
	        fsmh.resetExitSymbol();
	        fsmh.setWordTransitionCost(wordTransProb);
	        fsmh.setGrammarSet(gs);

	        // Registration comes before buildNodes, so the object is already this descriptor's
	        // object while its children are built.
	        if(bRegister)
	            setObject(fsmh);
	                	
	        buildNodes(fsmh, bRegister); 
	     	return fsmh;
	    }
    }
}
