/*
 * Builds the JSAPI engine list once, at construction. After initialising the toolkit, it asks the
 * resource manager for every available recognizer. Each descriptor that names an engine, mode and
 * language becomes a RecognizerModeDesc, and only the first definition of each engine and mode
 * pair is kept. createEngineList later filters that list against a requested descriptor.
 */
package com.jalmevan.xcalibur.jsapi;

import com.jalmevan.xcalibur.base.Log;
import com.talmezo.base.IObjectDescriptor;
import com.talmezo.base.IResourceManager;
import com.talmezo.base.ResourceManagerFactory;
import com.talmezo.base.SpeechTk;
import com.talmezo.recognition.RecognizerFactory;

import java.util.Hashtable;
import java.util.Locale;

import javax.speech.EngineList;
import javax.speech.EngineModeDesc;

/**
* EngineCentral implements a JSAPI Engine Central.
* This is the first object instantiated by a JSAPI client.
*/
public class EngineCentral implements javax.speech.EngineCentral
{
  ///The full list of recognizer engines at this site
  private EngineList fullEngineList_;

  /**
  * Instantiate an Engine Central - this is the
  * root of the JSAPI engine chain.
  */
  public EngineCentral()
  {
    fullEngineList_ = new EngineList();

    // A failed toolkit start ends the whole process with exit status -1.
    try
      {SpeechTk.init();}
    catch(Throwable t)
    {
      System.err.println("[Engine startup error: " + t + "]");
      System.exit(-1);
    }
    Hashtable alreadyUsed = new Hashtable();
    int numEngines = 0;

    IResourceManager rm = ResourceManagerFactory.construct();
    String[] recContextIds = RecognizerFactory.listAvailable(rm);
    for (int i=0;i<recContextIds.length;i++)
    {
      IObjectDescriptor odesc = rm.getObjectDescriptor(recContextIds[i]);
      String engineName = null;
      // Each attribute is read only when present. Country is optional and becomes an empty string
      // in the Locale. dictationGrammarSupported counts as true for any nonzero int and is false
      // when absent.
      if (odesc.hasString("engineName"))
        engineName = odesc.getString("engineName");
      String modeName = null;
      if (odesc.hasString("modeName"))
        modeName = odesc.getString("modeName");
      String language = null;
      if (odesc.hasString("language"))
        language = odesc.getString("language");
      String country = null;
      if (odesc.hasString("country"))
        country = odesc.getString("country");
      boolean dictGramSupported = false;
      if (odesc.hasInt("dictationGrammarSupported"))
        dictGramSupported = (odesc.getInt("dictationGrammarSupported") != 0);

      if (engineName != null && modeName != null && language != null)
      {
        RecognizerModeDesc rmd = new RecognizerModeDesc(engineName, modeName, 
          new Locale(language, country == null ? "" : country), dictGramSupported, odesc, 
          recContextIds[i], rm);
        // The write, the optional duplicate note and the writeln below together form one log line
        // per complete descriptor.
        Log.getInfo().write("Incorporated recognizer description ");
        // The key joins engine and mode names, e.g. engine A and mode B give "A<><>B". A later
        // descriptor with the same pair is logged as a duplicate and dropped, so the first
        // definition wins.
        String key = rmd.getEngineName() + "<><>" + rmd.getModeName();
        if (alreadyUsed.containsKey(key))
          Log.getInfo().write(" (duplicate definition, ignored) ");
        else
        {
          alreadyUsed.put(key, new Object());
          fullEngineList_.addElement(rmd);
          numEngines++;
        }

        Log.getInfo().writeln(rmd.getEngineName() + " mode=" 
          + rmd.getModeName());
      }
      else
        Log.getInfo().writeln("Skipping mode: " + recContextIds[i] +
          " (incomplete definition of: engineName, modeName, language)");
    }

    // Only a warning is logged; the central still returns lists, which are then empty.
    if (numEngines == 0)
      Log.getErr().writeln("WARNING: Unable to find/generate any legal RecognizerModeDescs\n");
  }

  ///Return a list of EngineModeDescriptors that match the specified descriptor. If none
  // match, an empty EngineList will be returned.
  public synchronized EngineList createEngineList(EngineModeDesc require)
  throws SecurityException
  {
    // A null requirement returns the full list itself rather than a filtered copy.
    if (require == null)
      return fullEngineList_;
    else
    {
      EngineList matchingEngineList = new EngineList();
      for (int i=0;i<fullEngineList_.size();i++)
      {
        RecognizerModeDesc rmd = (RecognizerModeDesc)fullEngineList_.elementAt(i);
        if (rmd.match(require))
          matchingEngineList.addElement(rmd);
      }
      return matchingEngineList;
    }
  }
}
