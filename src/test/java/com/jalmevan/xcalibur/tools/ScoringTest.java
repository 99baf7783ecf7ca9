/*
 * Scoring.score aligns a hypothesis word string against a reference, keeping counts for the last
 * sentence and running totals across calls. getEditOps renders the last alignment as one character
 * per column, with the words involved added when asked.
 */
package com.jalmevan.xcalibur.tools;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class ScoringTest {

    @Test
    void scoresHypothesisAgainstReference() {
        Scoring s = new Scoring();
        // "a b c" against "a x c d" gives 2 correct words, 1 substitution and 1 insertion over 3
        // reference words. The accuracy is (3 - 1 - 1) / 3, which is 33.3%.
        assertEquals(33.333f, s.score("a b c", "a x c d"), 0.01f);
        assertEquals(".S.I", s.getEditOps(false));
        assertEquals(".S(b|x).I(d)", s.getEditOps(true));
        // distance returns only the number of edits, 1 substitution plus 1 insertion.
        assertEquals(2, s.distance("a b c", "a x c d"));
        assertEquals(1, s.getInsN());
        assertEquals(1, s.getSubsN());
        assertEquals(2, s.getCorrN());
        assertEquals(3, s.getRefN());

        // a second sentence adds to the totals: one deletion out of two words
        s.score("d e", "d");
        // substring(1) skips the first column, which is a match of "d".
        assertEquals("D(e)", s.getEditOps(true).substring(1));
        assertEquals(1, s.getDelN());
        // The totals are now 5 reference words, 3 correct, and 1 each of substitution, deletion
        // and insertion. Word accuracy is (5 - 3) / 5 = 40% and word correctness is 3 / 5 = 60%.
        assertEquals(40.0f, s.getWA(), 0.01f);
        assertEquals(60.0f, s.getWC(), 0.01f);
    }

    @Test
    void annotatedScoringSkipsWordsAnnotatedInsDelSub() {
        Scoring s = new Scoring();
        // b is substituted, c deleted; both are annotated, so only a counts
        s.score("a b c", "a x", "a SUB_b DEL_c");
        assertEquals(".SD", s.getEditOps(false));
        // Only "a" is left to count, so the reference and correct counts are both 1 and the
        // accuracy is 100%.
        assertEquals(1, s.getLastRefN());
        assertEquals(1, s.getLastCorrN());
        assertEquals(0, s.getLastSubsN());
        assertEquals(0, s.getLastDelN());
        assertEquals(100.0f, s.getWA(), 0.01f);
    }
}
