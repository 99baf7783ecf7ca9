/*
 * Searches for the "warp" value in a speaker profile by scoring trial warps on that speaker's
 * labelled segments. optimizeWarp scores three warps around a centre with evalScore, fits a
 * parabola through them with parabolicSearch, moves to its clipped vertex and then shrinks the
 * step. Every evalScore call reruns the MeanFinder and reconfigures the one shared Feature with
 * the trial profile, so these objects carry state from call to call. The nested Descriptor builds
 * a finder from XML attributes.
 */
package com.jalmevan.xcalibur.tools;

import com.jalmevan.xcalibur.audio.AdcLocator;
import com.jalmevan.xcalibur.base.Log;
import com.jalmevan.xcalibur.feature.Feature;
import com.jalmevan.xcalibur.hmm.Label;
import com.jalmevan.xcalibur.hmm.LabelFilter;
import com.jalmevan.xcalibur.hmm.LabelIterator;
import com.jalmevan.xcalibur.hmm.LabelMap;
import com.jalmevan.xcalibur.lattice.Hypo;
import com.jalmevan.xcalibur.util.DbSegment;
import com.jalmevan.xcalibur.util.DbSpeaker;
import com.jalmevan.xcalibur.util.Properties;
import com.jalmevan.xcalibur.xml.Attributes;
import com.jalmevan.xcalibur.xml.Document;
import com.jalmevan.xcalibur.xml.Node;
import com.talmezo.audio.IAudioStream;

/**
 * Finds a simple warping factor for models of a speaker
 * 
 */
public class WarpFinder {

    public WarpFinder(MeanFinder meanFinder, Feature feature, AdcLocator locator, int frameN, double eps, double scale, int iterN) {
        meanFinder_ = meanFinder;
        feature_ = feature;
        locator_ = locator;
        frameN_ = frameN;
        epsilon_ = eps;
        scale_ = scale;
        iterN_ = iterN;
    }

    public WarpFinder(MeanFinder meanFinder, Feature feature, AdcLocator locator, int frameN, double eps, double scale, int iterN, LabelFilter filter) {
        meanFinder_ = meanFinder;
        feature_ = feature;
        locator_ = locator;
        frameN_ = frameN;
        epsilon_ = eps;
        scale_ = scale;
        iterN_ = iterN;
        filter_ = filter;
    }

    /**
     * filter_ stays null when the seven-argument constructor is used, and is passed to modelScore
     * as it is.
     */
    protected MeanFinder meanFinder_ = null;
    protected Feature feature_ = null;
    protected AdcLocator locator_ = null;
    protected LabelFilter filter_ = null;
    protected int frameN_ = 5000; // How many frames to use for the
                                  // warp computation
    protected double epsilon_ = 0.2;
    /**
     * The first half-width of the warp bracket comes from epsilon_, and after each round that has
     * not converged it is multiplied by scale_; with both at 0.2 the widths go 0.2, 0.04, 0.008
     * and so on.
     */
    protected double scale_ = 0.2;
    /**
     * Caps the number of bracketing rounds, each of which costs three evalScore calls.
     */
    protected int iterN_ = 5;

    /**
     * Returns the summed segment scores divided by the summed frame counts for one profile.
     * findMeans and setProfile run first so that every segment is scored under this profile.
     */
    protected double evalScore(DbSpeaker speaker, Properties profile, LabelMap labels) throws Exception {

        double frameN = 0, sumScore = 0;

        meanFinder_.findMeans(speaker, profile);
        feature_.setProfile(profile);
        LabelIterator labIt = labels.begin();

        for (int segN = 0; segN < speaker.getSegmentN(); segN++) {
            DbSegment segment = speaker.getSegment(segN);
            try {
                // Segments whose key has no label are skipped and add no frames.
                if (labIt.find(segment.getKey())) {
                    Label label = labIt.getLabel();
                    label.mapHmms();
                    IAudioStream audio = locator_.getAudioStream(speaker, segment);
                    try {
                        // The feature is reset from the segment's stream before the stream is
                        // disposed, and the label's model score is then computed against that
                        // feature.
                        feature_.reset(audio);
                    } finally {
                        audio.dispose();
                    }
                    Hypo alignment = Label.toHypoWithFillerInsts(labels, label, new String[] { "/" });
                    // score[0] is the segment's score and score[1] its frame count, and both go
                    // into the running totals.
                    float[] score = labIt.getLabel().modelScore(feature_, filter_, alignment);
                    sumScore += score[0];
                    frameN += score[1];
                }
            } catch (Exception e) {
                // A failure in one segment is logged and the loop moves on, so a speaker whose
                // segments all fail ends with zero frames.
                Log.getInfo().write("WARNING: Exception '" + e + "' in segment " + segment.getKey() + "\n");
            }
            if (frameN >= frameN_)
                break;
        }
        labIt.dispose();
        // With no frames the divisor becomes 1, so the raw sum is returned rather than a division
        // by zero.
        if (frameN < 1.0E-10) {
            Log.getErr().write("No frames for speaker " + speaker.getKey() + "\n");
            frameN = 1;
        }
        return sumScore / frameN;
    }

    protected double parabolicSearch(double x, double h, double y0, double y1, double y2) {
        // Fit a single parabola to the three points x-h, x, x+h and find
        // the position that minimizes it
        double h2 = h * h;
        // Example: x=1.0, h=0.2, y0=3, y1=1, y2=1 gives p=2/0.08=25 and
        // q=(25*(0.04-0.4)-2)/0.2=-55, so the vertex is 55/50=1.1, midway between the two equal
        // scores.
        double p = (y0 - 2.0 * y1 + y2) / (2.0 * h2);
        double q = (p * (h2 - 2.0 * x * h) - (y0 - y1)) / h;
        // Note that the minimum is unbounded if p <= 0. In this case
        // return the unoptimized position
        return p <= 0.0 ? x : -q / (2 * p);
    }

    /**
     * Starts from prof's own warp, or 1.0 if it has none, and returns a copy of prof holding the
     * last centre tried. If iterN_ is zero or less, no search is done and the copy keeps the
     * starting warp.
     */
    public Properties optimizeWarp(DbSpeaker speaker, Properties prof, LabelMap labels) throws Exception {
        double xbest = prof.getFloat("warp", 1.0F);
        double xtry = xbest;
        double h = epsilon_;

        // yb is the score at the current centre, and each round refreshes it after the move.
        double yu, yb = evalScore(speaker, prof.copy(), labels);
        Properties pbest = prof.copy();

        for (int loop = 1; loop <= iterN_; loop++) {
            // Find initial 3 points
            Properties pl = prof.copy();
            double xl = xtry - h;
            pl.setProperty("warp", (float) xl);
            double yl = evalScore(speaker, pl, labels);
            Properties pu = prof.copy();
            double xu = xtry + h;
            pu.setProperty("warp", (float) xu);
            yu = evalScore(speaker, pu, labels);

            double x = xtry;
            // Calculate next x and clip to the range
            xtry = parabolicSearch(x, h, yl, yb, yu);
            // dx is measured before clipping, so a vertex far outside the bracket counts as a
            // large step and the loop goes on.
            double dx = Math.abs(xtry - x);
            // Keeps the next centre inside [x-h, x+h]; for example, from 1.0 with h=0.2 a vertex
            // at 1.5 becomes 1.2.
            xtry = (xtry > xu) ? xu : ((xtry < xl) ? xl : xtry);
            pbest = prof.copy();
            pbest.setProperty("warp", (float) xtry);
            yb = evalScore(speaker, pbest, labels);
            if (dx < 0.0001)
                break;
            h *= scale_;
        }
        return pbest;
    }

    /**
     * The XCalibur Descriptor class for a WarpFinder.
     * 
     */
    public static class Descriptor extends com.jalmevan.xcalibur.xml.Descriptor {
        public Descriptor(String tag, Attributes attr, Node parent, Document doc) {
            super(tag, attr, parent, doc);
        }

        public final Class<?> getType() {
            return WarpFinder.class;
        }

        /**
         * Reads frameN, epsilon, scale and iterN with the same defaults as the fields and builds
         * the finder with the given filter. It registers the finder when isObject is set, then
         * builds the child nodes.
         */
        public Object buildObject(MeanFinder meanFinder, Feature feature, AdcLocator locator, LabelFilter filter, boolean isObject) throws Throwable {
            int frameN = getIntAttribute("frameN", 5000);
            double eps = getDoubleAttribute("epsilon", 0.2);
            double scale = getDoubleAttribute("scale", 0.2);
            int iterN = getIntAttribute("iterN", 5);
            WarpFinder o = new WarpFinder(meanFinder, feature, locator, frameN, eps, scale, iterN, filter);
            if (isObject)
                setObject(o);
            buildNodes(o, isObject);
            return o;
        }

        /**
         * Same as the variant above, but leaves the filter null.
         */
        public Object buildObject(MeanFinder meanFinder, Feature feature, AdcLocator locator, boolean isObject) throws Throwable {
            int frameN = getIntAttribute("frameN", 5000);
            double eps = getDoubleAttribute("epsilon", 0.2);
            double scale = getDoubleAttribute("scale", 0.2);
            int iterN = getIntAttribute("iterN", 5);
            WarpFinder o = new WarpFinder(meanFinder, feature, locator, frameN, eps, scale, iterN);
            if (isObject)
                setObject(o);
            buildNodes(o, isObject);
            return o;
        }

    }
}
