/*
 * The base handle for one rule grammar, wrapping a native object through RefObject. Every member
 * except the constructor is native. They cover the grammar's name, language and tag format, adding
 * and deleting named rules, the enabled state for the whole grammar or for one rule, locking, a
 * content id, serializing into an ObjectOutputStream, resolving a rule name and listing added
 * words. The ABNF, JSGF and XML grammar classes below extend it.
 */
package com.talmezo.grammar;

import com.jalmevan.xcalibur.base.ObjectOutputStream;
import com.jalmevan.xcalibur.itf.RefObject;
import com.talmezo.recognition.IWord;

public class IRuleGrammar extends RefObject {

	protected IRuleGrammar( long objectPointer ) {
		super( objectPointer );
	}

	public native boolean isLocked();

	public native String getGrammarName();

	public native String getGrammarLang();

	public native void setGrammarLang( String grammarLang );

	public native String getTagFormat();

	public native void setTagFormat( String tagFormat );

	public native String[] listRuleNames();

	public native IRule getRule( String ruleName );

	public native void setRule( String ruleName, IRule rule, boolean setActive );

	public native void deleteRules();

	public native void deleteRule( String ruleName );

	public native boolean isRuleDefined( String ruleName );

	public native boolean isRulePublic( String ruleName );

	public native void setEnabled( boolean enabled );

	/**
	 * This overload and the isEnabled overload below differ from their siblings only by the extra
	 * rule name. The argument list chosen at compile time decides which native entry point runs.
	 */
	public native void setEnabled( String ruleName, boolean enabled );

	public native boolean isEnabled();

	public native boolean isEnabled( String ruleName );

	public native void saveObject( ObjectOutputStream out );
	public native void lock();
	public native boolean unlock();
	public native int getContentId();
	public native void touch( int contentId );
	/**
	 * The grammar set is taken as a parameter, so a rule name is resolved against whichever set
	 * the caller supplies, not one stored with the grammar.
	 */
	public native IRuleName resolve( IRuleName ruleName, IGrammarSet grammars );

	public native IWord[] getAddedWords();

} // END PUBLIC CLASS IRuleGrammar
