package com.jalmevan.xcalibur.jsapi;

import com.jalmevan.xcalibur.base.Log;
import com.talmezo.base.IObjectDescriptor;
import com.talmezo.base.IResourceManager;

import java.util.Locale;

import javax.speech.Engine;
import javax.speech.EngineCreate;
import javax.speech.EngineException;

/**
* A RecognizerModeDesc describes a recognizer available at this site.
*/
public class RecognizerModeDesc extends javax.speech.recognition.RecognizerModeDesc implements EngineCreate
{
  ///The descriptor of the Xcalibur Recognizer
  private IObjectDescriptor desc_;
  ///The resource manager containing the descriptor
  private IResourceManager rm_;
  ///The resource id of the Xcalibur recognizer
  private String resourceId_;
  ///If instantiated by a JSAPI engine, this is the instance
  private Recognizer rec_;

  public RecognizerModeDesc(
    String engineName,
    String modeName,
    Locale locale,
    boolean dictGramSupported,
    IObjectDescriptor desc,
    String resourceId,
    IResourceManager rm)
  {
    // The mode is not running until createEngine is called, and no speaker profiles are given.
    super(engineName, modeName, locale, Boolean.FALSE,
      new Boolean(dictGramSupported), null);
    desc_ = desc;
    resourceId_ = resourceId;
    rm_ = rm;
    rec_ = null;
  }

  public synchronized Engine createEngine()
  throws IllegalArgumentException, EngineException, SecurityException
  {
    try
    {
      // Returns the existing recognizer while the mode is marked running. Otherwise it builds a
      // new one and marks the mode running.
      if (rec_ == null || getRunning() != Boolean.TRUE)
      {
        rec_ = new Recognizer(this);
        setRunning(Boolean.TRUE);
      }
    }
    catch (IllegalArgumentException iae)
    {
      // log the failure before passing it on
      Log.getInfo().writeln("creatEngine IllegalArgumentException: " + iae);
      throw iae;
    }
    return rec_;
  }

  public IObjectDescriptor getDesc()
    {return desc_;}
  public IResourceManager getResourceManager()
    {return rm_;}
  public String getResourceId()
    {return resourceId_;}
  public Recognizer getRecognizer()
    {return rec_;}

  /**
   * Forgets the instance, so the next createEngine builds a new recognizer.
   */
  public synchronized void abandonEngine()
  {
    rec_ = null;
    setRunning(Boolean.FALSE);
  }
}
