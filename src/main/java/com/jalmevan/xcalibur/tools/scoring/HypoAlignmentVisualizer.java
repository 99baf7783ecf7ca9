/*
 * Formats hypothesis alignments as text on a PrintWriter, using the shared writer_ and colorizer_
 * for every call. For each utterance it prints a header (audio file, channel letter, time span,
 * speaker), then the stats of each alignment, then a token grid built by
 * MultiSequenceAlignmentTools.prettyPrint. When one hypothesis has an alignment for the utterance,
 * the grid shows REF and HYPO rows. When several do, their reference word sequences are first
 * aligned against each other so that matching words share a column.
 */
package com.jalmevan.xcalibur.tools.scoring;

import com.jalmevan.xcalibur.base.Colorizer;
import com.jalmevan.xcalibur.tools.MultiSequenceAlignmentTools;
import com.jalmevan.xcalibur.tools.TrsUtterance;
import com.jalmevan.xcalibur.tools.TrsUtteranceSet;

import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * This class is used to visualize hypothesis alignments. Essentially this class access elements of
 * XC hypo alignment and formats them for output.
 */
public class HypoAlignmentVisualizer {

    PrintWriter writer_;
    /**
     * Replaced only by a non-null colorizer given to the constructor, or by setColorizer.
     */
    Colorizer colorizer_ = new Colorizer();

    /**
     * The default constructor prints output to system.out.
     */
    public HypoAlignmentVisualizer() {
        // Autoflush is on, so each println reaches System.out at once.
        writer_ = new PrintWriter(System.out, true);
    }
    
    /**
     * @param out to print to
     */
    public HypoAlignmentVisualizer(PrintWriter out) {
        writer_ = out;
    }

    /**
     * @param out to print to
     * @param colorizer can be null if the default colorizer should be used
     */
    public HypoAlignmentVisualizer(PrintWriter out, Colorizer colorizer) {
        writer_ = out;
        // A null argument keeps the default Colorizer created by the field initializer.
        if (colorizer != null) {
            colorizer_ = colorizer;
        }
    }

    /**
     * Displays the alignment of every utterance.
     * @param alignment to display
     */
    public void printAlignment(HypoAlignment alignment) {
	TrsUtteranceSet utt = alignment.getTrsUtteranceSet();
	for (int i = 0; i < utt.size(); ++i) {
	    printAlignment(alignment, i);
	}
    }
    
    /**
     * Prints utterance i of the alignment's utterance set: header, stats, then the REF/HYPO token
     * grid.
     */
    public void printAlignment(HypoAlignment alignment, int i) {
	TrsUtteranceSet utt = alignment.getTrsUtteranceSet();
	printHeader(utt.getUtterance(i));
	printStats(alignment, i);
	printSingleAlignment(alignment, i);
    }

    /**
     * Displays single alignment for selected alignment result.
     *
     * @param utteranceNumber to display
     */
    protected void printSingleAlignment(HypoAlignment alignment, int utteranceNumber) {
        // Each token pairs reference and hypothesis words, so this one sequence fills both
        // labelled rows; prettyPrint gets no column or word-index data and wraps at width 80.
        AlignmentToken[] ref = alignment.getAlignmentTokens(utteranceNumber);
        List<AlignmentToken[]> scores = new ArrayList<AlignmentToken[]>();
        scores.add(ref);
        String message = MultiSequenceAlignmentTools.prettyPrint(scores, null, null, 
                Arrays.asList("REF ", "HYPO"), 80, colorizer_);
        writer_.println(message);
    }
    
    /**
     * Displays the alignments of every utterance.
     */
    public void printAlignments(List<HypoAlignment> hypoAlignments) {
	// The first alignment's utterance set is used for every alignment, so the list must not be
	// empty (get(0) throws otherwise).
	TrsUtteranceSet utt = hypoAlignments.get(0).getTrsUtteranceSet();
	for (int i = 0; i < utt.size(); ++i) {
	    printAlignments(hypoAlignments, i);
	}
    }

    /**
     * Displays all ref/hypo alignment results.
     *
     * @param utteranceNumber to display.
     */
    public void printAlignments(List<HypoAlignment> hypoAlignments, int utteranceNumber) {
        TrsUtteranceSet utt = hypoAlignments.get(0).getTrsUtteranceSet();
	printHeader(utt.getUtterance(utteranceNumber));
	// Stats are printed for every alignment, including those with no alignment for this utterance;
	// only the grid skips them.
	printStats(hypoAlignments, utteranceNumber);
        
        List<List<String>> listOfRefs = new ArrayList<List<String>>();
        List<List<Integer>> listOfStringIndex = new ArrayList<List<Integer>>();
        List<String> labels = new ArrayList<String>();
        List<AlignmentToken[]> scores  = new ArrayList<AlignmentToken[]>();
	int validAlignments = 0;
	// Holds the last index that has an alignment, which is the only one when validAlignments is 1.
	int validHyp = 0;
	for (int i = 0; i < hypoAlignments.size(); ++i) {
	    if (hypoAlignments.get(i).hasAlignment(utteranceNumber)) {
		++validAlignments;
		validHyp = i;
                AlignmentToken[] alignmentTokens = hypoAlignments.get(i).getAlignmentTokens(utteranceNumber);
                // map each reference word to the index of its token
                List<Integer> curPos = new ArrayList<Integer>();
                // A token can hold several reference words, so each word is recorded with its
                // token index. Tokens [{a},{b,c}] give words a,b,c and positions 0,1,1.
                List<String> curWords = new ArrayList<String>();
                for (int j=0; j<alignmentTokens.length; ++j) {
                    for (String ref : alignmentTokens[j].getRef()) {
                        curPos.add(j);
                        curWords.add(ref);
                    }
                }
                listOfStringIndex.add(curPos);
                listOfRefs.add(curWords);
                // Numbers come from the index in the full list, so hypotheses without an alignment
                // leave gaps, e.g. REF 1 then REF 3. Each hypothesis adds three labels, the third
                // one null.
                labels.add("REF " + (i + 1) + " ");
                labels.add("HYPO " + (i + 1));
                labels.add(null);
                scores.add(hypoAlignments.get(i).getAlignmentTokens(utteranceNumber));
	    }
	}
        // When no alignment covers the utterance, only header and stats are printed.
        if (validAlignments > 0) {
            if (validAlignments == 1) {
                // a single alignment needs no multi-sequence alignment
                printSingleAlignment(hypoAlignments.get(validHyp), utteranceNumber);
            } else {
                // use full alignment pretty print
                MultiSequenceAlignmentTools.AlignmentResult<String, MultiSequenceAlignmentTools.FloatCost> alignment = MultiSequenceAlignmentTools.align(listOfRefs, new MultiSequenceAlignmentTools.PairwiseAlignCost<String>());
                // restructure the data
                List<List<Integer>> refAlignedPosition = new ArrayList<List<Integer>>(listOfRefs.size());
                for (int i=0; i<listOfRefs.size(); ++i) {
                    refAlignedPosition.add(new ArrayList<Integer>());
                }
                // Each row of alignment_ holds one entry per reference sequence; entry i is
                // appended to list i, turning rows into per-sequence column lists.
                for (Integer[] aligned : alignment.alignment_) {
                    for (int i=0; i<aligned.length; ++i) {
                        refAlignedPosition.get(i).add(aligned[i]);
                    }
                }
                // Grid columns follow the multi-sequence alignment; listOfStringIndex maps each
                // aligned word back to its token.
                String message = MultiSequenceAlignmentTools.prettyPrint(scores, refAlignedPosition, listOfStringIndex, labels, 80, colorizer_);
                writer_.println(message);
            }
        }
    }
    
    protected void printHeader(TrsUtterance utt, HypoAlignmentErrorStats... statsToPrint) {
	writer_.printf("File: %s\n", utt.getAudioFileName());
	// Channel index is shown as a letter: 0 prints A, 1 prints B.
	writer_.printf("Channel: %c\n", (char)((int)'A' + utt.getChannelX()));
	writer_.printf("From: %.2f   To: %.2f\n", utt.getFrom(), utt.getTo());
	writer_.printf("Speaker: %s\n\n", utt.getSpeakerName());
    }
    
    protected void printStats(HypoAlignment alignment, int utteranceNumber) {
	HypoAlignmentStats s = alignment.getUtteranceStats(utteranceNumber);
	writer_.println(s);
    }

    protected void printStats(List<HypoAlignment> hypoAlignments, int utteranceNumber) {
	for (HypoAlignment ha : hypoAlignments) {
	    printStats(ha, utteranceNumber);
	}
    }

    /**
     * Repeats each entry twice so that the ref and hypo rows of a sequence share a position. [3,5]
     * becomes [3,3,5,5].
     */
    protected List<Integer[]> addHypoAlignment(List<Integer[]> alignment) {
        List<Integer[]> newAlignment = new ArrayList<Integer[]>(alignment.size());
        for (Integer[] curr : alignment) {
            Integer[] newCurr = new Integer[curr.length*2];
            for (int i=0; i<curr.length; ++i) {
                newCurr[2*i] = curr[i];
                newCurr[2*i+1] = curr[i];
            }
            newAlignment.add(newCurr);
        }
        return newAlignment;
    }
    
    public Colorizer getColorizer() {
        return colorizer_;
    }

    /**
     * Unlike the three-argument constructor, this stores null as given.
     */
    public void setColorizer(Colorizer colorizer) {
        this.colorizer_ = colorizer;
    }
    
}
