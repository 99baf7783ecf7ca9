package com.jalmevan.xcalibur.audio;

import com.jalmevan.xcalibur.base.IInputStream;
import com.talmezo.audio.IPlayer;
import com.talmezo.audio.IRecorder;
import com.talmezo.audio.ISampleStream;
import com.talmezo.audio.PlayerFactory;
import com.talmezo.audio.RecorderFactory;

/*
 * A recorder backend for AnyModal streaming facilities.
 */

public class EditableStreamRecorder
{

  /**
   * startRecording moves IDLE to RECORDING and startPlayback moves IDLE to PLAYING; both stop
   * methods return to IDLE.
   */
  private static final int IDLE = 0, RECORDING = 1, PLAYING = 2;

  /** 
   * Stream processor for recording audio data
   */
  IRecorder recorder_ = RecorderFactory.construct(-1, 11025, 0, false);

  /** 
   * Stream processor for playing back audio data
   */
  IPlayer player_ = PlayerFactory.construct(-1);

  /** 
   * The recorded audio.
   */
  EditableAudioStream editStream_;
  /**
   * Set only by startPlayback and cleared by stopPlayback.
   */
  CombinedSampleStream playbackStream_;

  int playbackStartTime_; // start time in editStream (for repositioning)
  
  // the mode of the recorder: idle, recording, or playing back
  int mode_;


  // Constructor: initialize.
  public EditableStreamRecorder()
  {
    mode_ = IDLE;
    editStream_ = null;
    playbackStream_ = null;
  }


  
  public synchronized int getPlaybackTime()
  {
    int time;
    // While playing, the time is the player clock minus the stream start plus the start offset.
    // For example, player 5000, stream start 4000 and offset 1200 give 2200. Otherwise it is the
    // last segment end, which needs initiateRecording to have run first.
    if (mode_ == PLAYING) time = (int)(player_.getCurrentTime() - playbackStream_.getStartTime() + playbackStartTime_);
    else if(mode_==RECORDING||mode_==IDLE)
      time = editStream_.getLastSegmentEndTime();
    else time=0;
    System.err.println(" AnyModalCaptureCtrl    GetPlaybackTime "+time+" ( )");
    return time;
  }

  
  /**
   * Creates an input stream for the complete recording.
   * @param  format the serialization format of the stream
   * @return InputStream the input stream, or null if nothing was recorded
   */
  public IInputStream getUploadStream(short format)
  {
    System.err.println(" AnyModalCaptureCtrl    GetUploadStream  editStream is ");
    if (editStream_ != null)
    {
      IInputStream uploadStream = editStream_.toInputStream(format);
      System.err.println(" AnyModalCaptureCtrl    GetUploadStream  constructing serializer " + uploadStream.objPtr());
      return uploadStream;
    }
    return null;
  }


  public void initiateRecording()
  {

    // Uses the same 11025 rate as recorder_. Each call replaces the previous stream and its
    // recording.
    editStream_ = new EditableAudioStream(11025);
    System.err.println(" AnyModalCaptureCtrl    EditStream::construct");

  }


  /**
   * Concludes an ongoing recording
   */
  public synchronized void concludeRecording()
  {
    System.err.println(" AnyModalCaptureCtrl    ConcludeRecording");

    // Stops whichever activity is running before the stream is closed.
    if (mode_ == PLAYING) { stopPlayback(); }
    else if (mode_ == RECORDING) { stopRecording(); }

    editStream_.close();
  }


  /**
   * Starts recording at the specified time in the stream.
   * @param startTime the start time in the stream (from the last segment 
   * endTime in editStream_).
   * @param method 0 to overwrite, otherwise insert
   */
  public synchronized void startRecording(int startTime, int method)
  {
    if (mode_ == PLAYING)
    {
      System.err.println("WARNING: StartRecording was called while playing.");
      stopPlayback();
    }

    // Stopping playback above sets IDLE, so recording then starts. A call made while already
    // recording only logs a warning.
    if (mode_ == IDLE)
    {
      System.err.println(" AnyModalCaptureCtrl    StartRecording " + startTime);

      int delta;

      // Offset from the last segment end minus one. For example, start 1500 with end 1000 gives
      // 499. Values from -9 to 9 are snapped to 0, so start 1005 with end 1000 gives 4, which
      // becomes 0.
      delta = startTime - editStream_.getLastSegmentEndTime() - 1;

      if ((delta > 0 && delta < 10) || (delta < 0 && delta > -10))
      {
        System.err.println(" AnyModalCaptureCtrl  ignoring trivial delta of " + delta);
        delta = 0;
      }

      System.err.println(" AnyModalCaptureCtrl    StartRecording delta" + delta);

      // Any non-zero method means insert; truncate is never chosen here.
      int mi_method = EditableAudioStream.OPER_OVERWRITE;
      if (method != 0)
      {
         mi_method = EditableAudioStream.OPER_INSERT;
      }

      // start the recorder
      ISampleStream rs = recorder_.resume();

      // enqueue the (sampled) audioStream for recording at position delta (which is relative)
      editStream_.addAudioStream(rs, delta, (short) mi_method);

      mode_ = RECORDING;
     
    }
    else System.err.println("WARNING: StartRecording call received, but not IDLE.");

  }

  
  /**
   * Returns the duration of the current recording in msec
   */
  public int getAudioDuration()
  {
    return editStream_.getDuration();
  }


  
  
  /** 
   * Stops any ongoing playback
   */
  public synchronized void stopPlayback()
  {
    if (mode_ == PLAYING)
    {
      // Cancels the player; playbackStream_ is then dropped.
      player_.cancel();
      playbackStream_ = null;

      mode_ = IDLE;
    }
    else System.err.println("WARNING: StopPlayback call received, but not playing.");
  }

  /** 
   * Starts playback of the recorded audio file
   */
  public synchronized void startPlayback(int startTime)
  {

    if (mode_ == RECORDING)
    {
      System.err.println("WARNING: StartPlayback was called while recording.");
      stopRecording();
    }

    if (mode_ == PLAYING)
    {
      System.err.println("WARNING: StartPlayback was called while playing.");
      stopPlayback();
    }

    if (mode_ == IDLE)
    {
      // initialize the playback stream
      System.err.println("Starting playback.");

      // Requires initiateRecording to have created editStream_.
      playbackStream_ = editStream_.getCombinedStream(startTime);

      // Kept so that getPlaybackTime can convert the player clock back to stream time.
      playbackStartTime_ = startTime;
      playbackStream_.close();
      player_.play(playbackStream_);

      mode_ = PLAYING;
    }
    else System.err.println("WARNING: StartPlayback call received, but not IDLE.");

  }



  /**
   * Stops any ongoing recording.
   * Prints a warning if there is no recording in progress.
   */
  public synchronized void stopRecording()
  {
    System.err.println(" AnyModalCaptureCtrl  CRecording::StopRecording\n");
    if (mode_ == RECORDING) 
    {
      // The recorder is suspended, not closed, so the next startRecording resumes the same
      // recorder.
      recorder_.suspend();
      mode_ = IDLE;
    }
    else  System.err.println("WARNING: StopRecording call received, but not recording.");
 
  }
  
 
  
  public EditableAudioStream getEditStream() { return editStream_; }

}
