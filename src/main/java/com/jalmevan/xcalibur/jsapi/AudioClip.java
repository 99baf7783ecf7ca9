package com.jalmevan.xcalibur.jsapi;

import com.jalmevan.xcalibur.audio.AdcUtt;
import com.jalmevan.xcalibur.audio.AdcUtt2SampleStream;
import com.jalmevan.xcalibur.base.FileOutputStream;
import com.jalmevan.xcalibur.base.Log;
import com.jalmevan.xcalibur.base.ObjectOutputStream;
import com.talmezo.audio.IPlayer;

import java.io.IOException;

/**
* An AudioClip encapsulates a single utterance of audio in 
* a speech recognition platform independent manner.
*/
public class AudioClip implements java.applet.AudioClip
{
  private AdcUtt adcUtt_;
  /**
   * Shared by all clips. play() only logs an error until setPlayer has been called.
   */
  private static IPlayer player_ = null;

  public AudioClip(AdcUtt adcUtt)
    {adcUtt_ = adcUtt;}


  /**
  * Play clip.
  */
  public synchronized void play()
  {
    if (player_ == null)
    {
      Log.getErr().writeln("No player associated with AudioClipXC objects, call AudioClipXC.createPlayer prior to first use");
      return;
    }

    // A new sample stream over the same utterance is created for each call.
    player_.play(new AdcUtt2SampleStream(adcUtt_));
  }

  /**
  * Stubs for the java.applet.AudioClip interface.
  */
  public synchronized void loop() {}
  public synchronized void stop() {}

  /**
  * Create a new utterance extracting the sample range (startSec,endSec) 
  * from this sample.
  * @param startSec from this starting position
  * @param endSec to this ending position
  */
  public synchronized AudioClip extract(double startSec, double endSec)
  {
    // Seconds are converted to sample indices by truncation. For example, at 16000 Hz, 0.5 s to
    // 1.25 s gives samples 8000 to 20000.
    return new AudioClip(adcUtt_.extractSamples(
        (int)(startSec * adcUtt_.getSmpRate()),
        (int)(endSec * adcUtt_.getSmpRate())));
  }

  /**
  * @return underlying adcutt
  */
  public synchronized AdcUtt getAdcUtt() {return adcUtt_;}

  /**
  * Save the audio as an ADC file.
  * @param fileName the file to write the audio to
  * @exception IOException thrown on IO problems
  */
  public synchronized void saveAdc(String fileName) throws IOException
  {
    ObjectOutputStream os = new ObjectOutputStream(new FileOutputStream(fileName,
      1));
    try
    {
      adcUtt_.save(os);
    }
    finally
    {
      os.close();
    }
  }

  /**
  * Get player
  */
  static public IPlayer getPlayer() 
    {return(player_);}

  /**
  * Set player to use for future clip playing
  */
  static public void setPlayer(IPlayer player) 
    {player_ = player;}

}
