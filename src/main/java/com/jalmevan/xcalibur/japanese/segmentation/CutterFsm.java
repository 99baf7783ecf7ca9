package com.jalmevan.xcalibur.japanese.segmentation;

import com.jalmevan.xcalibur.fsm.Fsm;

/**
 * CutterFsm is a statistical Japanese segmenter that uses a simple language
 * model (limited to simple segment frequencies) combined with a lexical
 * lookup to perform segmentation with a best-path algorithm.
 */
public class CutterFsm extends SegmentGraph implements Cutter
{
	/**
	 * The native constructor builds the segmenter and returns the handle held by SegmentGraph;
	 * every argument is forwarded unchanged.
	 */
	public CutterFsm (Fsm layout, String fSixFile, float wpd)
  {
		super (CutterFsm_ (layout, fSixFile, wpd));
  }

	private static native long CutterFsm_ (Fsm layout, String fSixFile,
                                         float wpd);

  /**
   * Same as above, with termin also forwarded to the native constructor.
   */
  public CutterFsm (Fsm layout, String fSixFile, float wpd, char termin)
  {
		super (CutterFsm_ (layout, fSixFile, wpd, termin));
  }

	private static native long CutterFsm_ (Fsm layout, String fSixFile,
                                         float wpd, char termin);

  /**
   * Adopts an existing native handle.
   */
  protected CutterFsm (long hdl)
  {
    super (hdl);
  }

  public native void setOutputFormat (boolean pSpaced, boolean showPron);

	@Override public native String cut (String in);

  /**
   * Cuts the input line by line, writing each segmented line to the output.
   */
  @Override public void cut (java.io.Reader in, java.io.Writer out)
    throws java.io.IOException
  {
    java.io.BufferedReader bin;
    // A reader that is already buffered is used as is instead of being wrapped a second time.
    if (in instanceof java.io.BufferedReader)
    {
      bin = (java.io.BufferedReader) in;
    }
    else
    {
      bin = new java.io.BufferedReader (in);
    }
    // readLine strips line terminators and none are written back, so any line breaks in the output
    // come only from cut(String). Empty input writes nothing. Neither stream is flushed or closed
    // here.
    for (String l = bin.readLine (); l != null; l = bin.readLine ())
    {
      out.write (cut (l));
    }
  }

  /**
   * Resets the segment/reading dictionary state to the initial state.
   */
  @Override public native void reset ();

  /**
   * Returns the complete set of unknown words identified while
   * parsing the sentence text.
   */
  @Override public native String[] getUnkWords ();

  /**
   * Returns the frequencies of the unknown words identified while
   * parsing the sentence text.
   */
  @Override public native int[] getUnkFreqs ();

  /**
   * Returns the frequency for the specified unknown word.
   *
   * @param word the unknown word (single segment and reading)
   * @return the frequency for the input unknown word.
   */
  @Override public native int getUnkFreq (String word);

  /**
   * Retrieves the problem segments for the most recent input string.
   * NOTE: these are not implemented yet for this cutter.
   *
   * @return the array of problem segments.
   */
  @Override public SegmentContext[] getProblemSegments ()
  {
    // Returns null, not an empty array, so callers must check for null.
    return null;
  }

  /**
   * Retrieves the frequency for the segment passed in.
   * NOTE: this is not implemented yet for this cutter and always returns 0.
   *
   * @param ptext the SegmentContext for frequency retrieval.
   * @return the frequency.
   */
  @Override public int getFrequency (com.jalmevan.xcalibur.japanese.segmentation.SegmentContext ptext)
  {
    return 0;
  }

  /**
   * Retrieves the problem segments for the most recent input string. This
   * interface has explicit parameters for the thresholds and sub-prefix
   * length (usually a smaller number than the actual length of the word
   * prefix)
   *
   * NOTE: these are not implemented yet for this cutter.
   *
   * @param frequencyLowerBound don't return any problem segments with this
   *                            frequency or lower.
   * @param frequencyUpperBound if the first problem segment is greater than
   *                            this frequency, then discard all.
   * @param subPrefixLength the length of the dictionary sub-prefix to use
   *                        for unk prefix.
   * @return the array of problem segments.
   */
  @Override public SegmentContext[] getProblemSegments (int frequencyLowerBound,
                                                        int frequencyUpperBound,
                                                        int subPrefixLength)
  {
    // Returns null whatever the bounds are, so callers must check for null.
    return null;
  }

  /**
   * Retrieves the problem segments for the most recent input string.
   *
   * NOTE: these are not implemented yet for this cutter.
   *
   * @param frequencyLowerBound don't return any problem segments with this
   *                            frequency or lower.
   * @return the array of problem segments.
   */
  @Override public SegmentContext[] getProblemSegments (int frequencyLowerBound)
  {
    // Returns null whatever the bound is, so callers must check for null.
    return null;
  }

  /**
   * The flag is not stored; isProblemSegmentsProvided always reports false.
   */
  @Override public void setProblemSegmentsProvided (boolean pSegments)
  {
  }

  @Override public boolean isProblemSegmentsProvided ()
  {
    return false;
  }
}
