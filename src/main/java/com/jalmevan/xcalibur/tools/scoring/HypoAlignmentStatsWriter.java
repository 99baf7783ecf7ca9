package com.jalmevan.xcalibur.tools.scoring;

import com.jalmevan.xcalibur.base.IWriter;
import com.jalmevan.xcalibur.itf.RefObject;

/**
 * A class that pretty prints alignment statistics
 */
public class HypoAlignmentStatsWriter extends RefObject {
	/**
	 * Every public method is static. The sole constructor is this protected one, which adopts a
	 * native handle. Tables come from getSpeakerLabelTableStats, which feeds the two label-table
	 * writers, and the width arguments count characters.
	 */
	protected HypoAlignmentStatsWriter(long ptr_) {
		super(ptr_);
	}

	/**
	 * Return an empty "speaker label" table object that can be used for writing
	 * out "speaker label" type tables with writeSpeakerLabelTable() or
	 * writeSpeakerSingleLabelTable().
	 */
	public static native HypoAlignmentLabelStats getSpeakerLabelTableStats();

	/**
	 * Print statistics for speaker confusion.
	 * 
	 * @param ostream
	 *            - Stream that the statistics are written to
	 * @param as
	 *            - Statistics objects that have speaker statistics
	 * @param firstColumnWidth
	 *            - Number of characters used for the first column
	 */
	public static native void writeSpeakerTable(IWriter ostream,
			HypoAlignmentSpeakerStats as, int firstColumnWidth);

	/**
	 * Print statistics for speaker confusion.
	 * 
	 * @param ostream
	 *            - Stream that the statistics are written to
	 * @param as
	 *            - Statistics objects that have speaker statistics
	 */
	public static native void writeSpeakerLabelTable(IWriter ostream,
			HypoAlignmentLabelStats as);

	/**
	 * Print statistics for speaker confusion.
	 * 
	 * @param ostream
	 *            - Stream that the statistics are written to
	 * @param as
	 *            - Statistics objects that have speaker statistics
	 * @param label
	 *            - Speaker label to write statistics for
	 * @param width
	 *            - Number of characters used for the first and last columns
	 */
	public static native void writeSpeakerSingleLabelTable(IWriter ostream,
			HypoAlignmentLabelStats as, String label, int width);
}
