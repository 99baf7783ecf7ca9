package com.jalmevan.xcalibur.tools;

import com.jalmevan.xcalibur.base.ObjectInputStream;
import com.jalmevan.xcalibur.inducer.Dict;
import com.jalmevan.xcalibur.word.PronBuilder;
import com.jalmevan.xcalibur.xml.Attributes;
import com.jalmevan.xcalibur.xml.Document;
import com.jalmevan.xcalibur.xml.Node;

/**
 * Given a base dictionary, this PronBuilder can build pronunciations for words
 * that consist of two or more components that are found in the given
 * dictionary. For example: "Küchentisch" is composed of "Küche" and "Tisch".
 * There is no entry for "Küchentisch" in the dictionary, but the decomposition
 * is possible and unique. Hence, "Küchentisch" will be built from "Küche" and
 * "Tisch"
 */
public class PronBuilderDecompound extends PronBuilder {

	// @exclude
	private native static long PronBuilderDecompound_(PronBuilder o, Dict dict);

	/**
	 * Create a new pronunciation builder that uses all pronunciations from a
	 * base dictionary for building pronunciations for compound words.
	 * 
	 * @param pb
	 *            pronunciation builder to be used for building basic
	 *            pronunciations
	 * @param dict
	 *            dictionary to be used for building compound word pronunciations
	 */
	public PronBuilderDecompound(PronBuilder pb, Dict dict) {
		super(PronBuilderDecompound_(pb, dict));
	}

	// @exclude
	private native static long PronBuilderDecompound_(ObjectInputStream in);

	/**
	 * New PronBuilderDecompound from in (previously dumped with
	 * saveObject(ObjectOutputStream).
	 */
	public PronBuilderDecompound(ObjectInputStream in) {
		super(PronBuilderDecompound_(in));
	}

	// @exclude
	protected PronBuilderDecompound(long addr) {
		super(addr);
	}

	public native String getPronunciationJoinPattern();

	public native void setPronunciationJoinPattern(String pronunciationJoinPattern);

	public native String getPronunciationJoinFormat();

	public native void setPronunciationJoinFormat(String pronunciationJoinFormat);

	public native int getMinimumPartLength();

	public native void setMinimumPartLength(int minimumPartLength);

	/**
	 * Builds a PronBuilderDecompound over the given builder and root dictionary, configured by the
	 * pronJoinerPattern, pronJoinerFormat and minPartLength attributes.
	 */
	public static class Descriptor extends com.jalmevan.xcalibur.xml.Descriptor {

		public Descriptor(String name, Attributes attributes, Node childNode, Document document) {
			super(name, attributes, childNode, document);
		}

		@Override
		public Class<?> getType() {
			return PronBuilderDecompound.class;
		}

		public Object buildObject(PronBuilder pronBuilder, Dict rootWordDict, boolean saveAsDefault) throws Throwable {
			// The check runs only with assertions enabled. Otherwise a null rootWordDict goes on
			// to the native constructor.
			assert (rootWordDict != null) : "null rootWordDict";
			PronBuilderDecompound pronBuilderCompound = new PronBuilderDecompound(pronBuilder, rootWordDict);
			String pronJoinerPattern = getAttribute("pronJoinerPattern");
			// Pattern and format are set only when their attribute is present; otherwise the
			// builder keeps its own values.
			if (null != pronJoinerPattern) {
				pronBuilderCompound.setPronunciationJoinPattern(pronJoinerPattern);
			}
			String pronJoinerFormat = getAttribute("pronJoinerFormat");
			if (null != pronJoinerFormat) {
				pronBuilderCompound.setPronunciationJoinFormat(pronJoinerFormat);
			}
			int minPartLength = getIntAttribute("minPartLength", 0);
			// minPartLength defaults to 0 and only a positive value is passed on, so 0 or a
			// negative value keeps the builder's own minimum.
			if (minPartLength > 0) {
				pronBuilderCompound.setMinimumPartLength(minPartLength);
			}
			if (saveAsDefault) {
				setObject(pronBuilderCompound);
			}
			buildNodes(pronBuilderCompound, saveAsDefault);
			return pronBuilderCompound;
		}
	}

}
