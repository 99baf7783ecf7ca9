package com.jalmevan.xcalibur.tools;

import com.jalmevan.xcalibur.base.FileInputStream;
import com.jalmevan.xcalibur.base.FileOutputStream;
import com.jalmevan.xcalibur.base.Log;
import com.jalmevan.xcalibur.base.ObjectInputStream;
import com.jalmevan.xcalibur.base.ObjectOutputStream;
import com.jalmevan.xcalibur.word.PronBuilder;
import com.jalmevan.xcalibur.xml.Attributes;
import com.jalmevan.xcalibur.xml.Document;
import com.jalmevan.xcalibur.xml.Node;

/**
 * A PronBuilder that combines a base PronBuilder with a SpokenFormGenerator
 * to build pronunciations from spoken forms of words.
 */
public class PronBuilderSfg extends PronBuilder {

	// @exclude
	private native static long PronBuilderSfg_(PronBuilder o, SpokenFormGenerator sfgg);

	/**
	 * Create a new pronunciation builder that builds its pronunciations from
	 * spoken forms.
	 * 
	 * @param pb   the base pronunciation builder
	 * @param sfgg the spoken form generator
	 */
	public PronBuilderSfg(PronBuilder pb, SpokenFormGenerator sfgg) {
		super(PronBuilderSfg_(pb, sfgg));
	}

	// @exclude
	private native static long PronBuilderSfg_(ObjectInputStream in);

	/**
	 * New PronBuilderSfg from in (previously dumped with
	 * saveObject(ObjectOutputStream).
	 */
	public PronBuilderSfg(ObjectInputStream in) {
		super(PronBuilderSfg_(in));
	}

	// @exclude
	protected PronBuilderSfg(long addr) {
		super(addr);
	}

	/**
	 * Set the number of samples.
	 * 
	 * @param sample number of samples
	 */
	public native void setSampleN(int sample);

	/**
	 * Return the number of samples.
	 */
	public native int getSampleN();

	/**
	 * Set the optionalSilence flag of this object. If true, an optional
	 * start and end silence model will be added to each pronuncation variant.
	 * 
	 * @param optionalSilence to use start and end silence models
	 */
	public native void setOptionalSilence(boolean optionalSilence);

	/**
	 * Return the optionalSilence flag.
	 */
	public native boolean getOptionalSilence();

	/**
	 * Set the silence model used for optional silences.
	 */
	public native void setSilenceModel(String silenceModel);

	public native String getSilenceModel();

	/**
	 * Return the base pronunciation builder.
	 */
	public native PronBuilder getPronBuilder();

	/**
	 * Return the spoken form generator.
	 */
	public native SpokenFormGenerator getSpokenFormGenerator();

	/**
	 * Saves this object to the named file. When read back with
	 * PronBuilderSfg(ObjectInputStream) the type of this object will be correct.
	 * 
	 * @see #PronBuilderSfg(ObjectInputStream)
	 */
	public void saveObject(String fileName) {
		ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(fileName));
		try {
			saveObject(out);
		} finally {
			out.close();
		}
	}

	/**
	 * Loads an object from a file created with
	 * PronBuilderSfg.saveObject.
	 * 
	 * @param fileName the file to read
	 */
	public static PronBuilderSfg loadObject(String fileName) {
		// The stream is closed once the constructor has read the whole builder from it.
		ObjectInputStream in = new ObjectInputStream(new FileInputStream(fileName));
		try {
			return new PronBuilderSfg(in);
		} finally {
			in.close();
		}
	}

	public static class Descriptor extends com.jalmevan.xcalibur.xml.Descriptor {

		public Descriptor(String name, Attributes attributes, Node childNode, Document document) {
			super(name, attributes, childNode, document);
		}

		@Override
		public Class getType() {
			return PronBuilderSfg.class;
		}

		public Object buildObject(PronBuilder pb, SpokenFormGenerator sfgg, boolean saveAsDefault) throws Throwable {
			PronBuilderSfg spb = null;
			// With href the builder is loaded from file and pb and sfgg are not used. Without
			// href, a new builder is made from pb and sfgg.
			String href = getAttribute("href", null);
			String silenceModel = null;
			if (null != href) {
				Log.getInfo().write("<PronBuilderSfg href=\"" + href + "\"/>\n");
				spb = PronBuilderSfg.loadObject(href2fileName(href));
			} else {
				Log.getInfo().write("<PronBuilderSfg/>");
				spb = new PronBuilderSfg(pb, sfgg);
			}
			// sampleN defaults to 4 and is set even on a builder loaded from file.
			int sample = getIntAttribute("sampleN", 4);
			boolean optionalSilence = getBooleanAttribute("optionalSilence", false);
			silenceModel = getAttribute("silenceModel", "<sil>");
			spb.setSampleN(sample);
			// When optionalSilence is false nothing is set here, so a loaded builder keeps its
			// saved flag and silence model.
			if (optionalSilence) {
				if (silenceModel != null) {
					Log.getInfo().write("<PronBuilderSfg optionalSilence=\"" + optionalSilence + "\" silenceModel=\"" + silenceModel + "\"/>");
					// The flag and the silence model are always set together.
					spb.setOptionalSilence(optionalSilence);
					spb.setSilenceModel(silenceModel);
				} else {
					Log.getInfo()
							.write("Could not enable optional silences for PronBuilderSfg - missing silenceModel definition");
				}
			}

			if (saveAsDefault) {
				setObject(spb);
			}
			buildNodes(spb, saveAsDefault);
			return spb;
		}
	}

}
