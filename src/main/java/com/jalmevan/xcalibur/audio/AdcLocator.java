/*
 * Resolves database speakers and segments to audio files and reads them. Directory paths
 * registered from XML text, or via registerPath, fill adcPaths_ with entry-name to full-path
 * pairs. locateAdc looks up each format attribute on the segment, then the speaker, then the
 * locator default, and turns the segment's adc, dir, file and ext values into a path whose first
 * element must be a registered entry. readAdc reads through one shared AdcFile and caches
 * utterances per speaker. getAudioStream picks a reader by encoding: feature frames, AdcFile, or a
 * one-file sample stream cache. The reading methods are synchronized because they share the open
 * file, the stream and both caches.
 */
package com.jalmevan.xcalibur.audio;

import com.jalmevan.xcalibur.base.FileInputStream;
import com.jalmevan.xcalibur.base.Log;
import com.jalmevan.xcalibur.base.ObjectInputStream;
import com.jalmevan.xcalibur.util.DbSegment;
import com.jalmevan.xcalibur.util.DbSpeaker;
import com.jalmevan.xcalibur.xml.Attributes;
import com.jalmevan.xcalibur.xml.Document;
import com.jalmevan.xcalibur.xml.Node;
import com.jalmevan.xcalibur.xml.Text;
import com.talmezo.audio.AudioConversionTools;
import com.talmezo.audio.DsrStreamLogger;
import com.talmezo.audio.IAudioStream;
import com.talmezo.audio.IDsrStream;
import com.talmezo.audio.ISampleStream;
import com.talmezo.audio.SampleStreamLogger2;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;

public class AdcLocator {
    /**
     * Maps each registered directory entry name (the label used as the first path element) to that
     * entry's full path.
     */
    protected Hashtable<String,String> adcPaths_ = new Hashtable<String,String>();
    protected String            defaultEncoding_ = "msb";
    protected int               defaultHeaderN_  = 0;
    protected int               defaultSampleRate_   = 16000;
    protected int               defaultChannelN_ = 1;
    protected int               defaultChannelX_ = 0;
    protected double            defaultGain_ 	 = 1;
    protected int               defaultDimN_     = 12;
    protected boolean           override_        = false;

    /**
     * The explicitlyDefined flags are set only by Descriptor.buildObject; together with override_
     * they make a locator default replace a value the database defines.
     */
    protected boolean           explicitlyDefinedEncoding_ = false;
    protected boolean           explicitlyDefinedHeaderN_ = false;
    protected boolean           explicitlyDefinedSampleRate_   = false;
    protected boolean           explicitlyDefinedChannelN_ = false;
    protected boolean           explicitlyDefinedChannelX_ = false;
    protected boolean           explicitlyDefinedGain_ 	 = false;
    protected boolean           explicitlyDefinedDimN_     = false;

    // private fields
    private String                  adcFileName_ = null;
    /**
     * Holds at most one open file, whose name is kept in adcFileName_.
     */
    private AdcFile                 adcFile_     = new AdcFile();
    /**
     * Stream that the current speex or opus decoder reads from; it stays open until the next such
     * file is opened or the locator is finalized.
     */
    private FileInputStream         fisFile_;
    /**
     * Key of the speaker whose utterances are held in adcs_; null until the first readAdc call.
     */
    private String                  spk_         = null;
    private Hashtable<String,AdcUtt>     adcs_        = new Hashtable<String,AdcUtt>();
    /**
     * Sum of getLength over the utterances in adcs_, compared against maxCacheSize_ in the same
     * units.
     */
    private float                   cachedLength_    = 0;
    private float                   maxCacheSize_    = 900;
    private SampleStreamCache		sampleStreamCache_	= new SampleStreamCache();

    /**
     * Builds an AdcLocator from an XML element: attributes set the default format, and
     * whitespace-separated text tokens are registered as directories.
     */
    public static class Descriptor extends com.jalmevan.xcalibur.xml.Descriptor {

        public Descriptor(String name, Attributes attr, Node parent, Document document) {
            super(name, attr, parent, document);
        }

        public Object buildText(Text text, Object object, boolean local) {
            AdcLocator locator = (AdcLocator)object;
            StringTokenizer st = text.getTokenizer(" \n\t");
            while (st.hasMoreTokens()) {
                String file = st.nextToken();
                // Each token goes through href2fileName before registration, so a missing
                // directory only produces a warning from registerPath.
                locator.registerPath(href2fileName(file));
            }
            return null;
        }

        public Object buildObject(boolean local) throws Throwable {
            AdcLocator locator = (AdcLocator)getType().newInstance();

            // -1 marks an absent attribute, so an attribute written as -1 is treated as absent
            // too: headerN="-1" yields 0 with the explicit flag left false. The same pattern
            // repeats for every attribute below.
            int headerN = getIntAttribute("headerN", -1);
            if (headerN == -1) {
                headerN = 0;
                locator.explicitlyDefinedHeaderN_ = false;
            }
            else
                locator.explicitlyDefinedHeaderN_ = true;

            String encoding = getAttribute("encoding");
            if (encoding == null) {
                encoding = "msb";
                locator.explicitlyDefinedEncoding_ = false;
            }
            else
                locator.explicitlyDefinedEncoding_ = true;

            int smpRate = getIntAttribute("samplingRate", -1);
            if (smpRate == -1) {
                smpRate = 16000;
                locator.explicitlyDefinedSampleRate_ = false;
            }
            else
                locator.explicitlyDefinedSampleRate_ = true;

            int channelN = getIntAttribute("channelN", -1);
            if (channelN == -1) {
                channelN = 1;
                locator.explicitlyDefinedChannelN_ = false;
            }
            else
                locator.explicitlyDefinedChannelN_ = true;

            int channelX = getIntAttribute("channel", -1);
            if (channelX == -1) {
                channelX = 0;
                locator.explicitlyDefinedChannelX_ = false;
            }
            else
                locator.explicitlyDefinedChannelX_ = true;

            double gain = getDoubleAttribute("gain", -1);
            if (gain == -1) {
                gain = 1.0;
                locator.explicitlyDefinedGain_ = false;
            }
            else
                locator.explicitlyDefinedGain_ = true;

            int dimN = getIntAttribute("dimN", -1);
            if (dimN == -1) {
                dimN = 12;
                locator.explicitlyDefinedDimN_ = false;
            }
            else
                locator.explicitlyDefinedDimN_ = true;


            // Without override="true", the explicit flags have no effect in locateAdc.
            boolean override = getBooleanAttribute("override", false);

            locator.setDefaultFormat(encoding, smpRate, headerN, channelN, channelX, gain, dimN, override);

            if (local)
                setObject(locator);

            buildNodes(locator, local);

            return locator;
        }
    }

    public AdcLocator() {
    }

    public AdcLocation locateAdc(DbSpeaker spk, DbSegment seg) {
        // channel
        int channelX = seg.getInt("channel", spk.getInt("channel", defaultChannelX_));
        if (explicitlyDefinedChannelX_ && override_
                && (spk.isDefined("channel") || seg.isDefined("channel"))) {
            Log.getInfo().write("ERROR: adcLocator's explicitly defined value is used: "
                    + defaultChannelX_ + " instead of db's: " + channelX + "\n");
            channelX = defaultChannelX_;
        }

        // channelN
        int channelN = seg.getInt("channelN", spk.getInt("channelN", defaultChannelN_));
        if (explicitlyDefinedChannelN_ && override_
                && (spk.isDefined("channelN") || seg.isDefined("channelN"))) {
            Log.getInfo().write("ERROR: adcLocator's explicitly defined value is used: "
                    + defaultChannelN_ + " instead of db's: " + channelN + "\n");
            channelN = defaultChannelN_;
        }

        // encoding
        String encoding = seg.getString("encoding", spk.getString("encoding", defaultEncoding_));
        if (explicitlyDefinedEncoding_ && override_
                && (spk.isDefined("encoding") || seg.isDefined("encoding"))) {
            Log.getInfo().write("ERROR: adcLocator's explicitly defined value is used: "
                    + defaultEncoding_ + " instead of db's: " + encoding + "\n");
            encoding = defaultEncoding_;
        }

        // samplingRate
        int smpRate = seg.getInt("samplingRate", spk.getInt("samplingRate", defaultSampleRate_));
        if (explicitlyDefinedSampleRate_ && override_
                && (spk.isDefined("samplingRate") || seg.isDefined("samplingRate"))) {
            Log.getInfo().write("ERROR: adcLocator's explicitly defined value is used: "
                    + defaultSampleRate_ + " instead of db's: " + smpRate + "\n");
            smpRate = defaultSampleRate_;
        }

        // headerN
        int headerN = seg.getInt("headerN", spk.getInt("headerN", defaultHeaderN_));
        if (explicitlyDefinedHeaderN_ && override_
                && (spk.isDefined("headerN") || seg.isDefined("headerN"))) {
            Log.getInfo().write("ERROR: adcLocator's explicitly defined value is used: "
                    + defaultHeaderN_ + " instead of db's: " + headerN + "\n");
            headerN = defaultHeaderN_;
        }

        // gain
        float gain = seg.getFloat("gain", spk.getFloat("gain", (float)defaultGain_));
        if (explicitlyDefinedGain_ && override_
                && (spk.isDefined("gain") || seg.isDefined("gain"))) {
            Log.getInfo().write("ERROR: adcLocator's explicitly defined value is used: "
                    + defaultGain_ + " instead of db's: " + gain + "\n");
            gain = (float)defaultGain_;
        }

        // dimN
        int dimN = seg.getInt("dimN", spk.getInt("dimN", defaultDimN_));
        if (explicitlyDefinedDimN_ && override_
                && (spk.isDefined("dimN") || seg.isDefined("dimN"))) {
            Log.getInfo().write("ERROR: adcLocator's explicitly defined value is used: "
                    + defaultDimN_ + " instead of db's: " + dimN + "\n");
            dimN = defaultDimN_;
        }

        String adc  = seg.getString("adc", spk.getString("adc", ""));
        String dir  = seg.getString("dir", spk.getString("dir", ""));
        String file = seg.getString("file", spk.getString("file", ""));
        String ext  = seg.getString("ext", spk.getString("ext", "wav"));

        // Without an explicit adc value the path is built from the parts. Example: dir "corpusA",
        // file "utt1" and the default ext give "corpusA/utt1.wav".
        if (adc.equals(""))
            if (dir.equals(""))
                adc = file + "." + ext;
            else
                adc = dir + "/" + file + "." + ext;

        // Text before the first '/' is the registered label. "corpusA/utt1.wav" resolves to
        // adcPaths_("corpusA") + "/utt1.wav". Without a '/', as in "utt1.wav", the registered path
        // itself is the file.
        int idx = adc.indexOf('/');
        String lbl = idx < 0 ? adc : adc.substring(0, idx);
        String name = idx < 0 ? null : adc.substring(idx + 1);
        String path;
        if (adcPaths_.containsKey(lbl))
            path = adcPaths_.get(lbl);
        else {
            // An unregistered label yields null, which every caller in this class turns into an
            // IOException.
            return null;
        }

        AdcLocation location = new AdcLocation(name == null ? path : path + "/" + name);

        location.setHeaderN(headerN);
        location.setEncoding(encoding);
        // from and to come only from the segment and default to 0; callers treat a to of 0 or less
        // as the end of the data.
        location.setFrom(seg.getFloat("from", 0));
        location.setTo(seg.getFloat("to", 0));
        location.setChannelX(channelX);
        location.setChannelN(channelN);
        location.setGain(gain);
        location.setSamplingRate(smpRate);
        location.setDimN(dimN);

        return location;
    }

    public synchronized void registerPath(final String path) {
        File file = new File(path);
        if (file.isDirectory()) {
            String[] list = file.list(new FilenameFilter() {
                public boolean accept(File dir, String name) {
                    // accepts every entry
                    return true;
                }
            });
            int newCount = 0;
            for (int idx = 0; idx < list.length; idx++) {
                // The first registered directory keeps a duplicate entry name; later directories
                // never overwrite it, and only new names are counted in the log line.
                if (!adcPaths_.containsKey(list[idx])) {
                    adcPaths_.put(list[idx], path + "/" + list[idx]);
                    newCount++;
                }
            }
            Log.getInfo().write("ADCS: " + newCount + " new files/paths found in " + path + "\n");
        }
        else {
            // Nothing is registered for a path that is not a directory.
            Log.getInfo().write("WARNING: " + path + " is not a directory" + "\n");
        }
    }

    public synchronized void registerPaths(String[] paths) {
        if (paths == null) return;
        for (int pathIdx = 0; pathIdx < paths.length; pathIdx++)
            registerPath(paths[pathIdx]);
    }

    public void setDefaultFormat(String encoding, int smpRate, int headerN, int channelN, int channelX, double gain, int dimN, boolean override) {
        defaultEncoding_ = encoding;
        defaultSampleRate_ = smpRate;
        defaultHeaderN_ = headerN;
        defaultChannelN_ = channelN;
        defaultChannelX_ = channelX;
        defaultGain_     = gain;
        defaultDimN_     = dimN;
        override_        = override;
    }

    /* utterances of the current speaker are cached until the speaker changes or the cache gets too large */
    public synchronized AdcUtt readAdc(DbSpeaker spk, DbSegment seg) throws IOException {
    	String spk_key = spk.getKey();
        String seg_key = seg.getKey();

        // A new speaker disposes and drops all cached utterances before reading, so the cache only
        // ever holds one speaker's segments.
        if (spk_ == null || !(spk_.equals(spk_key))) {
            spk_ = spk_key;
            {
                Enumeration<AdcUtt> en = adcs_.elements();
			    while (en.hasMoreElements())
			        en.nextElement().dispose();
			}
		    adcs_.clear();
		    cachedLength_ = 0;
        }
 	    else {
	        if (adcs_ != null && adcs_.containsKey(seg_key)) {
                // The same cached object is returned on every hit; it is disposed by a later
                // flush, so callers must not keep using it after the speaker changes or the cache
                // overflows.
                return adcs_.get(seg_key);
            }
        }

        AdcLocation location = locateAdc(spk, seg);

        if (location == null) throw new IOException("Couldn't locate file for speaker " + spk.getKey() + " segment " + seg_key);

        openAdcFile(location);
        // The segment key is passed as the utterance name.
        AdcUtt ret = adcFile_.read(seg_key,
                location.getChannelX(),
                location.getFrom(),
                location.getTo(),
                location.getGain());
        // Overflow flushes the whole cache before the new utterance is stored. Example: 850 cached
        // plus 100 new exceeds 900, so after this call the cache holds just the new one, with
        // cachedLength_ 100.
        if ( cachedLength_ + ret.getLength() > maxCacheSize_) {
            Enumeration<AdcUtt> en = adcs_.elements();
		    while (en.hasMoreElements())
		        en.nextElement().dispose();
			adcs_.clear();
			cachedLength_ = 0;
		}
        adcs_.put(seg_key, ret);
        cachedLength_ += ret.getLength();
        return ret;
    }

    public synchronized AdcUtt readAdc(DbSpeaker spk, String seg_key) throws IOException {
    	return readAdc(spk, spk.getSegment(seg_key));
    }

    public synchronized AdcUtt readAdc(DbSpeaker spk, int idx) throws IOException {
        return readAdc(spk, spk.getSegment(idx));
    }

    protected IAudioStream getDsrStream(AdcLocation location, boolean debug) throws IOException {
        DsrStreamLogger logger = null;
        IDsrStream ds = null;

        FileInputStream fisDsrFile= null;
        try
        {
            fisDsrFile = FileInputStream.construct(location.getFileName());
        }
        catch(Exception e)
        {
            throw new IOException("Couldn't open file " + location.getFileName() + ": " + e.getMessage());
        }

        // the stream is always read from its beginning
        long skip2beg = 0;

        // Times are multiplied by the sampling rate to get frame indices. Example: from 1.5 at a
        // rate of 100 gives 150; a to of 0 or less becomes -1, meaning read to the end.
        int from = (int)(location.getFrom() * (float)location.getSamplingRate());
        int to = (int)(location.getTo() * (float)location.getSamplingRate());

        if ( to <= 0 )
            to = -1;

        // An end that is set but not after the start closes the file and fails instead of
        // extracting an empty or reversed range.
        if ( to > 0 && to - from <= 0 ) {
            fisDsrFile.close();
            fisDsrFile.dispose();
            throw new RuntimeException("Invalid param (from,to)=(" + location.getFrom()
                    + "," + location.getTo() + ")" + location.getFileName() );
        }

        InputStream2DsrStream fis = null;
        if (!debug)
        {
            fis = InputStream2DsrStream.construct(fisDsrFile,
                    location.getDimN(),
                    location.getSamplingRate(),
                    skip2beg);
        }
        else
        {
            // In debug mode the frames are read through an ObjectInputStream instead of the raw
            // dimN and sample-rate layout.
            ObjectInputStream ois = new ObjectInputStream(fisDsrFile);

            fis = InputStream2DsrStream.construct( ois );
            ois.dispose();
        }

        logger = DsrStreamLogger.construct( fis );

        int currend = 0;
        // Counts available frames in steps of 100 until the count reaches to, or, for an open end,
        // until a skip returns 0. Example: to 500 on a 430-frame file stops with currend 430, and
        // the check below clamps to to 430 with a warning.
        int delta = logger.skipFrames(100);
        currend += delta;
        while ( (to <= 0 || currend < to) && 0 < delta )
        {
            delta = logger.skipFrames(100);
            currend += delta;
        }
        if ( currend < to )
        {
            Log.getInfo().write("WARNING: The max frame of the Feature is " + currend + "\n");
            Log.getInfo().write("         but you tried to read to " + to + " frames\n");
            to = currend;
        }
        if ( to <= 0 ) {
            to = currend;
        }
        // Extracts frames from through to; the logger and file are released after this, and the
        // extracted stream is returned.
        ds = logger.extract( from, to );

        logger.dispose();
        fisDsrFile.close();
        fisDsrFile.dispose();

        return ds;
    }

    public synchronized IAudioStream getAudioStream(DbSpeaker spk, DbSegment seg) throws IOException {

    	String   key      = seg.getKey();

        AdcLocation location = locateAdc(spk, seg);

        if (location == null) throw new IOException("Couldn't locate file for speaker " + spk.getKey() + " segment " + key);

		return getAudioStream(location);
    }

    /**
     * Opens the location's file in adcFile_ unless it is the one already open; the file open
     * before is closed first.
     */
    private void openAdcFile(AdcLocation location) throws IOException {
        if (adcFileName_ == null || !(location.getFileName().equals(adcFileName_))) {
            if (adcFileName_ != null)
                try {
                    adcFile_.close();
                }
                catch (Exception e) {
                    throw new IOException("Couldn't close file " + adcFileName_ + ": " + e.getMessage());
                }
            // The name is cleared before opening, so a failed open leaves no stale name and the
            // next call tries again instead of assuming the file is open.
            adcFileName_ = null;
            try {
                adcFile_.open(location.getFileName(),
                        location.getHeaderN(),
                        location.getChannelN(),
                        location.getSamplingRate(),
                        location.getEncoding());
            }
            catch (Exception e) {
                throw new IOException("Couldn't open file " + location.getFileName() + ": " + e.getMessage());
            }
            adcFileName_ = location.getFileName();
        }
    }

    /**
     *
     * @param location A fully built AdcLocation Object
     * @return The audio stream
     * @throws IOException
     */
    public synchronized IAudioStream getAudioStream(AdcLocation location) throws IOException {

    	IAudioStream audioStream = null;
    	String encoding = location.getEncoding();

    	// "featureframe" bypasses both caches and rereads the file on every call.
    	if (encoding.equals("featureframe")) {
    		audioStream = getDsrStream( location, false );
    		return audioStream;
    	}
    	else if (encoding.equals("msb") ||
    			encoding.equals("lsb") ||
    			encoding.equals("ulaw") ||
    			encoding.equals("alaw") ||
    			encoding.equals("lin") ) {
    		// PCM-type encodings read the requested range through the shared AdcFile on each call.
    		// The file name is used as the utterance name, and the result is not stored in adcs_.
    		openAdcFile(location);
    		AdcUtt ret = adcFile_.read(location.getFileName(),
    				location.getChannelX(),
    				location.getFrom(),
    				location.getTo(),
    				location.getGain());
			AdcUtt2SampleStream adcStream = new AdcUtt2SampleStream(ret);
			audioStream = adcStream;

    	}
    	else {
            // Other encodings are decoded once per file into sampleStreamCache_, which holds only
            // one file, so alternating between two files decodes each again.
            if (!sampleStreamCache_.isCached(location)) {
            	// Not in the cache already

            	if (encoding.equals("speex")) {
            		// the decoder reads from the file stream, so the previous file is closed only when the next one is opened
            		if (fisFile_ != null) {
            			fisFile_.close();
            		}
            		fisFile_ = FileInputStream.construct(location.getFileName());
        			SpeexInputStream2SampleStream speexAudioStream = new SpeexInputStream2SampleStream(fisFile_);
        			sampleStreamCache_.cache(location, speexAudioStream);
            	} else if (encoding.equals("opus")) {
            		// the decoder reads from the file stream, so the previous file is closed only when the next one is opened
            		if (fisFile_ != null) {
            			fisFile_.close();
            		}
            		fisFile_ = FileInputStream.construct(location.getFileName());
        			OpusInputStream2SampleStream opusAudioStream = OpusInputStream2SampleStream.construct(fisFile_);
        			sampleStreamCache_.cache(location, opusAudioStream);
            	} else {
            		// Any encoding not named above is read whole by
            		// AudioConversionTools.readStreamFromFile.
            		ISampleStream fullAudioStream = AudioConversionTools.readStreamFromFile(location.getFileName());
            		// Reads in the file and caches its input stream logger
            		sampleStreamCache_.cache(location, fullAudioStream);
            	}
            }

            // sampleStreamCache_ has the stream already cached, so get that stream's audio' segment
            ISampleStream audioSegment = sampleStreamCache_.getAudioSegment(location);
            audioStream = audioSegment;
    	}

		return audioStream;
    }

    /**
     * Returns the audio stream of the segment with the given name.
     * @throws IOException
     */
    public synchronized IAudioStream getAudioStream(DbSpeaker spk, String segName) throws IOException {
    	return getAudioStream(spk, spk.getSegment(segName));
    }

    /**
     * Returns the audio stream of the segment with the given index.
     * @param segNumber index of segment to return stream for
     * @throws IOException
     */
    public synchronized IAudioStream getAudioStream(DbSpeaker spk, int segNumber) throws IOException {
    	return getAudioStream(spk, spk.getSegment(segNumber));
    }


    /**
     * Releases the shared AdcFile and the decoder stream when the locator is collected.
     */
    protected void finalize() throws Throwable {
    	if (adcFile_ != null) {
    		adcFile_.close();
    	}
    	if (fisFile_ != null) {
    		fisFile_.close();
    	}
    }


    /**
     * Inner, not static, so its field initializers copy the enclosing locator's defaults at
     * construction; a later setDefaultFormat does not change locations that already exist.
     */
    public class AdcLocation {
        private String fileName_     = null;
        private int    headerN_      = defaultHeaderN_;
        private String encoding_     = defaultEncoding_;
        private int   sampleRate_ = defaultSampleRate_;
        private int    channelN_     = defaultChannelN_;
        private int    channelX_     = defaultChannelX_;
        private double from_     	 = 0;
        /**
         * A to of -1 means the end of the data; locateAdc always sets it from the segment, with 0
         * when absent.
         */
        private double to_         = -1;
        private double gain_     	 = defaultGain_;
        private int    dimN_     	 = defaultDimN_;
        private boolean override_    = false;

        public AdcLocation(String name, double from, double to, int channelX) {
            fileName_ = name;
            from_     = from;
            to_       = to;
            channelX_ = channelX;
        }

        public AdcLocation(String name, double from, double to) {
            fileName_ = name;
            from_     = from;
            to_       = to;
        }

        public AdcLocation(String name) {
            fileName_ = name;
        }

        public String getFileName() {
            return fileName_;
        }

        public void setFileName(String fileName) {
            fileName_ = fileName;
        }
        public String getEncoding() {
            return encoding_;
        }

        public void setEncoding(String encoding) {
            encoding_ = encoding;
        }
        public int getHeaderN() {
            return headerN_;
        }

        public void setHeaderN(int headerN) {
            headerN_ = headerN;
        }
        public int getSamplingRate() {
            return sampleRate_;
        }

        public void setSamplingRate(int smpRate) {
            sampleRate_ = smpRate;
        }
        public int getChannelN() {
            return channelN_;
        }

        public void setChannelN(int channelN) {
            channelN_ = channelN;
        }
        public int getChannelX() {
            return channelX_;
        }

        public void setChannelX(int channelX) {
            channelX_ = channelX;
        }
        public double getFrom() {
            return from_;
        }

        public void setFrom(double from) {
            from_ = from;
        }

        public double getTo() {
            return to_;
        }

        public void setTo(double to) {
            to_ = to;
        }

        public double getGain() {
            return gain_;
        }

        public void setGain(double gain) {
            gain_ = gain;
        }
        public int getDimN() {
            return dimN_;
        }

        public void setDimN(int dimN) {
            dimN_ = dimN;
        }

        public boolean isOverride() {
            return override_;
        }
    }

    // keeps the samples of the most recently read file
    protected static class SampleStreamCache
    {
    	private String streamFileName_ = null;
    	private SampleStreamLogger2 logger_ = null;
    	private int frameRate_;

    	protected boolean isCached(AdcLocation location)
    	{
    		// Only the file name is compared, so the same file requested with different format
    		// settings still counts as cached.
    		return location.getFileName().equals(streamFileName_);
    	}

    	/**
    	 * Disposes the previous logger, then wraps the new stream in a logger and disposes the
    	 * stream passed in; callers must not use fullAudioStream afterwards.
    	 */
    	protected void cache(AdcLocation location, ISampleStream fullAudioStream) {
    		if (logger_ != null) {
        		logger_.dispose();
        	}

    		streamFileName_ = location.getFileName();
    		frameRate_ = fullAudioStream.getFrameRate();
    		logger_ = SampleStreamLogger2.construct(fullAudioStream);

    		fullAudioStream.dispose();
    	}

    	/**
    	 * Uses the cached stream logger to retrieve a segment of its stream.
    	 */
    	protected ISampleStream getAudioSegment(AdcLocation location) {

    		ISampleStream audioSegment;

            // A start of 0 with no end returns the whole cached stream.
            if ((location.getFrom() == 0) && (location.getTo() <= 0))
            {
            	audioSegment = logger_.extractAll();
            }
            else
            {
            	// The local to holds a sample count, not an end. Example: from 1.0, to 2.5 at
            	// 16000 gives from 16000 and a count of 24000, so samples 16000 to 40000 are
            	// extracted.
            	int from = (int)(location.getFrom() * frameRate_);
                // Without an end time the segment runs to the end of the cached stream.
                int to = location.getTo() <= 0 ? logger_.getCurrentEndTimeInSamples() - from
                        : (int)( (location.getTo() - location.getFrom()) * frameRate_);

                audioSegment = logger_.extractSamples(from, from + to);
            }

            return audioSegment;
    	}
    }

}
