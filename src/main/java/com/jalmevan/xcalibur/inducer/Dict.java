/*
 * Wraps a native dictionary handle that maps vocabulary words to pronunciations, each an array of
 * instruction-symbol indices of the attached AbstractInstMap with a cost per variant. Entries
 * enter in four ways: through append directly, from the quoted text format via read, from a binary
 * stream via loadShallow, or from an XML tree. In the XML case Dict.Descriptor collects Word
 * children and each Word appends its Variant index arrays. DictIterator walks the entries, and
 * write uses it to emit the same text format that read parses. An optional DictExt receives the
 * -read and -written forms, keyed by the value append returns.
 */
package com.jalmevan.xcalibur.inducer;

import com.jalmevan.xcalibur.base.FileInputStream;
import com.jalmevan.xcalibur.base.FileOutputStream;
import com.jalmevan.xcalibur.base.LineParser;
import com.jalmevan.xcalibur.base.Log;
import com.jalmevan.xcalibur.base.ObjectInputStream;
import com.jalmevan.xcalibur.base.ObjectOutputStream;
import com.jalmevan.xcalibur.itf.RefObject;
import com.jalmevan.xcalibur.word.Vocab;
import com.jalmevan.xcalibur.xml.Attributes;
import com.jalmevan.xcalibur.xml.Document;
import com.jalmevan.xcalibur.xml.Node;
import com.jalmevan.xcalibur.xml.NodeList;
import com.jalmevan.xcalibur.xml.Text;

import java.io.BufferedReader;
import java.text.ParseException;
import java.util.StringTokenizer;
import java.util.Vector;

  /** The Dict associates a word string with pronunciations.
  * A pronunciation is a sequence of Inst (instruction) symbol indices of
  * an AbstractInstMap.
  * Internally a word string is stored as index into the Vocab.
  * <br>
  * The text format read by <code>read</code> holds one entry per line:
  * the word, the quoted pronunciation and the optional fields
  * <code>-read</code>, <code>-tag</code>, <code>-map</code>,
  * <code>-cost</code> and <code>-written</code>. Empty lines are skipped,
  * lines starting with <code>#</code> are logged as comments.
  * <br>
  * See the following example pseudo-code how to create a string representation of the dictionary:
  * <code> 
  * <pre>
  *  private void toString(Dict dict)
  *  {
  *       StringBuffer output = new StringBuffer();
  *       DictIterator it = dict.begin();
  *       while (it.hasElements() == true) 
  *       {
  *               output.append(it.getWord() + " ");
  *               output.append("\"" + it.toString() + "\"\n");
  *               it.next();
  *      }
  *      System.out.println(output.toString());
  *  }
  *</pre>
  *</code>
  *<br>
  * See the following example pseudo-code how to add a word to the dictionary:
  * (the pronunciation is coded as a ascii string)
  * <code> 
  * <pre>
  * AbstractInstMap instMap = dict.getInstMap();
  * ...
  * 	String word = "a_word"
  * 	String wordPron = "w^";
  *		int[] pron = instMap.getIndices(wordPron);	// get instsym indices for pron
  * 	dict.append(word, pron, 0);
  * ...
  * </pre>
  * </code>
  */

public class Dict extends RefObject
{
  /**
   * Builds the native dictionary from the stream and hands the resulting handle to RefObject.
   */
  public Dict(ObjectInputStream is)
  {
    super(Dict_(is));
  }

  private static native long Dict_(ObjectInputStream is);
  
  /**
   * Wraps an existing native handle; subclasses such as DictBase and DictZeroCost create their own
   * handle and pass it here.
   */
  protected Dict(long h){
    super(h);
  }

  public native int getSize();
  public static native int getMaxSize();
  public static native int getNull();
  public static native boolean isNull(int index);
  public native Vocab getVocab();
  public native AbstractInstMap getInstMap();
  public native void setInstMap(AbstractInstMap inst_map);
  public native String getWord(int vocab_index);
  public native int getVocabIndex(int dict_offset);
  public native int getDictIndex(int vocab_index);

  /**
   * Converts the pronunciation string to instruction indices with the current inst map and returns
   * the native append's result; getInstMap is called on each call, so a map set later by
   * setInstMap applies to later appends.
   */
  public int append(String id, String r, float cost)
  {
    return append(id, getInstMap().getIndices(r), cost);
  }
  public native int append(String id, int[] pron, float cost);
  public native DictIterator getAt(int index);
  public native DictIterator begin();
  public native DictIterator find(String id);
  public native DictIterator find(int vocab_index);
  public native DictIterator find(int vocab_index, int[] pron);

  /**
   * Always builds a DictBase over the given vocab and inst map and fills it with loadShallow,
   * matching the saveShallow used by saveObject(String); the stream is closed in the finally block
   * whether or not loading throws, and any exception reaches the caller.
   */
  public static Dict loadObject(String fileName, Vocab vocab, AbstractInstMap instMap)
  {
    ObjectInputStream is = new ObjectInputStream(new FileInputStream(fileName));
    try {
      Dict dict = new DictBase(vocab, instMap);
      dict.loadShallow(is);
      return dict;
    } finally {
      is.close();
    }
  }

  public native void loadShallow(ObjectInputStream os);
  public native void saveShallow(ObjectOutputStream os);

  /**
   * Writes via saveShallow, so a file written here has the form loadObject reads back; the output
   * stream is closed even when writing fails.
   */
  public void saveObject(String fileName)
  {
    ObjectOutputStream os =
      new ObjectOutputStream(new FileOutputStream(fileName));
    try {
      saveShallow(os);
    } finally {
      os.close();
    }
  }

  public native void saveObject(ObjectOutputStream os);

  /**
   * Reads without a file name, so unparsable lines and bad pronunciations are logged and skipped
   * instead of aborting the read.
   */
  public void read( java.io.Reader in, DictExt dict_ext)
      throws java.io.IOException {
    read(in, dict_ext, null);
  }

  /**
   * Parses the text format line by line and appends each entry. Passing a file name switches error
   * handling from log-and-skip to throwing an IOException that names the file and line. The reader
   * is closed when reading ends, normally or not, so callers must not reuse it.
   */
  public void read( java.io.Reader in, DictExt dict_ext, String fileName)
      throws java.io.IOException {
    BufferedReader reader;
    // A BufferedReader is used as is; any other Reader is wrapped so readLine is available.
    if (in instanceof BufferedReader){
      reader = (BufferedReader) in;
    }
    else{
      reader = new BufferedReader(in);
    }

    LineParser parser = new LineParser();
    // Marks the single quote as an ordinary character in the parser's syntax table, so the parser
    // gives it no special meaning when splitting a line into fields.
    parser.getSyntaxTable().ordinaryChar('\'');

    // Fields are addressed below by position in this table: 0 word, 1 pronunciation, 2 -read, 3
    // -tag, 4 -map, 5 -cost, 6 -written; reordering the table changes which value each index
    // returns.
    String [][] format =
        { { "internal", "String" },
          { "pron",     "String" },
          { "-read",    "String" },
          { "-tag",     "String" },
          { "-map",     "String" },
          { "-cost",    "Float"  },
          { "-written", "String" }  };
    try {
      // A failing format setup is only printed, and reading then goes on with the parser as it is.
      parser.setFormat(format);
    } catch (Exception e) {
      e.printStackTrace();
    }
    AbstractInstMap inst_map = getInstMap();
    String line;
    int line_no = 0;
    try {
    while ((line = reader.readLine()) != null) {
      // line_no counts every physical line, blank and comment lines included, so error messages
      // point at the real line of the file.
      ++line_no;
      if (line_no % 1000 == 0)
        Log.getInfo().write(".");
      // The trimmed line is what gets parsed and quoted in error messages; lines empty after
      // trimming are skipped.
      String trimmed = line.trim();
      if (trimmed.length() == 0)
        continue;
      if (trimmed.startsWith("#")){
        Log.getInfo().write("Dict Comment: " + trimmed + "\n");
        continue;
      }
      try{
        parser.parseList(trimmed);
      }
      catch(ParseException pe){
        // With a file name the whole read aborts with file and line number; without one the line
        // is logged and the next line is read.
        if (fileName != null)
          throw new java.io.IOException( "ERROR: can't parse line\n"
              + fileName + "(" + line_no + "): " + trimmed);
        else
          Log.getErr().write("Can't parse line " + trimmed + "\n");
        continue;
      }
      // A missing -cost field means cost 0, which matches write leaving zero costs out.
      float cost = 0.0f;
      if (parser.isDefined(5))
        cost = parser.getFloatValue(5);
      try {
        String word = parser.getStringValue(0);
        int index;
        // Without -tag the pronunciation string goes straight through getIndices; with -tag it
        // goes to the inst map's parse together with the space/tab separator set and the tag
        // value.
        if (!parser.isDefined(3)) { // no tag at pron
          int[] pron = inst_map.getIndices(parser.getStringValue(1));
          // The value append returns is the key under which dict_ext stores the alternate forms
          // below.
          index = append(word, pron, cost);
        }
        else{ // with tag at pron
          /*
            $internal^DKL#${E1^E1}{d1^dh}{E1^E1}{l1^l3}{p^p1:}{E1^E1}{N1^N1}
            $internal^H#[1]$internal^G_$internal^P$internal^HZ0${N1^N1}
            $internal^H#[1]$internal^G_$internal^P$internal^HZ1${N1^N1}
            $internal^H#[1]$internal^G_$internal^P$internal^HZ2${N1^N1}
            $internal^H#[1]$internal^G_$internal^P$internal^HZ3${N1^N1}
            $internal^H#[1]$internal^G_$internal^P$internal^HZ4${N1^N1}
            $internal^H#[1]$internal^G_$internal^P$internal^HZ5${N1^N1}
            $internal^H#[1]$internal^G_$internal^P$internal^HZ6${N1^N1}
            $internal^H#[1]$internal^G_$internal^P$internal^HZ7${N1^N1}
            $internal^H#[1]$internal^G_$internal^P$internal^HZ8${N1^N1}
            $internal^H#[1]$internal^G_$internal^P$internal^HZ9${N1^N1}
            $internal^H#[1]$internal^G_$internal^P$internal^HAE9${N1^N1}
            $internal^H#[1]$internal^G_$internal^P$internal^HK${N1^K1}
            $internal^H#[1]$internal^G_$internal^P$internal^HKK0${N1^N1}
          */
          index = append(word,
                         inst_map.parse(parser.getStringValue(1),
                                        " \t",
                                        parser.getStringValue(3)),
                         cost);
        }
        // Forms are recorded only when a DictExt is given. A form equal to the word itself is
        // dropped, and put is called only if at least one form remains; for the word hello, a
        // -read value of hello with no -written field stores nothing.
        if (dict_ext != null){
          String read_entry = null;
          String written_entry = null;
          if (parser.isDefined(6)){
            written_entry = parser.getStringValue(6);
            if (written_entry.equals(word)){ // same as the word: nothing to save
              written_entry = null;
            }
          }
          if (parser.isDefined(2)){
            read_entry = parser.getStringValue(2);
            if (read_entry.equals(word)){ // same as the word: nothing to save
              read_entry = null;
            }
          }
          if ((read_entry != null) || (written_entry != null)){
            dict_ext.put(index, read_entry, written_entry);
          }
        }
      }
      catch (java.util.NoSuchElementException e) {
        // This handler must come before the general Exception handler, since Java rejects a
        // subclass handler after its superclass; without a file name the log shows the exception
        // and the raw pronunciation field.
        if (fileName != null)
          throw new java.io.IOException("ERROR: illegal pronunciation\n"
              + fileName +
              "(" + line_no + "): " + trimmed);
        else
          Log.getErr().write("ERROR: "+ e.toString() + "   IN "
                             + parser.getStringValue(1) + "\n");
        continue;
      }
      catch(Exception e){
        // Any other failure while appending is reported with its message; as above, a file name
        // turns it into an IOException, and otherwise the line is skipped.
        if (fileName != null)
          throw new java.io.IOException("ERROR: " + e.getMessage() + "\n"
              + fileName +
              "(" + line_no + "): " + trimmed);
        else
          Log.getErr().write("ERROR: "+ e.toString() + "   IN "
                             + parser.getStringValue(1) + "\n");
        continue;
      }
    }
    } finally {
      // Closes the reader, including a BufferedReader passed in by the caller, even when an
      // IOException ends the loop.
      reader.close();
    }
  }

  public void write(java.io.Writer out)
      throws java.io.IOException {
    write(out, (DictExt) null);
  }

  /**
   * Emits one line per iterator position: the word, then the quoted pronunciation, then -read and
   * -written only where the DictExt form differs from the word, and -cost only when nonzero. This
   * is the form read accepts back; an entry with cost 1.5 and no extension gets -cost 1.5 after
   * its quoted pronunciation.
   */
  public void write(java.io.Writer out, DictExt dict_ext)
      throws java.io.IOException {
    DictIterator dict_it = begin();
    while(dict_it.hasElements() == true) {
      String word = dict_it.getWord();
      out.write(word + " ");
      out.write("\"" + dict_it.getPron() + "\" ");
      if (dict_ext != null){
        String written_word = dict_ext.getSpokenForm(dict_it.getIndex());
        // equals is called on the returned form, so the DictExt must return a non-null string for
        // every entry written.
        if (!written_word.equals(word)){
          out.write(" -read \"" + written_word+ "\"");
        }
        written_word = dict_ext.getWrittenForm(dict_it.getIndex());
        if (!written_word.equals(word)){
          out.write(" -written \"" + written_word + "\"");
        }
      }
      if (dict_it.getCost() != 0){
        out.write(" -cost " + dict_it.getCost());
      }
      out.write("\n");
      dict_it.next();
    }
  }
  public static class Descriptor extends com.jalmevan.xcalibur
      .xml.Descriptor
  {

    public Descriptor(String name, Attributes attrs, Node node,
                      Document document)
    {
      super(name, attrs, node, document);
    }

    public Class getType(){
      return Dict.class;
    }

    /**
     * An href requires encoding to be given explicitly as xc, since a missing attribute also fails
     * the equals test and throws; without href an empty DictBase is created. When outer is set the
     * dict is registered as this descriptor's object before the children are built. Each child
     * that builds into a Word appends its variants to the dict; other children are built but not
     * appended.
     */
    public Object buildObject( Vocab vocab, AbstractInstMap inst_map,
                               boolean outer) throws java.lang.Throwable{
      Dict dict = null;
      String href =  getAttribute("href");
      if (href != null){
        Log.getInfo().write("<Dict href=\"" + href +"\"/>\n");
        if (!"xc".equals(getAttribute("encoding"))){
          throw new IllegalArgumentException("ERROR in xml-descriptor: Dict cannot read from ascii file, use DictBase!");
        }
        dict = Dict.loadObject(href2fileName(href), vocab, inst_map);
      }
      else{
        dict = new DictBase(vocab, inst_map);
      }
      if (outer){
        setObject(dict);
      }
      NodeList children = getChildNodes();
      int length = children.getLength();
      for (int i = 0; i < length; ++i){
        Object child = buildNode(children.item(i), dict, outer);
        if (child instanceof Word){
          Word word = (Word) child;
          word.appendTo(dict);
        }
      }
      return dict;
    }
  }
  /**
  * Builds the Dict entries of one word using the xml-engine.
  */
  static public class Word {
    protected String name_ = null;
    protected Vector variantV_ =  new Vector();
    protected Dict dict_ = null;
    protected AbstractInstMap map_ = null;

    /**
     * The inst map is taken from the dict once here, so a later setInstMap on the dict does not
     * change map_, which Variant.Descriptor uses to resolve symbols.
     */
    public Word(String name, Dict dict) {
      name_ = name;
      dict_ = dict;
      map_ = dict_.getInstMap();
    }
    public String getName() {
      return name_;
    }
    public Dict getDict() {
      return dict_;
    }
    public AbstractInstMap getInstMap() {
      return map_;
    }
    public void put(Variant variant) {
      variantV_.addElement(variant);
    }
    /**
     * Calls append once per collected variant, duplicates included, in the order put added them;
     * the target dict need not be the one given to the constructor, and a Word without variants
     * appends nothing.
     */
    public void appendTo(Dict dict) throws Exception{
      int size = variantV_.size();
      for (int i = 0; i < size; ++i) {
        Variant variant = (Variant) variantV_.elementAt(i);
        float cost = variant.getCost();
        int[] data = variant.getInstIndexArray();
        dict.append(name_, data, cost);
      }
    }

    public static class Descriptor extends com.jalmevan.xcalibur
      .xml.Descriptor
    {
      public Descriptor(String name, Attributes attrs, Node node, Document
			document)
      throws java.lang.Throwable
      {
        super(name, attrs, node, document);
      }

      public final Class getType(){
        return Word.class;
      }

      /**
       * Takes the Dict from the enclosing Dict descriptor through getObject(true) and builds the
       * Word against it.
       */
      public Word buildObject(boolean outer) throws java.lang.Throwable
      {
	Dict.Descriptor dict_desc = (Dict.Descriptor)
	  getDescriptor(Dict.class);
	Dict dict = (Dict) dict_desc.getObject(true);
	return buildObject(dict, outer);
      }

      /**
       * Reads the name attribute, registers the Word when outer is set, and keeps each child that
       * builds into a Variant; variants reach a dict only when appendTo is called, as the Dict
       * descriptors do.
       */
      public Word buildObject(Dict dict, boolean outer) throws java.lang.Throwable
      {
	String name = getAttribute("name", true);
	Word word = new Word(name, dict);
	if (outer){
	  setObject(word);
	}
	NodeList children = getChildNodes();
	int length = children.getLength();
	for (int i = 0; i < length; ++i){
	  Object child = buildNode(children.item(i), word, outer);
	  if (child instanceof Variant){
	    Variant variant = (Variant) child;
	    word.put(variant);
	  }
	}
	return word;
      }
    }
  }

  /**
  * Auxiliary class to store a cost as well as a vector of instruction symbols
  * of one pronunciation variant of a Word.
  */
  static public class Variant
  {
    protected Vector instV_;
    protected float cost_;
    protected Word word_;

    public Variant(Word word, float cost){
      cost_ = cost;
      word_ = word;
      instV_ = new Vector();
    }
    public float getCost(){
      return cost_;
    }
    /**
     * Copies the boxed indices into a new int array in append order; an empty variant yields a
     * zero-length array.
     */
    public int[] getInstIndexArray(){
      int size = instV_.size();
      int[] save = new int[size];
      for (int i = 0; i != size; ++i) {
        save[i] =
            ((Integer) instV_.get(i)).intValue();
      }
      return save;
    }
    public void append(int i){
      instV_.addElement(new Integer(i));
    }

    public static class Descriptor extends com.jalmevan.xcalibur
      .xml.Descriptor
    {
      public Descriptor(String name, Attributes attrs, Node node,
			Document document)
	throws java.lang.Throwable
      {
	super(name, attrs, node, document);
      }

      public final Class getType(){
	return Variant.class;
      }

      public Variant buildObject(boolean outer) throws java.lang.Throwable
      {
	Word.Descriptor word_desc = (Word.Descriptor)
	  getDescriptor(Word.class);
	Word word = (Word) word_desc.getObject(true);
	return buildObject(word, outer);
      }
      /**
       * The cost attribute defaults to 0, and child nodes are built with outer set to false.
       */
      public Variant buildObject(Word word, boolean outer) throws java.lang.Throwable
      {
	float cost = getFloatAttribute("cost", 0);
	Variant variant = new Variant(word, cost);
	if (outer){
	  setObject(variant);
	}
	buildNodes(variant, false);
	return variant;
      }
      /**
       * Splits the text on spaces, newlines and tabs and appends the map index of each token, so
       * text "a b" appends two indices. The first unknown token stops the variant with a
       * NoSuchElementException naming it; indices already appended stay. Returns null, so text
       * adds no child object.
       */
      public Object buildText(Text text, Object object, boolean outer)
	throws java.lang.Throwable
      {
        Variant variant = (Variant) object;
	AbstractInstMap map = variant.word_.map_;
        StringTokenizer st = text.getTokenizer(" \n\t");
        while(st.hasMoreTokens()){
          String symbol = st.nextToken();
          int index = map.forDesc(symbol);
          if (map.isNull(index)){
            throw new java.util.NoSuchElementException(getClass().getName() +
						       ":: '" + symbol + "' in AbstractInstMap.");
          }
          variant.append(index);
        }
	return null;
      }

      /**
       * An Inst child is built against the word's map, which must be an InstMap for the cast to
       * succeed; its name is looked up again with forDesc to get the appended index. Any other
       * descriptor's object is returned as the child, and with outer set the descriptor is removed
       * from this node's children after use.
       */
      public Object buildDescriptor(
          com.jalmevan.xcalibur.xml.Descriptor desc, Object parent,
	  boolean outer) throws java.lang.Throwable
      {
	Variant variant = (Variant) parent;
	Object child = null;
	if (desc instanceof com.jalmevan.xcalibur.inducer.Inst.Descriptor){
	  Inst inst_symbol = (Inst)
	    ((Inst.Descriptor) desc).buildObject((InstMap)variant.word_.map_, false);
	  variant.append(variant.word_.map_.forDesc(((InstSymbol) inst_symbol).getName()));
	}
	else{
	  child = desc.getObject(outer);
	}
	if (outer){
	  removeChild(desc);
	}
	return child;
      }
    }
  }
}
