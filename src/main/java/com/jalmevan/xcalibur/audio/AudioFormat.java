package com.jalmevan.xcalibur.audio;

import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.Hashtable;

/**
* An AudioFormat object encapsulates the attributes of the format
* of audio samples: encoding, sample rate, sample size, channels,
* frame size and frame rate.
*/

public class AudioFormat implements Serializable
{
/*
 * INSTANCE VARIABLES
 */
  /**
   * The audio encoding technique used by this format.
   */
  protected Encoding encoding;

  /**
   * The number of channels.
   */
  protected int channels;
  /**
   * Sample rate in samples per second; FREE_RATE here acts as a wildcard only when this object is
   * the argument to matches.
   */
  protected double sampleRate;
  protected int sampleSizeInBits;
  protected int frameSizeInBits;
  protected double frameRate;

  /**
   * Wildcard value for the sample rate and frame rate, see {@link #matches}.
   */
  public static final double FREE_RATE = -1.0;

  /**
   * Constructs an audio format with the given attributes.
   */
  public AudioFormat(Encoding encoding, double sampleRate, int sampleSizeInBits, int channels, int frameSizeInBits, double frameRate)
  {
    // Values are stored as given, with no checks, so frameSizeInBits need not equal
    // sampleSizeInBits times channels.
    this.encoding = encoding;
    this.sampleRate = sampleRate;
    this.sampleSizeInBits = sampleSizeInBits;
    this.channels = channels;
    this.frameSizeInBits = frameSizeInBits;
    this.frameRate = frameRate;
  }

 // methods
  /**
   * Obtains the number of channels.
   * @return The number of channels (1 for mono, 2 for stereo, etc.).
   */
  public int getChannels()      { return channels; }

  /**
   * Obtains the type of encoding for sounds in this format.
   * @return The encoding type.
   * @see AudioFormat.Encoding
   */
  public Encoding getEncoding() { return encoding; }


  /**
   * Obtains the frame rate in frames per second.
   * @return the number of frames per second.
   * @see #getFrameSizeInBits
   * @see #FREE_RATE
   */
  public double getFrameRate() { return frameRate; }

  /**
   * Obtains the size of a frame in bits.
   * @return The number of bits in each frame.
   * @see #getFrameRate
   */
  public int getFrameSizeInBits()  { return frameSizeInBits; }

  /**
   * Obtains the sample rate.
   * @return The number of samples per second.
   * @see #FREE_RATE
   */
  public double getSampleRate() { return sampleRate; }


  /**
   * Obtains the size of a sample.
   * @return The number of bits in each sample.
   */
  public int getSampleSizeInBits() { return sampleSizeInBits; }
  

  /**
   * Indicates whether the format specified 
   * is the same as the current format.
   * Two formats are the same if they match in all properties but
   * those specified as FREE_RATE by the argument.
   * <p>The sample rate and frame rate FREE_RATE are wildcards that
   * match all values.
   * @param format the format to be compared to this format
   * @return true if the current format matches
   * the specified format
   * @see #FREE_RATE
   */

  public boolean matches(AudioFormat format)
  {
    // The match is one-sided: only the argument's FREE_RATE rates act as wildcards, while a
    // FREE_RATE stored in this object must be matched exactly. Encoding does not override equals,
    // so the encodings must be the same instance; readResolve keeps that true after
    // deserialization. A null argument throws NullPointerException.
    return (format.getEncoding().equals(getEncoding())
            && (format.getSampleRate() == AudioFormat.FREE_RATE || format.getSampleRate() == getSampleRate())
            && (format.getSampleSizeInBits() == getSampleSizeInBits())
            && (format.getChannels() == getChannels())
            && (format.getFrameSizeInBits() == getFrameSizeInBits())
            && (format.getFrameRate() == AudioFormat.FREE_RATE || format.getFrameRate() == getFrameRate()));
  }

 
  /**
   * Returns a string that describes the format, such as:
   * "pcm_signed, 22050.0 Hz, 16 bit, mono, audio data".
   */
  public String toString()
  {
    // Any channel count other than 2 prints "mono", including 0 or 6.
    return getEncoding() + ", " + sampleRate + " Hz, " + sampleSizeInBits + " bit, " + (((channels != 2) ?
                                                                                          "mono, " :
                                                                                          "stereo, "))
      + "audio data";
  }

    
  /**
   * Only single-channel formats have a string; any other channel count throws
   * IllegalArgumentException. PCM_SIGNED and both PCM_UNSIGNED endian encodings have no mapping,
   * and PCM_UNSIGNED maps only at 8 bits. Encodings are compared with ==, which relies on the
   * shared instances.
   */
  public String getFormatString()
    throws IllegalArgumentException
  {
    if (getChannels() == 1 && getEncoding() == Encoding.ALAW)
      return "alaw";
    else if (getChannels() == 1 && getEncoding() == Encoding.ULAW)
      return "ulaw";
    else if (getChannels() == 1 && getEncoding() == Encoding.PCM_UNSIGNED && getSampleSizeInBits() == 8)
      return "lin";
    else if (getChannels() == 1 && getEncoding() == Encoding.SIGNED_LITTLE_ENDIAN && getSampleSizeInBits() == 16)
      return "lsb";
    else if (getChannels() == 1 && getEncoding() == Encoding.SIGNED_BIG_ENDIAN && getSampleSizeInBits() == 16)
      return "msb";
    else
      throw(new IllegalArgumentException("no format string defined for this format"));
  }

/**
* An instance of the Encoding class represents one of the
* kinds of audio encoding.  Static
* instances are provided for the common types.
 */
  public static class Encoding implements Serializable
  {
  /*
   * INSTANCE VARIABLES
   */

    private String name;


  /*
   * STATIC VARIABLES
   */

    /**
     * Specifies signed, linear PCM data.
     */
    public static final Encoding PCM_SIGNED = new Encoding( "pcm_signed");

    /**
     * Specifies unsigned, linear PCM data.
     */
    public static final Encoding PCM_UNSIGNED = new Encoding( "pcm_unsigned");

    /**
     * Each constant registers itself by name in existingEncodings_ while the class initializes.
     */
    public static final Encoding SIGNED_LITTLE_ENDIAN = new Encoding( "pcm_signed_little_endian");
    public static final Encoding SIGNED_BIG_ENDIAN = new Encoding( "pcm_signed_big_endian");
    public static final Encoding PCM_UNSIGNED_LITTLE_ENDIAN = new Encoding( "pcm_unsigned_little_endian");
    public static final Encoding PCM_UNSIGNED_BIG_ENDIAN = new Encoding( "pcm_unsigned_big_endian");

    public static final Encoding ULAW = new Encoding( "ulaw");
    public static final Encoding ALAW = new Encoding( "alaw");


  /**
   * Returns the name given to the constructor, which may be null.
   */
  public String toString()
  {
    return name;
  }

  /**
   * Constructs a new encoding.
   * @param name name of the encoding
   */
  protected Encoding(String name)
  {
          // A non-null name replaces any earlier encoding registered under the same name, so the
          // newest instance is the one returned by readResolve.
          this.name = name;
          
          // keep a list of all existing encodings, so as to avoid having multiple objects
          // for the same encoding. otherwise we have problems deserializing AudioFormat objects.
          synchronized (Encoding.class)
          {
            // The table is created on demand because existingEncodings_ is declared after the
            // constants and has no initializer. An initializer there would run after the constants
            // and discard their entries.
            if (existingEncodings_ == null) existingEncodings_ = new Hashtable();
            if (name != null) existingEncodings_.put(this.name, this);
          }
  }

  /**
   * Replaces a deserialized Encoding with the registered instance of the same name, so identity
   * comparisons keep working. An unknown name registers the incoming object instead. A null name
   * throws NullPointerException, because Hashtable rejects null keys.
   */
  protected Object readResolve()
    throws ObjectStreamException
  {
    synchronized (Encoding.class)
    {
      if (existingEncodings_ == null) existingEncodings_ = new Hashtable();
      
      // has this encoding already been registered?
      // if so, return the previous object (do not register this new object).
      // if not, register this one.
      Encoding existingEnc = (Encoding) existingEncodings_.get(name);
      if (existingEnc != null) return existingEnc;
      else
      {
        existingEncodings_.put(name, this);
        return this;
      }
    }
  }
  
  /**
   * Maps each name to its one instance; it is only read or written while holding the
   * Encoding.class lock.
   */
  private static Hashtable existingEncodings_;
  } // class Encoding
}
