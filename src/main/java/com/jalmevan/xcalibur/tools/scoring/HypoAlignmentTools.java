package com.jalmevan.xcalibur.tools.scoring;

import com.jalmevan.xcalibur.base.CharSetProvider;
import com.jalmevan.xcalibur.base.Colorizer;
import com.jalmevan.xcalibur.base.FileOutputStream;
import com.jalmevan.xcalibur.base.ObjectOutputStream;
import com.jalmevan.xcalibur.base.OutputStreamWriter;
import com.jalmevan.xcalibur.tools.TrsUtterance;
import com.jalmevan.xcalibur.tools.TrsUtteranceSet;
import com.jalmevan.xcalibur.xml.Document;
import com.jalmevan.xcalibur.xml.Parser;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;

/**
 * Collection of convenience methods to align hypotheses with XC database.
 */
@SuppressWarnings("serial")
public class HypoAlignmentTools {

    /**
     * Loads mappers set named <code>mapper</code> from an xml file.
     * @param configFile the xml configuration file
     * @param mapper the mapper to load
     * @return the mapper that can be used for {@link HypoAlignment}
     * @throws Throwable if something bad happens during the parsing
     */
    static public HypoAlignmentMapperSet loadMappers(String configFile, String mapper) throws Throwable {
        // getParent() is null when configFile has no directory part, so the document is then built
        // with a null base directory.
        File file = new File(configFile);
        Document doc = new Document(file.getParent());
        Parser parser = new Parser(doc);
        parser.parse(file.getPath());
        // The cast throws ClassCastException if the object registered under this name is not a
        // HypoAlignmentMapperSet.
        return (HypoAlignmentMapperSet)doc.forName(mapper).getObject(true);
    }

    /**
     * Aligns speaker hypothesis with database of speaker utterances, using the same mapper for every hypothesis.
     * 
     * @param utt trs utterance set
     * @param hypoSet hypothesis
     * @param mapper name mappers
     * @param alignerStats stats template; each alignment gets its own clone
     * @param labelStats label stats template; each alignment gets its own clone
     * @param costs costs for Levenshtein distance
     * @param processors array preprocessors/processors for the alignment
     * @return one alignment for each hypothesis
     */
    static public List<HypoAlignment> align(TrsUtteranceSet utt, List<HypoSet> hypoSet, HypoAlignmentMapperSet mapper,
	    HypoAlignmentStats alignerStats, HypoAlignmentStats labelStats, LevenshteinCosts costs, AlignmentProcessor[] processors) {
	// The same mapper instance is shared by every hypothesis. The list is sized to hypoSet so that
	// the indexed overload finds one entry per hypothesis.
	List<HypoAlignmentMapperSet> mappersAll = new ArrayList<HypoAlignmentMapperSet>(hypoSet.size());
	for (int i = 0; i < hypoSet.size(); ++i) {
	    mappersAll.add(mapper);
	}
	return align(utt, hypoSet, mappersAll, alignerStats, labelStats, costs, processors);
    }
    
    /**
     * Aligns speaker hypothesis with database of speaker utterances.
     * 
     * @param utt trs utterance set
     * @param hypoSet hypothesis
     * @param mappers mappers to process the input, one per hypothesis
     * @param alignerStats stats template; each alignment gets its own clone
     * @param labelStats label stats template; each alignment gets its own clone
     * @param costs costs for Levenshtein distance
     * @param processors array preprocessors for the alignment
     * @return one alignment for each hypothesis
     */
    static public List<HypoAlignment> align(TrsUtteranceSet utt, List<HypoSet> hypoSet, List<HypoAlignmentMapperSet> mappers,
	    HypoAlignmentStats alignerStats, HypoAlignmentStats labelStats, LevenshteinCosts costs, AlignmentProcessor[] processors) {
	// An empty hypoSet yields an empty list. mappers needs at least hypoSet.size() entries, or
	// get(i) throws IndexOutOfBoundsException.
	List<HypoAlignment> alignments = new ArrayList<HypoAlignment>();
	for (int i = 0; i < hypoSet.size(); ++i) {
	    HypoSet hypo = hypoSet.get(i);
	    HypoAlignmentMapperSet mapper = mappers.get(i);
	    // Each alignment gets its own clones of the stats, so counts do not mix between
	    // hypotheses. costs and processors are shared by all alignments.
	    HypoAlignment alignment = new HypoAlignment(utt, hypo, mapper, alignerStats.clone(), labelStats.clone(), costs, processors);
	    // The alignment is computed here, so callers receive finished results.
	    alignment.align();
	    alignments.add(alignment);
	}
	return alignments;
    }
    
    /**
     * Saves all speaker alignment into a single file.
     * 
     * @param df directory where to save the file
     * @param alignments alignments immediately after they computed
     * @param colorizer for the alignments
     * @throws FileNotFoundException if the file cannot be created
     */
    static public void saveAlignment(String df, List<HypoAlignment> alignments, Colorizer colorizer) throws FileNotFoundException {
	// Writes df/Alignment.txt. The empty extension is needed because the file name already carries
	// ".txt", and getWriterName creates df if it is missing.
	String writerName = getWriterName(df, "Alignment.txt", "");
	// PrintWriter(String) truncates any existing file of that name.
	PrintWriter writer = new PrintWriter(writerName);
	try {
	    HypoAlignmentVisualizer visualizer = new HypoAlignmentVisualizer(writer, colorizer);
	    // printAlignments reads element 0, so an empty list throws IndexOutOfBoundsException.
	    visualizer.printAlignments(alignments);
	} finally {
	    writer.close();
	}
    }

    /**
     * Saves speaker alignment for specified speaker.
     * 
     * @param df directory where to save the file
     * @param speakerName speaker whose utterances are saved
     * @param alignments alignments immediately after they computed
     * @param colorizer for the alignments
     * @throws FileNotFoundException if the file cannot be created
     */
    static public void saveSpeakerAlignment(String df, String speakerName, List<HypoAlignment> alignments, Colorizer colorizer) throws FileNotFoundException {
	// Output goes to df/speakerName/Alignment.txt, one subdirectory per speaker.
	File dir = new File(df, speakerName);
	String writerName = getWriterName(dir.getPath(), "Alignment.txt", "");
	PrintWriter writer = new PrintWriter(writerName);
	try {
	    HypoAlignmentVisualizer visualizer = new HypoAlignmentVisualizer(writer, colorizer);
	    // The first alignment's utterance set drives the loop, so every alignment is expected to cover
	    // the same utterances. An empty list throws.
	    TrsUtteranceSet utt = alignments.get(0).getTrsUtteranceSet();
	    for (int i = 0; i < utt.size(); ++i) {
		TrsUtterance ctm = utt.getUtterance(i);
		// equals is called on speakerName, so a null speaker name throws NullPointerException.
		if (speakerName.equals(ctm.getSpeakerName())) {
		    visualizer.printAlignments(alignments, i);
		}
	    }
	} finally {
	    writer.close();
	}
    }
    
    /**
     * Saves all aligner stats. The data is saved to several files:
     * - speaker WER name.SpeakerWER.txt - human readable speaker WER
     * - speaker WER name.SpeakerWER.xc - computer readable speaker WER
     * - label WER name.LabelWER.txt - human readable label WER
     * - label WER name.LabelWER.xc - computer readable label WER
     * - per label WER labelStats/name.label.WER.txt - human readable WER of a single label
     * - word errors name.WordErrors.txt - human readable word errors
     * - word errors name.WordErrors.xc - computer readable word errors
     * 
     * @param df directory where to save the file
     * @param name base name of the files
     * @param speakerStats speaker stats, skipped if null
     * @param labelStats label stats, skipped if null
     * @param wordStats word stats, skipped if null
     * @param speakerIndex index passed to the stats writer
     * @throws FileNotFoundException if a file cannot be created
     */
    static public void saveStats(String df, String name, 
	    HypoAlignmentSpeakerStats speakerStats, HypoAlignmentLabelStats labelStats, HypoAlignmentWordStats wordStats,
	    int speakerIndex) throws FileNotFoundException {
	// Each stats kind is optional and independent. Null ones produce no files.
	if (speakerStats != null) {
	    OutputStreamWriter out = getWriter(df, name, ".SpeakerWER.txt");
	    HypoAlignmentStatsWriter.writeSpeakerTable(out, speakerStats, speakerIndex);
	    out.close();
	    // The same stats are also written as an object stream (.xc) next to the human readable
	    // .txt.
	    ObjectOutputStream objOut = getOutputStream(df, name, ".SpeakerWER.xc");
	    speakerStats.saveObject(objOut);
	    objOut.close();
	}
	if (labelStats != null) {
	    OutputStreamWriter out = getWriter(df, name, ".LabelWER.txt");
	    HypoAlignmentStatsWriter.writeSpeakerLabelTable(out, labelStats);
	    out.close();
	    ObjectOutputStream objOut = getOutputStream(df, name, ".LabelWER.xc");
	    labelStats.saveObject(objOut);
	    objOut.close();
	    // One extra file per label, e.g. name "run" and label "noise" give
	    // df/labelStats/run.noise.WER.txt.
	    String[] labelNames = labelStats.getLabels();
	    File dir = new File(df, "labelStats");
	    String path = dir.getPath();
	    for (String label : labelNames) {
		OutputStreamWriter labelOut = getWriter(path, name, "." + label + ".WER.txt");
		HypoAlignmentStatsWriter.writeSpeakerSingleLabelTable(labelOut, labelStats, label, speakerIndex);
		labelOut.close();
	    }
	}
	if (wordStats != null) {
	    OutputStreamWriter out = getWriter(df, name, ".WordErrors.txt");
	    out.write(wordStats.toString());
	    out.close();
	    ObjectOutputStream objOut = getOutputStream(df, name, ".WordErrors.xc");
	    wordStats.saveObject(objOut);
	    objOut.close();
	}
    }
    
    /**
     * Saves the word stats collected for a specific speaker into a <code>df/speakerName</code> directory.
     * 
     * @param df directory where to save the file
     * @param speakerName name of the speaker whose stats are saved
     * @param statName base name of the files
     * @param speakerStats collection of speaker stats.
     * @throws FileNotFoundException if a file cannot be created
     */
    static public void saveSpeakerStats(String df, String speakerName, String statName, HypoAlignmentSpeakerStats speakerStats) throws FileNotFoundException {
	if (speakerStats != null) {
	    // getStats must return a HypoAlignmentStatsArray for this speaker, or the cast throws
	    // ClassCastException.
	    HypoAlignmentStatsArray statsArray = (HypoAlignmentStatsArray)speakerStats.getStats(speakerName);
	    // the word stats are the third entry of the speaker stats array
	    HypoAlignmentWordStats wordStats = (HypoAlignmentWordStats) statsArray.get(2);
	    // Matches the df/speakerName directory used by saveSpeakerAlignment.
	    String cdf = df + "/" + speakerName;
	    OutputStreamWriter out = getWriter(cdf, statName, ".WordErrors.txt");
	    out.write(wordStats.toString());
	    out.close();
	    ObjectOutputStream objOut = getOutputStream(cdf, statName, ".WordErrors.xc");
	    wordStats.saveObject(objOut);
	    objOut.close();
	}
    }

    /**
     * Creates df and any missing parents. The mkdirs result is ignored, so a failure only shows up
     * when the file is opened. For example, ("out", "run", ".LabelWER.txt") gives
     * out/run.LabelWER.txt.
     */
    static protected String getWriterName(String df, String name, String ext) {
	File dir = new File(df);
	dir.mkdirs();
	return new File(dir, name + ext).toString();
    }
    
    static protected OutputStreamWriter getWriter(String df, String name, String ext) {
	// Text reports are always encoded as UTF-8, whatever the platform default.
	return new OutputStreamWriter(new FileOutputStream(getWriterName(df, name, ext)), CharSetProvider.getUtf8CharSet());
    }
    
    static protected ObjectOutputStream getOutputStream(String df, String name, String ext) {
	// Binary counterpart of getWriter, used for the .xc files.
	return new ObjectOutputStream(new FileOutputStream(getWriterName(df, name, ext)));
    }
}
