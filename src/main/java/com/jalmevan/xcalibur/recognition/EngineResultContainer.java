package com.jalmevan.xcalibur.recognition;

import com.jalmevan.xcalibur.decoder.ResultContainer;
import com.talmezo.recognition.IConfidenceGraphIterator;
import com.talmezo.recognition.ResultToken;

/**
 * There is no public constructor. Instances only wrap a native result container that already
 * exists, through its pointer.
 */
public class EngineResultContainer extends ResultContainer {

	protected EngineResultContainer(long cPtr) {
		super(cPtr);
	}

	/**
	 * Get tokens from Xcalibur's result container
	 * 
	 * @param isFinalized - If true, return only finalized tokens, otherwise return both proposed and finalized tokens.
	 * 
	 */
	public native ResultToken[] getTokens(boolean isFinalized);
	
	/**
	 * Get confidence of the result container.
	 */
	public native float getConfidence();
	
	/**
	 * Get count of finalized tokens
	 * 
	 */
	public native int getFinalizedTokenN();
	
	/**
	 * Get start time of the result container
	 * 
	 */
	public native long getStartTime();
	
	/**
	 * Get time when the last frame was driving the engine
	 * 
	 */
	public native long getDecodedChannelTime();
	
	/**
	 * Get EngineResult's frames per second
	 * 
	 */
	public native float getFramesPerSecond();

    /**
     * Get confidence graph of the result container.
     * @return confidence graph
     */
	public native IConfidenceGraphIterator getConfidenceGraph();
}
