package com.jalmevan.xcalibur.jsapi;

import com.talmezo.recognition.IDictionary;
import com.talmezo.recognition.IUserProfile;
import com.talmezo.recognition.IWord;
import com.talmezo.recognition.WordFactory;

import java.util.HashSet;
import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.Vector;

import javax.speech.Word;

/**
 * <code>VocabManager</code> controls the words in a speech dictionary.
 * <p>
 * Words added, removed or re-costed are queued first and applied to
 * all dictionaries by <code>commitChanges()</code>. Committed additions
 * and removals are stored into a user profile by
 * <code>updateUserProfile()</code>.
 * 
 * @see javax.speech.Engine#getVocabManager()
 */
public class VocabManager implements javax.speech.VocabManager 
{
   /**
    * Dictionary used with <code>VocabManager</code>.
    */
   private IDictionary[] dicts_;
   
   /**
    * set of words that produced problem with <code>addWord()</code>.
    */
   private HashSet problemWords_ = new HashSet();
   
   /**
    * Words added or removed but not committed yet.
    */
   private Vector wordsPending_ = new Vector();
   
   /**
    * parallel vector: operations on words to be perfromed, Boolean.true for addWord operation,
    * Boolean.false for removeWord opration, a Float cost for setCost operation.
    */
   private Vector wordsPendingOp_ = new Vector();
   
   /**
    * number of changes committed
    */
   private int wordsPendingCommitted_ = 0;
   
   /**
    * Constructs vocab manager of given dictionaries.
    * @param dicts list of dictionaries
    */
   protected VocabManager(IDictionary[] dicts) throws IllegalArgumentException
   {
      // The array is kept as passed. isWordValid, getWords and getWordVariants read only
      // dicts_[0], so it needs at least one element, while commitChanges applies changes to every
      // element.
      dicts_ = dicts;
   }
   
   /**
    * Testing variant of <code>addWord</code>.  This method is
    * intended to check validity of the input word without actually
    * adding it to the list of added words, to dictionary, or the user
    * profile.
    */
   public boolean isWordValid(Word word)
   {
      // Checking converts the word but queues nothing. A word that passes here can still land in
      // the problem set when a later commit reaches the other dictionaries.
      return isWordValid(toIWord(word));
   }
   
   /**
    * Testing variant of <code>addWord</code>.  This method is
    * intended to check validity of the input word without actually
    * adding it to the list of added words, to dictionary, or the user
    * profile.
    */
   public boolean isWordValid(IWord word)
   {
      // Only the first dictionary is consulted, even when several are managed.
      return dicts_[0].checkWord(word);
   }
   
   /**
    * Queues the word to be added to the vocabulary. The change becomes
    * effective with the next commit. Words that fail to be added are
    * reported by <code>listProblemWords</code>.
    * <p>
    * The word written form should be suitable for display to the
    * user. The sppken form should be suitable for spoken output by a
    * <code>Synthesizer</code>, and is the form used by
    * <code>Recognizer</code>s when they return text.
    * 
    * @see javax.speech.recognition.Recognizer#addVocabulary
    * @see javax.speech.synthesis.Synthesizer#speak
    */
   public synchronized void addWord(Word word)
   {
      IWord wordX = toIWord(word);
      // wordsPending_ and wordsPendingOp_ are parallel: entry i of one always pairs with entry i
      // of the other. Every queueing method appends to both inside the same synchronized call.
      wordsPending_.add(wordX);
      // Boolean true marks an addition for commitChanges and updateUserProfile.
      wordsPendingOp_.add(new Boolean(true));
   }
   /**
    * Adds an array of words. Typically an application would add the
    * most common words used by its current user, then add individual
    * new words as they are encountered.
    */
   public synchronized void addWords(Word[] words)
   {
      // Words are queued in array order. The nested synchronized addWord call re-enters the
      // monitor this thread already holds.
      for (int i = 0; i < words.length; i++)
         addWord(words[i]);
   }
   
   /**
    * Queues the word to be removed from the vocabulary. The change
    * becomes effective with the next commit.
    *
    * @param word the word to remove
    */
   public synchronized void removeWord(Word word) throws IllegalArgumentException
   {
      IWord wordX = toIWord(word);
      wordsPending_.add(wordX);
      // Boolean false marks a removal. Removal is matched by written and spoken form only, at
      // commit time.
      wordsPendingOp_.add(new Boolean(false));
   }

   /**
    * Batch method to remove words.
    *
    * @see #addWords
    */
   public synchronized void removeWords(Word[] word) throws IllegalArgumentException
   {
      // Each word is queued in array order. A removal is applied in the same sequence as any
      // additions queued before it.
      for (int i = 0; i < word.length; i++)
         removeWord(word[i]);
   }

   /**
    * Queues setting the cost used in selecting between multiple
    * pronunciations of the same word. The change becomes effective
    * with the next commit.
    *
    * @param word the word for which the pronunciation is being defined.
    * @param cost value used to cost a word pronunciation.
    */
   public synchronized void setCost(Word word, float cost)
   {
      IWord wordX = toIWord(word);
      wordsPending_.add(wordX);
      // A Float operation marks a cost change. commitChanges separates it from add/remove by
      // testing for Boolean, and updateUserProfile skips it.
      wordsPendingOp_.add(new Float(cost));
   }

   /**
    * Returns words in this vocabulary. With a <code>null</code> pattern
    * all words added to the dictionary are returned, otherwise the
    * dictionary variants of the given word.
    *
    * @param pattern a specific word, or null to retrieve all added words.
    * @return The retrieved words, or null when there are none
    */
   public synchronized Word[] getWords(String pattern)
   {
      Vector words = new Vector();
      if (pattern == null) {
         // A null pattern lists only words added to the first dictionary, not the whole
         // vocabulary.
         IWord[] wordsX = dicts_[0].getAddedWords();
         for (int i = 0; i < wordsX.length; i++) {
            try {
               // A word whose conversion throws NoSuchElementException is skipped, and the rest
               // are still returned.
               words.add(fromIWord(wordsX[i]));
            }
            catch (NoSuchElementException e) {}
         }
      }
      else {
         // If the lookup or a conversion throws NoSuchElementException, the variants collected
         // before it are still returned.
         try {
            IWord[] wordsX = dicts_[0].getWordVariants(pattern);
            for (int i = 0; i < wordsX.length; i++)
               words.add(fromIWord(wordsX[i]));
         }
         catch (NoSuchElementException e) {}
      }
      // No match gives null rather than an empty array, unlike listProblemWords.
      if (words.size() == 0)
         return null;
      Word[] wordsA = new Word[words.size()];
      for (int i = 0; i < words.size(); i++)
         wordsA[i] = (Word)words.get(i);
      return wordsA;
   }
   
   /**
    * Returns array of all variants form the dictionary that match the
    * given pattern.
    */
   public IWord[] getWordVariants(String pattern)
   {
      return dicts_[0].getWordVariants(pattern);
   }
   
   /**
    * Lists all the words that could not be added into the dictionaries due to
    * problems with their spelling or pronunciations. The list is updated each
    * time the changes are committed.
    * <p>
    * Note, that <CODE>listProblemWords</CODE> function
    * returns <U>all problem words</U> and not just
    * those that were generated from the last <CODE>addWord</CODE> call.
    *
    * @return An array of words that failed to be added; empty when there are none.
    * 
    * @see #addWord addWord()
    */
   public synchronized Word[] listProblemWords()
   {
      // HashSet iteration order is unspecified, so the array order can differ between calls.
      // Entries accumulate across commits because nothing in this class removes them.
      Word[] words = new Word[problemWords_.size()];
      Iterator i = problemWords_.iterator();
      int j = 0;
      while (i.hasNext()) {
         // The cast holds because addProblemWord is the only writer and it stores WordXC
         // instances.
         words[j] = (Word)i.next();
         ++j;
      }
      return words;
   }
   
   /**
    * Commits the current set of added/removed words and costs to the
    * dictionaries immediately.
    */
   protected synchronized void commitChanges()
   {
      // Starting at wordsPendingCommitted_ skips entries applied by an earlier commit. Those
      // entries stay in the vectors until releaseUserProfileData, so updateUserProfile can still
      // store them.
      for (int i = wordsPendingCommitted_; i < wordsPending_.size(); i++)
      {
         IWord word = (IWord)wordsPending_.get(i);
         // Boolean means add or remove. Anything else is a Float cost.
         if (wordsPendingOp_.get(i) instanceof Boolean)
         {
            boolean addWord = ((Boolean)wordsPendingOp_.get(i)).booleanValue();
                               
            for (int dictId = 0; dictId < dicts_.length; dictId++)
            {
               // A failure in one dictionary does not stop the operation for the remaining
               // dictionaries.
               try {
                  if (addWord)
                     dicts_[dictId].addWord(word);
                  else
                     dicts_[dictId].removeWord(word.getWrittenForm(), word.getSpokenForm());
               }
               catch (Exception e)
               {
                  // Only failed additions are recorded. Failed removals are dropped. The set holds
                  // one entry per equal word, even if several dictionaries reject it.
                  if (addWord)
                     addProblemWord(word);
               }
            }
         }
         else
         {
            // Cost changes are not guarded. Entries before this one are counted as committed
            // first, so after an exception here the next commit starts again from this entry.
            wordsPendingCommitted_ = i;
            float cost = ((Float)wordsPendingOp_.get(i)).floatValue();
            for (int dictId = 0; dictId < dicts_.length; dictId++)
                  dicts_[dictId].setCost(word, cost);
         }
      }
      // Everything queued so far now counts as committed. Entries queued later are picked up by
      // the next commit.
      wordsPendingCommitted_ = wordsPending_.size();
   }
   
   /**
    * Removes the committed changes from the pending words list, keeping
    * only those not committed yet.
    */
   protected synchronized void releaseUserProfileData()
   {
      // With nothing committed there is nothing to drop, and the vectors are left untouched.
      if (wordsPendingCommitted_ > 0)
      {
         Vector words = new Vector();
         Vector wordsOp = new Vector();
         // Only the uncommitted tail is copied, keeping both vectors paired. For example, with 5
         // entries of which 3 are committed, the new vectors hold the old entries 3 and 4 at
         // indexes 0 and 1.
         for (int i = wordsPendingCommitted_; i < wordsPending_.size(); i++)
         {
            words.add(wordsPending_.get(i));
            wordsOp.add(wordsPendingOp_.get(i));
         }
         wordsPending_ = words;
         wordsPendingOp_ = wordsOp;
         // The counter returns to 0 because the remaining entries now start at index 0.
         wordsPendingCommitted_ = 0;
      }
   }
   
   /**
    * Stores user profile data into the given profile instance.
    */
   protected synchronized void updateUserProfile(IUserProfile userProfile)
   {
      // Only committed entries reach the profile. Queued but uncommitted changes wait for a later
      // commit and update.
      for (int i = 0; i < wordsPendingCommitted_; i++)
      {
         IWord word = (IWord)wordsPending_.get(i);
         // Cost changes are not stored in the profile.
         if (wordsPendingOp_.get(i) instanceof Boolean)
         {
            boolean addWord = ((Boolean)wordsPendingOp_.get(i)).booleanValue();
            if (addWord)
               userProfile.addWord(word);
            else
               userProfile.removeWord(word);
         }
      }
      // Committed entries are dropped after storing, so a later update does not write them to a
      // profile again.
      releaseUserProfileData();
   }
   
   /**
    * Adds the given word to the word problems set.
    * 
    * @param word is the word to be added.
    */
   protected synchronized void addProblemWord(IWord word)
   {
      // Wrapping in WordXC lets the HashSet merge equal words by value.
      WordXC wordX = new WordXC(word);
      problemWords_.add(wordX);
   }
   
   /**
    * Converts <code>javax.speech.Word</code> into internal structure.
    * 
    * @param word to be converted
    * @return equivalent <code>IWord</code>.
    */
   protected static IWord toIWord(Word word)
   {
      IWord wordX;
      // The three-argument factory form is used only when pronunciations are present.
      if (word.getPronunciations() == null)
         wordX = WordFactory.construct(word.getWrittenForm(), word.getSpokenForm());
      else
         wordX = WordFactory.construct(word.getWrittenForm(), word.getSpokenForm(), word.getPronunciations());
      return wordX;
   }
   
   /**
    * Converts internal structure into <code>javax.speech.Word</code>.
    * 
    * @param word is the word to be converted.
    * @return newly generated <code>Word</code>.
    */
   protected static Word fromIWord(IWord word)
   {
      Word wordX = new Word();
      wordX.setWrittenForm(word.getWrittenForm());
      wordX.setSpokenForm(word.getSpokenForm());
      String pron[] = word.getPronunciations();
      // An empty pronunciation array leaves the Word's pronunciations unset. Passing the result
      // back through toIWord then takes the two-form path.
      if (pron.length > 0)
         wordX.setPronunciations(pron);
      return wordX;
   }
   
   /**
    * <code>Word</code> wrapper of <code>IWord</code> with the capability
    * to be inserted into the <code>HashSet</code>.
    */
   private static class WordXC extends Word
   {
      /**
       * Constructs the word based on internal structure.
       * 
       * @param word is internal structure used to construct this
       * extension.
       */
      public WordXC(IWord word)
      {
         setWrittenForm(word.getWrittenForm());
         setSpokenForm(word.getSpokenForm());
         String pron[] = word.getPronunciations();
         if (pron.length > 0)
            setPronunciations(pron);
      }
      
      /**
       * Generates the hash code for the word based on written and
       * spoken forms.
       *
       * @return generated hash code
       */
      public int hashCode()
      {
         // Null forms contribute 0. XOR makes the hash symmetric, so written "a" with spoken "b"
         // hashes the same as written "b" with spoken "a", and equal forms hash to 0.
         int hashCode = 0;
         if (getWrittenForm() != null) hashCode = getWrittenForm().hashCode();
         if (getSpokenForm() != null) hashCode ^= getSpokenForm().hashCode();
         return hashCode;
      }
      
      /**
       * Returns "true" when given object is the same as this one.
       *
       * @param object to compare with
       * @return "true" on success
       */
      public boolean equals(Object object)
      {
         // Only other WordXC instances can compare equal. A plain Word with the same forms does
         // not.
         if (object == null || !(object instanceof WordXC))
            return false;
         WordXC wordXC = (WordXC)object;
         String w1 = wordXC.getWrittenForm();
         String w2 = getWrittenForm();
         // Both forms must be null together or non-null together before their text is compared.
         if ((w1 == null) != (w2 == null))
            return false;
         if (w1 != null && !w1.equals(w2))
            return false;
         w1 = wordXC.getSpokenForm();
         w2 = getSpokenForm();
         if ((w1 == null) != (w2 == null))
            return false;
         if (w1 != null && !w1.equals(w2))
            return false;
         // Categories take part in equality but not in hashCode. Words differing only in
         // categories share a hash and stay distinct in the set.
         if (wordXC.getCategories() != getCategories())
            return false;
         String[] p1 = wordXC.getPronunciations();
         String[] p2 = getPronunciations();
         if ((p1 == null) != (p2 == null))
            return false;
         if (p1 != null)
         {
            // p2 is non-null here because the null check above required both to match.
            // Pronunciations compare in order.
            if (p1.length != p2.length)
               return false;
            for (int i = 0; i < p1.length; i++)
               if (!p1[i].equals(p2[i])) return false;
         }
         return true;
      }
   };
};
