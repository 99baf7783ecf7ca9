/*
 * Stores decoder tuning settings in a native object reached through a handle: acoustic and
 * language-model score weights and penalties, beam widths, timeouts, lattice and confusion-net
 * options, cache sizes and auto-punctuation settings, each behind a native getter and setter, plus
 * stream construction and saveObject. Many settings are supplied as a float array through a
 * set…Range method while the matching getter returns one scalar, and for counts such as heap top-N
 * that scalar is an int. The nested Descriptor fills a new config from XML attributes, registers
 * it when asked and then builds its child nodes.
 */
package com.jalmevan.xcalibur.recognition;

import com.jalmevan.xcalibur.base.ObjectInputStream;
import com.jalmevan.xcalibur.base.ObjectOutputStream;
import com.jalmevan.xcalibur.itf.RefObject;
import com.jalmevan.xcalibur.xml.Attributes;
import com.jalmevan.xcalibur.xml.Document;
import com.jalmevan.xcalibur.xml.Node;

public class RecognizerContextConfig extends RefObject {

	/**
	 * Creates a native config from scratch; the Descriptor starts from this constructor and then
	 * sets every scalar setting itself.
	 */
	public RecognizerContextConfig() {
		super(RecognizerContextConfig_());
	}

	private static native long RecognizerContextConfig_();

	public RecognizerContextConfig(ObjectInputStream o) {
		super(RecognizerContextConfig_(o));
	}

	private static native long RecognizerContextConfig_(ObjectInputStream o);

	// instance constructor for object placement in C++ library
	protected RecognizerContextConfig(long cPtr) {
		super(cPtr);
	}

	public native void setAcousticScoreFactor(float acousticScoreFactor);

	public native float getAcousticScoreFactor();

	public native void setAcousticScorePenalty(float acousticScorePenalty);

	public native float getAcousticScorePenalty();

	public native void setActiveDecoderBeamWidth(float activeDecoderBeamWidth);

	public native float getActiveDecoderBeamWidth();

	public native void setPassiveDecoderBeamWidth(float passiveDecoderBeamWidth);

	public native float getPassiveDecoderBeamWidth();

	public native int getRevivalFrameN();

	public native void setRevivalFrameN(int revivalFrameN);

	public native int getCompleteTimeout();

	public native void setCompleteTimeout(int completeTimeout);

	public native int getFinalTimeout();

	public native void setFinalTimeout(int finalTimeout);

	public native int getIncompleteTimeout();

	public native void setIncompleteTimeout(int incompleteTimeout);

	public native void setLatticeBeamWidth(float latticeBeamWidth);

	public native float getLatticeBeamWidth();

	public native void setNBestLattice(boolean nBestLattice);

	public native boolean isNBestLattice();

	public native float getCnfNetScale();

	public native void setCnfNetScale(float cnfNetScale);

	public native void setDictWeight(float dictWeight);

	public native float getDictWeight();

	public native void setLmWeight(float lmWeight);

	public native float getLmWeight();

	public native void setLmPenalty(float lmPenalty);

	public native float getLmPenalty();

	public native void setLookAheadN(int lookAheadN);

	public native int getLookAheadN();

    public native void setCostTreeDept(int costTreeDepth);

    public native int getCostTreeDept();

	public native void setFillerCost(float fillerCost);

	public native float getFillerCost();

	public native void setCleanUpN(int cleanUpN);

	public native int getCleanUpN();

	public native int getActiveTrellisNodeCapacity();

	public native void setActiveTrellisNodeCapacity(int nodeCapacity);

	public native void setFsmCacheN(int fsmCache);

	public native int getFsmCacheN();

	public native void setSpeedVsAccuracy(float factor);

	/**
	 * Takes the whole range array while getBeamWidth returns a single float, so reading back never
	 * yields the array that was set.
	 */
	public native void setBeamWidthRange(float[] beamWidthRange);

	public native float getBeamWidth();

	public native void setWordBeamWidthRange(float[] wordBeamWidthRange);

	public native float getWordBeamWidth();

	public native void setHeapBeamWidthRange(float[] heapBeamWidthRange);

	public native float getHeapBeamWidth();

	/**
	 * The range is float-valued even though getHeapTopN returns an int; the same holds for the
	 * global, global-min, expand-skip and top-N ranges below.
	 */
	public native void setHeapTopNRange(float[] heapTopNRange);

	public native int getHeapTopN();

	public native void setGlobalTopNRange(float[] globalTopNRange);

	public native int getGlobalTopN();

	public native void setGlobalMinTopNRange(float[] globalMinTopNRange);

	public native int getGlobalMinTopN();

	public native void setFastMatchWeightRange(float[] fastMatchWeightRange);

	public native float getFastMatchWeight();

	public native void setExpandSkipNRange(float[] expandSkipNRange);

	public native int getExpandSkipN();

	public native void setExpandSkipTopNRange(float[] expandSkipTopNRange);

	public native int getExpandSkipTopN();

	public native void setTopNRange(float[] topNRange);

	public native int getTopN();

    /**
     * Set auto-punctuation tokens
     * @param apunctTokens - auto-punctuation tokens
     */
    public native void setAutoPunctTokens(String[] apunctTokens);

    public native String[] getAutoPunctTokens();

    /**
     * Range form of the auto-punctuation penalty; the Descriptor prefers it and falls back to the
     * deprecated single-value setter only when the range attribute is absent.
     */
    public native void setAutoPunctPenaltyRange(float[] autoPunctPenaltyRange);

    @Deprecated
	public native void setAutoPunctPenalty(float autoPunctPenalty);

	public native void setAutoPunctLevel(float autoPunctLevel);

	public native float getAutoPunctLevel();

	public native float getAutoPunctPenalty();

    public native void setAutoPunctBeamWidthRange(float[] beamWidthRange);

	public native float getAutoPunctBeamWidth();

    /**
     * Set flag indicating whether auto-punctuation tokens should be inserted in final result.
     *
     * @param useAutoPunctTokens - flag indicating whether auto-punctuation tokens are inserted
     */
    public native void setInsertAutoPunctTokens(boolean useAutoPunctTokens);

    public native boolean getInsertAutoPunctTokens();

	public native void saveObject(ObjectOutputStream o);
	
	public static class Descriptor extends com.jalmevan.xcalibur.xml.Descriptor {
		public Descriptor(String t, Attributes attributes, Node p, Document d) {
			super(t, attributes, p, d);
		}

		public final Class getType() {
			return RecognizerContextConfig.class;
		}

		/**
		 * Reads only the attributes named below; cost tree depth, the speed-versus-accuracy factor
		 * and the auto-punctuation level have no attribute here and keep their constructed values.
		 */
		public Object buildObject(boolean build) throws Throwable {
			RecognizerContextConfig t = new RecognizerContextConfig();

			// Each scalar is always set, using the literal default when its attribute is missing:
			// with no lmWeight attribute the config gets 20, with no lookAheadN it gets 50, with
			// no fillerCost 0.2.
			t.setDictWeight(getFloatAttribute("dictWeight", 1.f));
			t.setLmWeight(getFloatAttribute("lmWeight", 20.f));
			t.setLmPenalty(getFloatAttribute("lmPenalty", 0.f));
			t.setLookAheadN(getIntAttribute("lookAheadN", 50));
			t.setFillerCost(getFloatAttribute("fillerCost", 0.2f));

			t.setFsmCacheN(getIntAttribute("fsmCacheN", 50));

			t.setCleanUpN(getIntAttribute("cleanUpN", 0));

			// N-best lattice output defaults to off; the lattice beam of 200 and confusion-net
			// scale of 15 are set regardless.
			t.setNBestLattice(getBooleanAttribute("nBestLattice", false));
			t.setLatticeBeamWidth(getFloatAttribute("latticeBeamWidth", 200.f));
			t.setCnfNetScale(getFloatAttribute("cnfNetScale", 15.f));

			t.setAcousticScoreFactor(getFloatAttribute("acousticScoreFactor",
					1.f));
			t.setAcousticScorePenalty(getFloatAttribute("acousticScorePenalty",
					0.f));
			t.setActiveDecoderBeamWidth(getFloatAttribute(
					"activeDecoderBeamWidth", 200.f));
			t.setPassiveDecoderBeamWidth(getFloatAttribute(
					"passiveDecoderBeamWidth", 200.f));

			// Revival frame count and all three timeouts pass -1 to the native setters when their
			// attributes are absent.
			t.setRevivalFrameN(getIntAttribute("revivalFrameN", -1));
			t.setIncompleteTimeout(getIntAttribute("incompleteTimeout", -1));
			t.setCompleteTimeout(getIntAttribute("completeTimeout", -1));
			t.setFinalTimeout(getIntAttribute("finalTimeout", -1));

			// With no activeTrellisNodeCapacity attribute the capacity is 5000.
			t
					.setActiveTrellisNodeCapacity(getIntAttribute(
							"activeTrellisNodeCapacity", 5000));
			// Ranges, unlike scalars, have no default here: each setter runs only when its
			// attribute yields an array, so an absent range leaves the config as constructed.
			float fa[] = getFloatArrayAttribute("beamWidthRange");
			if (fa != null)
				t.setBeamWidthRange(fa);
			fa = getFloatArrayAttribute("wordBeamWidthRange");
			if (fa != null)
				t.setWordBeamWidthRange(fa);
			fa = getFloatArrayAttribute("heapBeamWidthRange");
			if (fa != null)
				t.setHeapBeamWidthRange(fa);
			fa = getFloatArrayAttribute("heapTopNRange");
			if (fa != null)
				t.setHeapTopNRange(fa);
			fa = getFloatArrayAttribute("expandSkipNRange");
			if (fa != null)
				t.setExpandSkipNRange(fa);
			fa = getFloatArrayAttribute("expandSkipTopNRange");
			if (fa != null)
				t.setExpandSkipTopNRange(fa);
			fa = getFloatArrayAttribute("topNRange");
			if (fa != null)
				t.setTopNRange(fa);
			fa = getFloatArrayAttribute("globalTopNRange");
			if (fa != null)
				t.setGlobalTopNRange(fa);
			fa = getFloatArrayAttribute("globalMinTopNRange");
			if (fa != null)
				t.setGlobalMinTopNRange(fa);
			fa = getFloatArrayAttribute("fastMatchWeightRange");
			if (fa != null)
				t.setFastMatchWeightRange(fa);

			// Exactly one penalty path runs: a present autoPunctPenaltyRange wins and any
			// autoPunctPenalty attribute is ignored; otherwise the deprecated scalar setter
			// receives that attribute or 0.
			fa = getFloatArrayAttribute("autoPunctPenaltyRange");
			if (fa != null)
				t.setAutoPunctPenaltyRange(fa);
			else
				t.setAutoPunctPenalty(getFloatAttribute("autoPunctPenalty",
						0.f));

			// Tokens are only set when the attribute yields an array, so an absent attribute sets
			// no token list.
			String tokens[] = getStringArrayAttribute("autoPunctTokens");
			if (tokens != null)
				t.setAutoPunctTokens(tokens);

			fa = getFloatArrayAttribute("autoPunctBeamWidthRange");
			if (fa != null)
				t.setAutoPunctBeamWidthRange(fa);
            
            // Insertion of auto-punctuation tokens defaults to true, the opposite of the
            // nBestLattice default.
            t.setInsertAutoPunctTokens(
                getBooleanAttribute("insertAutoPunctTokens", true));
			
			// Registration depends on build, but buildNodes runs either way and receives the same
			// flag.
			if (build) {
				setObject(t);
			}

			buildNodes(t, build);

			return t;
		}
	}

}
