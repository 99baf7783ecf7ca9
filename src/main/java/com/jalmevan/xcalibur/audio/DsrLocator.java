/*
 * Maps a speaker and segment pair to a .dsr feature file below one registered directory, and opens
 * that file as an audio stream. The XML descriptor creates the locator and sets its format from
 * attributes. It then passes each whitespace-separated token of the element text to registerPath.
 * Because registerPath rejects a second call, the text may hold at most one path. getAudioStream
 * calls locateAdc and hands the location to getDsrStream.
 */
package com.jalmevan.xcalibur.audio;

import com.jalmevan.xcalibur.util.DbSegment;
import com.jalmevan.xcalibur.util.DbSpeaker;
import com.jalmevan.xcalibur.xml.Attributes;
import com.jalmevan.xcalibur.xml.Document;
import com.jalmevan.xcalibur.xml.Node;
import com.jalmevan.xcalibur.xml.Text;
import com.talmezo.audio.IAudioStream;

import java.io.IOException;
import java.util.StringTokenizer;

/**
 * Locator for DSR feature files, stored as
 * &lt;path&gt;/&lt;speaker&gt;/&lt;segment&gt;.dsr below a single registered path.
 */
public class DsrLocator extends AdcLocator {

    public void setFormat(int dimN, float frameRate, int samplingRate) {
        dimN_ = dimN;
        frameRate_ = frameRate;
        defaultSampleRate_ = samplingRate;
    }
    protected int dimN_;
    protected float frameRate_;

    public AdcLocation locateAdc(DbSpeaker speaker, DbSegment segment) {
        String speakerKey = speaker.getKey();
        String segKey = segment.getKey();
        // resolve the sample rate of this segment
        int fs = segment.getInt("samplingRate", speaker.getInt("samplingRate", defaultSampleRate_));

        // synthesize a DSR file path
        String dsrFile = dsrPath_ + "/" + speakerKey + "/" + segKey + ".dsr";
        AdcLocation loc = new AdcLocation(dsrFile);
        loc.setHeaderN(0);
        loc.setEncoding("featureframe");
        loc.setFrom(0.0);
        loc.setTo(0.0);
        loc.setChannelX(0);
        loc.setChannelN(1);
        loc.setGain(1.0);
        loc.setSamplingRate(fs);
        return loc;
    }

    public synchronized IAudioStream getAudioStream(DbSpeaker sp, DbSegment seg) throws IOException {
      String segKey = seg.getKey();
      AdcLocation loc = locateAdc(sp, seg);
      // locateAdc as written here never returns null, so this check only matters for overrides.
      if (loc == null) {
          throw new IOException("Couldn't locate file for speaker " + sp.getKey() + " segment " + segKey);
      }
      return getDsrStream(loc, true);
    }

    public synchronized AdcUtt readAdc(DbSpeaker sp, DbSegment seg) throws IOException {
      throw new UnsupportedOperationException("AdcUtt is not supported by DsrLocated (and is generally deprecated).");
    }

    public synchronized void registerPath(String path) {
        // Registration is one-shot, so registerPaths throws on the second element of any array
        // with more than one path.
        if (dsrPath_ != null) {
            throw new IllegalArgumentException("DsrLocator.registerPath() can only be called once during the lifetime of the DsrLocator object. (Trying to set multiple paths?)");
        }
        dsrPath_ = path;
    }

    public synchronized void registerPaths(String[] paths) {
        for (String path : paths) {
          registerPath(path);
        }
    }

    protected String dsrPath_ = null;

    public static class Descriptor extends com.jalmevan.xcalibur.xml.Descriptor {
        public Descriptor(String tag, Attributes attributes, Node parent, Document document) {
            super(tag, attributes, parent, document);
        }

        public Object buildText(Text text, Object base, boolean idTag) {
            DsrLocator locator = (DsrLocator) base;
            StringTokenizer tok = text.getTokenizer(" \n\t");
            while (tok.hasMoreTokens()) {
                locator.registerPath(tok.nextToken());
            }
            return null; // no object to register
        }

        public Object buildObject(boolean idTag) throws Throwable {
            // The instance comes from the inherited getType, which must name DsrLocator or a
            // subclass for the cast to succeed.
            DsrLocator inst = (DsrLocator) getType().newInstance();
            // Defaults are 0 dimensions, 100 frames per second and 16000 Hz. frameRate is read as
            // an int and widened to float. The sampling rate becomes the last fallback used by
            // locateAdc.
            inst.setFormat(getIntAttribute("dimN", 0), getIntAttribute("frameRate", 100),
                    getIntAttribute("samplingRate", 16000));
            if (idTag) {
                setObject(inst);
            }
            buildNodes(inst, idTag);
            return inst;
        }
    }
}
