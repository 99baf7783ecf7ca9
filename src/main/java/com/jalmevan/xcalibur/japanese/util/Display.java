/*
 * Opens a window holding a line-wrapping text area in a scroll pane and appends printed values to
 * it. The print, output and write methods and their ln forms all append String.valueOf of the
 * argument, and the ln forms add a newline. markPosition records a pixel offset from the current
 * line count, and makeVisible scrolls the view back to it. Closing the window ends the whole
 * program.
 */
package com.jalmevan.xcalibur.japanese.util;

import java.awt.Color;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JViewport;

/** Use a scrolling <code>JTextArea</code> in a frame for output.
 */

public class Display
{
  protected JFrame frame;
  protected JTextArea text_;
  private JScrollPane scroller_;
  /**
   * Vertical pixel offset saved by markPosition; it is 0 until then, so makeVisible scrolls to the
   * top.
   */
  private int markedPos_;
  /**
   * Height of one text row in pixels, taken once when the display is built.
   */
  private int yUnits_;

  public Display() {
    // Default size is 10 rows by 60 columns.
    makeDisplay(10, 60);
  }

  public Display(int rows, int columns) {
    makeDisplay(rows, columns);
  }

  protected void makeDisplay(int rows, int columns) {
    frame = new JFrame();
    frame.setTitle("Title");
    frame.setBackground(Color.lightGray);
    text_ = new JTextArea(rows, columns);
    text_.setLineWrap(true);
    scroller_ = new JScrollPane();
    JViewport viewport = scroller_.getViewport();
    viewport.add(text_);
    // "Center" places the scroll pane in the centre region of the content pane's layout, so it
    // fills the frame.
    frame.getContentPane().add("Center", scroller_);
    frame.addWindowListener(new AppCloser());
    // pack sizes the frame to the text area's preferred rows and columns before it is shown.
    frame.pack();
    frame.show();
    markedPos_ = 0;
    Rectangle viewRect = viewport.getViewRect();
    // For vertical scrolling a JTextArea's unit increment is its row height, so this is the pixel
    // height of one line.
    yUnits_ = text_.getScrollableUnitIncrement(viewRect,
      JScrollBar.VERTICAL, 1);
  }

  public void markPosition() {
    JViewport viewport = scroller_.getViewport();
    // Offset of the end of the current text, e.g. 25 lines at 16 pixels a row gives 400;
    // getLineCount counts newline-separated lines, not wrapped rows.
    markedPos_ = yUnits_ * text_.getLineCount();
  }

  public void makeVisible() {
    JViewport viewport = scroller_.getViewport();
    // Scrolls so the marked offset sits at the top of the viewport.
    viewport.setViewPosition(new Point(0, markedPos_));
  }

  public void print(int x) {
    text_.append(String.valueOf(x));
  }

  public void output(int x) {
    text_.append(String.valueOf(x));
  }

  public void println(int x) {
    text_.append(String.valueOf(x) + "\n");
  }

  public void print(float x) {
    text_.append(String.valueOf(x));
  }

  public void output(float x) {
    text_.append(String.valueOf(x));
  }

  public void println(float x) {
    text_.append(String.valueOf(x) + "\n");
  }

  public void print(char x) {
    text_.append(String.valueOf(x));
  }

  public void output(char x) {
    text_.append(String.valueOf(x));
  }

  public void println(char x) {
    text_.append(String.valueOf(x) + "\n");
  }

  public void print(String x) {
    text_.append(x);
  }

  public void output(String x) {
    text_.append(x);
  }

  public void println(String x) {
    text_.append(x + "\n");
  }

  public void write(int x) {
    text_.append(String.valueOf(x));
  }

  public void writeln(int x) {
    text_.append(String.valueOf(x) + "\n");
  }

  public void write(float x) {
    text_.append(String.valueOf(x));
  }

  public void writeln(float x) {
    text_.append(String.valueOf(x) + "\n");
  }

  public void write(char x) {
    text_.append(String.valueOf(x));
  }

  public void writeln(char x) {
    text_.append(String.valueOf(x) + "\n");
  }

  public void write(String x) {
    text_.append(x);
  }

  public void writeln(String x) {
    text_.append(x + "\n");
  }

  protected static final class AppCloser extends WindowAdapter {

    @Override
    public void windowClosing(WindowEvent e) {
      // Closing the frame exits the JVM with status 0, not just the window.
      System.exit(0);
    }
  }
} // class Display
