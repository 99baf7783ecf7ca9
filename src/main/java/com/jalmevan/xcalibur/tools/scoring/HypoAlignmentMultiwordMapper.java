package com.jalmevan.xcalibur.tools.scoring;

/**
 * A HypoAlignmentMapper that maps a sequence of words to another sequence, possibly empty.
 */
public class HypoAlignmentMultiwordMapper extends HypoAlignmentMapper {

	protected HypoAlignmentMultiwordMapper(long ptr_) {
		super(ptr_);
	}

	/**
	 * @param from the words to be replaced
	 * @param to the words to replace them with; empty to map them to nothing
	 * @param replace if true the original words are removed, otherwise the replacement is added
	 *            as an alternative
	 */
	public HypoAlignmentMultiwordMapper(String[] from, String[] to, boolean replace) {
		super(HypoAlignmentMultiwordMapper_(from, to, replace));
	}

	protected static native long HypoAlignmentMultiwordMapper_(String[] from, String[] to,
			boolean replace);
}
