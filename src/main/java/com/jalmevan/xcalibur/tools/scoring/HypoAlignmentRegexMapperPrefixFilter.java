package com.jalmevan.xcalibur.tools.scoring;

/**
 * A HypoAlignmentRegexMapper whose substitutions apply only to words that do (or do not) start with
 * a prefix and end with a suffix.
 */
public class HypoAlignmentRegexMapperPrefixFilter extends HypoAlignmentRegexMapper {

	protected HypoAlignmentRegexMapperPrefixFilter(long ptr_) {
		super(ptr_);
	}

	/**
	 * @param prefix the prefix, or null for none
	 * @param matchPrefix true if the word must start with prefix, false if it must not
	 * @param suffix the suffix, or null for none
	 * @param matchSuffix true if the word must end with suffix, false if it must not
	 * @param replace if true the original word is removed
	 */
	public HypoAlignmentRegexMapperPrefixFilter(String prefix, boolean matchPrefix, String suffix,
			boolean matchSuffix, boolean replace) {
		super(HypoAlignmentRegexMapperPrefixFilter_(prefix, matchPrefix, suffix, matchSuffix, replace));
	}

	protected static native long HypoAlignmentRegexMapperPrefixFilter_(String prefix,
			boolean matchPrefix, String suffix, boolean matchSuffix, boolean replace);
}
