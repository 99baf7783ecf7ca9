package com.jalmevan.xcalibur.lm;

import com.jalmevan.xcalibur.base.IWriter;
import com.jalmevan.xcalibur.base.Log;
import com.jalmevan.xcalibur.base.ObjectInputStream;
import com.jalmevan.xcalibur.base.TextReader;
import com.jalmevan.xcalibur.word.Vocab;
import com.jalmevan.xcalibur.xml.Attributes;
import com.jalmevan.xcalibur.xml.Document;
import com.jalmevan.xcalibur.xml.Node;

/**
* Class to map N-words onto a single word.
* Uses the LM interface.
* Loads a multiword map from a file, and maps the occurences
* of the first word to the latter words in a sentence.
**/

public class LmMultiwordMap extends com.jalmevan.xcalibur.lm.LanguageModel {

/**
* Creates a new LM with a multiword map.
* </p><br /><b>Note on scaling:</b> Because the class name is obtained from
* an internal class LM, the class name is multiplied by an internal 'lmWeight'
* factor and the class dependent probability are scaled by 'lmPenalty'.
* The given lmWeight and lmPenalty values can be used to access the internal
* class LM information to conform to the semantics of the external LM.
* @param vocab Vocabulary for this LM.
* @param LM LanguageModel that is the main scoring function.
* @param lmWeight Scaling factor for LM prob.
* @param lmPenalty Scaling factor for transducer prob.
**/
public LmMultiwordMap(com.jalmevan.xcalibur.word.Vocab vocab, com.jalmevan.xcalibur.lm.LanguageModel LM, float lmWeight, float lmPenalty) {

  // Takes the native handle for a map over the given scoring LM with its weight and penalty.
  super(LmMultiwordMap_(vocab, LM, lmWeight,lmPenalty));
}

   private static native long LmMultiwordMap_(com.jalmevan.xcalibur.word.Vocab vocab, com.jalmevan.xcalibur.lm.LanguageModel LM, float lmWeight, float lmPenalty);


/**
* Creates a new multiword-map LM.
* Creates a multiword-map LM based on an existing stream (file).
* @param stream A stream (file) that should have been created with 'save'.
* @param vocab
* @param lm LanguageModel that is the main scoring function.
**/
public LmMultiwordMap(ObjectInputStream stream, com.jalmevan.xcalibur.word.Vocab vocab, com.jalmevan.xcalibur.lm.LanguageModel lm) {

  // The scoring LM is passed as a one-element array.
  super(LmMultiwordMap_(stream, vocab, new com.jalmevan.xcalibur.lm.LanguageModel[]{lm}));
}


/**
* Creates a new multiword-map LM.
* Creates a multiword-map LM based on an existing stream (file).
* @param stream A stream (file) that should have been created with 'save'.
* @param vocab
**/
public LmMultiwordMap(ObjectInputStream stream, com.jalmevan.xcalibur.word.Vocab vocab) {

  // An empty LM array is passed, so no scoring LM is supplied from Java.
  super(LmMultiwordMap_(stream, vocab, new com.jalmevan.xcalibur.lm.LanguageModel[0]));
}

   /**
    * Shared by both stream constructors, which pass an array of length 0 or 1.
    */
   private static native long LmMultiwordMap_(ObjectInputStream stream, com.jalmevan.xcalibur.word.Vocab vocab, com.jalmevan.xcalibur.lm.LanguageModel[] lm);


/**
 * Wraps an existing native handle instead of creating a new map.
 */
protected LmMultiwordMap(long nativePtr) { super(nativePtr);}


/**
* Returns the LanguageModel that is the main scoring function.
**/
public native com.jalmevan.xcalibur.lm.LanguageModel getLm();

/**
* Sets a scaling factor for transducer probabilities.
* Sets a scaling factor that is multiplied by the transducer probabilities.
* @param weight Scaling factor for transducer probabilities.
**/
public native void setLmWeight(float weight);

/**
* Sets a penalty to the transducer probabilities.
* Sets an additional constant that is added to all scaled transducer probabilities.
* @param penalty Penalty for transducer probabilities.
**/
public native void setLmPenalty(float penalty);

/**
* Adds one item to the multiword-map.
* @param from Word from which to produce a map.
* @param to Map from word.
**/
public native void setMap(int from, int[] to);

/**
* Returns the map array of 1<->N wordindexes.
* Returns the internal map array of 1<->N wordindexes.
* @param from Index of word.
* @return Array of mapped indexes.
**/
public native int[] getMap(int from);

/**
* Adds one word to the multiword-map.
* @param from Word from which to produce a map.
* @param to String Array to map from.
**/
public void setMap(String from, String to[]) throws java.util.NoSuchElementException {
  
  /*** for each word in <to> add them to "from" ***/
  
  int idx = getVocab().getIndex(from);
  
  // When getIndex yields the null index, agetIndex is tried next; the key is rejected only if both
  // lookups fail.
  if (getVocab().isNull(idx)) {
      
    idx = getVocab().agetIndex(from);
    
    if (getVocab().isNull(idx)) {
      
      throw new java.util.NoSuchElementException(
      "Word '" + from + "' not defined in vocabulary.");
    }
  }
  
  // One target index per target word, in the same order.
  int[] out = new int[to.length];
  int i;
  
  // Target words are looked up in the scoring LM's vocabulary, not in this LM's own vocabulary
  // used for the key.
  Vocab lmVocab = getLm().getVocab();
  
  // Any unknown target throws before setMap is reached, so no partial entry is ever stored.
  for (i = 0; i < to.length; i++) {
    
    out[i] = lmVocab.getIndex(to[i]);
    
    if (lmVocab.isNull(out[i])) {
      
      throw new java.util.NoSuchElementException(
      "Word '" + to[i]+ "' not defined in vocabulary of lm.");
    }
    
  }
  
  setMap(idx, out);
  
}


public void save(IWriter output) {
  
  System.err.println("NOT YET IMPLEMEENTED");

}

/**
 * Skips lines up to one starting with "\map:", then reads "key word1 word2 ..." lines until
 * "\end\". For example, "K a b" maps K to [a, b].
 */
public void read(String filename) throws java.io.IOException, IllegalFormatException, java.util.NoSuchElementException {
  
  TextReader in = new TextReader(filename);
  try {
  String line = null;
  
  line = in.readLine();
  // Everything before the "\map:" header is ignored.
  while (!line.startsWith("\\map:")) {
    line = in.readLine();
  }
  
  java.util.StringTokenizer st = null;
  
  String key = null;
  
  // The header line itself is never parsed as an entry, because the next line is read first.
  while (!(line = in.readLine()).startsWith("\\end\\")) {
    
    st = new java.util.StringTokenizer(line);
    
    int len = st.countTokens();
    
    if (len == 0) {
      // ignore blank lines
      continue;
    } else if (len == 1) {
      // A key with no targets is a format error rather than an empty mapping.
      throw new IllegalFormatException(
      "Words can't map to nothing: " + line);
    }
    
    // Holds every token except the key, e.g. a line with 3 tokens gives 2 targets.
    String[] arr = new String[len-1];
    
    // get first word (not in arr)
    key = st.nextToken();
    
    
    // the remaining words go into the array
    for(int i=0;st.hasMoreElements();i++) {
      arr[i] = st.nextToken();
    }
    
    // Unknown words throw NoSuchElementException out of this loop, so later lines are not read.
    setMap(key, arr);
    
  }
  
  } finally {
    in.close();
  }
  
}


/**
* LanguageModel XML file descriptor.
* Generates a LmMultiwordMap object from an XML specification.
**/
public static class Descriptor extends com.jalmevan.xcalibur.lm.LanguageModel.Descriptor {

/**
* Creates a new descriptor from an XML node.
* @param tag The XML tag.
* @param attr The XML attribute specification.
* @param parent The parent XML node.
* @param doc The involved XML document.
**/
public Descriptor(String tag, Attributes attr, Node parent, Document doc) {

  super(tag, attr, parent, doc);
}

public final Class getType() {

  return LmMultiwordMap.class;
}

/**
* Generates a multiword-map LM object from an XML specification.
* @param lm LanguageModel that is the main scoring function.
* @param register If true, the object is regstered by the builder.
* @return The generated multiword-map LM object.
**/
public Object buildObject(com.jalmevan.xcalibur.lm.LanguageModel lm, boolean register) throws Throwable {

  // Defaults are a weight of 30 and a penalty of 8 when the attributes are absent.
  float lmWeight = getFloatAttribute("lmWeight", 30);
  float lmPenalty = getFloatAttribute("lmPenalty", 8);
  // The map is created on the scoring LM's vocabulary.
  LmMultiwordMap lm2= new LmMultiwordMap(lm.getVocab(), lm, lmWeight,lmPenalty);
  
  // The previous auto-add flag is saved here; auto-add is then on only while the map file is read.
  boolean f = lm2.getVocab().isAutoAdd();
  lm2.getVocab().setAutoAdd(true);
  try {

  String href =getAttribute("href");
  if (href != null) {
    Log.getInfo().write("<LmMultiwordMap href=\""+href+"\"/>\n");
    lm2.read(href2fileName(href));

  }
  
  } finally {
  // Puts back the auto-add flag saved above.
  lm2.getVocab().setAutoAdd(f);
  }

  if(register)
    setObject(lm2);

  // buildNodes runs after the map file has been read and the object registered.
  buildNodes(lm2, register);
  return lm2;

}
}
}
