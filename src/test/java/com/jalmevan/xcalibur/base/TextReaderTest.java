/*
 * Writes a line of non-ASCII UTF-8 text with TextWriter and appends a second one in append mode.
 * It reads both lines back with TextReader. It then checks the file's first two bytes, which show
 * that only the .gz name produced gzip output.
 */
package com.jalmevan.xcalibur.base;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.io.DataInputStream;
import java.io.FileInputStream;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class TextReaderTest {

	@TempDir
	Path dir;

	/** UTF-8 text written, appended and read back, plain and gzip-compressed by the .gz suffix. */
	@Test
	void roundTripsUtf8PlainAndGzip() throws Exception {
		for (String name : new String[] { "words.txt", "words.txt.gz" }) {
			String file = dir.resolve(name).toString();
			try (TextWriter w = new TextWriter(file, "UTF-8")) {
				w.write("naïve café\n");
			}
			try (TextWriter w = new TextWriter(file, "UTF-8", true)) {
				w.write("日本語\n");
			}
			try (TextReader r = new TextReader(file, "UTF-8")) {
				assertEquals("naïve café", r.readLine());
				assertEquals("日本語", r.readLine());
				assertNull(r.readLine());
			}
			try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
				int magic = in.readUnsignedShort();
				// 0x1f8b is the gzip magic number, read here as one big-endian unsigned short.
				assertEquals(name.endsWith(".gz"), magic == 0x1f8b, name);
			}
		}
	}
}
