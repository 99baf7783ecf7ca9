package com.jalmevan.xcalibur.jsapi;

import com.jalmevan.xcalibur.base.Log;
import com.jalmevan.xcalibur.grammar.GrammarSet;
import com.jalmevan.xcalibur.recognition.RecognizerSync;
import com.jalmevan.xcalibur.recognition.UserProfile;
import com.jalmevan.xcalibur.recognition.DbUserProfile;
import com.jalmevan.xcalibur.util.Db;
import com.jalmevan.xcalibur.util.Properties;
import com.talmezo.audio.IAudioStream;
import com.talmezo.audio.IRecorder;
import com.talmezo.audio.IVoiceActivityDetector;
import com.talmezo.audio.ISampleStream;
import com.talmezo.audio.RecorderFactory;
import com.talmezo.audio.SampleStreamLogger;
import com.talmezo.base.IObjectDescriptor;
import com.talmezo.grammar.IGrammarSet;
import com.talmezo.grammar.IRuleGrammarJsgf;
import com.talmezo.grammar.IRuleName;
import com.talmezo.grammar.RuleGrammarJsgfFactory;
import com.talmezo.recognition.IDictionary;
import com.talmezo.recognition.IRecognizer;
import com.talmezo.recognition.IRecognizerContext;
import com.talmezo.recognition.IRecognizerContextDictation;
import com.talmezo.recognition.IRecognizerContextGrammar;
import com.talmezo.recognition.IUserProfile;
import com.talmezo.recognition.RecognizerFactory;

import java.beans.PropertyVetoException;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.speech.EngineException;
import javax.speech.recognition.GrammarEvent;
import javax.speech.recognition.GrammarException;
import javax.speech.recognition.ResultEvent;
import javax.speech.recognition.ResultListener;

/**
* The JSAPI recognizer over the engine of one RecognizerModeDesc. It is built deallocated;
* allocate builds the engine, the grammar sets and the managers, resume listens on the mode's
* recording device until pause. Grammar, property and vocabulary changes take effect on
* commitChanges.
*/
public class Recognizer implements javax.speech.recognition.Recognizer
{
  private RecognizerModeDesc mode_;
  private long engineState_ = DEALLOCATED;
  ///The engine; null while deallocated
  private IRecognizer engine_ = null;
  ///Grammar edits go to the pending set; commitChanges copies it to the committed set
  private GrammarSet pendingGrammarSet_ = null;
  private GrammarSet committedGrammarSet_ = null;
  private IUserProfile userProfile_ = null;
  ///Segments the audio when set; otherwise the engine takes the recorded stream as it is
  protected IVoiceActivityDetector vad_ = null;
  private IRecorder recorder_ = null;
  private Thread listener_ = null;
  private RecognizerProperties properties_;
  private AudioManager audioManager_;
  private VocabManager vocabManager_ = null;
  private SpeakerManager speakerManager_ = null;
  ///Rule grammars by name
  private Hashtable ruleGrammars_ = new Hashtable();
  private DictationGrammar dictationGrammar_ = null;
  private Vector recognizerListeners_ = new Vector();
  private Vector resultListeners_ = new Vector();

  public Recognizer(RecognizerModeDesc mode)
  {
    mode_ = mode;
    properties_ = new RecognizerProperties(this);
    audioManager_ = new AudioManager(this);
  }

  public synchronized boolean testEngineState(long state)
    {return (engineState_ & state) == state;}

  /**
   * Builds the engine of the mode, empty grammar sets, the dictation grammar (when a context of
   * the engine dictates), the vocabulary manager over the contexts' dictionaries and, when the
   * mode names a profile database, the speaker manager, which hands the recognizer the default
   * user profile.
   */
  public synchronized void allocate() throws EngineException
  {
    if (testEngineState(ALLOCATED))
      return;
    engine_ = RecognizerFactory.construct(mode_.getResourceId(), mode_.getResourceManager());
    if (engine_ == null)
      throw new EngineException("No recognizer for " + mode_.getResourceId());
    pendingGrammarSet_ = new GrammarSet();
    committedGrammarSet_ = new GrammarSet();

    IRecognizerContext[] contexts = engine_.getContexts();
    IDictionary[] dicts = new IDictionary[contexts.length];
    for (int i = 0; i < contexts.length; i++)
    {
      dicts[i] = contexts[i].getDictionary();
      if (dictationGrammar_ == null && contexts[i] instanceof IRecognizerContextDictation)
        dictationGrammar_ = new DictationGrammar(mode_.getModeName(), this,
          (IRecognizerContextDictation)contexts[i]);
    }
    vocabManager_ = new VocabManager(dicts);

    long oldState = engineState_;
    engineState_ = ALLOCATED | PAUSED;
    IObjectDescriptor desc = mode_.getDesc();
    if (desc != null && desc.hasString("profileDbName"))
      speakerManager_ = new SpeakerManager(new com.jalmevan.xcalibur.recognition.SpeakerManager(
        new Db(desc.getString("profileDbName")),
        desc.hasString("defaultSpeaker") ? desc.getString("defaultSpeaker") : null), this);
    applyProperties();
    sendRecognizerEvent(RecognizerEvent.ENGINE_ALLOCATED, oldState, null);
  }

  /**
   * Stops listening and lets the grammars, managers and engine go; the grammars can no longer
   * reach this recognizer.
   */
  public void deallocate()
  {
    pause();
    synchronized (this)
    {
      if (!testEngineState(ALLOCATED))
        return;
      for (Enumeration e = ruleGrammars_.elements(); e.hasMoreElements();)
        ((Grammar)e.nextElement()).releaseRecognizer();
      ruleGrammars_.clear();
      if (dictationGrammar_ != null)
        dictationGrammar_.releaseRecognizer();
      dictationGrammar_ = null;
      vocabManager_ = null;
      speakerManager_ = null;
      userProfile_ = null;
      pendingGrammarSet_ = null;
      committedGrammarSet_ = null;
      engine_ = null;
      long oldState = engineState_;
      engineState_ = DEALLOCATED;
      mode_.abandonEngine();
      sendRecognizerEvent(RecognizerEvent.ENGINE_DEALLOCATED, oldState, null);
    }
  }

  /**
   * Starts listening on the mode's recording device (device 0 when it names none). Without a
   * voice activity detector the engine takes the recorded stream as one utterance.
   */
  public synchronized void resume()
  {
    if (!testEngineState(ALLOCATED))
      throw new IllegalStateException("Recognizer is not allocated.");
    if (listener_ != null)
      return;
    engineState_ = ALLOCATED | RESUMED;
    listener_ = new Thread(new Runnable()
    {
      public void run()
        {listen();}
    }, "Recognizer " + mode_.getModeName());
    listener_.setDaemon(true);
    listener_.start();
  }

  /** Stops listening after the utterance in progress. */
  public void pause()
  {
    Thread listener;
    synchronized (this)
    {
      if (!testEngineState(RESUMED))
        return;
      engineState_ = ALLOCATED | PAUSED;
      listener = listener_;
      listener_ = null;
    }
    if (listener == null || listener == Thread.currentThread())
      return;
    try
      {listener.join();}
    catch (InterruptedException e)
      {Thread.currentThread().interrupt();}
  }

  private void listen()
  {
    if (recorder_ == null)
    {
      IObjectDescriptor desc = mode_.getDesc();
      int device = (desc != null && desc.hasInt("recordingDevice")) ? desc.getInt("recordingDevice") : 0;
      recorder_ = RecorderFactory.construct(device, true);
    }
    IAudioStream audio = recorder_.resume();
    sendRecognizerEvent(RecognizerEvent.RECOGNIZER_WAITING, engineState_, null);
    if (vad_ == null)
      recognize(audio);
    else
    {
      vad_.setAudioSource(audio);
      while (testEngineState(RESUMED))
      {
        audioManager_.audioLevel(vad_.getCurrentAudioLevel());
        IAudioStream segment = vad_.getNextSegment();
        if (segment.available() > 0 || segment.isActive())
          recognize(segment);
        else
          try
            {Thread.sleep(20);}
          catch (InterruptedException e)
            {break;}
      }
    }
    recorder_.suspend();
    synchronized (this)
    {
      // Without a detector the one utterance is done; the recognizer pauses by itself.
      if (listener_ == Thread.currentThread())
      {
        listener_ = null;
        engineState_ = ALLOCATED | PAUSED;
      }
    }
    sendRecognizerEvent(RecognizerEvent.RECOGNIZER_IDLE, engineState_, null);
  }

  /**
   * One utterance: the result is created, the engine recognizes the audio, and the context
   * holding a result (the first context when none does) fills the result's tokens and names its
   * grammar; the result is then accepted or rejected at the committed confidence level.
   */
  private void recognize(IAudioStream audio)
  {
    // A logged stream lets the result keep its audio when result audio is provided.
    if (properties_.isResultAudioProvided() && audio instanceof ISampleStream)
      audio = SampleStreamLogger.construct((ISampleStream)audio);
    Result result = new Result(audio);
    ResultListener[] listeners;
    synchronized (this)
    {
      listeners = (ResultListener[])resultListeners_.toArray(new ResultListener[0]);
    }
    for (int i = 0; i < listeners.length; i++)
      result.addResultListener(listeners[i]);
    ResultEvent created = new ResultEvent(result, ResultEvent.RESULT_CREATED, false, false);
    for (int i = 0; i < listeners.length; i++)
      listeners[i].resultCreated(created);

    sendRecognizerEvent(RecognizerEvent.RECOGNIZER_BUSY, engineState_, null);
    audioManager_.speechStarted();
    ((RecognizerSync)engine_).setAudioSource(result.getAudioStream(), true);
    audioManager_.speechStopped();

    synchronized (this)
    {
      IRecognizerContext[] contexts = engine_.getContexts();
      IRecognizerContext context = contexts[0];
      for (int i = 0; i < contexts.length; i++)
        if (contexts[i].isResultAvailable())
        {
          context = contexts[i];
          break;
        }
      result.updateTokens(context);
      result.finalizeGrammar(grammarOf(context));
      result.finalizeResult(properties_.getConfidenceLevel(),
        properties_.isTrainingProvided(), properties_.isResultAudioProvided());
    }
    sendRecognizerEvent(RecognizerEvent.RECOGNIZER_WAITING, engineState_, null);
  }

  /** The grammar whose rule the context matched, or null when it matched none. */
  private Grammar grammarOf(IRecognizerContext context)
  {
    if (!context.isResultAvailable())
      return null;
    if (context instanceof IRecognizerContextDictation)
      return dictationGrammar_;
    if (context instanceof IRecognizerContextGrammar)
    {
      IRuleName rule = ((IRecognizerContextGrammar)context).getRuleName();
      if (rule != null)
        return (Grammar)ruleGrammars_.get(rule.getGrammarName());
    }
    return null;
  }

  public synchronized javax.speech.recognition.RuleGrammar newRuleGrammar(String name)
    throws IllegalArgumentException
  {
    if (ruleGrammars_.containsKey(name))
      throw new IllegalArgumentException("Grammar " + name + " already exists.");
    IRuleGrammarJsgf grammar = RuleGrammarJsgfFactory.construct(name, pendingGrammarSet_);
    pendingGrammarSet_.putGrammar(grammar, false);
    return addRuleGrammar(name);
  }

  public synchronized javax.speech.recognition.RuleGrammar loadJSGF(URL base, String grammarName)
    throws GrammarException, java.io.IOException
  {
    URL url = new URL(base, grammarName.replace('.', '/') + ".gram");
    IRuleGrammarJsgf grammar = RuleGrammarJsgfFactory.loadJsgf(
      "file".equals(url.getProtocol()) ? url.getPath() : url.toString(), false, pendingGrammarSet_);
    if (grammar == null)
      throw new GrammarException("Can't load grammar " + grammarName + " from " + url);
    pendingGrammarSet_.putGrammar(grammar, false);
    return addRuleGrammar(grammar.getGrammarName());
  }

  private RuleGrammar addRuleGrammar(String name)
  {
    RuleGrammar grammar = new RuleGrammar(name, this);
    ruleGrammars_.put(name, grammar);
    return grammar;
  }

  /** The dictation grammar of the engine, whatever the name; null when no context dictates. */
  public synchronized javax.speech.recognition.DictationGrammar getDictationGrammar(String name)
    {return dictationGrammar_;}

  protected synchronized IGrammarSet getPendingGrammarSet()
    {return pendingGrammarSet_;}
  protected synchronized IGrammarSet getCommittedGrammarSet()
    {return committedGrammarSet_;}

  /**
   * Commits the pending properties, vocabulary and grammars. A rule grammar is active when it is
   * enabled at the commit. When the pending grammar set has a fault, the committed set stays as it
   * was and the CHANGES_COMMITTED event carries the fault; otherwise the contexts get a copy of the
   * pending set. The grammars' events are sent after the recognizer's state is updated.
   */
  public synchronized void commitChanges()
  {
    properties_.commitProperties();
    applyProperties();
    if (!testEngineState(ALLOCATED))
      return;
    vocabManager_.commitChanges();

    Vector committed = new Vector();
    Vector events = new Vector();
    for (Enumeration e = ruleGrammars_.elements(); e.hasMoreElements();)
    {
      RuleGrammar grammar = (RuleGrammar)e.nextElement();
      grammar.setActive(grammar.isEnabled());
      committed.add(grammar);
      events.add(grammar.commitChanges());
    }
    if (dictationGrammar_ != null)
    {
      committed.add(dictationGrammar_);
      events.add(dictationGrammar_.commitChanges());
      dictationGrammar_.setActive(dictationGrammar_.isEnabled());
      dictationGrammar_.commitChangesGrammar();
      dictationGrammar_.grammar_.setActive(dictationGrammar_.isActive());
    }

    GrammarException fault = null;
    String check = pendingGrammarSet_.checkDefinition();
    if (check != null && check.length() > 0)
      fault = new GrammarException(check);
    else
    {
      committedGrammarSet_ = (GrammarSet)pendingGrammarSet_.copy();
      IRecognizerContext[] contexts = engine_.getContexts();
      for (int i = 0; i < contexts.length; i++)
      {
        if (contexts[i] instanceof IRecognizerContextGrammar)
          ((IRecognizerContextGrammar)contexts[i]).setGrammarSet(committedGrammarSet_);
        else if (contexts[i] instanceof IRecognizerContextDictation)
          ((IRecognizerContextDictation)contexts[i]).setEmbeddedGrammars(committedGrammarSet_);
      }
      for (Enumeration e = ruleGrammars_.elements(); e.hasMoreElements();)
        ((RuleGrammar)e.nextElement()).resetCachedData();
    }
    sendRecognizerEvent(RecognizerEvent.CHANGES_COMMITTED, engineState_, fault);
    for (int i = 0; i < committed.size(); i++)
      ((Grammar)committed.get(i)).sendGrammarEvent((GrammarEvent)events.get(i));
  }

  /** Hands the committed speed and timeouts to the engine and the sensitivity to the detector. */
  private void applyProperties()
  {
    if (engine_ != null)
    {
      engine_.setSpeedVsAccuracy(properties_.getSpeedVsAccuracy());
      engine_.setCompleteTimeout((int)(properties_.getCompleteTimeout() * 1000));
    }
    if (vad_ != null)
    {
      vad_.setSensitivity(properties_.getSensitivity());
      vad_.setTimeout((int)(properties_.getIncompleteTimeout() * 1000));
    }
  }

  /** Sets the detector that segments the recorded audio, from the next resume on. */
  public synchronized void setVoiceActivityDetector(IVoiceActivityDetector vad)
  {
    vad_ = vad;
    applyProperties();
  }

  /**
   * Takes the profile's engine properties (a vetoed value is logged and the rest kept) and
   * commits them.
   */
  protected synchronized void setUserProfile(IUserProfile userProfile)
  {
    userProfile_ = userProfile;
    if (userProfile instanceof UserProfile)
    {
      DbUserProfile rec = ((UserProfile)userProfile).getDbUserProfile();
      if (rec.hasEngineProperties())
      {
        try
          {properties_.setProperties(rec.getEngineProperties());}
        catch (PropertyVetoException e)
          {Log.getErr().writeln("User profile property refused: " + e.getMessage());}
        properties_.commitProperties();
        applyProperties();
      }
    }
  }

  /**
   * The current user profile, first brought up to date with the committed properties and
   * vocabulary changes.
   */
  protected synchronized IUserProfile getUserProfile()
  {
    if (userProfile_ instanceof UserProfile)
    {
      DbUserProfile rec = ((UserProfile)userProfile_).getDbUserProfile();
      Properties properties = rec.hasEngineProperties() ? rec.getEngineProperties() : new Properties();
      properties_.updateProperties(properties);
      rec.setEngineProperties(properties);
    }
    if (userProfile_ != null && vocabManager_ != null)
      vocabManager_.updateUserProfile(userProfile_);
    return userProfile_;
  }

  public javax.speech.recognition.RecognizerProperties getRecognizerProperties()
    {return properties_;}
  public javax.speech.AudioManager getAudioManager()
    {return audioManager_;}
  public synchronized javax.speech.VocabManager getVocabManager()
    {return vocabManager_;}
  /** Null while deallocated or when the mode names no profile database. */
  public synchronized javax.speech.recognition.SpeakerManager getSpeakerManager()
    {return speakerManager_;}

  public synchronized void addResultListener(ResultListener listener)
    {resultListeners_.addElement(listener);}
  public synchronized void removeResultListener(ResultListener listener)
    {resultListeners_.removeElement(listener);}
  public synchronized void addRecognizerListener(javax.speech.recognition.RecognizerListener listener)
    {recognizerListeners_.addElement(listener);}
  public synchronized void removeRecognizerListener(javax.speech.recognition.RecognizerListener listener)
    {recognizerListeners_.removeElement(listener);}

  /**
   * The idle, busy and waiting events reach only listeners of this package's RecognizerListener.
   */
  private void sendRecognizerEvent(int id, long oldState, GrammarException fault)
  {
    RecognizerEvent e = new RecognizerEvent(this, id, oldState, engineState_, fault);
    Object[] listeners;
    synchronized (this)
    {
      listeners = recognizerListeners_.toArray();
    }
    for (int i = 0; i < listeners.length; i++)
    {
      javax.speech.recognition.RecognizerListener l = (javax.speech.recognition.RecognizerListener)listeners[i];
      switch (id)
      {
        case RecognizerEvent.ENGINE_ALLOCATED:
          l.engineAllocated(e);
        break;
        case RecognizerEvent.ENGINE_DEALLOCATED:
          l.engineDeallocated(e);
        break;
        case RecognizerEvent.CHANGES_COMMITTED:
          l.changesCommitted(e);
        break;
        default:
          if (l instanceof RecognizerListener)
          {
            RecognizerListener xl = (RecognizerListener)l;
            if (id == RecognizerEvent.RECOGNIZER_IDLE)
              xl.recognizerIdle(e);
            else if (id == RecognizerEvent.RECOGNIZER_BUSY)
              xl.recognizerBusy(e);
            else
              xl.recognizerWaiting(e);
          }
        break;
      }
    }
  }
}
