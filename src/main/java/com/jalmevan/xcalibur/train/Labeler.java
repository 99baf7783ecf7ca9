/*
 * Runs forced alignment: it builds a decoding network limited to one utterance's transcription and
 * decodes feature frames against it to produce a label. The constructor fills an HmmDict with the
 * models. setBeamConfiguration must be called before prepareLabelingGrammar, because that method
 * reads recoConfig_. prepareLabelingGrammar must run before any labeling call, since those use
 * fsm_ and trellisTree_. labelUtterance tries each speed-vs-accuracy value in turn: it scores
 * frame by frame when scoreFrameN_ is 1 and in blocks otherwise, and returns the first complete
 * result.
 */
package com.jalmevan.xcalibur.train;

import com.jalmevan.xcalibur.base.Log;
import com.jalmevan.xcalibur.decoder.Decoder;
import com.jalmevan.xcalibur.decoder.TrellisTree;
import com.jalmevan.xcalibur.feature.FeatCache;
import com.jalmevan.xcalibur.feature.Feature;
import com.jalmevan.xcalibur.feature.FeatureFrame;
import com.jalmevan.xcalibur.grammar.CFGTokenVocab;
import com.jalmevan.xcalibur.grammar.FsmGrammarSet;
import com.jalmevan.xcalibur.grammar.GrammarSet;
import com.jalmevan.xcalibur.grammar.RuleGrammar;
import com.jalmevan.xcalibur.hmm.HmmDict;
import com.jalmevan.xcalibur.hmm.HmmMap;
import com.jalmevan.xcalibur.hmm.Label;
import com.jalmevan.xcalibur.hmm.LabelIterator;
import com.jalmevan.xcalibur.hmm.LabelMap;
import com.jalmevan.xcalibur.hmm.ScoreCache;
import com.jalmevan.xcalibur.hmm.ScoreCacheAllModels;
import com.jalmevan.xcalibur.hmm.ScoreCacheRegisteredModels;
import com.jalmevan.xcalibur.inducer.Dict;
import com.jalmevan.xcalibur.inducer.InstMap;
import com.jalmevan.xcalibur.lattice.Hypo;
import com.jalmevan.xcalibur.lattice.HypoIterator;
import com.jalmevan.xcalibur.recognition.RecognizerContextConfig;
import com.jalmevan.xcalibur.util.Properties;
import com.jalmevan.xcalibur.word.Vocab;
import com.talmezo.grammar.IRule;
import com.talmezo.grammar.RuleGrammarJsgfTools;

import java.util.List;
import java.util.NoSuchElementException;

public class Labeler
{
   // instance id mapping
   InstMap instMap_;
   
   // hidden markov model
   HmmMap hmmMap_;

   // phonetic dictionary
   Dict dict_;

   // word vocabulary
   Vocab vocab_;

   // rule processor
   LabelRuleProcessor ruleProcessor_;
   
   // configuration of recognizer context (beams, costs)
   RecognizerContextConfig recoConfig_;
   
   // number of frames scored in a row
   int scoreFrameN_ = 1;
   
   // list of filler words (silence, coughs, noises ...) in the utterance
   List<String> fillerWords_;

   // text which is being labelled
   String text_;

   // finite state grammar built from the labeling rule
   FsmGrammarSet fsm_;

   // hmm dictionary
   HmmDict hmmDict_;

   // recognizer network
   TrellisTree trellisTree_;
   
   
   /**
    * label_ and labelTime_ stay unset unless the decoded hypothesis is complete; see getLabel.
    */
   public static class LabelResult
   {
      public Label label_;
      public Hypo hypo_;
      public float sva_;
      public float decodeTime_;
      public float labelTime_;
      public LabelResult(float sva, Hypo hypo, float decodeTime)
      {
         sva_ = sva;
         hypo_ = hypo; 
         decodeTime_ = decodeTime;
      }
      public LabelResult(Label label, Hypo hypo)
      {
         label_ = label;
         hypo_ = hypo;
      }
   }
   
   
   /**
    * Prefixes passed to Label.toHypoWithFillerInsts when a hypothesis is rebuilt from existing
    * labels.
    */
   public static String[] fillerInstPrefixes_ = { "/" };

   /**
    * Interval, in frames, between feature updates from finalized tokens.
    */
   protected int featureUpdateFrameN_ = 10;

   
   
   public Labeler(HmmMap hmmMap, Dict dict, List<String> fillerList, LabelRuleProcessor ruleProcessor)
   {
      this(hmmMap, dict, fillerList, ruleProcessor, 1);
   }
   


   /**
    * The model cache is created just before putAll and deleted right after, so it is only held
    * while the HMM dictionary is filled.
    */
   public Labeler(HmmMap hmmMap, Dict dict, List<String> fillerList, LabelRuleProcessor ruleProcessor,
      int scoreFrameN)
   {
      hmmMap_ = hmmMap;
      instMap_ = (InstMap)hmmMap_.getModelInducer().getInstMap();
      fillerWords_ = fillerList;
      ruleProcessor_ = ruleProcessor;
      scoreFrameN_ = scoreFrameN;
      
      dict_ = dict;
      
      vocab_ = dict_.getVocab();

      // create hmm dictionary and cache all models
      hmmDict_ = new HmmDict(hmmMap_, dict_, 20000);
      hmmMap_.createCache(20000);
      hmmDict_.putAll();
      hmmMap_.deleteCache();
   }


   /**
    * Empty text becomes "<NULL>". The previous grammar and network are disposed and rebuilt on
    * each call, so every utterance gets its own network. Words are put into the trellis tree
    * before the FsmGrammarSet is built and the first-instance cache is created. The returned JSGF
    * string shows the rule after postprocessing.
    */
   public String prepareLabelingGrammar(String text)
   {
      text_ = text.length() > 0 ? text : "<NULL>";

      IRule ruleToLabel = RuleGrammarJsgfTools.ruleForJsgf(text_);
      if (ruleProcessor_ != null)
         ruleToLabel = ruleProcessor_.postprocessRule(ruleToLabel);

      GrammarSet gset = new GrammarSet();

      RuleGrammar grammar = createRuleGrammar(gset, ruleToLabel);

      if (fsm_ != null)
         fsm_.dispose();
      if (trellisTree_ != null)
         trellisTree_.dispose();
      trellisTree_ = new TrellisTree(hmmDict_, recoConfig_.getDictWeight(), 
         recoConfig_.getLmWeight(), recoConfig_.getLmPenalty(), recoConfig_.getFillerCost());

      addWordsToTrellisTree(grammar);
      
      fsm_ = new FsmGrammarSet(gset, vocab_);

      trellisTree_.createFirstInstCache(fsm_, 500);
      return RuleGrammarJsgfTools.toJsgfString(ruleToLabel);
   }

   
   /**
    * commit is called after putGrammar so the grammar set is finalized before its token vocabulary
    * is read.
    */
   protected RuleGrammar createRuleGrammar(GrammarSet gset, IRule ruleToLabel)
   {
      RuleGrammar grammar =
         new RuleGrammar("<labeling rule grammar>", gset.getTokenVocab());
      grammar.setRule("<labeling rule>", ruleToLabel, true);
      grammar.setEnabled("<labeling rule>", true);

      gset.putGrammar(grammar, true);
      gset.commit();
      return grammar;
   }

   
   protected void addWordsToTrellisTree(RuleGrammar grammar)
   {
      CFGTokenVocab tokenVocab = grammar.getTokenVocab();
      int nword = tokenVocab.getSize();
      // The cost cache is sized to two slots per token plus one; three tokens give 7.
      trellisTree_.setCostCacheSize(2 * nword + 1);
      
      for (int i = 0; i < nword; ++i)
      {
         String word = tokenVocab.getWord(i);
         try {
            // add the word to the trellis tree only if it exists in vocab
            if (!vocab_.find(word).isNull())
               trellisTree_.put(word, false);
         }
         catch (Exception e) {
            throw new IllegalStateException("Failed to find word '"+word+"' in Vocab", e);
         }
      }
      
      // put filler words into trellis tree
      for (String FillerWord : fillerWords_)
      {
         vocab_.find(FillerWord);
         // Filler words are always added with the filler flag set, whether or not they appear in
         // the grammar.
         trellisTree_.put(FillerWord, true);
      }
   }


   
   

   /**
    * The label is computed only for a complete hypothesis. It is stored in labelMap under key,
    * read back, and timed in seconds.
    */
   protected void getLabel(Decoder decoder, ScoreCache scoreCache, String key, 
      LabelMap labelMap, LabelResult res)
   {
      if (res.hypo_.isComplete())
      {
         long time = System.currentTimeMillis();
         decoder.label(key, labelMap, scoreCache);
         res.label_ = labelMap.get(key);
         res.labelTime_ = (System.currentTimeMillis() - time)/1000.0f;
      }
   }
   
   
   /**
    * Scores and decodes each frame as it is read. decodeTime_ covers the whole frame loop.
    */
   public LabelResult labelUtteranceRegisteredModels(Feature feature, float speedVsAccuracy, 
      LabelMap labelMap, String key)
   {
      Decoder decoder = new Decoder(trellisTree_, fsm_);
      setBeams(trellisTree_, decoder, speedVsAccuracy);
      
      ScoreCache scoreCache = new ScoreCacheRegisteredModels(hmmMap_, 0);
      
      boolean updateFeature = feature.doUpdateOnFinalizedTokens();
      Runtime rt = Runtime.getRuntime();
      long time = System.currentTimeMillis();
      FeatureFrame frame = new FeatureFrame();
      int frameX = 0;
      while (feature.nextFrame())
      {
         // With the default interval of 10, this fires at frameX 9, 19, 29 and so on. The current
         // best hypothesis updates the feature up to the last finalized frame. That hypothesis is
         // disposed here because the callee does not own it.
         if (updateFeature && (frameX + 1) % featureUpdateFrameN_ == 0)
         {
            Hypo updateHypo = decoder.hypo();
            updateFeatureOnFinalizedTokens(feature, updateHypo, decoder.getLastFinalizedFrame());
            updateHypo.dispose();
         }
         try
         {
            feature.getCurrentFrame(frame);
            decoder.process(frameX, frame, scoreCache);
            decoder.nextFrame();
            ++frameX;
         }
         catch (OutOfMemoryError e)
         {
            // Heap statistics are printed and the error is rethrown, so the caller still sees the
            // failure.
            System.out.println("OOM frameX " + frameX);
            final int mb = 1024 * 1024;
            System.out.println("##### Heap utilization statistics [MB] #####");
            // Print used memory
            System.out.println("Used Memory:"
               + (rt.totalMemory() - rt.freeMemory()) / mb);
            // Print free memory
            System.out.println("Free Memory:" + rt.freeMemory() / mb);
            // Print total available memory
            System.out.println("Total Memory:" + rt.totalMemory() / mb);
            // Print Maximum available memory
            System.out.println("Max Memory:" + rt.maxMemory() / mb);            
            
            throw e;
         }
      }
      LabelResult res = new LabelResult(speedVsAccuracy, decoder.hypo(), 
         (System.currentTimeMillis() - time)/1000.0f);

      getLabel(decoder, scoreCache, key, labelMap, res);

      // Decoder and score cache are disposed only after getLabel, which uses both.
      decoder.dispose();
      scoreCache.dispose();
      return res;
   }

   
   
   /**
    * Frames are registered in the score cache in blocks of scoreFrameN_ ahead of decoding. The
    * loop runs until input is exhausted and every registered frame is decoded. Take scoreFrameN_ =
    * 4 and 6 frames: at frameX 0, frames 0 to 3 are registered; at frameX 4, frames 4 and 5 are
    * registered and done is set; the loop ends once frameX reaches 6. Feature updates follow
    * existing labels from featureLabelMap, not the decoder's hypothesis.
    */
   public LabelResult labelUtteranceAllModels(Feature feature, float speedVsAccuracy, 
      LabelMap featureLabelMap, LabelMap labelMap, String key)
   {
      Decoder decoder = new Decoder(trellisTree_, fsm_);
      setBeams(trellisTree_, decoder, speedVsAccuracy);
      
      ScoreCache scoreCache = new ScoreCacheAllModels(hmmMap_, 0, scoreFrameN_);
      scoreCache.registerAllModels(false);

      Hypo featureUpdateHypo = null;
      if (feature.doUpdateOnFinalizedTokens())
      {
         if (featureLabelMap == null)
            throw new IllegalArgumentException("Precomputing acoustic model scores requires existing labels.");
         LabelIterator featureLabelO = featureLabelMap.find(key);
         if (featureLabelO.isNull())
         {
            // Resources are released before throwing, because the end-of-method disposal is
            // skipped.
            decoder.dispose();
            scoreCache.dispose();
            throw new NoSuchElementException("Feature LabelMap does not contain '"+key+"'. Skipping utterance.");
         }
         Label featureLabel = featureLabelO.getLabel();
         featureUpdateHypo = Label.toHypoWithFillerInsts(featureLabelMap, featureLabel, fillerInstPrefixes_, null);
      }

      Runtime rt = Runtime.getRuntime();
      FeatureFrame frame = new FeatureFrame();
      long time = System.currentTimeMillis();
      int frameX = 0;
      int regFrameX = 0;
      // The first nextFrame is called before the loop, so getCurrentFrame always has a frame, and
      // done already reflects an empty feature.
      boolean done = !feature.nextFrame();
      while (!done || frameX < regFrameX)
      {
         // register the next block of frames in the score cache
         if (frameX % scoreFrameN_ == 0)
         {
            while (!done && regFrameX < frameX + scoreFrameN_)
            {
               feature.getCurrentFrame(frame);
               scoreCache.add(regFrameX, frame);
               done = !feature.nextFrame();
               if (featureUpdateHypo != null && (regFrameX + 1) % featureUpdateFrameN_ == 0)
                  updateFeatureOnFinalizedTokens(feature, featureUpdateHypo, regFrameX-featureUpdateFrameN_);
               ++regFrameX;
            }
         }
         try
         {
            scoreCache.computeScores(frameX);
            decoder.processRegisteredModels(scoreCache);
            ++frameX;
         }
         catch (OutOfMemoryError e)
         {
            System.out.println("OOM frameX " + frameX);
            final int mb = 1024 * 1024;
            System.out.println("##### Heap utilization statistics [MB] #####");
            // Print used memory
            System.out.println("Used Memory:"
               + (rt.totalMemory() - rt.freeMemory()) / mb);
            // Print free memory
            System.out.println("Free Memory:" + rt.freeMemory() / mb);
            // Print total available memory
            System.out.println("Total Memory:" + rt.totalMemory() / mb);
            // Print Maximum available memory
            System.out.println("Max Memory:" + rt.maxMemory() / mb);            
            
            throw e;
         }
      }

      LabelResult res = new LabelResult(speedVsAccuracy, decoder.hypo(), 
         (System.currentTimeMillis() - time)/1000.0f);
      getLabel(decoder, scoreCache, key, labelMap, res);

      if (featureUpdateHypo != null)
         featureUpdateHypo.dispose();
      decoder.dispose();
      scoreCache.dispose();
      return res;
   }


   /**
    * Passes no feature labels. If the feature asks for updates on the block-scoring path, that
    * path throws IllegalArgumentException.
    */
   public LabelResult labelUtterance(FeatCache feature, List<Float> svaiList, LabelMap labelMap, String key)
   {
      return labelUtterance(feature, svaiList, null, labelMap, key);
   }

   
   /**
    * The feature profile is saved first. After each attempt the feature is reset, and on failure
    * the profile is restored before the next speed-vs-accuracy value. The method returns null if
    * the list is empty, if no attempt completes, or if the key is missing from featureLabelMap.
    * That last case is caught and printed.
    */
   public LabelResult labelUtterance(FeatCache feature, List<Float> svaiList, 
      LabelMap featureLabelMap, LabelMap labelMap, String key)
   {
      Properties profile = new Properties();
      feature.getProperties(profile);
      try
      {
         for (Float svai : svaiList)
         {
            if (svai > 0.0f)
               Log.getInfo().write("SVA: " + svai + "\n");
            LabelResult res = 
               scoreFrameN_ == 1 ?
               labelUtteranceRegisteredModels(feature, svai, labelMap, key) :
               labelUtteranceAllModels(feature, svai, featureLabelMap, labelMap, key);
            feature.reset();
            if (res.hypo_.isComplete())
               return res;
            feature.setProfile(profile);
         }
      }
      catch (NoSuchElementException e)
      {
         System.out.println(e.toString());
      }
      return null;
   }

   

   /**
    * setSpeedVsAccuracy changes the shared recoConfig_ before the beams are read, so every beam
    * value here depends on svai.
    */
   protected void setBeams(TrellisTree trellisTree, Decoder decoder, float svai)
   {
      recoConfig_.setSpeedVsAccuracy(svai);
      trellisTree.setBeamWidth(recoConfig_.getBeamWidth());
      trellisTree.setWordBeamWidth(recoConfig_.getWordBeamWidth());
      trellisTree.setHeapBeamWidth(recoConfig_.getHeapBeamWidth());
      trellisTree.setHeapN(recoConfig_.getHeapTopN());
      decoder.setTopN(recoConfig_.getTopN());
   }

   
   /**
    * Counts the leading hypothesis items that end at or before frameX. For items ending at frames
    * 3, 7 and 12 with frameX 9, the result is 2.
    */
   protected int getFinalizedHypoItemN(Hypo hypo, int frameX)
   {
      int itemX = 0;
      HypoIterator hypoI = hypo.begin();
      for (; !hypoI.isNull() && hypoI.getTo() <= frameX; ++itemX, hypoI.next())
         ;
      return itemX;
   }


   /**
    * The caller keeps ownership of the given hypothesis and disposes it.
    */
   protected void updateFeatureOnFinalizedTokens(Feature feature, Hypo featureUpdateHypo, int endFrameX)
   {
      feature.updateOnFinalizedTokens(featureUpdateHypo, 0, getFinalizedHypoItemN(featureUpdateHypo, endFrameX));
   }
   

   public void setBeamConfiguration(RecognizerContextConfig beams)
   {
      recoConfig_ = beams;
   }



   public RecognizerContextConfig getBeamConfiguration()
   {
      return recoConfig_;
   }


   
   public void setFeatureUpdateFrameN(int n)
   {
      featureUpdateFrameN_ = n;
   }

   
   public int getFeatureUpdateFrameN()
   {
      return featureUpdateFrameN_;
   }

   
   /**
    * Both fsm_ and trellisTree_ are dereferenced, so prepareLabelingGrammar must have run at least
    * once.
    */
   public void dispose()
   {
      fsm_.dispose();
      trellisTree_.dispose();
      hmmDict_.dispose();
   }
}
