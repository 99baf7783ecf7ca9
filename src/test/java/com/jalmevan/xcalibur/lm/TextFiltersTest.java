/*
 * Exercises the language-model text filters. Each reads its input line by line and writes the
 * lines it keeps, possibly rewritten. The filters cover regular-expression substitution, rejection
 * by line length or by the share of out-of-vocabulary words, word mapping from a class file,
 * marker stripping with class mapping, and a chain that passes each line through its filters in
 * order. The run helper writes the lines to a temporary file and normalises the platform line
 * separator in the output. Further tests read from string readers and pipes and build a chain from
 * an XML config.
 */
package com.jalmevan.xcalibur.lm;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.FileReader;
import java.io.IOException;
import java.io.PipedReader;
import java.io.PipedWriter;
import java.io.StringReader;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

import com.jalmevan.xcalibur.xml.Document;
import com.jalmevan.xcalibur.xml.Parser;

/**
 * The timeout runs on its own thread, so a filter that blocks on the pipe fails the test instead
 * of hanging it.
 */
@Timeout(value = 20, unit = TimeUnit.SECONDS, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
class TextFiltersTest {

    static final String NL = System.lineSeparator();

    @TempDir
    Path dir;

    Path file(String name, String text) throws IOException {
        Path p = dir.resolve(name);
        Files.write(p, text.getBytes(StandardCharsets.UTF_8));
        return p;
    }

    /** Runs the filter on a file of the given lines and returns the output lines. */
    String run(TextFilter f, String... lines) throws IOException {
        Path in = file("corpus.txt", String.join("\n", lines) + "\n");
        StringWriter out = new StringWriter();
        try (FileReader r = new FileReader(in.toFile())) {
            f.filter(r, out);
        }
        return out.toString().replace(NL, "\n");
    }

    static RegExpFilter numberFilter() {
        RegExpFilter f = new RegExpFilter("numbers");
        // Numbers become <NUM>, then trailing blanks are cut; for "room 12  " both rules apply.
        f.addSubstitution("[0-9]+", "num", "<NUM>", false);
        f.addSubstitution("\\s+$", "trail", "", false);
        return f;
    }

    @Test
    void regExpFilterRewritesEachLine() throws IOException {
        assertEquals("call <NUM> now\nroom <NUM>\n", run(numberFilter(), "call 911 now", "room 12  "));
    }

    @Test
    void lineLengthRejectFilterDropsLongLines() throws IOException {
        LineLengthRejectFilter f = new LineLengthRejectFilter("len");
        f.setMaxLineLength(5);
        // With a maximum of 5, "short" (5 characters) and "ok" pass while "too long" (8) is
        // dropped, so the limit is inclusive.
        assertEquals("short\nok\n", run(f, "short", "too long", "ok"));
    }

    @Test
    void oovRateRejectFilterRejectsOovLinesAndTagsUnknownWords() throws IOException {
        OovRateRejectFilter f = new OovRateRejectFilter("oov");
        // The padded entry " c " still makes c known, as the kept lines show.
        try (FileReader vocab = new FileReader(file("vocab.txt", "# words\na\nb\n c \n").toFile())) {
            f.loadVocab(vocab);
        }
        f.setOovRateThreshold(0.5);
        f.setDoAddUnkPrefix(true);
        // 3 of 4 words unknown is rejected; 1 of 3 is kept and tagged
        assertEquals("a b c\na UNK_x c\n", run(f, "a b c", "a x y z", "a x c"));
    }

    @Test
    void wordMapFilterMapsWordsAndKeepsGoingAfterBlankLine() throws IOException {
        WordMapFilter f = new WordMapFilter("map");
        try (FileReader map = new FileReader(file("map.wcd",
                "NYC 1 nyc newyork\nnum 1 #prefix# no.\n").toFile())) {
            f.loadMap(map);
        }
        // newyork becomes NYC, the whitespace-only line comes out empty and later lines are still
        // filtered, and "no.5" becomes num while the plain "no" stays.
        assertEquals("to NYC\n\nno num\n", run(f, "to newyork", "   ", "no no.5"));
    }

    @Test
    void wordMapFilterLoadsMapWithBlankAndShortLines() throws IOException {
        WordMapFilter f = new WordMapFilter("map");
        FileReader map = new FileReader(file("map.wcd",
                "NYC 1 nyc\n\nLA 1\n\t\nSF 1 sf frisco\n").toFile());
        try {
            f.loadMap(map);
        } finally {
            map.close();
        }
        assertEquals("NYC to SF SF\n", run(f, "nyc to sf frisco"));
    }

    @Test
    void wordCdsFilterStripsMarkersMapsClassesAndSplitsMultiwords() throws IOException {
        WordCdsFilter f = new WordCdsFilter("cds");
        try (FileReader map = new FileReader(file("map.wcd", "@@city@Paris 1 paris\n").toFile())) {
            f.loadMap(map);
        }
        // unr_UNK_foo loses its markers to become foo, paris becomes its class @@city@, __new_york
        // splits into new york, the blank line comes out empty, and rel_x becomes x.
        assertEquals("foo @@city@ new york\n\nx\n", run(f, "unr_UNK_foo paris __new_york", "  ", "rel_x"));
        f.setClassMappingRule(WordCdsFilter.ClassMappingRule.MAP2MEMBER);
        // Under MAP2MEMBER the same word maps to the member after the class name instead.
        assertEquals("Paris", f.filter("paris"));
    }

    @Test
    void arrayTextFilterChainsFiltersAndLeavesOutRejectedLines() throws IOException {
        ArrayTextFilter chain = new ArrayTextFilter("chain");
        LineLengthRejectFilter len = new LineLengthRejectFilter();
        len.setMaxLineLength(12);
        chain.addTextFilter(numberFilter());
        // Order matters: numbers are replaced before the length check sees the line.
        chain.addTextFilter(len);
        // "room 12345678" is 13 long, but "room <NUM>" passes; the long line is dropped
        assertEquals("room <NUM>\nok\n", run(chain, "room 12345678", "a much too long line", "ok"));
        // Filtering a single string gives null for a line the chain rejects.
        assertNull(chain.filter("a much too long line"));
        assertTrue(chain.toString().startsWith("<ArrayTextFilter name=\"chain\" >\n"), chain.toString());
    }

    @Test
    void filtersReadStringReadersAndPipesToTheEnd() throws Exception {
        StringWriter out = new StringWriter();
        // Input without a final newline still yields its last line, ending in a separator.
        numberFilter().filter(new StringReader("a 1\nb 2"), out);
        assertEquals("a <NUM>\nb <NUM>\n", out.toString().replace(NL, "\n"));

        PipedWriter pw = new PipedWriter();
        PipedReader pr = new PipedReader(pw);
        // The writer waits before writing, so the filter must block on the empty pipe and keep
        // reading until the pipe is closed.
        Thread writer = new Thread(() -> {
            try {
                Thread.sleep(200);
                pw.write("x 7\n");
                pw.close();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        writer.start();
        out = new StringWriter();
        LineLengthRejectFilter len = new LineLengthRejectFilter();
        len.setMaxLineLength(80);
        len.filter(pr, out);
        writer.join();
        assertEquals("x 7\n", out.toString().replace(NL, "\n"));
    }

    @Test
    void chainIsBuiltFromXmlConfig() throws Throwable {
        Path vocab = file("vocab.txt", "call\n<NUM>\nnow\n");
        Path map = file("map.wcd", "CALL 1 call\n");
        String xml = "<?xml version=\"1.0\"?>\n<config>\n"
            + " <filter id=\"chain\" class=\"com.jalmevan.xcalibur.lm.ArrayTextFilter\" name=\"chain\">\n"
            + "  <args><array class=\"com.jalmevan.xcalibur.lm.TextFilter\">\n"
            + "   <re class=\"com.jalmevan.xcalibur.lm.RegExpFilter\" name=\"re\" doRuleCounting=\"true\">\n"
            + "    <args><array class=\"com.jalmevan.xcalibur.lm.RegExpSub\">\n"
            + "     <sub class=\"com.jalmevan.xcalibur.lm.RegExpSub\" regExp=\"[0-9]+\" substitute=\"&lt;NUM&gt;\"/>\n"
            + "    </array></args>\n"
            + "   </re>\n"
            + "   <len class=\"com.jalmevan.xcalibur.lm.LineLengthRejectFilter\" maxLineLength=\"20\"/>\n"
            + "   <oov class=\"com.jalmevan.xcalibur.lm.OovRateRejectFilter\" vocabFile=\"" + vocab
            + "\" oovRateThreshold=\"0.4\" doAddUnkPrefix=\"true\"/>\n"
            + "   <map class=\"com.jalmevan.xcalibur.lm.WordMapFilter\" wordMapFile=\"" + map + "\"/>\n"
            + "   <cds class=\"com.jalmevan.xcalibur.lm.WordCdsFilter\" removeUnkMarker=\"false\"/>\n"
            + "  </array></args>\n"
            + " </filter>\n"
            + " <cds id=\"cds\" class=\"com.jalmevan.xcalibur.lm.WordCdsFilter\"/>\n"
            + "</config>\n";
        Document doc = new Document();
        new Parser(doc).parse(new StringReader(xml));
        ArrayTextFilter chain = (ArrayTextFilter) doc.forName("chain").getObject(true);
        // "call 555 me" becomes "call <NUM> me". Only me is unknown (1 of 3, under 0.4), so it
        // gets the UNK_ prefix, and call maps to CALL. "call me or not now" has 3 of 5 words
        // unknown (0.6) and is dropped. The last line is 27 characters, over the limit of 20.
        assertEquals("CALL <NUM> UNK_me\n",
            run(chain, "call 555 me", "call me or not now", "a line that is far too long"));
        // a WordCdsFilter without attributes keeps its defaults: every marker stripped, classes mapped
        TextFilter cds = (TextFilter) doc.forName("cds").getObject(true);
        assertEquals("x @@c@ a b", cds.filter("unr_UNK_x @@c@m __a_b"));
    }
}
