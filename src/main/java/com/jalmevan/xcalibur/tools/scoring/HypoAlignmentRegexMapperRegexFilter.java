package com.jalmevan.xcalibur.tools.scoring;

/**
 * A HypoAlignmentRegexMapper whose substitutions apply only to words that do (or do not) match a
 * regular expression.
 */
public class HypoAlignmentRegexMapperRegexFilter extends HypoAlignmentRegexMapper {

	protected HypoAlignmentRegexMapperRegexFilter(long ptr_) {
		super(ptr_);
	}

	/**
	 * @param regex the regular expression a word is tested against
	 * @param match true if the word must match regex, false if it must not
	 * @param replace if true the original word is removed
	 */
	public HypoAlignmentRegexMapperRegexFilter(String regex, boolean match, boolean replace) {
		super(HypoAlignmentRegexMapperRegexFilter_(regex, match, replace));
	}

	protected static native long HypoAlignmentRegexMapperRegexFilter_(String regex, boolean match,
			boolean replace);
}
