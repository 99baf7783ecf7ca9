/*
 * Checks that XTermColors wraps text in ANSI escapes: foreground code first, then background code,
 * then a reset, with no escapes at all when no color is given.
 */
package com.jalmevan.xcalibur.base;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import com.jalmevan.xcalibur.base.Colorizer.Color;

class XTermColorsTest {

	@Test
	void wrapsTextInEscapesAndResets() {
		XTermColors colors = new XTermColors();
		assertEquals("\u001b[31mred\u001b[0m", colors.colorize("red", Color.Red));
		assertEquals("\u001b[37m\u001b[44mon blue\u001b[0m", colors.colorize("on blue", Color.White, Color.Blue));
		assertEquals("\u001b[40mbg only\u001b[0m", colors.colorize("bg only", null, Color.Black));
		// A null foreground alone, or null for both colors, leaves the text unchanged, without
		// even a reset.
		assertEquals("plain", colors.colorize("plain", null));
		assertEquals("plain", colors.colorize("plain", null, null));
	}
}
