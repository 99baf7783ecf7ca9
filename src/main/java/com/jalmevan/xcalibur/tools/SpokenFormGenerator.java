/*
 * Turns a written form into a spoken-form string or IRule using native state built from a Vocab, a
 * GrammarSet, an SfgTokenizer, number, symbol and spelling grammar names, and a table of
 * written-form mappings. Plain-text input feeds that state: readExceptions passes one token per
 * line to the tokenizer, and readMappings adds one mapping per line. The nested Descriptor builds
 * an instance from XML attributes in a fixed order: construct, give the tokenizer the vocabulary,
 * set grammar names, read exceptions then mappings, log a summary tag, register, then build child
 * nodes. It can also load a saved instance from an href.
 */
package com.jalmevan.xcalibur.tools;

import com.jalmevan.xcalibur.base.FileInputStream;
import com.jalmevan.xcalibur.base.FileOutputStream;
import com.jalmevan.xcalibur.base.Log;
import com.jalmevan.xcalibur.base.ObjectInputStream;
import com.jalmevan.xcalibur.base.ObjectOutputStream;
import com.jalmevan.xcalibur.base.TextReader;
import com.jalmevan.xcalibur.grammar.GrammarSet;
import com.jalmevan.xcalibur.itf.RefObject;
import com.jalmevan.xcalibur.word.Vocab;
import com.jalmevan.xcalibur.xml.Attributes;
import com.jalmevan.xcalibur.xml.Document;
import com.jalmevan.xcalibur.xml.Node;
import com.talmezo.grammar.IRule;
import com.talmezo.grammar.IRuleGrammar;
import com.talmezo.grammar.IRuleParse;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;

public class SpokenFormGenerator extends RefObject {
	public SpokenFormGenerator(Vocab vocab, GrammarSet gs) {
		super(SpokenFormGenerator_(vocab, gs));
	}

	public static native long SpokenFormGenerator_(Vocab vocab, 
			GrammarSet gs);

	public SpokenFormGenerator(ObjectInputStream in) {
		super(SpokenFormGenerator_(in));
	}

	private static native long SpokenFormGenerator_(ObjectInputStream in);

	protected SpokenFormGenerator(long handle) {
		super(handle);
	}

	// Accessors
	public native Vocab getVocab() ;

	public native void setVocab(Vocab vocab);

	public native GrammarSet getGrammarSet();

	public native SfgTokenizer getTokenizer() ;

	public native void setTokenizer(SfgTokenizer tokenizer) ;

	public native String getNumberGrammarName(); 

	public native void setNumberGrammarName(String gname); 

	public native String getSymbolGrammarName() ;

	public native void setSymbolGrammarName(String gname) ;

	public native String getSpellingGrammarName();

	public native void setSpellingGrammarName(String gname) ;

	/**
	 * Mappings go in as a written form plus a string, and getMapping returns them as an IRule.
	 */
	public native void addMapping(String writtenForm, String ir) ;

	public native boolean hasMapping(String writtenForm) ;

	public native IRule getMapping(String writtenForm) ;

	public native boolean getIgnoreGrammarWeights() ;

	public native void setIgnoreGrammarWeights(boolean ignoreWeights);

	public native void setWrittenForm(String writtenForm);

	public native  String getWrittenForm() ;

	public native  SfgTokenSequence getTokenSequence() ;

	public native  String generateSpokenForm();

	public native    IRule generateSpokenFormRule() ;

	public native    void updateSelectionRule(
			IRuleGrammar rg, String rname, 
			int selectedItem, boolean isChecked) ;

	public static native int getSelectionStartPos(IRuleParse rp) ;

	public static native int getSelectionEndPos(IRuleParse rp) ;

	public native void saveObject(ObjectOutputStream out); 

	public void saveObject(String file_name) {
		ObjectOutputStream out = 
			new ObjectOutputStream(new FileOutputStream(file_name));
		try {
			saveObject(out);
		} finally {
			out.close();
		}
	}

	/**
	 * The return inside try still runs finally, so the stream closes after the generator is built
	 * and before it reaches the caller.
	 */
	public static SpokenFormGenerator loadObject(String file_name) {
		ObjectInputStream in = 
			new ObjectInputStream(new FileInputStream(file_name));
		try {
			return new SpokenFormGenerator(in);
		} finally {
			in.close();
		}
	}

	/**
	 * Only the first whitespace-separated field of each line becomes an exception token; the rest
	 * of the line is ignored. A blank line splits to one empty field and is skipped.
	 */
	public void readExceptions(Reader r) throws IOException { 
		String line = null;
		String[] flds = null;

		// A reader that is already a BufferedReader is used as is; any other reader is wrapped so
		// that readLine is available.
		BufferedReader reader = null;
		if(r instanceof BufferedReader) {
			reader = (BufferedReader)r;
		}
		else {
			reader = new BufferedReader(r);
		}

		SfgTokenizer tok = getTokenizer();

		while((line = reader.readLine()) != null) {
			// Trimming first stops leading whitespace from producing an empty first field: "  etc.
			// and" trims to "etc. and" and yields the token "etc.".
			flds = line.trim().split("\\s+");

			if(flds.length > 0 && flds[0].length() > 0) {
				tok.addExceptionToken(flds[0]);
			}
		}
	} 

	/**
	 * Each line should hold a written form, whitespace, then the mapping text; other lines are
	 * logged and skipped rather than failing the read.
	 */
	public void readMappings(Reader r) throws IOException { 
		String line = null;
		String[] flds = null;

		BufferedReader reader = null;
		if(r instanceof BufferedReader) {
			reader = (BufferedReader)r;
		}
		else {
			reader = new BufferedReader(r);
		}

		while((line = reader.readLine()) != null) {
			line = line.trim();
			// The limit of 2 splits only at the first run of whitespace, so "km kilo meters" gives
			// the key "km" and the value "kilo meters" with its inner space intact.
			flds = line.split("\\s+",2);

			if(flds.length > 1) {
				addMapping(flds[0],flds[1]);
			}
			else {
				Log.getInfo().write("Ignoring line " + line + "\n");
			}
		}
	}

	/**
	 * XML descriptor with two build paths: from attributes plus a Vocab and GrammarSet, or from a
	 * saved file named by href.
	 */
	public static class Descriptor extends 
		com.jalmevan.xcalibur.xml.Descriptor {

			public Descriptor(String uri, Attributes attributes, Node node,
					Document doc) {
				super(uri, attributes, node, doc);
			}

			@Override
				public Class getType() {
					return SpokenFormGenerator.class;
				}

			public Object buildObject(Vocab vocab, 
					GrammarSet gs, boolean register) 
				throws Throwable {
					SpokenFormGenerator ret = null;
					StringBuffer tags = null;

					// The tokenizer is fetched, given the same Vocab and set back, so tokenizing
					// uses the vocabulary passed to the constructor.
					ret = new SpokenFormGenerator(vocab, gs);
					Log.getInfo().write("setting vocabulary on tokenizer!!\n");
					SfgTokenizer tok = ret.getTokenizer(); 
					tok.setVocab(vocab); 
					ret.setTokenizer(tok);

					// This path always builds a new generator, so an href attribute is only logged
					// and never loaded.
					String value = getAttribute("href", null);
					if(value != null) {
						Log.getInfo().write("SpokenFormGenerator Ignoring href=\"" + value + "\"/>\n");
					}

					// One encoding attribute applies to both the exceptions file and the mappings
					// file.
					String encoding = getAttribute("encoding");
					Log.getInfo().write("XXXXXXXXXXXXXXXXXXXXXXXX " +  encoding + "\n");

					// Grammar names
					value = getAttribute("numberGrammarName", null);
					// Each grammar name is set only when its attribute is present; otherwise the
					// generator keeps the name it already has.
					if(value != null) {
						ret.setNumberGrammarName(value);
					}

					value = getAttribute("symbolGrammarName", null);
					if(value != null) {
						ret.setSymbolGrammarName(value);
					}

					value = getAttribute("spellingGrammarName", null);
					if(value != null) {
						ret.setSpellingGrammarName(value);
					}

					// Exceptions file
					String exceptions_file = getAttribute("exceptionsFile", null);
					// Exceptions are read before mappings. The path is resolved through
					// href2fileName, and the reader is closed in finally even if reading throws
					// IOException.
					if(exceptions_file != null) {
						Reader ex_reader = 
							new TextReader(href2fileName(exceptions_file), encoding);
						try {
							ret.readExceptions(ex_reader); 
						} finally {
							ex_reader.close();
						}
					}

					// Mappings file
					String mappings_file = getAttribute("mappingsFile", null);
					if(mappings_file != null) {
						Reader mappings_reader = 
							new TextReader(href2fileName(mappings_file), encoding);
						try {
							ret.readMappings(mappings_reader); 
						} finally {
							mappings_reader.close();
						}
					}


					// The summary tag reads the grammar names back from the generator rather than
					// from the attributes, so it shows the values actually in effect.
					tags = new StringBuffer("<SpokenFormGenerator");
					if(ret.getNumberGrammarName() != null) {
						tags.append(" numberGrammarName=\"" + ret.getNumberGrammarName() + 
								"\"");
					}
					if(ret.getSymbolGrammarName() != null) {
						tags.append(" symbolGrammarName=\"" + ret.getSymbolGrammarName() + 
								"\"");
					}
					if(ret.getSpellingGrammarName() != null) {
						tags.append(" spellingGrammarName=\"" + ret.getSpellingGrammarName() + 
								"\"");
					}
					if(exceptions_file != null) {
						tags.append(" exceptionsFile=\"" + exceptions_file + 
								"\"");
					}
					if(mappings_file != null) {
						tags.append(" mappingsFile=\"" + mappings_file + 
								"\"");
					}
					Log.getInfo().writeln(tags.toString());

					// The object is registered before buildNodes runs, so it is set before any
					// child node is built.
					if(register) {
						setObject(ret);
					}

					buildNodes(ret, register);

					Log.getInfo().writeln("</SpokenFormGenerator>");
					return ret;
				}

			/**
			 * Loads a saved generator from the file named by href instead of building one from
			 * attributes, then registers it and builds child nodes in the same order as the other
			 * overload.
			 */
			public Object buildObject(boolean register) 
				throws Throwable {
					SpokenFormGenerator ret = null;
					String href = getAttribute("href");
					if(null != href) {
						Log.getInfo().writeln("<SpokenFormGenerator href=\"" + 
								href + "\"/>");
						ret = SpokenFormGenerator.loadObject(href2fileName(href));
					}
					if(register) {
						setObject(ret);
					}
					buildNodes(ret, register);
					return ret;
				}
		}
}
