package com.jalmevan.xcalibur.japanese.segmentation;

/**
 * For all dictionary words, an array of 3 fields is specified:
 * <ul>
 *  <li>0 - segmentName (third level of FST tree)</li>
 *  <li>1 - segmentReading (usually kana but could be in the same format
 *          specified by segmentName)</li>
 *  <li>2 - weight</li>
 * </ul>
 * Once a dictionary file is loaded, words can be added in two ways:
 * <ul>
 *  <li>One word, three fields</li>
 *  <li>Many words, one field. Each word is its own 3-field array, and the
 *          three fields are stored in parallel arrays.</li>
 * </ul>
 */
public interface Cutter
{
  public String cut (String in);

  public void cut (java.io.Reader in, java.io.Writer out)
    throws java.io.IOException;

  public void addWord (String segment, String reading, float weight)
    throws IndexOutOfBoundsException;

  /**
   * The three arrays are parallel: index i of each gives one word's segment, reading and weight.
   */
  public void addWord (String[] segment, String[] reading,
                       float[] weight)
    throws IndexOutOfBoundsException;

  public void reset ();

  public String[] getUnkWords ();

  public int[] getUnkFreqs ();

  public int getUnkFreq (String unk);

  public SegmentContext[] getProblemSegments ();
  /**
   * The bounds filter segments by frequency; see the implementing cutter for their exact meaning.
   */
  public SegmentContext[] getProblemSegments (int frequencyLowerBound);
  public SegmentContext[] getProblemSegments (int frequencyLowerBound,
                                              int frequencyUpperBound,
                                              int subPrefixLength);
  public int getFrequency (SegmentContext ptext);

  /**
   * Controls whether getProblemSegments is expected to return results.
   */
  public void setProblemSegmentsProvided (boolean pSegments);
  public boolean isProblemSegmentsProvided ();
}
