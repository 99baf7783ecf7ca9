package com.jalmevan.xcalibur.tools.scoring;

/**
 * A HypoAlignmentMapper that applies a list of HypoAlignmentRegexSubs to the labels.
 */
public class HypoAlignmentRegexMapper extends HypoAlignmentMapper {

	protected HypoAlignmentRegexMapper(long ptr_) {
		super(ptr_);
	}

	/**
	 * @param replace if true the original word is removed, otherwise the replacement is added as
	 *            an alternative
	 */
	public HypoAlignmentRegexMapper(boolean replace) {
		super(HypoAlignmentRegexMapper_(replace));
	}

	protected static native long HypoAlignmentRegexMapper_(boolean replace);

	/** Append a substitution; substitutions apply in the order they were added. */
	public native void add(HypoAlignmentRegexSub sub);
}
