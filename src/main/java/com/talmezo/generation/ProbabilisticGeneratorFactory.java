package com.talmezo.generation;

import com.jalmevan.xcalibur.itf.RefObject;
import com.talmezo.grammar.IGrammarSet;

/**
 * Static native factory; each construct call returns a generator bound to the given grammar set.
 */
public class ProbabilisticGeneratorFactory extends RefObject
{
	/**
	* Instantiate a ProbabilisticGenerator over the given grammar set.
	* @param grammarSet The IGrammarSet the ProbabilisticGenerator will use.
	* @return The new ProbabilisticGenerator.
	*/
public static native ProbabilisticGenerator construct(IGrammarSet grammarSet);


	protected ProbabilisticGeneratorFactory(long handle)
	{
		super(handle);
	}

}
