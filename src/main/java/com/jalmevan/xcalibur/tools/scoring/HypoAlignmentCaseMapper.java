package com.jalmevan.xcalibur.tools.scoring;

/**
 * A HypoAlignmentMapper that makes words match regardless of their case.
 */
public class HypoAlignmentCaseMapper extends HypoAlignmentMapper {

	protected HypoAlignmentCaseMapper(long ptr_) {
		super(ptr_);
	}

	/**
	 * @param replace if true the original word is removed, otherwise the mapped word is added as
	 *            an alternative
	 */
	public HypoAlignmentCaseMapper(boolean replace) {
		super(HypoAlignmentCaseMapper_(replace));
	}

	protected static native long HypoAlignmentCaseMapper_(boolean replace);
}
