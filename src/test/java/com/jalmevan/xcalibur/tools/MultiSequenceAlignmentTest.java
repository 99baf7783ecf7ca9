/*
 * Checks MultiSequenceAlignmentTools.align on space-separated strings and on token lists,
 * asserting the total cost and the alignment. The alignment is a list of columns, each an Integer
 * array holding one token index per sequence, with null where that sequence has a gap.
 */
package com.jalmevan.xcalibur.tools;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

import com.jalmevan.xcalibur.tools.MultiSequenceAlignmentTools.AlignmentResult;
import com.jalmevan.xcalibur.tools.MultiSequenceAlignmentTools.FloatCost;
import com.jalmevan.xcalibur.tools.MultiSequenceAlignmentTools.PairwiseAlignCost;

class MultiSequenceAlignmentTest {

    @Test
    void alignsTwoSequences() {
        AlignmentResult<String, FloatCost> r =
            MultiSequenceAlignmentTools.align("a b c", "a c", new PairwiseAlignCost<String>());
        // Aligning "a b c" with "a c" needs one deletion, of "b", which costs 1 under the default
        // PairwiseAlignCost.
        assertEquals(1.0f, r.cost_.cost_);
        List<Integer[]> al = r.alignment_;
        assertEquals(3, al.size());
        assertArrayEquals(new Integer[] {0, 0}, al.get(0));
        // The "b" column has a null for the second sequence, which marks its gap.
        assertArrayEquals(new Integer[] {1, null}, al.get(1));
        assertArrayEquals(new Integer[] {2, 1}, al.get(2));
    }

    @Test
    void alignsThreeSequences() {
        AlignmentResult<String, FloatCost> r = MultiSequenceAlignmentTools.align(
            "a b c", "a b c", "a c", new PairwiseAlignCost<String>());
        // sum of pairs: only (b,b,-) costs, once against each of the others
        assertEquals(2.0f, r.cost_.cost_);
        List<Integer[]> al = r.alignment_;
        assertEquals(3, al.size());
        assertArrayEquals(new Integer[] {0, 0, 0}, al.get(0));
        assertArrayEquals(new Integer[] {1, 1, null}, al.get(1));
        assertArrayEquals(new Integer[] {2, 2, 1}, al.get(2));
    }

    @Test
    void alignsAnEmptyFirstSequence() {
        List<List<String>> seqs = new ArrayList<List<String>>();
        seqs.add(new ArrayList<String>());
        seqs.add(Arrays.asList("stop"));
        seqs.add(Arrays.asList("stop", "now"));
        AlignmentResult<String, FloatCost> r =
            MultiSequenceAlignmentTools.align(seqs, new PairwiseAlignCost<String>());
        // The cost is summed over pairs. Empty against "stop" costs 1, empty against "stop now"
        // costs 2, and "stop" against "stop now" costs 1, for a total of 4.
        assertEquals(4.0f, r.cost_.cost_);
        assertEquals(2, r.alignment_.size());
        // The empty sequence is null in every column, and the column count equals the length of
        // the longest sequence.
        assertArrayEquals(new Integer[] {null, 0, 0}, r.alignment_.get(0));
        assertArrayEquals(new Integer[] {null, null, 1}, r.alignment_.get(1));
    }

    @Test
    void secondCostFunctionScoresReferenceAgainstSecondHypothesis() {
        // ref/hyp1 costs 1 per error, ref/hyp2 and hyp1/hyp2 cost 10
        AlignmentResult<String, FloatCost> r = MultiSequenceAlignmentTools.align(
            "a", "a", "b", new PairwiseAlignCost<String>(), new PairwiseAlignCost<String>(10f));
        // The ref/hyp1 pair "a" against "a" costs 0. The other two pairs each have one
        // substitution at 10, so the total is 20.
        assertEquals(20.0f, r.cost_.cost_);
    }
}
