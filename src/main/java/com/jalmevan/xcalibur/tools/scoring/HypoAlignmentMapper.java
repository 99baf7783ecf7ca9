package com.jalmevan.xcalibur.tools.scoring;

import com.jalmevan.xcalibur.fsm.FsmGraph;
import com.jalmevan.xcalibur.itf.RefObject;
import com.jalmevan.xcalibur.xml.Attributes;
import com.jalmevan.xcalibur.xml.Document;
import com.jalmevan.xcalibur.xml.Node;
import com.jalmevan.xcalibur.xml.NodeList;

/**
 * This class defines the interface for classes that expand
 * labels in the reference transcriptions and/or the hypotheses to
 * multiple alternative labels of arbitrary length.
 */
public class HypoAlignmentMapper extends RefObject {

	/**
	 * Adopts an existing native mapper. Instances of concrete subtypes come from buildObject
	 * below.
	 */
	protected HypoAlignmentMapper(long ptr_) {
		super(ptr_);
	}

	/**
	 * Apply the mapper to a fsm graph. How paths are modified depends on what
	 * applyToRef and applyToHypo are set to.
	 */
	public native void apply(FsmGraph graph);

	/**
	 * Apply the mapper to a reference fsm graph.
	 * 
	 * @param graph
	 *            Graph to apply the mapper to.
	 */
	public native void applyToRef(FsmGraph graph);

	/**
	 * Apply the mapper to a hypothesis fsm graph.
	 * 
	 * @param graph
	 *            Graph to apply the mapper to.
	 */
	public native void applyToHypo(FsmGraph graph);

	/**
	 * Setter for property applyToRef.
	 * 
	 * @param applyToRef
	 *            New value of property applyToRef.
	 */
	public native void setApplyToRef(boolean applyToRef);

	/**
	 * Setter for property applyToHypo.
	 * 
	 * @param applyToHypo
	 *            New value of property applyToHypo.
	 */
	public native void setApplyToHypo(boolean applyToHypo);

	/**
	 * Getter for property applyToRef.
	 * 
	 * @return Value of property applyToRef.
	 */
	public native boolean getApplyToRef();

	/**
	 * Getter for property applyToHypo.
	 * 
	 * @return Value of property applyToHypo.
	 */
	public native boolean getApplyToHypo();

	/**
	 * This descriptor builds a HypoAlignmentMapper object. 
	 * The following attributes are recognized by this descriptor:
	 * <TABLE border=1>
	 * <TR><TH> Name   <TH> Required <TH> Default   <TH> Description </TR>
	 * <TR><TD> applyTo         <TD> false   <TD> both   <TD> This attribute determines what the mapper will be applied to.
	 * A value containing "ref" applies the mapper to the reference only; otherwise a value containing "hypo"
	 * applies it to the hypothesis only. If not included in the XML both ref and hypo are mapped. </TR>
	 * <TR><TD> from         <TD> false   <TD> undefined   <TD> The token(s) to be replaced in the mapper.
	 * It is only used if the descriptor has no child nodes and ignoreCase is not set. </TR>
	 * <TR><TD> ignoreCase         <TD> false   <TD> false   <TD> Indicates that the mapper should ignore the case of the word(s) to be matched. </TR>
	 * <TR><TD> matchPrefix         <TD> false   <TD> undefined   <TD> Indicates that the mapper should only apply when the matching string is at the beginning of a word. Include anything after the prefix. Can not be used with attribute nonmatchPrefix. </TR>
	 * <TR><TD> matchRegex         <TD> false   <TD> undefined   <TD> Indicates that the mapper should only apply when the regular expression matches a word. Can not be used with attribute nonmatchRegex. </TR>
	 * <TR><TD> nonmatchPrefix         <TD> false   <TD> undefined   <TD> Indicates that the mapper should only apply when the matching string is not at the beginning of a word. Include anything after the prefix. Can not be used with attribute matchPrefix. </TR>
	 * <TR><TD> nonmatchRegex         <TD> false   <TD> undefined   <TD> Indicates that the mapper should only apply when the regular expression does not match the word. Can not be used with attribute matchRegex. </TR>
	 * <TR><TD> nonmatchSuffix        <TD> false   <TD> undefined   <TD> Indicates that the mapper should only apply when the matching string is not at the end of a word. Include anything before the suffix. Can not be used with attribute matchSuffix. </TR>
	 * <TR><TD> matchSuffix        <TD> false   <TD> undefined   <TD> Indicates that the mapper should only apply when the matching string is at the end of a word. Include anything before the suffix. Can not be used with attribute nonmatchSuffix. </TR>
	 * <TR><TD> replace        <TD> false   <TD> false   <TD> Indicates that the mapper should remove the original word if true. If false it will maintain the original word and add the replacement as an alternative. </TR>
	 * <TR><TD> to        <TD> false   <TD> undefined   <TD> The token(s) to replace with. Required if attribute from is specified. </TR>
	 *  </TABLE>
	 * The prefix/suffix and regex filters only apply to mappers with HypoAlignmentRegexSub children.
	 */
	public static class Descriptor extends com.jalmevan.xcalibur.xml.Descriptor {

		private static final long serialVersionUID = 1L;

		/**
		 * Constructor to build a descriptor from an XML node.
		 * 
		 * @param id
		 *            ID of the descriptor
		 * @param attributes
		 *            Attributes for the descriptor
		 * @param parentNode
		 *            The XML node for this descriptor
		 * @param document
		 *            The XML document containing this descriptor
		 */
		public Descriptor(String id, Attributes attributes, Node parentNode,
				Document document) {
			super(id, attributes, parentNode, document);
		}

		@Override
		public final Class<?> getType() {
			return HypoAlignmentMapper.class;
		}

		/**
		 * Picks exactly one mapper kind. Child nodes produce a regex mapper. With no children,
		 * ignoreCase produces a case mapper. Otherwise 'from'/'to' produce a multiword mapper. The
		 * children check comes first, so ignoreCase has no effect when there are children.
		 */
		public Object buildObject(boolean storeInFactory) throws Throwable {

			HypoAlignmentMapper subs;
			Object child;
			String from, to;
			boolean replace, ignoreCase;

			replace = getBooleanAttribute("replace", false);
			ignoreCase = getBooleanAttribute("ignoreCase", false);
			// A missing applyTo gives null, which both helpers below treat as "apply to ref and
			// hypo".
			String applyToItems = getAttribute("applyTo");
			boolean applyToRef = getApplyToRef(applyToItems);
			boolean applyToHypo = getApplyToHypo(applyToItems);

			child = null;
			if (getChildNodes().getLength() > 0) {

				// Any 'from' or 'to', even an empty string, conflicts with child substitutions and
				// is rejected here before any mapper is built.
				assertNoFromOrToAttributes();
				HypoAlignmentRegexMapper reSubs = createRegexMapper(replace);
				// Fills the mapper created just above, so the filter attributes must already have
				// been applied.
				getRegexSubs(reSubs, storeInFactory);

				subs = reSubs;
			} else {

				if (ignoreCase) {
					// A case mapper takes no word list, so 'from'/'to' are rejected here as well.
					assertNoFromOrToAttributes();
					subs = new HypoAlignmentCaseMapper(replace);
				} else {
					from = getAttribute("from");
					to = getAttribute("to");
					String[] newToArray;

					// With no children and no ignoreCase, 'from' is the only source of mappings,
					// so it is required.
					if (from == null)
						throw new IllegalArgumentException(
								"HypoAlignmentMapper requires either 'from' or HypoAlignmentRegexSub children to be specified");
					if (to == null)
						throw new IllegalArgumentException(
								"HypoAlignmenMapper requires attribute 'to' when attribute 'from' is specified");

					// An empty 'to' gives an empty array rather than {""}, meaning the matched
					// words map to no tokens. For example, "a  b" splits on runs of whitespace
					// into {"a", "b"}.
					newToArray = to.length() > 0 ? to.split("\\s+")
							: new String[] {};
					subs = new HypoAlignmentMultiwordMapper(from
							.split("\\s+"), newToArray, replace);
				}
			}

			// The flags are set after any of the three subtypes is built, so every branch gets the
			// same applyTo handling.
			subs.setApplyToRef(applyToRef);
			subs.setApplyToHypo(applyToHypo);
			if (storeInFactory)
				setObject(subs);
			// Runs only after the mapper is fully configured and, if requested, stored, so the
			// remaining nodes see the final object.
			buildNodes(subs, storeInFactory);
			return subs;
		}

		/**
		 * "ref" is tested before "hypo", so a value containing both, such as "ref,hypo", means
		 * reference only. Anything containing neither throws.
		 */
		boolean getApplyToRef(String applyTo) {
			if (applyTo == null)
				return true;
			if (applyTo.contains("ref"))
				return true;
			if (applyTo.contains("hypo"))
				return false;
			throw new IllegalArgumentException(
					"HypoAlignmentSubstitution attribute 'applyTo' has invalid value '"
							+ applyTo + "'");
		}

		/**
		 * Mirrors getApplyToRef with the same precedence, so for one non-null value exactly one of
		 * the two flags is true.
		 */
		boolean getApplyToHypo(String applyTo) {
			if (applyTo == null)
				return true;
			if (applyTo.contains("ref"))
				return false;
			if (applyTo.contains("hypo"))
				return true;
			throw new IllegalArgumentException(
					"HypoAlignmentSubstitution attribute 'applyTo' has invalid value '"
							+ applyTo + "'");
		}

		/**
		 * Every child node is built with the regex mapper as its parent. Only
		 * HypoAlignmentRegexSub results are added, and other node kinds are built but ignored.
		 */
		void getRegexSubs(HypoAlignmentRegexMapper subs, boolean storeInBuilder)
				throws Throwable {

			NodeList nodeList;
			Object child;
			int i, n;

			nodeList = getChildNodes();
			n = nodeList.getLength();
			for (i = 0; i < n; i++) {
				child = buildNode(nodeList.item(i), subs, storeInBuilder);
				if (child instanceof HypoAlignmentRegexSub)
					subs.add((HypoAlignmentRegexSub) child);
			}
		}

		/**
		 * Checks only for null, so an attribute present with an empty value still throws.
		 */
		void assertNoFromOrToAttributes() {
			String from, to;

			from = getAttribute("from");
			to = getAttribute("to");
			if (from != null || to != null)
				throw new IllegalArgumentException(
						"HypoAlignmentMapper with HypoAlignmentRegexSubs cannot have 'from' or 'to' specified");
		}

		/**
		 * Prefix/suffix filters and regex filters are mutually exclusive. With none of the six
		 * attributes set, the result is an unfiltered regex mapper.
		 */
		HypoAlignmentRegexMapper createRegexMapper(boolean replace) {
			String matchPrefix, matchSuffix, matchRegex, nonmatchPrefix, nonmatchSuffix, nonmatchRegex;

			matchPrefix = getAttribute("matchPrefix");
			matchSuffix = getAttribute("matchSuffix");
			matchRegex = getAttribute("matchRegex");
			nonmatchPrefix = getAttribute("nonmatchPrefix");
			nonmatchSuffix = getAttribute("nonmatchSuffix");
			nonmatchRegex = getAttribute("nonmatchRegex");

			if (matchPrefix != null || matchSuffix != null
					|| nonmatchPrefix != null || nonmatchSuffix != null) {
				// Mixing a prefix or suffix attribute with a regex attribute is rejected before
				// any mapper is created.
				if (matchRegex != null || nonmatchRegex != null)
					throw new IllegalArgumentException(
							"HypoAlignmentMapper can filter replacement rules by 'matchPrefix' + 'matchSuffix' or 'matchRegex' but not both.");
				return createRegexMapperPrefixFilter(matchPrefix,
						nonmatchPrefix, matchSuffix, nonmatchSuffix, replace);
			} else {
				if (matchRegex != null || nonmatchRegex != null)
					return createRegexMapperRegexFilter(matchRegex,
							nonmatchRegex, replace);
				else
					return new HypoAlignmentRegexMapper(replace);
			}
		}

		HypoAlignmentRegexMapperPrefixFilter createRegexMapperPrefixFilter(
				String matchPrefix, String nonmatchPrefix, String matchSuffix,
				String nonmatchSuffix, boolean replace) {

			Boolean matchPrefixFlg, matchSuffixFlg;
			String prefix, suffix;

			// A match attribute and a nonmatch attribute for the same end of the word contradict
			// each other.
			if (matchPrefix != null && nonmatchPrefix != null)
				throw new IllegalArgumentException(
						"HypoAlignmentMapper cannot have both matching and nonmatching prefix attributes.");
			if (matchSuffix != null && nonmatchSuffix != null)
				throw new IllegalArgumentException(
						"HypoAlignmentMapper cannot have both matching and nonmatching suffix attributes.");

			// The flag is true only when matchPrefix was given. If neither prefix attribute is
			// set, prefix is null and the flag is false. The suffix handling below follows the
			// same rule.
			matchPrefixFlg = matchPrefix != null ? true : false;
			prefix = matchPrefixFlg ? matchPrefix : nonmatchPrefix;

			matchSuffixFlg = matchSuffix != null ? true : false;
			suffix = matchSuffixFlg ? matchSuffix : nonmatchSuffix;

			return new HypoAlignmentRegexMapperPrefixFilter(prefix,
					matchPrefixFlg, suffix, matchSuffixFlg, replace);
		}

		HypoAlignmentRegexMapperRegexFilter createRegexMapperRegexFilter(
				String matchRegex, String nonmatchRegex, boolean replace) {
			String regex;
			Boolean matchFlg;

			// The caller guarantees at least one of the two is set, and this check rejects both.
			// So regex is never null below.
			if (matchRegex != null && nonmatchRegex != null)
				throw new IllegalArgumentException(
						"HypoAlignmentMapper cannot have both matching and nonmatching regex attributes.");

			matchFlg = matchRegex != null ? true : false;
			regex = matchFlg ? matchRegex : nonmatchRegex;

			return new HypoAlignmentRegexMapperRegexFilter(regex, matchFlg,
					replace);
		}
	}

}
