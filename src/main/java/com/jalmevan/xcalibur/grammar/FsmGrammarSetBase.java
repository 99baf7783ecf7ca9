/*
 * Common native base for the grammar-set machines. It lets callers look up rule start states,
 * top-level rule names, statistics and rule parses from state lists.
 */
package com.jalmevan.xcalibur.grammar;

public class FsmGrammarSetBase extends com.jalmevan.xcalibur.fsm.Fsm
{
    protected FsmGrammarSetBase(long h)
    { super(h); }

    public native long initialRuleStateX(String ruleName);

    public native String[] getTopLevelRuleNames();

    public native String getStats();

    public native RuleParse getRuleParse(int[] stateList, String[] path);
}
