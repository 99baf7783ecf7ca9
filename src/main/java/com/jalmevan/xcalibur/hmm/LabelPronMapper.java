package com.jalmevan.xcalibur.hmm;

import com.jalmevan.xcalibur.base.Log;
import com.jalmevan.xcalibur.inducer.Dict;
import com.jalmevan.xcalibur.inducer.DictIterator;
import com.jalmevan.xcalibur.inducer.Inst;
import com.jalmevan.xcalibur.inducer.InstMap;
import com.jalmevan.xcalibur.recognition.DictionaryBase;
import com.jalmevan.xcalibur.recognition.RecognizerSync;
import com.jalmevan.xcalibur.word.Vocab;
import com.jalmevan.xcalibur.xml.Attributes;
import com.jalmevan.xcalibur.xml.Document;
import com.jalmevan.xcalibur.xml.Node;
import com.talmezo.recognition.IRecognizerContext;
import com.talmezo.recognition.IRecognizerContextDictation;
import com.talmezo.recognition.IRecognizerContextGrammar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * A mapper that modifies a word's pronunciation in place to one specified in a dictionary, used for example
 * to ensure that word pronunciations used when training are consistent with those used during recognition.
 * If a word's pronunciation is exactly the same as another already in the dictionary, the
 * pronunciation will be unchanged.
 * If the word does not exist in the dictionary, or the phone sequence differs from all pronunciations in the
 * dictionary, then the pronunciation will be unchanged.
 * If the phone sequence matches one of the dictionary pronunciations, then the training pronunciation will
 * be replaced by the first such one read from the dictionary.
 * 
 * Note that the phone sequence of a pronunciation consists of the phone attribute values of its instances.
 * When the phone sequence of the training pronunciation matches a phone sequence in the dictionary, then the
 * entire pronunciation is replaced by the dictionary's pronunciation.
 * 
 * If a list of instances to preserve is provided, then instances in the training pronunciation matching any of
 * the names on the list will be preserved even if a corresponding dictionary pronunciation is found.
 * Thus when a dictionary pronunciation is found the pronunciation updated in the output label will be either that
 * dictionary pronunciation or one based on that dictionary pronunciation but with any of the preserved instances
 * concatenated onto the corresponding instance descriptions.
 * 
 * Substituted pronunciations are cached in the dictionary, so if a great many labels are processed (as is
 * typical when training a model), then memory requirements may grow large. 
 */
public class LabelPronMapper extends LabelMapper
{
  /**
   * Keyed by word spelling. Each list holds the word's dictionary pronunciations in the order
   * addDict read them, followed by entries cached by getNewPron. Lookups take the first match, so
   * earlier entries win. Entries are never removed.
   */
  HashMap <String, ArrayList <PronPhones>> dictionary_ = new HashMap <String, ArrayList <PronPhones>> (60000);
  
  InstMap instMap_;
  /**
   * Index of phoneAttrib_ within instMap_, resolved once so that each phone lookup is by index.
   */
  int phoneAttribX_;
  String phoneAttrib_;
  
  /**
   * Maps each preserved instance name to the attribute/value index pairs that instance carries.
   */
  HashMap <String, ArrayList <Attrib>> preserveInsts_;
  
  /** Set true to enable extremely verbose logging while processing */
  boolean debugLogging_ = false;
  
  /**
   * Constructor
   * @param recognizer recognizer corresponding to master modeler
   * @param phoneAttrib attribute name of phone's instances
   * @param preserveInstances List of names of phone instances to preserve in mapping.
   *   See class description for explanation.
   */
  public LabelPronMapper(RecognizerSync recognizer, String phoneAttrib, List<String> preserveInstances)
  {
    phoneAttrib_ = phoneAttrib;
    // Instance indices from labels and from dictionaries are all resolved through this one map.
    instMap_ = (InstMap)recognizer.getEngineAcoustic().getHmmMap().getModelInducer().getInstMap();
    // Must be set before addDict runs, because addDict computes phone sequences with it.
    phoneAttribX_ = instMap_.getAttribIndex(phoneAttrib_);
      
    // Needs instMap_ already assigned, because it resolves each preserved name through it.
    initPreserveInstances(preserveInstances);
    
    for (IRecognizerContext context : recognizer.getContexts())
    {
      // Only dictation and grammar contexts contribute pronunciations; other contexts are skipped.
      if (context instanceof IRecognizerContextDictation ||
          context instanceof IRecognizerContextGrammar)
      {
        Dict dict = ((DictionaryBase)context.getDictionary()).getDict();
        addDict(dict);
      }
    }    
  }

  /**
   * Constructor
   * @param dict dictionary to use when remapping pronunciations
   * @param phoneAttrib attribute name of phone's instances
   * @param preserveInstances List of names of phone instances to preserve in mapping.
   *   See class description for explanation.
   */
  public LabelPronMapper(Dict dict, String phoneAttrib, List<String> preserveInstances)
  {
    phoneAttrib_ = phoneAttrib;
    instMap_ = (InstMap)dict.getInstMap();
    phoneAttribX_ = instMap_.getAttribIndex(phoneAttrib_);
    
    initPreserveInstances(preserveInstances);

    addDict(dict);
  }
  
  
  /**
   * Add given dictionary to the dictionary to use for remapping.
   * This is done by the constructors.
   * @param dict dictionary to add for remapping
   */
  protected void addDict(Dict dict)
  {
    // Every entry appends one PronPhones. A word with several pronunciations, or read from several
    // dictionaries, collects them all in read order, and an identical pronunciation read twice is
    // stored twice.
    for (DictIterator labIter = dict.begin(); !labIter.isNull(); labIter.next())
    {
      String word = labIter.getWord();
      ArrayList<PronPhones> prons = dictionary_.get(word);
      if (prons == null)
      {
        prons = new ArrayList<PronPhones>(1);
        dictionary_.put(word, prons);
      }
      int [] pronArray = labIter.getArray();
      ArrayList <Integer> pronList = asList(pronArray);
      prons.add(new PronPhones(pronList, getPhoneSequence(pronArray)));
    }    
  }
  
  /**
   * Get the phone sequence, for use in looking for pronunciations with the same phones.
   * The phone sequence consists of the phone attribute value of each instance of the pronunciation.
   * @param pron instance indices of the pronunciation to get the phones for
   * @return phones of the given pron
   */
  protected ArrayList <Integer> getPhoneSequence(int[] pron)
  {
    Inst [] instSeq = instMap_.getAt(pron);
    ArrayList <Integer> phoneSequence = new ArrayList<Integer>(instSeq.length);
    for (int i = 0; i < instSeq.length; i++)
    {
      // There is one phone value per instance, so the phone sequence is always as long as the
      // pronunciation. Equal phone sequences therefore imply equal lengths, which map and
      // preserveInstances rely on.
      phoneSequence.add(instSeq[i].getValue(phoneAttribX_, instMap_));
    }
    return phoneSequence;
  }

  /* (non-Javadoc)
   * @see com.jalmevan.xcalibur.hmm.LabelMapper#map(com.jalmevan.xcalibur.hmm.LabelIterator)
   */
  @Override
  public void map(LabelIterator labIter)
  {
    LabelMap labelMap = labIter.getLabelMap();
    Vocab vocab = labelMap.getVocab();
    Label label = labIter.getLabel();
    
    // Keyed by the frame at which each replaced word starts.
    HashMap <Integer, ArrayList <Integer>> mapped = getNewProns(label, vocab);

    // Must run before the map call below, because it prints the word's current instances from the
    // label before they are overwritten.
    logMappings(labIter, mapped);

    map(label, mapped);
  }

  /**
   * Perform the indicated mapping in the given label.
   * @param mapped HashMap keyed by frame index with value new pron instance indices at that frame
   */
  protected void map(Label label, HashMap<Integer,
                                          ArrayList<Integer>> mapped)
  {
    for (LabelItemIterator labIter = label.begin(); !labIter.isNull();)
    {
      // Only hits at a word's first frame; this loop only ever stops at word starts.
      ArrayList<Integer> pron = mapped.get(labIter.getFrame());
      
      if (pron != null)
      {
        // Instance frames are not changed; the new pron has the same length as the word pron
        // due to the check for matching phone sequence
        for (int i = 0; !labIter.isNull() && i<pron.size(); i++)
        {
          label.addInst(labIter.getFrame(), pron.get(i));
          labIter.nextInst();
        }
        // The new pron has exactly as many instances as the old word, so the iterator stops at the
        // next word or at the end.
        assert labIter.isNull() || labIter.isWordBoundary();
      }
      else
      {
        // Words without a mapping are skipped whole.
        labIter.nextWord();
      }
    }
  }

  /**
   * Get a HashMap of the pronunciations to substitute in the given label.
   * @param label Label to search for substitutions
   * @param vocab Vocab so can get word name from word ID
   * @return HashMap of new pron instance indices, keyed by frame index
   */
  protected HashMap<Integer, ArrayList<Integer>> getNewProns(Label label, Vocab vocab)
  {
    HashMap <Integer, ArrayList <Integer>> mapped = new HashMap<Integer, ArrayList<Integer>>();
    
    // getNewPron advances the iterator to the next word
    for (LabelItemIterator labIter = label.begin(); !labIter.isNull();)
    {
      int frame = labIter.getFrame();
      ArrayList <Integer> newPron = getNewPron(labIter, vocab);
      if (newPron != null)
      {
        mapped.put(frame, newPron);
      }
    }
    return mapped;
  }

  /**
   * Get pronunciation to replace the current word with, if appropriate.
   * If the current word's pronunciation is not in the dictionary but contains exactly the same phone labels
   * as a dictionary entry, then the dictionary pronunciation (with any preserved instances) is returned;
   * otherwise null is returned indicating no pronunciation update should be performed.
   * @param labIter current position iterator of label
   * @param vocab to find word from ID
   * @return new pronunciation that the current pronunciation should be replaced by, or null if no replacement is
   *   to be done
   */
  protected ArrayList<Integer> getNewPron(LabelItemIterator labIter, Vocab vocab)
  {
    String word = vocab.getWord(labIter.getWord());
    
    ArrayList <Integer> pron = new ArrayList<Integer>();
    
    // The whole word is collected before any lookup, so the iterator always ends on the next word
    // boundary or the end, whatever is returned. The do-while takes at least one instance.
    do
    {
      pron.add(labIter.getInst());
      labIter.nextInst();
    } while (!labIter.isNull() && !labIter.isWordBoundary());
    
    ArrayList<PronPhones> prons = dictionary_.get(word);
    // Words absent from every dictionary are left unchanged.
    if (prons == null)
    {
      return null;
    }
    
    // First see if this exact pron is in the dictionary, in which case no substitution is necessary/allowed
    for (PronPhones pronPhones : prons)
    {
      // Matches either a dictionary pronunciation or one cached earlier because preserving
      // instances left it unchanged.
      if (pronPhones.pron_.equals(pron))
      {
        return null;
      }
      else
      {
        // These are training prons previously mapped to this entry; a hit reuses that mapping
        // without computing phones.
        for (ArrayList <Integer> depPron : pronPhones.depProns_)
        {
          if (depPron.equals(pron))
          {
            if (debugLogging_)
            {
              Log.getInfo().write ("Found cached substitution for word '" + word + "'\n");
            }
            return pronPhones.pron_;
          }
        }
      }
    }
      
    // The phone sequence is computed only when no exact or cached match exists.
    ArrayList <Integer> phoneSequence = getPhoneSequence(asArray(pron));
    // Example: a training pron [12, 40, 7] with phones [3, 5, 2] matches an entry whose phones are
    // [3, 5, 2] even if its indices are [11, 40, 9]. The first such entry in list order is used.
    for (PronPhones pronPhones : prons)
    {
      if (pronPhones.phones_.equals(phoneSequence))
      {
        // Phones are the same, so do substitution
        
        ArrayList<Integer> newPron = preserveInstances(pron, pronPhones.pron_);
        
        // Preserving instances turned the dictionary pron back into exactly the training pron.
        if (newPron.equals(pron))
        {
          // same as current
          prons.add(new PronPhones(newPron, pronPhones.phones_));
          // Returning right after the add matters: the enclosing for-each over prons would throw
          // ConcurrentModificationException if iteration resumed after the list changed. The same
          // holds for the add further below.
          return null;
        }
        else
        {
          boolean found = false;
          // Reuse an entry whose pron_ is already newPron, so training prons that map to the same
          // result share one PronPhones.
          for (PronPhones pphones : prons)
          {
            // For simplicity check equality based only on instance indices
            if (pphones.pron_.equals(newPron))
            {
              // found another word that bases its pronunciation on some other dictionary entry, and
              // then preserves the same insts, so no need to create another pronPhones for it
              pphones.depProns_.add(pron);
              found = true;
              break;
            }
          }
          if (!found)
          {
            // Shares the matched entry's phones_ list; the phones are equal because only instance
            // names were extended.
            PronPhones newPhones = new PronPhones(newPron, pronPhones.phones_);
            newPhones.depProns_.add(pron);
            prons.add(newPhones);
          }
        }
        // When nothing was preserved this is the dictionary entry's own list, now also held in
        // mapped, so it must not be modified.
        return newPron;
      }
    }
      
    return null;
  }
  
  /**
   * Initialize HashMap that caches, for each phone instance name to preserve, the attribute/value pairs
   * of that instance.
   * @param preserveInstances list of phone instances to preserve in mapping to new phone sequence
   */
  protected void initPreserveInstances(List<String> preserveInstances)
  {
    preserveInsts_ = new HashMap <String, ArrayList<Attrib>>();
    for (String preserve : preserveInstances)
    {
      // Each name must resolve in instMap_. Its attribute/value pairs become the pattern matched
      // in preserveInstances.
      int instX = instMap_.forName(preserve);
      Inst inst = instMap_.getAt(instX);
      
      int [] attribXs = inst.getAttribs(instMap_);
      
      ArrayList <Attrib> attribs = new ArrayList<Attrib>(attribXs.length);
      
      for (int attribX : attribXs)
      {
        int valX = inst.getValue(attribX, instMap_);
        attribs.add(new Attrib(attribX, valX));
      }
      
      preserveInsts_.put(preserve, attribs);
    }
  }
  
  /**
   * One attribute index and value index of a preserved instance.
   */
  class Attrib
  {
    public int attribX_;
    public int valueX_;
    
    public Attrib(int attribX, int valueX)
    {
      attribX_ = attribX;
      valueX_ = valueX;
    }
  }
  
  /**
   * Modify given dstPron to preserve those phone instances present in srcPron.
   * @param srcPron list of phone instances to preserve in dstPron
   * @param dstPron list of instances that instances may be changed in
   * @return copy of dstPron modified to preserve the desired instances (or dstPron if none required to be)
   */
  protected ArrayList <Integer> preserveInstances(ArrayList <Integer> srcPron, ArrayList <Integer> dstPron)
  {
    ArrayList<Integer> newPron = new ArrayList<Integer>(dstPron.size());
    boolean changed = false;
    // srcPron and dstPron have the same length because their phone sequences matched, so position
    // i in one corresponds to position i in the other.
    for (int i=0; i<srcPron.size(); i++)
    {
      // Start from the instance index in dstPron
      newPron.add(dstPron.get(i));
      
      Integer src = srcPron.get(i);
      Inst srcInst = instMap_.getAt(src);
      
      Integer dst = dstPron.get(i);
      Inst dstInst = instMap_.getAt(dst);

      // Each preserved name is tested independently, so several can apply at one position.
      for (String preserveName : preserveInsts_.keySet())
      {
        ArrayList<Attrib> preserveAttribs = preserveInsts_.get(preserveName);

        // See if src instance is one we're preserving i.e. has all preserve attributes
        boolean srcPreserve = true;
        for (Attrib attrib : preserveAttribs)
        {
          if (srcInst.getValue(attrib.attribX_, instMap_) != attrib.valueX_)
          {
            srcPreserve = false;
          }
        }

        // The source instance carries every attribute/value pair of the preserved instance.
        if (srcPreserve)
        {
          // See if dst instance has all the same preserve attributes
          boolean dstPreserve = true;
          for (Attrib attrib : preserveAttribs)
          {
            if (dstInst.getValue(attrib.attribX_, instMap_) != attrib.valueX_)
            {
              dstPreserve = false;
            }
          }
          
          // The name is appended only when the dictionary instance lacks those pairs, so it is
          // never added twice.
          if (!dstPreserve)
          {
            changed = true;
            // get instance description from instMap - gets full description including all attribute/value pairs
            String newDesc = instMap_.toString(newPron.get(i));
            newDesc = instMap_.concatenateDesc(newDesc, preserveName);
            newPron.set(i, instMap_.forName(newDesc));
          }
        }
      }
    }
    // Returns dstPron itself, not a copy, when nothing changed.
    return changed ? newPron : dstPron;
  }

  /**
   * Log info on any mappings.
   * If debug logging is not enabled this does nothing.
   * @param labIter iterator containing pronunciations to be mapped
   * @param mapped mappings indexed by word position frame
   */
  protected void logMappings(LabelIterator labIter, HashMap<Integer,
                                                            ArrayList<Integer>> mapped)
  {
    // Off by default; enable it with setDebugLogging or the debug XML attribute.
    if (!debugLogging_)
    {
      return;
    }
    
    Label label = labIter.getLabel();
    LabelMap labelMap = labIter.getLabelMap();
    InstMap instMap = (InstMap)labelMap.getInstMap();
    Vocab vocab = labelMap.getVocab();
    
    // Walks words the same way map does, printing old and new instances only for words that have a
    // mapping.
    for (LabelItemIterator iter = label.begin(); !iter.isNull();)
    {
      int frame = iter.getFrame();
      ArrayList<Integer> pron = mapped.get(frame);
      
      if (pron != null)
      {
        String word = vocab.getWord(iter.getWord());

        StringBuffer sb = new StringBuffer();
        
        do
        {
          sb.append(iter.getInstName());
          sb.append(' ');
          iter.nextInst();
        } while (!iter.isNull() && !iter.isWordBoundary());

        StringBuffer newPronSb = new StringBuffer();
        for (Integer instX : pron)
        {
          newPronSb.append(instMap.toString(instX));
          newPronSb.append(' ');
        }

        Log.getInfo().write ("Mapping word '" + word + "' at frame " + frame + " from pron '" + sb
          + "' to new pron '" + newPronSb + "'\n");
      }
      else
      {
        iter.nextWord();
      }
    }    
  }
  
  /**
   * Return the InstMap used to determine phones on instances looked up from the dictionary to substitute
   * @return dictionary's InstMap
   */
  public InstMap getInstMap()
  {
    return instMap_;
  }
  
  /**
   * Convert given array to an ArrayList of corresponding Integers
   * @param array
   * @return ArrayList version of array
   */
  protected ArrayList <Integer> asList(int[] array)
  {
    ArrayList <Integer> list = new ArrayList<Integer>(array.length);

    for (int i : array)
    {
      list.add(i);
    }
    
    return list;
  }

  /**
   * Convert given ArrayList to an array of corresponding Integers
   * @param list
   * @return array version of list
   */
  protected int[] asArray(ArrayList<Integer> list)
  {
    int [] array = new int[list.size()];

    for (int i=0; i < list.size(); i++)
    {
      array[i] = list.get(i);
    }
    
    return array;
  }

  /**
   * Class to hold a pronunciation (as a list of instance indices) and a list of that pron's phones (as a list
   * of phone attribute values).
   */
  protected static class PronPhones
  {
    /** Instance indices of the pronunciation's instances */
    public ArrayList <Integer> pron_;
    
    /** Sequence of phone attribute values of the pronunciation's instances */
    public ArrayList <Integer> phones_;
    
    /** List of other prons which are dependent on this pron as a source for a preserve map entry */
    public ArrayList <ArrayList <Integer>> depProns_;
    
    /**
     * Constructor
     * @param pron pronunciation instance indices
     * @param phones phone attribute values
     */
    PronPhones(ArrayList <Integer> pron, ArrayList <Integer> phones)
    {
      pron_ = pron;
      phones_ = phones;
      depProns_ = new ArrayList<ArrayList<Integer>>(0);
    }
  }

  /**
   * Enable or disable verbose logging while processing.
   */
  public void setDebugLogging(boolean enable)
  {
    debugLogging_ = enable;
  }
  
  /**
   * Descriptor that builds LabelMappers as found in XML config files
   */
  public static class Descriptor extends com.jalmevan.xcalibur.xml.Descriptor
  {
    private static final long serialVersionUID = 1L;

    public Descriptor(String tagName, Attributes attribs, Node parent,
                      Document document)
    throws Throwable
    {
      super(tagName, attribs, parent, document);
    }

    public Object buildObject(Dict dict, RecognizerSync recognizer,
                              boolean useRegistry)
    throws Throwable
    {
      Log.getInfo().write("\n" + this.toString() + "\n");

      String phoneAttrib = getAttribute ("phoneAttrib");
      
      String preserve = getAttribute("preserveInsts");
      // Names are separated by one or more spaces.
      List<String> preserveInstances = Arrays.asList(preserve.split(" +"));
      // An empty attribute splits into a single empty string. That case becomes an empty list, so
      // nothing is preserved.
      if (preserveInstances.size() == 1 && preserveInstances.get(0).length() == 0)
      {
        preserveInstances = new ArrayList<String>(0);
      }
      
      boolean debug = getBooleanAttribute("debug", false);
      
      // A supplied dict takes precedence; the recognizer is used only when dict is null.
      LabelPronMapper pronMapper = dict != null ? new LabelPronMapper(dict, phoneAttrib, preserveInstances) :
                                                  new LabelPronMapper(recognizer, phoneAttrib, preserveInstances);
      pronMapper.setDebugLogging(debug);
      
      if (useRegistry) setObject(pronMapper);

      buildNodes(pronMapper, useRegistry);

      return pronMapper;
    }
  }
}
