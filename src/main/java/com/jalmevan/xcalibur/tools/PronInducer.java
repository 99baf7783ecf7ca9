package com.jalmevan.xcalibur.tools;

import com.jalmevan.xcalibur.base.FileInputStream;
import com.jalmevan.xcalibur.base.FileOutputStream;
import com.jalmevan.xcalibur.base.Log;
import com.jalmevan.xcalibur.base.ObjectInputStream;
import com.jalmevan.xcalibur.base.ObjectOutputStream;
import com.jalmevan.xcalibur.inducer.InducerTree;
import com.jalmevan.xcalibur.inducer.InstMap;
import com.jalmevan.xcalibur.modeler.ModelerMultinomial;
import com.jalmevan.xcalibur.word.PronBuilder;
import com.jalmevan.xcalibur.xml.Attributes;
import com.jalmevan.xcalibur.xml.Document;
import com.jalmevan.xcalibur.xml.Node;

/**
 * A pronunciation builder that generates pronunciations for words.
 * 
 * The words for which pronunciations are generated might be in the dictionary already or not.
 * 
 */
public class PronInducer extends PronBuilder {

	/**
	 * Reads an inducer written with saveObject; buildObject and loadObject both come through here.
	 */
	public PronInducer(ObjectInputStream in) {
		super(PronInducer_(in));
	}

	// @exclude
	private static native long PronInducer_(ObjectInputStream in);

	/**
	 * Create a new PronInducer.
	 * 
	 * @param modReps multinomial modeler
	 * @param wordReps word instance map
	 * @param srcInstMap source instance map
	 * @param tightUnion inducer tree
	 */
	public PronInducer(ModelerMultinomial modReps, InstMap wordReps, InstMap srcInstMap, InducerTree tightUnion) {
		super(PronInducer_(modReps, wordReps, srcInstMap, tightUnion));
	}

	// @exclude
	private static native long PronInducer_(ModelerMultinomial modReps, InstMap wordReps, InstMap srcInstMap, InducerTree tightUnion);

	// @exclude
	protected PronInducer(long addr) {
		super(addr);
	}

	/**Set the probability threshold to limit the variety of pronunciations generated with getPronunciations.*/
	public native void setThreshold(float threshold);

	/**Get the probability threshold to limit the variety of pronunciations generated with getPronunciations.*/
	public native float getThreshold();

	/**
	 * Sets whether word boundary symbols are automatically added.
	 * */
	public native void setAddWordBoundary(boolean value);
	

	/**
	 * Returns true if word boundary symbols are automatically added. 
	 */
	public native boolean getAddWordBoundary();

	/**
	 * Adds another inducer under the given name.
	 */
	public native void addInducer(PronInducer pi, String name);
	
	/**
	 * Returns the pronunciation instance map.
	 */
	public native InstMap getPronunciationInstMap();

	/**
	 * Writes through the native saveObject(ObjectOutputStream), so loadObject and
	 * PronInducer(ObjectInputStream) can read the file back.
	 */
	public void saveObject(String fileName) {
		ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(fileName));
		try {
			saveObject(out);
		} finally {
			out.close();
		}
	}

	@Override
	public native void saveObject(ObjectOutputStream out);

	/**
	 * Reads a file written by saveObject(String).
	 */
	public static PronInducer loadObject(String fileName) {
		ObjectInputStream in = new ObjectInputStream(new FileInputStream(fileName));
		PronInducer inducer;
		try {
			inducer = new PronInducer(in);
		} finally {
			in.close();
		}
		in.close();
		
		return inducer;
	}

	public static class Descriptor extends com.jalmevan.xcalibur.xml.Descriptor {

		public Descriptor(String name, Attributes attributes, Node childNodes, Document document) {
			super(name, attributes, childNodes, document);
		}

		@Override
		public Class getType() {
			return PronInducer.class;
		}

		public Object buildObject(boolean saveAsDefault) throws Throwable {
			// href is required. This descriptor always loads the inducer from a file and never
			// builds one from modelers and instance maps.
			String href = getAttribute("href", true);
			// thresh defaults to 1.0 and addWb to true. Both are applied after loading, replacing
			// whatever the loaded inducer held.
			float threshold = getFloatAttribute("thresh", 1.0f);
			boolean addWb = getBooleanAttribute("addWb", true);
			
			Log.getInfo().write("<PronInducer href=\"" + href + "\"/>\n");
			ObjectInputStream in = new ObjectInputStream(new FileInputStream(href2fileName(href)));
			PronInducer pb;
			try {
				pb = new PronInducer(in);
			} finally {
				in.close();
			}
			pb.setThreshold(threshold);
			pb.setAddWordBoundary(addWb);
			if (saveAsDefault) {
				setObject(pb);
			}
			buildNodes(pb, saveAsDefault);
			return pb;
		}
	}

}
