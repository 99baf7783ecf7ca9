/*
 * Base for JSAPI grammars that stage requested changes and apply them at commit time. The
 * activation mode and active flag each have a pending and a committed copy, and
 * commitChangesGrammar copies pending to committed and tells grammar listeners about activation
 * changes. The class also forwards every result callback it receives to its own result listeners.
 * It holds the owning recognizer until releaseRecognizer clears it, after which getRecognizer
 * throws.
 */
package com.jalmevan.xcalibur.jsapi;

import com.jalmevan.xcalibur.base.Log;

import java.util.Vector;

import javax.speech.recognition.GrammarEvent;
import javax.speech.recognition.GrammarListener;
import javax.speech.recognition.ResultEvent;
import javax.speech.recognition.ResultListener;

/**
* Grammar represents the superclass of all grammars for
* a Recognizer - both CFGs and dictation grammars.
*/
public abstract class Grammar implements
  javax.speech.recognition.Grammar, ResultListener
{
  ///The recognizer this grammar was loaded into
  private Recognizer recognizer_;

  private boolean oldEnabled_ = false;
  /**
   * Mode and active state are pairs: setters touch only the pending field, getters read the
   * committed one, and only commitChangesGrammar moves values across.
   */
  private int mode_ = javax.speech.recognition.Grammar.ACTIVATION_MODE_RECOGNIZER_FOCUS;
  private int modePending_ = javax.speech.recognition.Grammar.ACTIVATION_MODE_RECOGNIZER_FOCUS;
  private boolean active_;
  private boolean activePending_;
  private String name_;
  private Vector grammarListeners_;
  private Vector resultListeners_;

  public Grammar(
    String name,
    Recognizer recognizer)
  {
    name_ = name;
    recognizer_ = recognizer;
    active_ = false;
    activePending_ = false;
    grammarListeners_ = new Vector();
    resultListeners_ = new Vector();
  }
  public synchronized void addGrammarListener(GrammarListener listener)
    {grammarListeners_.addElement(listener);}
  public synchronized void removeGrammarListener(GrammarListener listener)
    {grammarListeners_.removeElement(listener);}
  public synchronized void addResultListener(ResultListener listener)
    {resultListeners_.addElement(listener);}
  public synchronized void removeResultListener(ResultListener listener)
    {resultListeners_.removeElement(listener);}
  public synchronized String getName()
    {return name_;}
  /**
   * Returns the committed mode, so after setActivationMode(GLOBAL) it still reports the old mode
   * until the next commit.
   */
  public synchronized int getActivationMode()
    {return mode_;}
  public synchronized void setActivationMode(int mode)
  throws IllegalArgumentException
  {
    // Only the three JSAPI activation modes are accepted; anything else throws before the pending
    // mode is touched.
    if (mode != javax.speech.recognition.Grammar.ACTIVATION_MODE_GLOBAL &&
      mode != javax.speech.recognition.Grammar.ACTIVATION_MODE_RECOGNIZER_MODAL &&
      mode != javax.speech.recognition.Grammar.ACTIVATION_MODE_RECOGNIZER_FOCUS)
      throw new IllegalArgumentException(
        "Mode hast to be RECOGNIZER_FOCUS || RECOGNIZER_MODAL || GLOBAL");
    modePending_ = mode;
  }

  public abstract void setEnabled(boolean enable);
  public abstract boolean isEnabled();

  synchronized public boolean isActive()
    {return active_;}

  public void audioReleased(ResultEvent e)
  {
    // Each forwarding method dispatches to a snapshot of the listener list, so listeners may
    // register or unregister during a callback without affecting the current round.
    Object[] listeners = resultListeners_.toArray();
    for (int i=0;i<listeners.length;i++)
      ((ResultListener)listeners[i]).audioReleased(e);
  }
  public void grammarFinalized(ResultEvent e)
  {
    Object[] listeners = resultListeners_.toArray();
    for (int i=0;i<listeners.length;i++)
      ((ResultListener)listeners[i]).grammarFinalized(e);
  }
  public void resultAccepted(ResultEvent e)
  {
    Object[] listeners = resultListeners_.toArray();
    for (int i=0;i<listeners.length;i++)
      ((ResultListener)listeners[i]).resultAccepted(e);
  }
  public void resultCreated(ResultEvent e)
  {
    Object[] listeners = resultListeners_.toArray();
    for (int i=0;i<listeners.length;i++)
      ((ResultListener)listeners[i]).resultCreated(e);
  }
  public void resultRejected(ResultEvent e)
  {
    Object[] listeners = resultListeners_.toArray();
    for (int i=0;i<listeners.length;i++)
      ((ResultListener)listeners[i]).resultRejected(e);
  }
  public void resultUpdated(ResultEvent e)
  {
    Object[] listeners = resultListeners_.toArray();
    for (int i=0;i<listeners.length;i++)
      ((ResultListener)listeners[i]).resultUpdated(e);
  }
  public void trainingInfoReleased(ResultEvent e)
  {
    Object[] listeners = resultListeners_.toArray();
    for (int i=0;i<listeners.length;i++)
      ((ResultListener)listeners[i]).trainingInfoReleased(e);
  }

  /**
   * Only stages the request; isActive reports it only after commitChangesGrammar.
   */
  protected synchronized void setActive(boolean active)
    {activePending_ = active;}
  protected synchronized void sendGrammarEvent(GrammarEvent e)
  {
    int id = e.getId();
    // Runs under this grammar's lock on the live listener vector, so add and remove calls from
    // other threads wait until every listener has been notified.
    for (int i=0;i<grammarListeners_.size();i++)
    {
      GrammarListener l = (GrammarListener)grammarListeners_.elementAt(i);
      switch (id)
      {
        case GrammarEvent.GRAMMAR_CHANGES_COMMITTED:
          l.grammarChangesCommitted(e);
        break;
        case GrammarEvent.GRAMMAR_ACTIVATED:
          l.grammarActivated(e);
        break;
        case GrammarEvent.GRAMMAR_DEACTIVATED:
          l.grammarDeactivated(e);
        break;
        default:
          // Only the three grammar event ids are dispatched; any other id is logged once per
          // listener and otherwise ignored.
          Log.getErr().writeln("FATAL: Unknown result event " + id);
        break;
      }
    }
  }
  ///Commit requested changes to this single grammar
  protected synchronized boolean commitChangesGrammar()
  {
    mode_ = modePending_;
    // Example: with active_ false and setActive(true) called, activeChanged is true and one
    // GRAMMAR_ACTIVATED event is sent; a second commit with no new request sends nothing. The mode
    // is copied with no event.
    boolean activeChanged = (activePending_ != active_);
    active_ = activePending_;

    if (activeChanged)
    {
      if (active_)
        sendGrammarEvent(new GrammarEvent(this, GrammarEvent.GRAMMAR_ACTIVATED));
      else
        sendGrammarEvent(new GrammarEvent(this, GrammarEvent.GRAMMAR_DEACTIVATED));
    }
    // The return value tells the caller whether activation changed in this commit.
    return activeChanged;
  }
  protected void setName(String name)
    {name_ = name;}
  protected void releaseRecognizer()
    {recognizer_ = null;}
  public javax.speech.recognition.Recognizer getRecognizer()
    {return getNativeRecognizer();}
  protected Recognizer getNativeRecognizer()
  {
    // After releaseRecognizer, getRecognizer and getNativeRecognizer throw NullPointerException
    // instead of returning null.
    if (recognizer_ == null)
      throw new NullPointerException(
        "Recognizer was deallocated ro grammar was removed.");
    return recognizer_;
  }

}
