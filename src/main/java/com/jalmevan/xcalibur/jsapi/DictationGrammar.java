/*
 * Adapts a native dictation context to the JSAPI dictation grammar. Word additions and removals,
 * textual-context requests and the enabled flag are staged here and reach the native context only
 * when commitChanges runs. Staged words live in a WordActivation, context requests in a vector,
 * and the enabled flag in a pending copy. commitChanges first lets Grammar commit the mode and
 * active state, then applies the staged changes and reports them in a GRAMMAR_CHANGES_COMMITTED
 * event.
 */
package com.jalmevan.xcalibur.jsapi;

import com.jalmevan.xcalibur.recognition.WordActivation;
import com.talmezo.recognition.IRecognizerContextDictation;

import java.util.Vector;

import javax.speech.recognition.GrammarEvent;

/**
* A DictationGrammar implements a dictation grammar of a JSAPI Recognizer.
* Throws a JSAPI IllegalArgumentException when a GLOBAL mode is set.
* Just a thin wrapper around a IRecognizerContextDictation.
*/
public class DictationGrammar extends Grammar implements javax.speech.recognition.DictationGrammar
{
  protected IRecognizerContextDictation grammar_ = null;
  private boolean enabled_ = false;
  private boolean enabledPending_ = false;
  private Vector setContextRequests_ = new Vector();
  private WordActivation wordActivation_ = new WordActivation(128);

  public DictationGrammar(
    String name,
    Recognizer recognizer,
    IRecognizerContextDictation grammar)
    throws IllegalArgumentException
  {
    super(name, recognizer);
    grammar_ = grammar;
  }

  public synchronized void setActivationMode(int mode)
    throws IllegalArgumentException
  {
    // GLOBAL is refused here; any other value goes to Grammar.setActivationMode, which validates
    // it and stages it until commit.
    if (mode == javax.speech.recognition.Grammar.ACTIVATION_MODE_GLOBAL &&
      mode != javax.speech.recognition.Grammar.ACTIVATION_MODE_RECOGNIZER_MODAL &&
      mode != javax.speech.recognition.Grammar.ACTIVATION_MODE_RECOGNIZER_FOCUS)
      throw new IllegalArgumentException("Dictation Grammars can't be GLOBAL.");
    super.setActivationMode(mode);
  }

  ///add a word to the list of words which may be recognized by this dictation grammar
  public synchronized void addWord(String word)
    {wordActivation_.addWord(word);}
  
  /**
   * A null class falls back to the plain addWord, so the word is committed without class
   * information.
   */
  public synchronized void addWord(String word, String wclass, float wclassProb)
  {
    if (wclass == null)
      addWord(word);
    else
      wordActivation_.addWord(word, wclass, wclassProb);
  }


  public synchronized void removeWord(String word)
    {wordActivation_.removeWord(word);}

  /**
   * These lists are read from the native context, not from the words still staged in
   * wordActivation_.
   */
  public synchronized String[] listAddedWords()
    {return grammar_.listAddedWords();}
  public synchronized String[] listRemovedWords()
    {return grammar_.listRemovedWords();}

  public synchronized void setContext(String leftContext, 
String rightContext) {
  }

  /**
   * Null sides become empty arrays, so each queued request carries two non-null arrays.
   */
  public synchronized void setContext(String[] leftContext, String[] rightContext)
  {
    if (leftContext == null)
      leftContext = new String[]{};
    if (rightContext == null)
      rightContext = new String[]{};
    setContextRequests_.add(new SetContextRequest(leftContext, rightContext));
  }
  public static class SetContextRequest
  {
    public SetContextRequest(String[] leftContext, String[] rightContext)
    {
      this.leftContext_ = leftContext;
      this.rightContext_ = rightContext;
    }
    String[] leftContext_;
    String[] rightContext_;
  }

  /**
   * Only the pending flag changes; isEnabled keeps returning the old value until commitChanges
   * copies it across.
   */
  public synchronized void setEnabled(boolean enable)
    {enabledPending_ = enable;}
  public synchronized boolean isEnabled()
    {return enabled_;}

  protected synchronized GrammarEvent commitChanges()
  {
    commitChangesGrammar();
    // Compared before the copy, so enabledChanged is true only when the pending value differs from
    // the committed one.
    boolean enabledChanged = enabled_ != enabledPending_;
    enabled_ = enabledPending_;
    boolean grammarChanges = false;

    if (wordActivation_.getSize() > 0)
    {
      grammarChanges = true;
      String[] addedWords = wordActivation_.getAddedWords();
      for (int i=0;i<addedWords.length;i++)
      {
        String wordClass = wordActivation_.getWordClass(addedWords[i]);
        if (wordClass == null)
          grammar_.addWord(addedWords[i]);
        else
          grammar_.addWord(addedWords[i], wordClass, 
            wordActivation_.getWordClassProb(addedWords[i]));
      }

      String[] removedWords = wordActivation_.getRemovedWords();
      for (int i=0;i<removedWords.length;i++)
        grammar_.removeWord(removedWords[i]);

      // Clearing after applying keeps the next commit from resending the same words.
      wordActivation_.reset();
    }

    if (setContextRequests_.size() > 0)
    {
      grammarChanges = true;
      // Requests are replayed in the order setContext queued them, then the queue is emptied so
      // none is sent twice.
      for (int i=0;i<setContextRequests_.size();i++)
      {
        SetContextRequest request = (SetContextRequest)setContextRequests_.get(i);
        grammar_.setTextualContext(request.leftContext_, request.rightContext_);
      }
      setContextRequests_.removeAllElements();
    }

    // The native context ends active only when this grammar's committed state is active.
    grammar_.setActive(true);
    if (!isActive())
      grammar_.setActive(false);

    // grammarChanges is true when any word or context request was applied; the event carries no
    // exception.
    return new GrammarEvent(this, 
      GrammarEvent.GRAMMAR_CHANGES_COMMITTED, 
      enabledChanged,
      grammarChanges, null);
  }

}
