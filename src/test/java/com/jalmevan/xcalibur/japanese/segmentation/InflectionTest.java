/*
 * Checks the conjugation tables that Inflection.inflect builds from a written form, its reading
 * and a part-of-speech tag. Each table maps a form name to the inflected written form and reading,
 * joined by one space. Consonant and vowel verbs each get twelve forms, and i-adjectives get
 * seven. A word whose ending does not fit the given class raises IllegalArgumentException instead
 * of giving a table.
 */
package com.jalmevan.xcalibur.japanese.segmentation;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.Hashtable;

import org.junit.jupiter.api.Test;

class InflectionTest {

    Inflection infl = new Inflection();

    @Test
    void inflectsConsonantVerb() {
        Hashtable<?, ?> f = infl.inflect("書く", "かく", "動詞:子音動詞");
        assertEquals("書いた かいた", f.get("動詞:タ形"));
        assertEquals("書いて かいて", f.get("動詞:タ系連用テ形"));
        assertEquals("書か かか", f.get("動詞:未然形"));
        assertEquals("書き かき", f.get("動詞:基本連用形"));
        assertEquals("書けば かけば", f.get("動詞:基本条件形"));
        assertEquals("書こう かこう", f.get("動詞:意志形"));
        assertEquals(12, f.size());
        // Other consonant endings change differently: む gives the んだ past form, and う takes わ in
        // the negative stem.
        assertEquals("読んだ よんだ", infl.inflect("読む", "よむ", "動詞:子音動詞").get("動詞:タ形"));
        assertEquals("言わ いわ", infl.inflect("言う", "いう", "動詞:子音動詞").get("動詞:未然形"));
    }

    @Test
    void inflectsVowelVerb() {
        Hashtable<?, ?> f = infl.inflect("食べる", "たべる", "動詞:母音動詞");
        assertEquals("食べた たべた", f.get("動詞:タ形"));
        assertEquals("食べろ たべろ", f.get("動詞:命令形"));
        assertEquals("食べよう たべよう", f.get("動詞:意志形"));
        assertEquals("食べ たべ", f.get("動詞:未然形"));
        assertEquals(12, f.size());
    }

    @Test
    void inflectsIAdjective() {
        Hashtable<?, ?> f = infl.inflect("高い", "たかい", "形容詞:イ形容詞");
        assertEquals("高かった たかかった", f.get("形容詞:イ形容詞:カッタ"));
        assertEquals("高くて たかくて", f.get("形容詞:イ形容詞:クテ"));
        assertEquals("高ければ たかければ", f.get("形容詞:イ形容詞:ケレバ"));
        // The stem form is the word with its final い removed.
        assertEquals("高 たか", f.get("形容詞:イ形容詞:語幹"));
        assertEquals(7, f.size());
    }

    @Test
    void rejectsWordsThatCannotInflectThatWay() {
        // None of these ends as its class needs: the reading かこ has no u-row ending, 見た does not
        // end in る, and 静か does not end in い.
        assertThrows(IllegalArgumentException.class, () -> infl.inflect("書く", "かこ", "動詞:子音動詞"));
        assertThrows(IllegalArgumentException.class, () -> infl.inflect("見た", "みた", "動詞:母音動詞"));
        assertThrows(IllegalArgumentException.class, () -> infl.inflect("静か", "しずか", "形容詞:イ形容詞"));
    }
}
