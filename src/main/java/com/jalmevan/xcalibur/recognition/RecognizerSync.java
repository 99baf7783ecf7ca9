/*
 * Wraps the native recognition engine, built from an acoustic engine, a user profile database and
 * a dictionary, and exposes native setters for search ranges, penalties, the score cache and
 * default components. RecognizerSyncDesc collects engine properties and DLL names from XML. The
 * RecognizerSync Descriptor then builds the engine and applies tuning attributes. It requires such
 * a descriptor, merges it and its DLL list into the engine's object descriptor, installs any
 * non-null default components, and last registers the engine and builds child nodes.
 */
package com.jalmevan.xcalibur.recognition;

import com.jalmevan.xcalibur.grammar.TextAlignFilter;
import com.jalmevan.xcalibur.hmm.ScoreCache;
import com.jalmevan.xcalibur.inducer.Dict;
import com.jalmevan.xcalibur.tools.RejectionModel;
import com.jalmevan.xcalibur.util.Properties;
import com.jalmevan.xcalibur.util.Property;
import com.jalmevan.xcalibur.word.PronBuilder;
import com.jalmevan.xcalibur.xml.Attributes;
import com.jalmevan.xcalibur.xml.Document;
import com.jalmevan.xcalibur.xml.Node;
import com.jalmevan.xcalibur.xml.NodeList;
import com.talmezo.audio.IAudioStream;
import com.talmezo.audio.IVoiceActivityDetector;
import com.talmezo.recognition.IConfidenceGraphGenerator;
import com.talmezo.recognition.IRecognizer;

/**
 * Recognition engine
 */
public class RecognizerSync extends IRecognizer
{
  private static native long RecognizerSync_(AbstractEngineAcoustic engineAcoustic, DbUserProfile dbUserProfile, Dict nativeDictInstance);

  public RecognizerSync(AbstractEngineAcoustic engineAcoustic, DbUserProfile dbUserProfile, Dict nativeDictInstance){
    super(RecognizerSync_(engineAcoustic, dbUserProfile, nativeDictInstance));
  }

  protected RecognizerSync(long inst){
    super(inst);
  }

  /**
   * startCapture is handed to the native side along with the stream.
   */
  public native void setAudioSource(IAudioStream audioStream, boolean startCapture);
  /**
   * The array carries the minimum and maximum of the range, matching the two-value attributes the
   * Descriptor reads.
   */
  public native void setSkipNRange(float[] distMinMax);
  public native void setSkipDistRange(float[] distMinMax);
  public native float getSkipDist();
  public native int getSkipN();
  public native void setFeatureUpdateOnFinalizedTokensUpdateN(int n);
  public native int getFeatureUpdateOnFinalizedTokensUpdateN();
  public native void setWildcardModelPenalty(float wildcardModelPenalty);
  public native float getWildcardModelPenalty();
  public native long getProcessingCyclesSpent();

  public native void setDefaultPronBuilder(PronBuilder pronBuilder);
  public native void setDefaultRejectionModel(RejectionModel rejectionModel);
  public native void setDefaultConfidenceGraphGenerator(IConfidenceGraphGenerator confidenceGraphGenerator);
  public native RecognizerContextConfig getDefaultConfiguration();
  public native void setDefaultConfiguration(RecognizerContextConfig recognizerContextConfig);
  public native void setVoiceActivityDetector(IVoiceActivityDetector voiceActivityDetector);
  public native void setProfileDbName(String profileDbName);
  public native void setDefaultSpeaker(String speaker);
  public native void setTextAlignFilter(TextAlignFilter textAlignFilter);
  public native AbstractEngineAcoustic getEngineAcoustic();
  public native ScoreCache getScoreCache();
  /**
   * Both settings are given in one call, which the Descriptor makes with the precomputeScoreFrameN
   * and multithreaded attributes.
   */
  public native void configureScoreCache(int precomputeScoreFrameN, boolean multithreaded);
  public native int getPrecomputeScoreFrameN();
  public native boolean areModelsRegistered();
  public native boolean isScoreComputationMultithreaded();
  public native Dict getFillerDict();
  public native void removeInstMapAndNames();
  public native void resetFeatureProperties();

  /**
   * Property set describing the engine, with the DLL names kept as a separate public field so they
   * can be registered one by one.
   */
  public static class RecognizerSyncDesc extends Properties
  {
    /**
     * Stays null when the dllNames attribute yields null; the engine descriptor checks for that
     * before adding DLLs.
     */
    public String[] dllNames;

    public static class Descriptor extends Properties.Descriptor
    {
      public Descriptor(String name, Attributes attr, Node parent, Document doc) throws Throwable
      {
        super(name, attr, parent, doc);
      }
      public final Class getType()
      {
        return RecognizerSyncDesc.class;
      }
      public Object buildObject(boolean configure) throws Throwable
      {
        RecognizerSyncDesc desc = new RecognizerSyncDesc();

        // String attributes are copied only when present, so absent keys are left out of the
        // property set instead of being stored as null.
        String keyMaps[] = new String[]{"engineName", "modeName", "language", "country", "javaModules", "profileDbName", "defaultSpeaker"};
        for(int i=0; i<keyMaps.length; i++){
          String value = getAttribute(keyMaps[i], false);
          if(value!=null){
            desc.setProperty(keyMaps[i], value);
          }
        }

        // -99999 serves as the "absent" marker, so a device attribute actually set to -99999 is
        // skipped the same way as a missing one.
        keyMaps = new String[]{"playbackDevice", "recordingDevice"};
        for(int i=0; i<keyMaps.length; i++){
          int value = getIntAttribute(keyMaps[i], -99999);
          if(value!=-99999){
            desc.setProperty(keyMaps[i], value);
          }
        }
        // Always stored, as an int: 1 when the attribute is true, 0 when it is false or absent.
        int supported = 0;
        boolean dictationGrammarSupported = getBooleanAttribute("dictationGrammarSupported", false);
        if(dictationGrammarSupported){
          supported = 1;
        }
        desc.setProperty("dictationGrammarSupported", supported);
        desc.dllNames = getStringArrayAttribute("dllNames");

        if(configure){
          setObject(desc);
        }

        // Each child is built with desc as its parent, but only children that turn out to be
        // Property objects are added to desc; other results are discarded here.
        NodeList childNodes = getChildNodes();
        int l = childNodes.getLength();
        for(int i=0; i<l; i++)
        {
          Object child = buildNode(childNodes.item(i), desc, configure);
          if(child instanceof Property){
            desc.setProperty((Property)child);
          }
        }

        return desc;
      }
    }
  }

  /*
   * xml tag to parse from xml file
   */
  public static class Descriptor extends com.jalmevan.xcalibur.xml.Descriptor
  {
    public Descriptor(String name, Attributes attr, Node parent, Document doc)
    {
      super(name, attr, parent, doc);
    }

    public final Class getType()
    {
      return RecognizerSync.class;
    }

    /**
     * Creates the native engine first and then applies settings in order: search ranges,
     * penalties, score cache, descriptor properties and DLLs, then default components.
     */
    public Object buildObject(EngineAcousticNoAdapt noAdaptEngineAcoustic, DbUserProfile dbUserProfile, Dict nativeDictInstance, PronBuilder pronBuilder,
                              RejectionModel rejectionModel, IConfidenceGraphGenerator confidenceGraphGenerator, RecognizerContextConfig recognizerContextConfig, IVoiceActivityDetector voiceActivityDetector,
                              TextAlignFilter textAlignFilter, RecognizerSyncDesc properties, boolean configure) throws Throwable
    {
      RecognizerSync recognizerSync = new RecognizerSync(noAdaptEngineAcoustic, dbUserProfile, nativeDictInstance);

      // Range setters run only when the attribute is present, so the native defaults stay in place
      // otherwise.
      float[] skipNMinMax = getFloatArrayAttribute("skipNRange");
      if(skipNMinMax!=null){
        recognizerSync.setSkipNRange(skipNMinMax);
      }
      float[] skipDistMinMax = getFloatArrayAttribute("skipDistRange");
      if(skipDistMinMax!=null){
        recognizerSync.setSkipDistRange(skipDistMinMax);
      }
      float wildcardModelPenalty = getFloatAttribute("wildcardModelPenalty");
      recognizerSync.setWildcardModelPenalty(wildcardModelPenalty);
      // speedVsAccuracy defaults to 0.50 and completeTimeout to 400 when the attributes are
      // absent.
      float speedVsAccuracy = getFloatAttribute("speedVsAccuracy", 0.50f);
      recognizerSync.setSpeedVsAccuracy(speedVsAccuracy);
      int completeTimeout = getIntAttribute("completeTimeout", 400);
      recognizerSync.setCompleteTimeout(completeTimeout);

      // Defaults give 0 precomputed frames and single-threaded scoring.
      int precomputeScoreFrameN = getIntAttribute("precomputeScoreFrameN", 0);
      boolean multithreaded = getBooleanAttribute("multithreaded", false);
      recognizerSync.configureScoreCache(precomputeScoreFrameN, multithreaded);

      // Defaults to 10 when the attribute is absent.
      int featureUpdateOnFinalizedTokensUpdateN = getIntAttribute("featureUpdateOnFinalizedTokensUpdateN", 10);
      recognizerSync.setFeatureUpdateOnFinalizedTokensUpdateN(featureUpdateOnFinalizedTokensUpdateN);

      //set defaults
      if(properties==null){
        // The descriptor is mandatory, and this check runs only after the native engine has been
        // created and the attributes above applied.
        throw new IllegalArgumentException("Need RecognizerSyncDesc parameter descriptor.");
      }

      // Properties are merged first, then each DLL name is added individually in array order.
      ObjectDescriptor recognizerSyncDesc = (ObjectDescriptor)(recognizerSync.getObjectDescriptor());
      recognizerSyncDesc.merge(properties);
      if(properties.dllNames!=null){
        for(int i = 0; i!=properties.dllNames.length; i++){
          recognizerSyncDesc.addDll(properties.dllNames[i]);
        }
      }

      // Each default component is installed only when non-null; a null argument leaves the
      // engine's existing default untouched.
      if(pronBuilder!=null){
        recognizerSync.setDefaultPronBuilder(pronBuilder);
      }

      if(rejectionModel!=null){
        recognizerSync.setDefaultRejectionModel(rejectionModel);
      }

      if(confidenceGraphGenerator!=null){
        recognizerSync.setDefaultConfidenceGraphGenerator(confidenceGraphGenerator);
      }

      if(recognizerContextConfig!=null){
        recognizerSync.setDefaultConfiguration(recognizerContextConfig);
      }

      if(voiceActivityDetector!=null){
        recognizerSync.setVoiceActivityDetector(voiceActivityDetector);
      }

      if(textAlignFilter!=null){
        recognizerSync.setTextAlignFilter(textAlignFilter);
      }

      // Registration depends on configure, while child nodes are always built against the new
      // engine.
      if(configure){
        setObject(recognizerSync);
      }
      buildNodes(recognizerSync, configure);
      return recognizerSync;
    }
  }
}
