package com.jalmevan.xcalibur.tools;

import com.jalmevan.xcalibur.audio.AdcLocator;
import com.jalmevan.xcalibur.audio.SampleStreamResampler;
import com.jalmevan.xcalibur.base.Log;
import com.jalmevan.xcalibur.feature.FeatAdc;
import com.jalmevan.xcalibur.feature.Feature;
import com.jalmevan.xcalibur.hmm.Label;
import com.jalmevan.xcalibur.hmm.LabelIterator;
import com.jalmevan.xcalibur.hmm.LabelMap;
import com.jalmevan.xcalibur.inducer.InstMap;
import com.jalmevan.xcalibur.lattice.Hypo;
import com.jalmevan.xcalibur.util.DbSegment;
import com.jalmevan.xcalibur.util.DbSpeaker;
import com.jalmevan.xcalibur.util.Properties;
import com.jalmevan.xcalibur.word.VocabBase;
import com.jalmevan.xcalibur.xml.Attributes;
import com.jalmevan.xcalibur.xml.Document;
import com.jalmevan.xcalibur.xml.Node;
import com.talmezo.audio.IAudioStream;
import com.talmezo.audio.ISampleStream;

import java.io.File;
import java.util.Stack;

/**
 * <p>Class MeanFinder is used to find feature vector means for a speaker</p>
 *
 * 
 */
public class MeanFinder
{
    //additional information needed
     private  String labelPath_ = null;
     /**
      * Used only together with labelPath_. Both are set at once by setLabelPath().
      */
     private  InstMap instMap_ = null;

//////////////////////////////////////////////////////////////////////
///
    // Internal variables
    //
    //////////////////////////////////////////////////////////////////////
    ///

    /** Feature to tabulate means/stdDevs */
    protected Feature		feature_ = null;

    /** Locates audio data for sampler */
    protected AdcLocator	locator_ = null;

    /** Approximate number of frames of features to sample */
    protected int		frameN_ = 10000;

    /** the sampling rate of the feature or -1 if unknown **/
    protected int               featureSamplingRate_ = 16000;

    /**
     * <p>Constructor for MeanFinder.</p>
     *
     * @param _feature a {@link com.jalmevan.xcalibur.feature.Feature} object
     * @param _locator a {@link com.jalmevan.xcalibur.audio.AdcLocator} object
     * @param _frameN an int
     */
    public
	MeanFinder
	(Feature		_feature,
	 AdcLocator		_locator,
	 int			_frameN)
    {
	super();

	feature_ = _feature;
	locator_ = _locator;
	frameN_ = _frameN;

        this.featureSamplingRate_ = findFeatureSamplingRate();
    }

    /**
     * Keeps the default frameN_ of 10000.
     */
    public MeanFinder(Feature _feature, AdcLocator _locator)
    {
        super();

        feature_ = _feature;
        locator_ = _locator;

        this.featureSamplingRate_ = findFeatureSamplingRate();
    }

    public void setLabelPath(String labelPathParam, InstMap instMapParam) {
        labelPath_ = labelPathParam;
        instMap_ = instMapParam;
    }

    /**
     * Depth-first search through the source features for the first FeatAdc. Children are pushed in
     * order, so the last child is searched first. If several FeatAdc sources exist, only the first
     * one popped counts. There is no visited set, so a shared source can be pushed more than once.
     * Returns -1 with a warning when none is found.
     */
    private int findFeatureSamplingRate() {
        Stack stack = new Stack();
        //find the bottom feature
        FeatAdc feat = null;
        Feature topFeature = feature_;
        //push top
        stack.push(topFeature);
        while (!stack.empty()) {
            Feature curFeat = (Feature) stack.pop();
            //check if this is a feat adc
            if (curFeat instanceof FeatAdc) {
                feat = (FeatAdc) curFeat;
                break;
            } else {
                //add children

                Feature[] children = curFeat.getSourceFeatures();
                for(int i=0;i<children.length;i++ ) {
                    stack.push(children[i]);
                }
            }
        }

        if (feat==null) {
            Log.getErr().write("WARNING: Cound not find FeatAdc!!! Can't get sampling rate. check feature");
            //set to invalid
            return -1;
        }

        //get sampling rate
        return feat.getSamplingRate();
    }

    /**
     * Runs the feature over the speaker's segments to fill outProps. The profile is attached
     * before the loop and written back after it, even when no frames were read.
     */
    public void findMeans(DbSpeaker spkr, Properties outProps) throws Exception  {
        //optionally align label if path is set
        LabelMap iLabelMap = null;
        LabelIterator lit=null;
        if (labelPath_ != null) {
            //load the label
            String readKey = spkr.getKey();

            // For example, labelPath_ "labels" and key "spk01" give "labels/spk01.lbl.gz". A
            // missing file throws before any segment is processed.
            String labelFile = labelPath_ + "/" + readKey + ".lbl.gz";
            if (!new File(labelFile).exists()) {
                throw new Exception("label does not exist for " + labelFile);
            }
            //load
            iLabelMap = LabelMap.loadObject(labelFile,new VocabBase(), instMap_);
            //get iterator
            lit = iLabelMap.begin();
        }

		// Set profiling into place
	    feature_.setProfile(outProps);

		// Frames so far
		int frameN = 0;
	    for( int segment=0;
			 segment < spkr.getSegmentN();

			 segment++) {
			 // Feature segment
		    DbSegment seg = spkr.getSegment(segment);
            // Any exception in a segment is logged and the loop moves on. This includes the
            // missing-label exception below, so that case only warns. The frames of that segment
            // have already been counted by then.
            try {
                IAudioStream as = locator_.getAudioStream(spkr,seg);

                //test if we need to resample
                if (as instanceof ISampleStream) {
                    int curSampRate = as.getFrameRate();
                    // Resamples only sample streams, and only when the feature rate is known and
                    // differs from the segment rate.
                    if (featureSamplingRate_ > 0 && curSampRate != featureSamplingRate_) {
                        Log.getInfo().write("MeanFinder resampling: " + spkr.getKey() + " "+Integer.toString(segment) + " - " + Integer.toString(curSampRate)
                                + " to " + Integer.toString(featureSamplingRate_)+"\n");
                        as = SampleStreamResampler.resample((ISampleStream)as,featureSamplingRate_,.95,5.0);
                    }
                }
                                
				// The feature has to be reset onto the new stream before frames are pulled.
                try {
				feature_.reset(as);

                // Accumulate
			    for(;feature_.nextFrame();frameN++);
                } finally {
                //dispose the audio stream
                as.dispose();
                }

                //get the label and finalize
                if (lit!=null) {
                    //find it by dbsegment
                    if (!lit.find(seg.getKey())) {
                        throw new Exception("no label for DbSegment " + seg.getKey());
                    }
                    Hypo hypo = Label.toHypoWithFillerInsts(iLabelMap, lit.getLabel(), new String[]{"/"});
                    //finalize
                    feature_.updateOnFinalizedTokens(hypo,0, hypo.getSize());
                }
            } catch(Exception e) {
                Log.getInfo().write("WARNING: Exception '" + e + "' in segment " + seg.getKey() + "\n");
            }
            //check to see if we've exceeded frameN_
            if (frameN>frameN_)break;
        }

        if (frameN==0) {
            Log.getErr().write("MeanFinder: No frames for speaker " + spkr.getKey()+"\n");
        }

	    feature_.updateProfile(outProps);
    }

    /**
     * <p>Descriptor class.</p>
     *
     */
    public static class Descriptor extends com.jalmevan.xcalibur.xml.Descriptor
    {
	/** Serialize UID */
	private static final long serialVersionUID = 1L;

	/**
	 * <p>Constructor for Descriptor.</p>
	 *
	 * @param _tagName a {@link java.lang.String} object
	 * @param _attrs a {@link com.jalmevan.xcalibur.xml.Attributes} object
	 * @param _parent a {@link com.jalmevan.xcalibur.xml.Node} object
	 * @param _doc a {@link com.jalmevan.xcalibur.xml.Document} object
	 */
	public Descriptor
	    (String		 _tagName,
	     Attributes		 _attrs,
	     Node		 _parent,
	     Document		 _doc) 
	{
	    super(_tagName, _attrs, _parent, _doc);
	}

	/** {@inheritDoc} */
	@Override
	public final Class<?> getType()
	{
	    return MeanFinder.class;
	}

        /**
         * This overload has no InstMap, so any non-empty labelPath is rejected. An empty or absent
         * labelPath is accepted.
         */
        public Object buildObject
        (Feature feature,
        AdcLocator locator,
        boolean                 _recursive)
	    throws Throwable
	{
		// The default matches the field default of 10000.
		int frameN = getIntAttribute("frameN", 10000);
        String labelPath = getAttribute("labelPath", null);

		/** MeanFinder to build */
		    MeanFinder meanFinder = new MeanFinder(feature, locator, frameN);
        if (labelPath!=null && labelPath.length() >0 ) {
            throw new Exception("must specify InstMap on MeanFinder when using labelPath");
        }

	    // The object is registered only for recursive builds, and before its child nodes are
	    // built.
	    if (_recursive)
		    setObject(meanFinder);

	    buildNodes(meanFinder, _recursive);

	    return meanFinder;
	}

    public Object buildObject
	(Feature                feature,
	 AdcLocator		 locator,
         InstMap                inst,
	 boolean                 _recursive)
	    throws Throwable
	{
	    int frameN = getIntAttribute("frameN", 10000);

        String labelPath = getAttribute("labelPath", null);

		/** MeanFinder to build */
		MeanFinder meanFinder = new MeanFinder(feature, locator, frameN);

        // An empty labelPath counts as unset, so labels are not read.
        if (labelPath!=null && labelPath.length() > 0) {
            meanFinder.setLabelPath(labelPath,inst);
        }

	    if (_recursive)
		    setObject(meanFinder);

	    buildNodes(meanFinder, _recursive);

	    return meanFinder;
        }
    }
}
