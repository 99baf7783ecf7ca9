/*
 * Writes a Latin-1 word list and checks that readOptionalWordsFile sorts its lines into an
 * optional set and a silent set by their prefix.
 */
package com.jalmevan.xcalibur.train;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Set;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class LabelRuleProcessorTest {

    @TempDir
    Path dir;

    @Test
    void readsOptionalAndSilentWords() throws Exception {
        Path file = dir.resolve("optional.txt");
        // Lines with no prefix and lines prefixed "[]" go to the optional set, "{}" marks a silent
        // word, and "not marked" lands in neither set. The file is Latin-1, so "ähm" is only read
        // back intact when the same charset is named.
        Files.write(file, "uh\n[] um\n{} <sil>\nnot marked\nähm\n".getBytes(StandardCharsets.ISO_8859_1));
        LabelRuleProcessor p = new LabelRuleProcessor(null, "");
        p.readOptionalWordsFile(file.toString(), "ISO-8859-1");
        assertEquals(Set.of("uh", "um", "ähm"), p.optionalWords_);
        assertEquals(Set.of("<sil>"), p.silentWords_);
    }
}
