/*
 * Captures one token of the owning Result's recognizer context when it is built, copying its text,
 * confidence and times. The getters return those copies and never query the context again.
 * Result.updateTokens creates a fresh set of tokens on each update, so older tokens keep older
 * values.
 */
package com.jalmevan.xcalibur.jsapi;

public class ResultToken implements javax.speech.recognition.ResultToken {
  private Result result_;
  private String spokenText_;
  private String writtenText_;
  private float conf_;
  private int capHint_;
  private int spaceHint_;
  private long startTime_;
  private long endTime_;

  /**
   * t indexes the context's tokens and must be below its getTokenN().
   */
  public ResultToken(Result r, boolean resultFinal, int t, long channelStartTime) {
    result_ = r;
    spokenText_ = result_.context_.getSpokenForm(t);
    writtenText_ = result_.context_.getWrittenForm(t);
    if (resultFinal) {
      conf_ = result_.context_.getConfidence(t);
    }
    else {
      // tokens of a result that is not final get full confidence
      conf_ = (float) 1.0;
    }
    capHint_ = 10;
    spaceHint_ = 0;
    // Context times are shifted by the channel start, so a token at 200 with channel start 1000
    // stores 1200. Result.getAudio subtracts audioOffset_ from these times to cut its clip.
    startTime_ = result_.context_.getStartTime(t) + channelStartTime;
    endTime_ = result_.context_.getEndTime(t) + channelStartTime;
  }

  public synchronized javax.speech.recognition.Result getResult() {
    return result_;
  }

  public synchronized String getSpokenText() {
    return spokenText_;
  }

  public synchronized String getWrittenText() {
    return writtenText_;
  }

  public float getConfidence() {
    return conf_;
  }

  public synchronized int getCapitalizationHint() {
    return capHint_;
  }

  public synchronized int getSpacingHint() {
    return spaceHint_;
  }

  public synchronized long getStartTime() {
    return startTime_;
  }

  public synchronized long getEndTime() {
    return endTime_;
  }
}
