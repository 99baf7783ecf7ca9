/*
 * Maps a speaker and segment of a Japanese speech database to an audio file location and sample
 * format. locateAdc joins the speaker's adcPath entry from adcPaths_ with a file name chosen by
 * the speaker's task. A second task switch then picks encoding, rate, header size and gain, and
 * these are packed with the segment's from and to times into an AdcLocation. The nested Descriptor
 * builds the locator from XML attributes, falling back to the same format values the constructor
 * uses.
 */
package com.jalmevan.xcalibur.japanese.system;

import com.jalmevan.xcalibur.audio.AdcLocator;
import com.jalmevan.xcalibur.base.Log;
import com.jalmevan.xcalibur.util.DbSegment;
import com.jalmevan.xcalibur.util.DbSpeaker;
import com.jalmevan.xcalibur.xml.Attributes;
import com.jalmevan.xcalibur.xml.Document;
import com.jalmevan.xcalibur.xml.Node;

/** A <code>AdcLocator</code> that works for the Japanese database.
 */

public class AdcLocatorJa extends AdcLocator {

  public AdcLocatorJa() {
    // Default format in setDefaultFormat's argument order: msb encoding, 16000 Hz, header 0, one
    // channel, channel 0, gain 1.0, dimN 12, override off.
    setDefaultFormat("msb", 16000, 0, 1, 0, 1.0, 12, false);
  }

 /** Locate a file given the speaker and interval.
  */

  @Override
  public AdcLocator.AdcLocation locateAdc(DbSpeaker speaker, DbSegment seg) {

     //  Find the base pathname.

    String pathname = adcPaths_.get(speaker.getString("adcPath"));

    //  Called method should catch undefined interval strings.

    String task = speaker.getString("task");
    if (task.equals("jnas_pb")) {
      // Both jnas tasks put files in a pb or np subfolder with the .hs.x suffix, e.g.
      // base/pb/KEY.hs.x.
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
      String key = speaker.getKey();
      // Keeps the speaker key from its last '/' on, the slash included; a key with no '/' makes
      // substring throw.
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
      // Drops the first eight characters of the speaker key, e.g. "tel0799/abc" gives abc.mu; a
      // shorter key throws.
      pathname += "/" + speaker.getKey().substring(8) + ".mu";
    }

    else if (task.equals("telNoise")) {
      pathname += "/" + seg.getKey() + ".mu";
    }

    else if (task.equals("nhk")) {
      // The nhk file is named by the speaker's episode string, not by the segment key.
      pathname += "/" + speaker.getString("episode")
        + ".pcm";
    }

    else if (task.equals("ami0898")
      || task.equals("nfc0898")) {
      String segKey = seg.getKey();
      // Keeps the part after the last '_', e.g. "s01_0042" gives 0042.adc; with no '_' the index
      // is -1 + 1 = 0 and the whole key is used.
      segKey = segKey.substring(segKey.lastIndexOf('_')+1);
      pathname += "/" + segKey + ".adc";
    }

    else {
      // An unknown task leaves pathname as the bare base path and is only logged; a location is
      // still built and returned.
      Log.getErr().writeln("Unknown task: <"
        + task + ">");
    }

    //  Find the other format parameters.
    //  Defaults should be done with defaultFormat arrays.

    int headerN = 0;
    String encoding = "msb";
    int samplingRate = 16000;
    double gain = 1.0;

    if (task.equals("gb") || task.equals("ami0898")
      || task.equals("nfc0898")) {
      // Only these three tasks are little-endian; every other task stays msb unless switched to
      // ulaw below.
      encoding = "lsb";
    }

    else if (task.equals("ami0599")
      || task.equals("noise")
      || task.equals("kids0400")
      || task.equals("ts9901")
      || task.equals("nhk")) {
    }

    else if (task.equals("jnas_np") || task.equals("jnas_pb")) {
      // Both jnas tasks get a header size of 1024; all other tasks use 0 except kdd.
      headerN = 1024;
    }

    else if (task.equals("tel0799")) {
      encoding = "ulaw";
      samplingRate = 8000;
      // tel0799 alone also halves the gain; tel0200 and telNoise keep 1.0.
      gain = 0.5;
    }

    else if (task.equals("tel0200")
      || task.equals("telNoise")) {
      encoding = "ulaw";
      samplingRate = 8000;
    }

    else if (task.equals("kdd")) {
      encoding = "ulaw";
      samplingRate = 8000;
      // kdd is u-law at 8000 Hz like the telephone tasks, plus a header size of 44.
      headerN = 44;
    }

    else {
      // A task unknown here keeps msb, 16000 Hz, header 0 and gain 1.0, and is reported a second
      // time on System.err.
      System.err.println("Unknown database task: <"
        + task + ">");
    }

    AdcLocator.AdcLocation location = new AdcLocator.AdcLocation(
      pathname);
    location.setHeaderN(headerN);
    location.setEncoding(encoding);
    // Missing from or to values on the segment default to 0.0.
    location.setFrom(seg.getFloat("from", 0.0f));
    location.setTo(seg.getFloat("to", 0.0f));
    location.setSamplingRate(samplingRate);
    location.setGain(gain);

    return location;
  }

  /**
   * Builds an AdcLocatorJa from a configuration node's attributes.
   */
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
      AdcLocatorJa aloc = new AdcLocatorJa();
      int headerN = getIntAttribute("headerN", 0);
      String encoding = getAttribute("encoding");

      // An absent encoding attribute falls back to msb, matching the constructor.
      if (encoding == null) encoding = "msb";

      aloc.setDefaultFormat(
        encoding,
        getIntAttribute("samplingRate", 16000),
        headerN,
        getIntAttribute("channelN", 1),
        getIntAttribute("channel", 0),
        getDoubleAttribute("gain", 1.0),
        getIntAttribute("dimN", 12),
        getBooleanAttribute("override", false));

      // The locator is stored on this descriptor only when doObject is true; it is returned either
      // way.
      if (doObject) {
        setObject(aloc);
      }

      // Child nodes are built against the locator after its default format is set.
      buildNodes(aloc, doObject);

      return aloc;
    }

  } // Class Descriptor

} // class AdcLocatorJa
