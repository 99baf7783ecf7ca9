package com.jalmevan.xcalibur.jsapi;

import com.jalmevan.xcalibur.audio.AdcUtt;
import com.jalmevan.xcalibur.audio.SampleStream2AdcUtt;
import com.jalmevan.xcalibur.base.Log;
import com.talmezo.audio.IAudioStream;
import com.talmezo.audio.SampleStreamLogger;
import com.talmezo.grammar.IRuleName;
import com.talmezo.recognition.IConfidenceGraphIterator;
import com.talmezo.recognition.IRecognizerContext;
import com.talmezo.recognition.IRecognizerContextGrammar;
import com.talmezo.recognition.IResultGraphIterator;

import java.util.Vector;

import javax.speech.recognition.FinalDictationResult;
import javax.speech.recognition.FinalRuleResult;
import javax.speech.recognition.ResultEvent;
import javax.speech.recognition.ResultListener;
import javax.speech.recognition.ResultStateError;

/** JSAPI implementation. */
public class Result implements FinalDictationResult, FinalRuleResult {

  /** Result state */
  private int state_ = UNFINALIZED;

  /** List of event listeners currently attached to this object.
      Each contained object is of type ResultListener.
  */
  private Vector listeners_ = new Vector();

  /** Recognizer context and the id of the result it held at the last
      update.
  */
  protected IRecognizerContext context_ = null;
  private int resultId_ = -1;

  /** Token information */
  private int numTokens_ = 0;
  private ResultToken[] token_ = null;

  /** What type of Result object is this?  RULE_RESULT or DICTATION_RESULT.
      Also indicates if anything is known about the type (UNKNOWN_TYPE).
   */
  public static final int RULE_RESULT = 1;
  public static final int DICTATION_RESULT = 2;
  public static final int UNKNOWN_TYPE = 3;
  private int resultType_ = UNKNOWN_TYPE;

  /** Grammar associated with this result or null if not yet finalized */
  private Grammar grammar_;

  /** Audio of the utterance, set on finalizeResult when available. */
  private AdcUtt adc_ = null;

  /** Start time of the audio stream */
  private long channelStartTime_;
  private long audioOffset_ = 0;

  /** The rule name after a RuleResult has been finalized. */
  private String ruleName_ = null;

  /** The text tags after a RuleResult
      has been finalized. */
  private String[] ruleTags_ = null;

  /** The Hdk ConfidenceGraph Iterator.  It's populated upon finalizeResult. */
  private IConfidenceGraphIterator confidenceGraph_ = null;

  /** The Hdk ResultGraph Iterator.  It's populated upon finalizeResult. */
  private IResultGraphIterator resultGraph_ = null;

  /** The AudioStream is discarded after finalizeResult. */
  private IAudioStream audioStream_;

  /** Create a new, untagged result.
   */
  public Result(IAudioStream as) {
    audioStream_ = as;
    // The start time is captured here because audioStream_ is dropped in finalizeResult, while
    // token times and the audio offset still need it afterwards.
    channelStartTime_ = as.getStartTime();
  }

  /** The following is "protected" so the enclosing Recognizer
      in this package can get the audio. */
  protected IAudioStream getAudioStream() {
    return audioStream_;
  }

  /** Get the current state of the result. */
  public synchronized int getResultState() {
    return state_;
  }

  /** Get the managing grammar. */
  public synchronized javax.speech.recognition.Grammar getGrammar() {
    return grammar_;
  }

  /** Get the number of finalized tokens in this result.
      The unfinalized count can be obtained from getUnfinalizedTokens().length.
   */
  public synchronized int numTokens() {
    return numTokens_;
  }

  /** Get a single token. */
  public synchronized javax.speech.recognition.ResultToken getBestToken(int token)
    throws IllegalArgumentException {
      // The bound is the finalized count, so unfinalized tokens are out of range here.
      if (token < 0 || token >= numTokens_) {
        throw new IllegalArgumentException("Token index out of range");
      }
    return token_[token];
  }

  /** Get an array of finalized tokens, returns null if none are found. */
  public synchronized javax.speech.recognition.ResultToken[] getBestTokens() {
    // This also covers token_ still being null before any update.
    if (numTokens_ == 0) {
      return null;
    }
    // When every token is finalized the internal array itself is returned, not a copy.
    if (numTokens_ == token_.length) {
      return token_;
    }
    // only return number finalized tokens
    ResultToken[] ret = new ResultToken[numTokens_];
    for (int i = 0; i < numTokens_; i++) {
      ret[i] = token_[i];
    }
    return ret;
  }

  /** Get an array of ResultToken objects which the system has not yet
   *  finalized.  This is useful for providing rapidly updating
   *  feedback to a user.
   *  null is returned if there are no unfinalized tokens,
   *  which will always be the case in an accepted result.
   */
  public synchronized javax.speech.recognition.ResultToken[] getUnfinalizedTokens() {
    // An accepted result reports none, even when some tokens were never marked finalized.
    if (state_ == ACCEPTED ||
    token_ == null || numTokens_ == token_.length) {
      return null;
    }
    // Unfinalized tokens are the tail after the finalized ones; e.g. 5 tokens with 3 finalized
    // give indexes 3 and 4.
    ResultToken[] ret = new ResultToken[token_.length - numTokens_];
    for (int i = numTokens_; i < token_.length; i++) {
      ret[i - numTokens_] = token_[i];
    }
    return ret;
  }

  /** Add a single ResultListener to this result. */
  public synchronized void addResultListener(ResultListener l) {
    listeners_.addElement(l);
  }

  /** Remove a single ResultListener from this result. */
  public synchronized void removeResultListener(ResultListener l) {
    listeners_.removeElement(l);
  }

  /** Is training information available?  True once the confidence graph
      has been kept.
   */
  public synchronized boolean isTrainingInfoAvailable() throws ResultStateError {
    if (state_ == UNFINALIZED) {
      throw new ResultStateError("Illegal result state");
    }
    return (confidenceGraph_ != null);
  }

  /** Release training information.  Only the result state is checked;
      nothing is released here.
   */
  public synchronized void releaseTrainingInfo() throws ResultStateError {
    if (state_ == UNFINALIZED) {
      throw new ResultStateError("Illegal result state");
    }
  }

  /** Indicate how a range of tokens been corrected. */
  public synchronized void tokenCorrection(String[] oWS,
  javax.speech.recognition.ResultToken sT, javax.speech.recognition.ResultToken eT, int cfs)
  throws ResultStateError, IllegalArgumentException  {
    if (state_ == UNFINALIZED) {
      throw new ResultStateError("Illegal result state");
    }

    // Verify they belong to this Result.
    int s = -1;
    int e = -1;
    // Matching is by reference, and the loop stops at eT, so an sT placed after eT leaves s at -1
    // and is rejected below.
    for (int i = 0; i < token_.length; i++) {
      if (token_[i] == sT) {
        s = i;
      }
      if (token_[i] == eT) {
        e = i;
        break;
      }
    }
    if (s == -1 || e == -1 || e < s ) {
      throw new IllegalArgumentException("either token not from this final result");
    }

    // don't do tokenCorrection if result has been flushed
    if (!context_.isResultAvailable() || context_.getResultId() != resultId_) {
      Log.getInfo().write("Discarding correction info for flushed result.\n");
      return;
    }

    // Only misrecognitions reach the context; other correction types return with no effect after
    // the checks.
    if (cfs == MISRECOGNITION) {
      String oldWordString = "";
      if (oWS != null) {
        for (int i = 0; i < oWS.length; i++) {
          // Each word gets a leading space, e.g. {"a", "b"} gives " a b"; a null array gives an
          // empty string.
          oldWordString += " " + oWS[i];
        }
      }
      // The end index is one past eT, so both given tokens are covered; e.g. tokens 2 and 4 are
      // passed as 2 and 5.
      context_.tokenCorrection(false, s, e + 1, oldWordString);
    }
  }

  /** Returns true if the audio is available for this Result.
      Returns true until ResultListener.audioReleased is called for this Result.
   */
  public synchronized boolean isAudioAvailable() throws ResultStateError {
    if (state_ == UNFINALIZED) {
      throw new ResultStateError("Illegal result state");
    }
    return (adc_ != null);
  }

  /** Get an AudioClip containing the complete audio; throws ResultStateError
      if not available. */
  public synchronized java.applet.AudioClip getAudio() throws ResultStateError {
    if (state_ == UNFINALIZED) {
      throw new ResultStateError("Illegal result state");
    }
    if (adc_ == null) {
      throw new ResultStateError("No audio available.");
    }
    return new AudioClip(adc_);
  }

  /** Get an AudioClip containing the specified range. */
  public synchronized java.applet.AudioClip getAudio(javax.speech.recognition.ResultToken sT,
  javax.speech.recognition.ResultToken eT)
  throws ResultStateError {
    if (state_ == UNFINALIZED) {
      throw new ResultStateError("Illegal result state");
    }
    if (adc_ == null) {
      throw new ResultStateError("No audio available.");
    }
    // Token times are absolute, so subtracting audioOffset_ gives milliseconds from the start of
    // the extracted clip; e.g. offset 1200 with token times 1500 and 1900 extracts 300 to 700.
    AdcUtt adcUtt = adc_.extractMilliSecs(
    (int)(sT.getStartTime() - audioOffset_),
    (int)(eT.getEndTime()   - audioOffset_));
    return new AudioClip(adcUtt);
  }

  /** Release the audio associated with this Result. */
  public synchronized void releaseAudio() throws ResultStateError {
    if (state_ == UNFINALIZED) {
      throw new ResultStateError("Illegal result state");
    }
    // The audio is cleared before listeners run, so isAudioAvailable already returns false inside
    // audioReleased.
    adc_ = null;
    ResultEvent re = new ResultEvent(
    this, ResultEvent.AUDIO_RELEASED, false, false);
    for (int i = 0; i < listeners_.size(); i++) {
      ResultListener l = (ResultListener)listeners_.elementAt(i);
      l.audioReleased(re);
    }
  }

  /** Get the alternative tokens between two specified indexes.
      HDK does not currently do this, so null is always returned
      for a finalized dictation result.
   */
  public synchronized javax.speech.recognition.ResultToken[][] getAlternativeTokens(
  javax.speech.recognition.ResultToken sT, javax.speech.recognition.ResultToken eT, int c)
  throws ResultStateError {
    // verify this method is applicable to finalized result and a type
    // is known for this result */
    if (state_ == UNFINALIZED) {
      throw new ResultStateError("Illegal result state");
    }
    else if (resultType_ == UNKNOWN_TYPE) {
      throw new ResultStateError("Result type is unknown (grammar not finalized)");
    }
    else if (resultType_ != DICTATION_RESULT) {
      throw new ResultStateError("Rule results do not support FinalDictationResult methods.");
    }
    // Reached only for a finalized dictation result, and always null.
    return null;
  }

  /** Get the tokens for the given guess rank.  Only rank 0, the best
      guess as returned by getBestTokens(), is available; any other rank
      gives null.
      *
      * @param rank is from 0 for the best guess and followed by lesser rank
      * @return the tokens of the guess, or null
      * @exception ResultStateError if in the UNFINALIZED state, if the
      * type is unknown or if this is not a rule result
   */
  public synchronized javax.speech.recognition.ResultToken[] getAlternativeTokens(int rank)
  throws ResultStateError  {
    // verify this method is applicable to finalized result and a type
    // is known for this result */
    if (state_ == UNFINALIZED) {
      throw new ResultStateError("Illegal result state");
    }
    else if (resultType_ == UNKNOWN_TYPE) {
      throw new ResultStateError("Result type is unknown (grammar not finalized)");
    }
    else if (resultType_ != RULE_RESULT) {
      throw new ResultStateError("Dictation results do not support FinalRuleResult methods.");
    }

    javax.speech.recognition.ResultToken [] ret = null;
    // Any rank other than 0, including negative ranks, gives null.
    if (rank == 0) {
      // all best tokens as per FinalRuleResult spec.
      // (No nbest implemented.)
      ret = getBestTokens();
    }

    return ret;
  }

  /** A result may have multiple guesses that can be requested.  Here
      there is at most one (just the best guess).
  */
  public int getNumberGuesses() throws ResultStateError {
    if (state_ == UNFINALIZED) {
      throw new ResultStateError("Result not finalized.");
    }
    else if (resultType_ == UNKNOWN_TYPE) {
      throw new ResultStateError("Result type is unknown (grammar not finalized)");
    }
    else if (resultType_ != RULE_RESULT) {
      throw new ResultStateError("Dictation results do not support FinalRuleResult methods.");
    }
    // Never more than one, since only the best guess is kept.
    return state_ == ACCEPTED ? 1 :
      numTokens_ > 0 ? 1 :
      0;
  }

  /** The guess is input with 0 being best, 1 - being second best, etc.
      Returns null if no such RuleGrammar is available.
  */
  public javax.speech.recognition.RuleGrammar getRuleGrammar(int guess) throws ResultStateError {
    if (state_ == UNFINALIZED) {
      throw new ResultStateError("Result not finalized.");
    }
    else if (resultType_ == UNKNOWN_TYPE) {
      throw new ResultStateError("Result type is unknown (grammar not finalized)");
    }
    else if (resultType_ != RULE_RESULT) {
      throw new ResultStateError("Dictation results do not support FinalRuleResult methods.");
    }
    // Negative guesses are treated like 0 and return the grammar.
    if (guess > 0) {
      return null;
    }
    else {
      return (RuleGrammar)grammar_;
    }
  }


  /** The guess is input with 0 being best, 1 being second best, etc.
      Returns null if no such rule is available, else returns the simple name
      of the rule.
  */
  public String getRuleName(int guess) throws ResultStateError {
    if (state_ == UNFINALIZED) {
      throw new ResultStateError("Result not finalized.");
    }
    else if (resultType_ == UNKNOWN_TYPE) {
      throw new ResultStateError("Result type is unknown (grammar not finalized)");
    }
    else if (resultType_ != RULE_RESULT) {
      throw new ResultStateError("Dictation results do not support FinalRuleResult methods.");
    }
    // Negative guesses are treated like 0 and return the stored name.
    return guess > 0 ? null : ruleName_;
  }


  /** Returns the text tags of the best guess, or null if none are
      available.
  */
  public String[] getTags() throws ResultStateError {
    if (state_ == UNFINALIZED) {
      throw new ResultStateError("Result not finalized.");
    }
    else if (resultType_ == UNKNOWN_TYPE) {
      throw new ResultStateError("Result type is unknown (grammar not finalized)");
    }
    else if (resultType_ != RULE_RESULT) {
      throw new ResultStateError("Dictation results do not support FinalRuleResult methods.");
    }
    return ruleTags_;
  }

  // Non-standard methods

  /** Get the Hdk IResultGraphIterator for a finalized result. */
  public IResultGraphIterator getResultGraph() throws ResultStateError {
    if (state_ == UNFINALIZED) {
      throw new ResultStateError("Result not finalized.");
    }
    return resultGraph_;
  }

  /** Get the Hdk IConfidenceGraphIterator for a finalized result. */
  public IConfidenceGraphIterator getConfidenceGraph() throws ResultStateError {
    if (state_ == UNFINALIZED) {
      throw new ResultStateError("Result not finalized.");
    }
    return confidenceGraph_;
  }

  /** Indicate that the acoustic estimates should be adapted based upon
      this result.  Nothing is done if the context no longer holds this
      result.
  */
  public void adaptAcoustic() {
    // Is the Result still Valid?
    if (context_.isResultAvailable() && context_.getResultId() == resultId_) {
      // adapt over all tokens of the result
      context_.tokenCorrection(true, 0, context_.getTokenN(), null);
    }
  }

  /** Perform Language Model Adaption.  Only checks that this is a finalized
      dictation result.
  */
  public void adaptLm() {
    // ResultStateError is an Error, so it needs no throws clause; no adaptation is done after the
    // checks.
    if (state_ == UNFINALIZED) {
      throw new ResultStateError("Illegal result state");
    }
    else if (resultType_ == UNKNOWN_TYPE) {
      throw new ResultStateError("Result type is unknown (grammar not finalized)");
    }
    else if (resultType_ != DICTATION_RESULT) {
      throw new ResultStateError("Rule results do not support FinalDictationResult methods.");
    }
  }

  //
  // Internal to this package
  //

  /** Return the associated context (not part of javax.speech API). */
  public IRecognizerContext getContext() {
    return context_;
  }

  /** Called by enclosing Recognizer */
  protected synchronized void updateTokens(IRecognizerContext newContext) {
    // The context must be set before tokens are built, since each ResultToken reads
    // result_.context_ in its constructor.
    context_ = newContext;

    int numTokens = numTokens_;

    if (context_.isResultAvailable()) {

      // keep track of segments so know if result has changed
      resultId_ = context_.getResultId();

      numTokens_ = context_.getFinalizedTokenN();

      boolean resultFinal = context_.isResultFinal();
      // The tokens are rebuilt on every update, so ResultToken objects from an earlier update no
      // longer match by reference in tokenCorrection.
      token_ = new ResultToken[context_.getTokenN()];
      for (int i = 0; i < token_.length; i++) {
        token_[i] = new ResultToken(this, resultFinal, i, channelStartTime_);
      }
    }
    else {

      token_ = new ResultToken[0];
      numTokens_ = 0;

      // keep track of segments so know if result has changed
      resultId_++;
    }

    // The tokens-finalized flag is true only when the finalized count grew, e.g. 2 before and 3
    // now; the unfinalized-changed flag is always true.
    ResultEvent re = new ResultEvent(this, ResultEvent.RESULT_UPDATED,
      numTokens_ > numTokens, true);

    for (int i = 0; i < listeners_.size(); i++) {
      ResultListener l = (ResultListener)listeners_.elementAt(i);
      l.resultUpdated(re);
    }
  }

  /** Called by enclosing recognizer when grammar resolves a rule or word. */
  protected synchronized void finalizeGrammar(Grammar grammar) {
    grammar_ = grammar;

    // A null grammar leaves the type UNKNOWN_TYPE and sends no event, so the type-checked methods
    // keep throwing.
    if (grammar_ != null) {
      // The grammar is added before the event is built, so it also receives its own
      // grammarFinalized call.
      addResultListener(grammar_);
      if (grammar_ instanceof RuleGrammar) {
        resultType_ = RULE_RESULT;
      }
      else {
        resultType_ = DICTATION_RESULT;
      }

      ResultEvent re = new ResultEvent(
      this, ResultEvent.GRAMMAR_FINALIZED, false, false);

      for (int i = 0; i < listeners_.size(); i++) {
        ResultListener l = (ResultListener)listeners_.elementAt(i);
        l.grammarFinalized(re);
      }
    }
  }

  /** Called by enclosing recognizer when recognition done. */
  protected synchronized void finalizeResult(float rejectionLevel,
  boolean isTraining, boolean isTuning) {
    // Freeze the audio, result and confidence graph,
    // and determine if accept or reject.
    boolean resultAvailable = context_.isResultAvailable();
    if (resultType_ == RULE_RESULT) {
      IRecognizerContextGrammar cg = (IRecognizerContextGrammar) context_;
      if (resultAvailable) {
        IRuleName irn = cg.getRuleName();
        if (irn != null) {
          ruleName_ = irn.getSimpleRuleName();
        }

        ruleTags_ = cg.getTags();
      }
      else {
        // A rule result with no recognized result gets no name and no tags.
        ruleName_ = null;
        ruleTags_ = null;
      }
    }

    // get graphs
    if (isTraining) {
      // The graphs are kept only for training with a result present; otherwise they stay null and
      // isTrainingInfoAvailable returns false.
      if (resultAvailable) {
        resultGraph_     = context_.getResultGraph();
        confidenceGraph_ = context_.getConfidenceGraph();
      }
    }

    // get audio
    if (isTuning) {
      // Audio is kept only for tuning and only when the stream is a SampleStreamLogger, which can
      // extract a time range.
      if (resultAvailable && audioStream_ instanceof SampleStreamLogger) {
        int start = context_.getStartTime();
        int end = context_.getEndTime();
        SampleStreamLogger sl = (SampleStreamLogger) audioStream_;

        adc_ = SampleStream2AdcUtt.getCompleteAdcUtt(sl.extract(start, end));

        // Token times carry channelStartTime_ added, so the clip offset is the channel start plus
        // the extract start; e.g. channel start 1000 and start 200 give 1200, and a token starting
        // at 1500 lies 300 ms into the clip.
        audioOffset_ = channelStartTime_ + start;
      }
    }

   // Free up any intermediate data -- SampleStream.
    audioStream_ = null;

    // Perform recognition rejection.
    float conf = resultAvailable ? context_.getConfidence() : 0;

    // Without a result the confidence is 0 and the result is rejected whatever the rejection
    // level.
    boolean accepted = (resultAvailable && conf >= rejectionLevel);
    // An empty dictation result is rejected even when its confidence passes the level.
    if (resultType_ == DICTATION_RESULT && token_.length == 0) {
      // Don't allow empty dictation results
      accepted = false;
    }

    if (accepted) {
      state_ = ACCEPTED;
      ResultEvent re = new ResultEvent(this, ResultEvent.RESULT_ACCEPTED, false, false);

      for (int i = 0; i < listeners_.size(); i++) {
        ResultListener l = (ResultListener)listeners_.elementAt(i);
        l.resultAccepted(re);
      }
    }
    else {
      state_ = REJECTED;
      ResultEvent re = new ResultEvent(this, ResultEvent.RESULT_REJECTED, false, false);

      for (int i = 0; i < listeners_.size(); i++) {
        ResultListener l = (ResultListener)listeners_.elementAt(i);
        l.resultRejected(re);
      }
    }
  }
}
