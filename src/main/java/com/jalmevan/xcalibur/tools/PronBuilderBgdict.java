package com.jalmevan.xcalibur.tools;

import com.jalmevan.xcalibur.base.FileInputStream;
import com.jalmevan.xcalibur.base.FileOutputStream;
import com.jalmevan.xcalibur.base.LineParser;
import com.jalmevan.xcalibur.base.Log;
import com.jalmevan.xcalibur.base.ObjectInputStream;
import com.jalmevan.xcalibur.base.ObjectOutputStream;
import com.jalmevan.xcalibur.base.TextReader;
import com.jalmevan.xcalibur.inducer.Dict;
import com.jalmevan.xcalibur.inducer.DictIterator;
import com.jalmevan.xcalibur.word.WordInfo;
import com.jalmevan.xcalibur.xml.Attributes;
import com.jalmevan.xcalibur.xml.Document;
import com.jalmevan.xcalibur.xml.Node;
import com.talmezo.recognition.IWord;
import com.talmezo.recognition.WordFactory;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;
import java.text.ParseException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * A PronBuilder that adds words read from background dictionary files to an
 * underlying PronBuilder.
 */
public class PronBuilderBgdict extends com.jalmevan.xcalibur.word.PronBuilder {
	// @exclude
	private native static long PronBuilderBgdict_(com.jalmevan.xcalibur.word.PronBuilder o, Dict dict);

	/**
	 * Creates a new pronunciation builder on top of the given builder and main
	 * dictionary.
	 */
	public PronBuilderBgdict(com.jalmevan.xcalibur.word.PronBuilder pb, Dict dict) {
		// buildObject uses this variant only when a root dictionary exists and excludeDict is
		// false, so the native builder receives the main dictionary.
		super(PronBuilderBgdict_(pb, dict));
	}

	// @exclude
	private native static long PronBuilderBgdict_(com.jalmevan.xcalibur.word.PronBuilder o);

	/**
	 * Creates a new pronunciation builder on top of the given builder.
	 */
	public PronBuilderBgdict(com.jalmevan.xcalibur.word.PronBuilder pb) {
		// buildObject uses this when there is no root dictionary, or when excludeDict is set and
		// readDict does the filtering instead.
		super(PronBuilderBgdict_(pb));
	}

	// @exclude
	private native static long PronBuilderBgdict_(ObjectInputStream in);

	/**
	 * New PronBuilderBgdict from in (previously dumped with
	 * saveObject(ObjectOutputStream).
	 */
	public PronBuilderBgdict(ObjectInputStream in) {
		super(PronBuilderBgdict_(in));
	}

	// @exclude
	protected PronBuilderBgdict(long addr) {
		super(addr);
	}

	/**
	 * Writes this object to the named file. When read back with
	 * PronBuilderBgdict(ObjectInputStream) the type of this object will be
	 * correct.
	 * 
	 * @see #PronBuilderBgdict(ObjectInputStream)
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
	 * Set the string sep as the separator string between two components in the
	 * pronunciation( models ).
	 */
	public native void addSeparator(String sep);

	/**
	 * Set the useSpokenFirst flag of this object. If, for a given word, a
	 * spoken form is present then use only that pronunciation.
	 * 
	 * @param useSpokenFirst
	 *            if true, use spoken form when available
	 */
	public native void setUseSpokenFirst(boolean useSpokenFirst);

	/**
	 * Adds a new word to the words managed by this builder, giving a written
	 * form and a pronunciation only.
	 * 
	 * @param writtenForm
	 *            written form of the word
	 * @param pronunciation
	 *            pronunciation of the word
	 */
	public native void addWord(String writtenForm, String pronunciation);

	/**
	 * Adds a word to the lexicon managed by this builder.
	 */
	public native void addWord(String surface, IWord word);

	/**
	 * Reads definitions from a dictionary and adds them to the words managed by
	 * this builder.
	 * 
	 * Each line holds a surface form and a pronunciation, optionally followed
	 * by -read, -tag, -map, -cost, -lmclass and -classcost fields. Empty lines
	 * are skipped, lines starting with '#' are logged as comments.
	 * 
	 * @param reader
	 *            Reader where definitions can be read
	 * @param dict
	 *            main dictionary; entries already present in it are skipped
	 *            (may be null)
	 */
	public void readDict(Reader reader, Dict dict) throws IOException {
		// get a buffered reader for efficiency
		BufferedReader r;
		if (reader instanceof BufferedReader) {
			r = (BufferedReader) reader;
		} else {
			r = new BufferedReader(reader);
		}
		// Single quotes are made ordinary so that apostrophes in surfaces or pronunciations are
		// not taken as quoting.
		LineParser lp = new LineParser();
		// treat single quotes as ordinary characters
		lp.getSyntaxTable().ordinaryChar('\'');

		// Field order matters. Surface and pron are read by index 0 and 1, and -lmclass by index
		// 6. The other fields are looked up by name.
		String[][] fields = { { "surface", "String" }, // 0
				{ "pron", "String" }, // 1
				{ "-read", "String" }, // 2
				{ "-tag", "String" }, // 3
				{ "-map", "String" }, // 4
				{ "-cost", "Float" }, // 5
				{ "-lmclass", "String" }, // 6

				{ "-classcost", "Float" } // 7
		};
		try {
			// A failure here is printed and not rethrown, so reading still goes on.
			lp.setFormat(fields);
		} catch (Exception e) {
			e.printStackTrace();
		}

		//
		// read input file line by line
		//
		int lineNo = 0;
		int existing = 0;
		Map<String, IWord> wordDefinitions = new HashMap<String, IWord>();
		String line = null;
		// Entries are collected in a map and handed to addWord only after the whole file is read,
		// so pronunciation variants on separate lines merge into one word.
		MAIN_LOOP: while ((line = r.readLine()) != null) {
			// Trimming makes whitespace-only lines count as empty, and a '#' after leading blanks
			// still marks a comment.
			line = line.trim();

			// skip empty lines or comments
			if (line.length() == 0) {
				continue;
			}
			if (line.startsWith("#")) {
				Log.getInfo().write("Dict Comment: " + line + "\n");
				continue;
			}
			// parse line
			try {
				lp.parseList(line);
			} catch (ParseException e) {
				// A line that fails to parse is logged and skipped, and it does not count toward
				// lineNo.
				Log.getErr().write("Can't parse line " + line + "\n");
				continue;
			}
			// lineNo counts parsed entries only, with a progress dot every 1000; 2500 entries log
			// two dots.
			++lineNo;
			if ((lineNo % 1000) == 0) {
				Log.getInfo().write(".");
			}

			// Check whether this definition is present in the dictionary
			// already
			final String surface = lp.getStringValue(0);
			// With a null dict nothing is skipped. The iterator returned by find is disposed on
			// both branches before moving on.
			if (null != dict) {
				DictIterator it = dict.find(surface);
				if (null != it && !it.isNull()) {
					it.dispose();
					// Counts lines skipped because the main dictionary already has the surface;
					// the summary log reports it.
					existing++;
					continue MAIN_LOOP;
				} else if (null != it) {
					it.dispose();
				}
			}

			// Now retrieve the values for this definition
			final String pron = lp.getStringValue(1);
			// A missing -lmclass leaves the class null and a missing -classcost leaves the cost at
			// 0. Later variants are compared against these values.
			String lmClass = null;
			float classCost = 0;

			String alternateSurface = null;
			if (lp.isDefined(/* -lmclass */6)) {
				lmClass = lp.getStringValue(6);
			}
			// The -read surface only matters on the first line of a surface; later variant lines
			// never use it.
			if (lp.isDefined(/* -read */"-read")) {
				alternateSurface = lp.getStringValue("-read");
			}
			if (lp.isDefined(/* -classcost */"-classcost")) {
				classCost = lp.getFloatValue("-classcost");
			}
			// If this internal form was added before ( pron variant )
			// Then just add the new prons with the given class to it.
			if (wordDefinitions.containsKey(surface)) {
				IWord word = wordDefinitions.get(surface);
				String[] oldProns = word.getPronunciations();
				String[] newProns = new String[oldProns.length + 1];
				for (int i = 0; i < oldProns.length; i++) {
					newProns[i] = oldProns[i];
				}
				newProns[newProns.length - 1] = pron;
				// A class mismatch only logs a warning; the word keeps the class of its first
				// line.
				if (null == lmClass) {
					if (null != word.getWordClass()) {
						Log.getInfo().write(
								"WARN: pron variants of " + surface + " differ in -lmclass NULL != '"
										+ word.getWordClass() + "'\n");
					}
				} else {
					if (!lmClass.equals(word.getWordClass())) {
						Log.getInfo().write(
								"WARN: pron variants of " + surface + " differ in -lmclass '" + lmClass + "' != '"
										+ word.getWordClass() + "'\n");
					}
				}
				// Costs are compared as exact floats. A mismatch only warns, and the first line's
				// cost stays.
				if (classCost != word.getWordCost()) {
					Log.getInfo().write("WARN: pron variants of " + surface + " differ in -classcost\n");
				}
				((WordInfo) word).setPronunciations(newProns);

			} else {
				// The first occurrence creates the word. Index 0 and 1 give the same values as
				// surface and pron above.
				IWord wi = WordFactory.construct(lp.getStringValue(/* surface */0), alternateSurface,
						new String[] { lp.getStringValue(/* pron */1) });
				wi.setWordClass(lmClass);
				wi.setWordCost(classCost);
				wordDefinitions.put(surface, wi);
			}
		} // while 
		// Closing r also closes the Reader the caller passed in, because closing a BufferedReader
		// closes the reader it wraps.
		r.close();
		Iterator<IWord> it = wordDefinitions.values().iterator();
		Log.getInfo().write(
				"PronBuilderBgdict.readDict read " + wordDefinitions.size() + " internal forms. Skipped " + existing
						+ " entries that are present in main dictionary.\n");
		// Words reach the builder in HashMap iteration order, not file order.
		while (it.hasNext()) {
			IWord wi = it.next();
			addWord(wi.getInternalForm(), wi);
		}

	}

	/**
	 * Builds a PronBuilderBgdict from the sep, useSpokenFirst, excludeDict, href and encoding
	 * attributes.
	 */
	public static class Descriptor extends com.jalmevan.xcalibur.xml.Descriptor {

		public Descriptor(String name, Attributes attributes, Node childNode, Document document) {
			super(name, attributes, childNode, document);
		}

		@Override
		public Class getType() {
			return PronBuilderBgdict.class;
		}

		public Object buildObject(com.jalmevan.xcalibur.word.PronBuilder pronBuilder, Dict rootDict,
				boolean saveAsDefault) throws Throwable {
			PronBuilderBgdict pb = null;
			String sep = getAttribute("sep");
			boolean useSpokenFirst = getBooleanAttribute("useSpokenFirst", false);
			boolean excludeDict = getBooleanAttribute("excludeDict", false);
			if (null != pronBuilder) {
				// excludeDict decides where rootDict goes. Without it, the native builder gets
				// rootDict. With it, readDict gets rootDict and skips surfaces already there.
				if (null != rootDict && !excludeDict) {
					pb = new PronBuilderBgdict(pronBuilder, rootDict);
				} else {
					pb = new PronBuilderBgdict(pronBuilder);
				}
				String hrefs = getAttribute("href");
				// Dictionary files are read as MS932 unless an encoding attribute is given.
				String encoding = getAttribute("encoding", "MS932");
				if (hrefs != null) {
					Log.getInfo().write(
							"<PronBuilderBgdict href=\"" + hrefs + "\" excludeDict=\"" + excludeDict + "\"/>\n");
					// href may list several files, read in order. Each readDict call starts a
					// fresh map, so variants merge only within one file.
					String[] urls = getStringArrayAttribute("href");
					Dict dict = null;
					if (excludeDict) {
						dict = rootDict;
					}
					for (int i = 0; i < urls.length; i++) {
						Log.getInfo().write(urls[i] + "\n");
						pb.readDict(new TextReader(href2fileName(urls[i]), encoding), dict);
					}
				}
			} else {
				// no base builder: load a serialized builder from href
				String href = getAttribute("href", true);
				// Without a base builder, href is required and names one serialized builder;
				// encoding and excludeDict play no part then.
				Log.getInfo().write("<PronBuilderBgdict href=\"" + href + "\"/>\n");
				ObjectInputStream in = new ObjectInputStream(new FileInputStream(href2fileName(href)));
				try {
					pb = new PronBuilderBgdict(in);
				} finally {
					in.close();
				}
			}
			// sep and useSpokenFirst apply in both branches, including a builder loaded from file.
			// useSpokenFirst is always set, false by default.
			if (null != sep) {
				pb.addSeparator(sep);
			}
			pb.setUseSpokenFirst(useSpokenFirst);
			if (saveAsDefault) {
				setObject(pb);
			}
			buildNodes(pb, saveAsDefault);
			return pb;
		}

	}
}
