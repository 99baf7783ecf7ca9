/*
 * Native generator over a grammar set; realize and sample return IGenerationResult, sample drawing
 * on the given Random.
 */
package com.talmezo.generation;

import com.jalmevan.xcalibur.base.Random;

public class ProbabilisticGenerator extends Generator
{

@Override
public native IGenerationResult realize(String gramName, String ruleName);


public native IGenerationResult sample(String gramName, String ruleName, Random random);


	protected ProbabilisticGenerator(long handle)
	{
		super(handle);
	}

}
