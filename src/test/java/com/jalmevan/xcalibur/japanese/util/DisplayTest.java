/*
 * Drives a real Display window on the Swing event thread. Text written through its printing
 * methods must show up in its text area, with a line break only after the ln variants. After a
 * position is marked and more lines follow, makeVisible must scroll the viewport to a whole number
 * of line heights. Every Swing call goes through invokeAndWait, and the frame is disposed in
 * finally so a failing check does not leave the window open.
 */
package com.jalmevan.xcalibur.japanese.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.GraphicsEnvironment;
import java.util.concurrent.TimeUnit;

import javax.swing.JViewport;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

/** Opens a real window: run it on a display, e.g. under xvfb-run. */
@Timeout(value = 30, unit = TimeUnit.SECONDS, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
class DisplayTest {

    @Test
    void windowPrintsAndScrollsText() throws Exception {
        // Fails at once on a headless JVM, where creating the frame would throw.
        assertFalse(GraphicsEnvironment.isHeadless(),
            "Display opens a window and needs a display (DISPLAY unset: run under xvfb-run)");
        // A one-element array lets the lambda hand the Display it creates back to the test thread.
        Display[] d = new Display[1];
        SwingUtilities.invokeAndWait(() -> {
            d[0] = new Display(5, 20);
            d[0].print("n=");
            d[0].println(1);
            d[0].write('x');
            d[0].writeln(2.5f);
            d[0].output("tail");
        });
        Display display = d[0];
        try {
            assertTrue(display.frame.isShowing());
            assertEquals("n=1\nx2.5\ntail", display.text_.getText());

            int[] y = new int[2];
            SwingUtilities.invokeAndWait(() -> {
                for (int i = 0; i < 40; i++)
                    display.println("line " + i);
                display.markPosition();
                for (int i = 0; i < 40; i++)
                    display.println("more " + i);
                // validate lays out the frame so the text area and viewport have their real sizes
                // before the scroll position is read.
                display.frame.validate();
                display.makeVisible();
                JViewport vp = (JViewport) display.text_.getParent();
                y[0] = vp.getViewPosition().y;
                // one line's height: the marked offset is that times the lines before the mark
                y[1] = display.text_.getScrollableUnitIncrement(vp.getViewRect(),
                    javax.swing.SwingConstants.VERTICAL, 1);
            });
            assertTrue(y[1] > 0);
            // The view must sit exactly 43 line heights down.
            assertEquals(43 * y[1], y[0]);
        } finally {
            SwingUtilities.invokeAndWait(() -> display.frame.dispose());
        }
    }
}
