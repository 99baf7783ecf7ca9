/*
 * Reads JSGF grammar text from an IReader using native code, one step at a time: header, grammar
 * name, then rules. After each rule, the caller asks for the rule object, its references, public
 * flag, doc comment and added words. parseSubrule parses a rule expression from a string, without
 * a reader.
 */
package com.jalmevan.xcalibur.grammar;

import com.jalmevan.xcalibur.base.IReader;
import com.talmezo.grammar.IRule;

public class JsgfReader extends com.jalmevan.xcalibur.itf.RefObject
{
	private static native long JsgfReader_(IReader rdi, int uok);
	public JsgfReader(IReader rdi, int uok)
	{
		super(JsgfReader_(rdi, uok));
	}

	protected JsgfReader(long h)
	{
		super(h);
	}

	public native int getLineNumber();
	public native int getLineCharacter();

	public native String getCurrentRuleName();

	public native String[] readHeader();
	
	public native String readGrammarName();
	
	/**
	 * Failures in rule syntax surface as GrammarException.
	 */
	public native String readRule() throws javax.speech.recognition.GrammarException;

	public native String[] getLastReferences();

	public native IRule getLastRule();

	public native boolean isLastRulePublic();

	public native String getLastDocComment();
	
	public native String[] getAddedWords();

    public native IRule parseSubrule(String str);
	
	

}
