/*
 * Locates audio for the same Japanese database tasks as AdcLocatorJa but at an 11025 Hz sampling
 * rate. locateAdc builds the path with the same task switch as the parent. It then gives every
 * task msb encoding, 11025 Hz, header 0 and gain 1.0, whatever the task. Its Descriptor mirrors
 * the parent's, with 11025 as the fallback sampling rate.
 */
package com.jalmevan.xcalibur.japanese.system;

import com.jalmevan.xcalibur.audio.AdcLocator;
import com.jalmevan.xcalibur.base.Log;
import com.jalmevan.xcalibur.util.DbSegment;
import com.jalmevan.xcalibur.util.DbSpeaker;
import com.jalmevan.xcalibur.xml.Attributes;
import com.jalmevan.xcalibur.xml.Document;
import com.jalmevan.xcalibur.xml.Node;

/** An <code>AdcLocator</code> that works for the Japanese database
 * with the sampling rate set to 11.025 kHz instead of 16 kHz.
 */

public class AdcLocatorJa11kHz extends AdcLocatorJa {

  public AdcLocatorJa11kHz() {
    // The implicit parent constructor has already set 16000 Hz; this call replaces that format
    // with the same values at 11025 Hz.
    setDefaultFormat("msb", 11025, 0, 1, 0, 1.0, 12, false);
  }

 /** Find the ADC file and other parameters for a speaker and
  * time.
  */

  @Override
  public AdcLocator.AdcLocation locateAdc(DbSpeaker spk, DbSegment seg) {

     //  Find the base pathname.

    String pathname = adcPaths_.get(
      spk.getString("adcPath"));

    //  Called method should catch undefined interval strings.

    String task = spk.getString("task");
    if (task.equals("jnas_pb")) {
      // Path naming below matches AdcLocatorJa case by case, e.g. jnas_np gives base/np/KEY.hs.x.
      pathname += "/pb/" + seg.getKey() + ".hs.x";
    }

    else if (task.equals("jnas_np")) {
      pathname += "/np/" + seg.getKey() + ".hs.x";
    }

    else if (task.equals("gb")
      || task.equals("ami0599")) {
      pathname += "/" + seg.getKey() + ".adc";
    }

    else if (task.equals("noise")) {
      pathname += "/" + seg.getKey() + ".adc";
    }

    else if (task.equals("kids0400")) {
      String key = spk.getKey();
      // As in the parent, the kept tail starts with the '/' itself, and a key without '/' throws.
      key = key.substring(key.lastIndexOf('/'));
      pathname += "/" + key + ".pcm";
    }

    else if (task.equals("ts9901")) {
      pathname += "/" + seg.getKey();
    }

    else if (task.equals("kdd")) {
      pathname += "/" + seg.getKey() + ".wav";
    }

    else if (task.equals("tel0799")
      || task.equals("tel0200")) {
      // substring(8) drops an eight-character prefix of the speaker key and throws if the key is
      // shorter.
      pathname += "/" + spk.getKey().substring(8) + ".mu";
    }

    else if (task.equals("telNoise")) {
      pathname += "/" + seg.getKey() + ".mu";
    }

    else if (task.equals("nhk")) {
      pathname += "/" + spk.getString("episode")
        + ".pcm";
    }

    else if (task.equals("ami0898")
      || task.equals("nfc0898")) {
      String segKey = seg.getKey();
      // Keeps the text after the last '_'; a key without '_' is used whole because the index
      // becomes 0.
      segKey = segKey.substring(segKey.lastIndexOf('_')+1);
      pathname += "/" + segKey + ".adc";
    }

    else {
      // An unknown task leaves the bare base path and is logged once; nothing below checks the
      // task again.
      Log.getErr().writeln("Unknown task: <"
        + task + ">");
    }

    //  Find the other format parameters.
    //  Defaults should be done with defaultFormat arrays.

    int headerN = 0;
    String encoding = "msb";
    // No task switch follows here: every task, the telephone and kdd ones included, gets these
    // four values.
    int samplingRate = 11025;
    double gain = 1.0;

    AdcLocator.AdcLocation location = new AdcLocator.AdcLocation(
      pathname);
    location.setHeaderN(headerN);
    location.setEncoding(encoding);
    // from and to default to 0.0 when the segment lacks them.
    location.setFrom(seg.getFloat("from", 0.0f));
    location.setTo(seg.getFloat("to", 0.0f));
    location.setSamplingRate(samplingRate);
    location.setGain(gain);

    return location;
  }

  public static class Descriptor extends AdcLocator.Descriptor {

    public Descriptor(String clasz, Attributes attrs, Node parent, Document doc) {

      super(clasz, attrs, parent, doc);
    }

    @Override
    public Class getType() {
      return AdcLocatorJa.class;
    }

    @Override
    public Object buildObject(boolean doObject) throws Throwable {
      AdcLocatorJa11kHz aloc = new AdcLocatorJa11kHz();
      // Attribute defaults match this class's constructor, so a node with no attributes gives an
      // 11025 Hz msb locator.
      int headerN = getIntAttribute("headerN", 0);
      String encoding = getAttribute("encoding");

      if (encoding == null) encoding = "msb";

      aloc.setDefaultFormat(
        encoding,
        getIntAttribute("samplingRate", 11025),
        headerN,
        getIntAttribute("channelN", 1),
        getIntAttribute("channel", 0),
        getDoubleAttribute("gain", 1.0),
        getIntAttribute("dimN", 12),
        getBooleanAttribute("override", false));

      // The locator is stored on the descriptor only when doObject is true, and returned in any
      // case.
      if (doObject) {
        setObject(aloc);
      }

      buildNodes(aloc, doObject);

      return aloc;
    }

  } // Class Descriptor

} // class AdcLocatorJa11kHz
