package com.jalmevan.xcalibur.base;

import java.text.ParseException;
import java.util.Hashtable;
import java.util.NoSuchElementException;

/**
 * straightforward parsing of Unix command lines: fixed position fields first,
 * followed by optional name/value pairs, e.g.
 * "uno dos -optionA stringValue -optionB 23"
 * parser.setFormat(format);
 * parser.parse(args);
 * if (parser.isDefined("-debug"))
 *				doSomethingElse();
 */
public class LineParser
{	protected int fixed_=0;
	protected Hashtable<String,Integer> hash_=new Hashtable<String,Integer>();  //mapping from identifiers to positions
	/**
	 * Parallel arrays, all sized to format.length by setFormat; index i in each refers to format
	 * row i. val_ stays null until setFormat runs, so the parse methods and the getters throw
	 * NullPointerException before that.
	 */
	protected Object[] val_=null;
	protected Object[] default_;
	protected byte[] type_=null;
	protected String[] comments_, fieldNames_;
	protected StringTokenizer mytok_=null;
	/**
	 * Order must match the byte codes STRING..BOOLEAN below, because setFormat stores the position
	 * found here as the type code and toString reads names back by that code: "Float" sits at 2,
	 * which is FLOAT.
	 */
	static final String[] types_={"String","Integer","Float","Double","Boolean"};
	static final byte STRING=0, INT=1, FLOAT=2, DOUBLE=3, BOOLEAN=4, NDEF=99;

	
	/**
	 * Initializes an empty LineParser instance.
	 * Call setFormat before using it.
	 */
	public LineParser() {}
	/**
	 * Instantiates a new LineParser with the given syntax layout.
	 * @param t syntax table, or null for the default one
	 */
	public LineParser(SyntaxTable t)
	{	if (t==null)	getSyntaxTable();
		else			mytok_=new StringTokenizer("DUMMY",t);
	}
	/**
	 * Returns this LineParser's StringTokenizer's syntax table, allows changing word chars, etc.
	 */
	public SyntaxTable getSyntaxTable()
	{	if (mytok_==null)
		{	mytok_=new StringTokenizer("DUMMY");
			mytok_.getSyntaxTable().tclListSyntax();
			mytok_.eolIsSignificant(false);
		}
		return mytok_.getSyntaxTable();
	}
	/**
	 * Sets the format in which the lines will be parsed. The format is specified as a 2d array of strings, e.g.<br>
	 * <pre>
	 * String format = new String[][]{
	 *   	{"first-field"},
	 *      {"second-field"},
	 *	   	{"-bpoi"	,	"Integer",	"bins per octave interval",		"12"},
	 *  	{"-fmin"	,	"Float",	"fmin in Hz",					"300.0"},
	 *  	{"-downsample",	"Boolean",	"downsampling on/off",			"false"},
	 *   	{"-iterations",	"Integer",	"number of iterations"}
	 * };
	 * </pre> 
	 * @param format A NxK array of N options and up to K data fields per option.
	 * Each line specifies a switch/option name, plus an optional data type,
	 * an optional descriptive string for automatic help generation, and an optional default value.
	 * The data type must be Integer, String, Float, Double or Boolean.
	 */
	public void setFormat(String[][] format) throws ParseException
	{	hash_.clear();
		// Every per-option array is reallocated, so values, comments and defaults from an earlier
		// format never carry over.
		val_=new Object[format.length];
		type_=new byte[format.length];
		comments_=new String[format.length];
		fieldNames_=new String[format.length];
		default_=new Object[format.length];
		int t, optionals=0;
		fixed_=0;
		for (int i=0; i<format.length; ++i)
		{	fieldNames_[i]=format[i][0];
			if (format[i].length>1)
			{	for (t=0; t<types_.length&&!types_[t].equals(format[i][1]); ++t) ;
				if (t==types_.length) throw new ParseException("Allowable types: Integer, String, Float, Double, Boolean.",0);
				type_[i]=(byte)t;
				if (format[i].length>2) comments_[i]=format[i][2];
				// Defaults are converted here, so a malformed default fails in setFormat rather
				// than later in parse. A default needs the type column too, since it is the fourth
				// entry.
				if (format[i].length>3) default_[i]=convert(format[i][3],t);
			}
			else
				type_[i]=STRING;
			// hash_ holds fixed field names as well as options, so names must be unique across
			// both.
			if (hash_.containsKey(format[i][0])) throw new ParseException("Two options share the same name :"+format[i][0], 0);
			hash_.put(format[i][0], new Integer(i));
			// names starting with a hyphen are optional, all others are fixed position fields
			if (format[i][0].startsWith("-"))	++optionals;
			else
			{	if (optionals>0) throw new ParseException("No fixed position argument after optionals allowed.",0);
				++fixed_;
			}
		}
	}
	@Override
	public String toString()
	{	if (val_==null) return null;
		StringBuffer s=new StringBuffer();
		for (int i=0; i<val_.length; ++i)
		{	s.append(fieldNames_[i]);	s.append(' ');
			// Pads names to 15 columns and type names to 10; longer names are not cut, so their
			// rows shift right.
			for (int t=fieldNames_[i].length(); t<15; ++t)	s.append(' ');
			s.append(types_[type_[i]]);	s.append(' ');
			for (int t=types_[type_[i]].length(); t<10; ++t)	s.append(' ');
			if (comments_[i]!=null)	 s.append("\""+comments_[i]+"\"");
			if (default_[i]!=null) s.append(" \""+default_[i].toString()+"\"");
			s.append('\n');
		}
		return s.toString();
	}
	/**
	 * Parse the input string parts (as specified in the format passed in setFormat()).
	 * All optional arguments must occur in pairs (e.g. -fmin 400.0). Individual flags are not supported.
	 * Data may be queried by either index (int) or identifier (String).
	 * @param line
	 */
	public int parse(String line) throws ParseException
	{	int optionals=0, i=0;
		// Clears the previous parse, so lookups reflect only this line plus the defaults.
		for (int k=0; k<val_.length; ++k) val_[k]=null;
		// Splits on whitespace only, so a value cannot contain a space.
		java.util.StringTokenizer t=new java.util.StringTokenizer(line);
		Object optionName=null;
		while (t.hasMoreTokens())
		{	optionName=t.nextToken();
			int ix;
			// The first fixed_ tokens are taken by position even if they start with a hyphen.
			// After that each token must be a known name followed by its value. Because fixed
			// names are in hash_ too, "1 a 2" with fixed field "a" ends with a set to 2.
			if (optionals++<fixed_)
				ix=i;
			else
			{	if (!hash_.containsKey(optionName)) throw new ParseException("Unknown optional field: "+optionName,0);
				ix=hash_.get(optionName).intValue();
				if (!t.hasMoreTokens())
					throw new ParseException("Missing value for optional field: "+optionName,0);
				else
					optionName=t.nextToken();
			}
			setField(ix,(String)optionName);	++i;
		}
		// Returns the number of values assigned, not tokens: "uno dos -bpoi 12" gives 3.
		if (i<fixed_) throw new ParseException("Didn't find specified "+fixed_+" fixed fields.",0);
		return i;
	}
	/**
	 * Parse the input string parts (as specified in the format passed in setFormat()).
	 * All optional arguments must occur in pairs (e.g. -fmin 400.0). Individual flags are not supported.
	 * Data may be queried by either index (int) or identifier (String).
	 * @param line
	 */
	public int parseList(String line) throws ParseException
	{	if (mytok_==null)	getSyntaxTable();
		mytok_.changeString(line);
		int optionals=0, i=0;
		for (int k=0; k<val_.length; ++k) val_[k]=null;
		Object optionName=null;
		Object optionValue;
		// EOF is the tokenizer's own end code, fetched once before the loop.
		int EOF=mytok_.getTTEOF();
		while(mytok_.nextToken()!=EOF)
		{	optionName=mytok_.getSval();
			int ix;
			if (optionals++<fixed_)
				ix=i;
			else
			{	if (!hash_.containsKey(optionName)) throw new ParseException("Unknown optional field: "+optionName,0);
				ix=hash_.get(optionName).intValue();
				if (mytok_.nextToken()==EOF)
					throw new ParseException("Missing value for optional field: "+optionName,0);
				else
				{	optionName=mytok_.getSval();
				}
			}
			optionValue=optionName;
			setField(ix,(String)optionValue);	++i;
		}
		if (i<fixed_) throw new ParseException("Didn't find specified "+fixed_+" fixed fields.",0);
		return i;
	}
	/**
	 * Parse the input string parts (as specified in the format passed in setFormat()).
	 * All optional arguments must occur in pairs (e.g. -fmin 400.0). Individual flags are not supported.
	 * Data may be queried by either index (int) or identifier (String).
	 * @param tokens
	 */
	public int parse(String[] tokens) throws ParseException
	{	int optionals=0, i=0;
		for (int k=0; k<val_.length; ++k) val_[k]=null;
		Object optionName=null;
		int j;
		for (j=0; j<tokens.length; ++j)
		{	optionName=tokens[j];
		
			int ix;
			if (optionals++<fixed_)
				ix=i;
			else
			{	if (!hash_.containsKey(optionName)) throw new ParseException("Unknown optional field: "+optionName,0);
				ix=hash_.get(optionName).intValue();
				// A name as the last token has no value and throws.
				if (j<tokens.length-1)
					optionName=tokens[++j];
				else
					throw new ParseException("Missing value for optional field: "+optionName,0);
			}
			setField(ix,(String)optionName);	++i;
		}
		if (i<fixed_) throw new ParseException("Didn't find specified "+fixed_+" fixed fields.",0);
		return i;
	}
	/**
	 * Convenience method. See {@link #setFormat} and {@link #parse(String )}
	 */
	public int parse(String[][] format, String line) throws ParseException
	{	setFormat(format);
		return parse(line);
	}
	/**
	 * Convenience method. See {@link #setFormat} and {@link #parse(String[] )}
	 */
	public int parse(String[][] format, String[] tokens) throws ParseException
	{	setFormat(format);
		return parse(tokens);
	}
	
	/**
	 * Convenience method. See {@link #setFormat} and {@link #parseList(String)}
	 */
	public int parseList(String[][] format, String line) throws ParseException
	{	setFormat(format);
		return parseList(line);
	}
	/**
	 * Tests whether the index-th option was specified in the input string or has a default value. 
	 * @param ix index in the option list
	 */
	public boolean isDefined(int ix)
	{	if (ix>=0 && ix<val_.length && (val_[ix]!=null||default_[ix]!=null ))
			return true;
		else
			return false;
	}
	/**
	 * Tests whether the named option was specified in the input string or has a default value. 
	 * @param key name in the option list
	 */
	public boolean isDefined(String key)
	{	Integer ix= hash_.get(key);
		// An unknown name gives false rather than throwing.
		if (ix==null) return false;
		return isDefined(ix.intValue());
	}
	/**
	 * Returns the index-th object in the option list, or null if not present.
	 * @param index 
	 */
	public Object getValue(int index)
	{	if (index>=0 && index<val_.length)
		{	if (val_[index]==null)
				return default_[index];
			else
				return val_[index];
		}
		return null;
	}
	/** 
	 * Returns the named object in the option list, or null if not present.
	 * @param key
	 */
	public Object getValue(String key)
	{	Integer ix=hash_.get(key);
		if (ix==null) return null;
		return getValue(ix.intValue());
	}
	/**
	 * The typed getters throw NoSuchElementException when there is neither a value nor a default.
	 * They throw ClassCastException when the declared type differs, e.g. getFloatValue on a
	 * "Double" option.
	 */
	public float getFloatValue(int index) throws NoSuchElementException
	{	Object o=getValue(index);
		if (o==null) throw new NoSuchElementException();
		return ((Float)o).floatValue();
	}
	public float getFloatValue(String key)throws NoSuchElementException
	{	Object o=getValue(key);
		if (o==null) throw new NoSuchElementException();
		return ((Float)o).floatValue();
	}
	public double getDoubleValue(int index) throws NoSuchElementException
	{	Object o=getValue(index);
		if (o==null) throw new NoSuchElementException();
		return ((Double)o).doubleValue();
	}
	public double getDoubleValue(String key)throws NoSuchElementException
	{	Object o=getValue(key);
		if (o==null) throw new NoSuchElementException();
		return ((Double)o).doubleValue();
	}
	public int getIntValue(int index) throws NoSuchElementException
	{	Object o=getValue(index);
		if (o==null) throw new NoSuchElementException();
		return ((Integer)o).intValue();
	}
	public int getIntValue(String key)throws NoSuchElementException
	{	Object o=getValue(key);
		if (o==null) throw new NoSuchElementException();
		return ((Integer)o).intValue();
	}
	public boolean getBooleanValue(int index) throws NoSuchElementException
	{	Object o=getValue(index);
		if (o==null) throw new NoSuchElementException();
		return ((Boolean)o).booleanValue();
	}
	public boolean getBooleanValue(String key)throws NoSuchElementException
	{	Object o=getValue(key);
		if (o==null) throw new NoSuchElementException();
		return ((Boolean)o).booleanValue();
	}
	public String getStringValue(int index) throws NoSuchElementException
	{	Object o=getValue(index);
		if (o==null) throw new NoSuchElementException();
		return (String)o;
	}
	public String getStringValue(String key)throws NoSuchElementException
	{	Object o=getValue(key);
		if (o==null) throw new NoSuchElementException();
		return (String)o;
	}
	private void setField(int ix, String stVal) throws ParseException
	{	val_[ix]=convert(stVal,type_[ix]);
	}
	/**
	 * t must be one of the type codes. NumberFormatException becomes ParseException with offset 0.
	 * Boolean.valueOf never fails: any text but "true", ignoring case, gives false.
	 */
	private Object convert(String s, int t) throws ParseException
	{	try
		{	switch (t)
			{	case STRING : 
					return s;
				case INT : 
					return Integer.valueOf(s);
				case BOOLEAN : 
					return Boolean.valueOf(s);
				case FLOAT : 
					return Float.valueOf(s);
				case DOUBLE : 
					return Double.valueOf(s);
				default : 
					return null;
			}
		}
		catch (NumberFormatException e)
		{	throw new ParseException("Expected "+types_[t]+" but got :"+s,0);
		}
	}
}
