/*
 * Counts word-level matches, substitutions, insertions and deletions between a reference and a
 * hypothesis by filling an edit-distance table over whitespace-separated tokens, then walking back
 * from its last cell. Each distance call overwrites the last-sentence counts and the edit strings.
 * Each score call runs distance and then adds those counts into running totals, which only grow
 * until reset. The percentage getters divide by the reference word count and use one in its place
 * when that count is zero. When word statistics are enabled, the walk also updates a per-token
 * table of WordStatistics, which toStatsString prints.
 */
package com.jalmevan.xcalibur.tools;

import java.text.CharacterIterator;
import java.text.StringCharacterIterator;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;

/**
 * Computes word level error statistics (insertions, deletions,
 * substitutions, correct words) between reference and hypothesis
 * word sequences.
 */
public class Scoring {
    /**
     * These letters are the operation characters written into the edit strings and read back by
     * prettyPrintError.
     */
    public static char DELETION=      'D';
    public static char SUBSTITUTION=  'S';
    public static char INSERTION=     'I';
    public static char MATCH=         '.';
    /**
     * Counts for the last sentence only; reset sets them to -1, and the next distance call
     * replaces them.
     */
    protected int del_;
    protected int subs_;
    protected int ins_;
    protected int corr_;
    protected int words_;

    /**
     * Running sums over every score call since the last reset.
     */
    protected int insTotal_;
    protected int delTotal_;
    protected int subsTotal_;
    protected int wordsTotal_;
    protected int corrTotal_;
        
    /**
     * dst_ holds one character per operation, while vdst_ also names the words, e.g. "S(cat|hat)";
     * both stay null until the first distance call.
     */
    protected String dst_; // error description
    protected String vdst_; // verbose description

    protected boolean keepWordStatistics_;
    /**
     * Maps a token to its WordStatistics; reset creates it only when keepWordStatistics_ is true.
     */
    protected Hashtable wordStatistics_;

    /** Creates a new <code>Scoring</code> instance.  */
    public Scoring(boolean keepWordStatistics) {
	keepWordStatistics_= keepWordStatistics;
	// reset must run here so the counters and, if enabled, the statistics table exist before the
	// first score call.
	reset();
    }

    /** Creates a new <code>Scoring</code> instance.  */	
    public Scoring() {
	this.keepWordStatistics_= false;
	reset();
    }
	
    public void reset() {
	ins_= -1;
	del_= -1;
	subs_= -1;
	corr_= -1;
	words_= -1;

	insTotal_= 0;
	delTotal_= 0;
	subsTotal_= 0;
	corrTotal_= 0;
	wordsTotal_= 0;
	// A new table replaces the old one, so all per-word statistics gathered so far are dropped.
	if (keepWordStatistics_)
	    wordStatistics_= new Hashtable();
    }

    /** Returns the number of insertions */
    public int getInsN() {
	return this.insTotal_;
    }

    /** Returns the percentage of insertions */
    public float getIns() {
	float wordsTotal=this.wordsTotal_;
	// With no reference words the count is divided by one, so 3 insertions on an empty reference
	// give 300.
	if (wordsTotal==0.0f) wordsTotal= 1.0f;
	return (float)insTotal_ / wordsTotal * 100.0f;
    }

    /** Returns the number of deletions */
    public int getDelN() {
	return delTotal_;  
    }

    /** Returns the percentage of deletions */
    public float getDel() {
	float wordsTotal=this.wordsTotal_;
	if (wordsTotal==0.0f) wordsTotal= 1.0f;
	return (float)delTotal_ / wordsTotal * 100.0f;
   }

    /** Returns the number of substitutions */
    public int getSubsN() {
	return subsTotal_;  
    }

    /** Returns the number of correct words */
    public int getCorrN() {
	return corrTotal_;  
    }

    /** Returns the number of words in the reference */
    public int getRefN() {
	return this.wordsTotal_;
    }

    /** Returns the word accuracy in percent. */
    public float getWA() {
	float wordsTotal=wordsTotal_;
	if (wordsTotal==0.0f) wordsTotal= 1.0f;
	// Word accuracy is (N - I - D - S) / N * 100; with N=10, I=1, D=2, S=1 this gives 60, and it
	// goes below zero when errors outnumber reference words.
	return (wordsTotal-(float)insTotal_-(float)delTotal_-
		(float)subsTotal_)/wordsTotal*100.0f;
    }

    /** Returns the percentage of correct words. */
    public float getWC() {
	float wordsTotal= (float)wordsTotal_;
	if (wordsTotal==0.0f) wordsTotal= 1.0f;
	// Insertions are left out here, so the example N=10, D=2, S=1 gives 70 whatever the insertion
	// count.
	return (wordsTotal - (float)delTotal_ - (float)subsTotal_)/
	    wordsTotal*100.0f;
    }

    /** Returns the number of insertions for the last sentence. */
    public int getLastInsN() {
	return ins_;  
    }

    /** Returns the number of deletions for the last sentence.  */
    public int getLastDelN() {
	return del_;  
    }

    /** Returns the number of substitutions for the last sentence.  */
    public int getLastSubsN() {
	return subs_;  
    }

    /** Returns the number of correct words for the last sentence.  */
    public int getLastCorrN() {
	return corr_;  
    }

    /** Returns the number of reference words for the last sentence.  */
    public int getLastRefN() {
	return words_;
    }

    /** Returns the word accuracy in percent for the last sentence.  */
    public float getLastWA() {
	float words= (float)this.words_;
	if (words==0.0f) words= 1.0f;
	// Same formula as getWA, applied to the counts from the most recent distance call.
	return ((words - (float)ins_ - (float)del_ - (float)subs_) / 
		words*100.0f);
    }

    /** Returns the percentage of references for which the hypothesis is
	correct for the last sentence.  */
    public float getLastWC() {
	float words=(float)this.words_;
	if (words==0.0f) words= 1.0f;
	return ((words - (float)del_ - (float)subs_) / words*100.0f);
    }

    /** Returns the edit operations to translate from the reference to
     * the hypothesis for the last sentence. */
    public String getEditOps(boolean verbose) {
	// Both strings are rebuilt by every distance call, in reference-to-hypothesis order.
	if (verbose) 
	    return vdst_; 
	else 
	    return dst_;
    }

    /** Returns a string array of size 3 containing a pretty printed
     * version of the operations to transform the ref to the
     * hyp. Shorter entries are padded on the left. Indices 0, 1, and 2
     * of the array contain pretty print of reference sequence,
     * hypothesis sequence, and differences, respectively. */
    public static String[] prettyPrintError(String ref, String hyp, 
					    String ops, String separator) {
	// Each op character consumes tokens: '.' and 'S' take one from each side, 'D' only from ref,
	// 'I' only from hyp. The token counts must fit ops, or nextToken throws
	// NoSuchElementException.
	StringTokenizer refTokens= new StringTokenizer(ref);
	StringTokenizer hypTokens= new StringTokenizer(hyp);
   
	// Source of padding spaces; a column wider than this run of spaces makes substring throw.
	String paddingStr= "                                                                                                                                                                                                                                        ";
	int padding;
	StringBuffer refResult= new StringBuffer();
	StringBuffer hypResult= new StringBuffer();
	StringBuffer opsResult= new StringBuffer();

	for (int i=0;i<ops.length();i++) {
	    String refStr="";
	    String hypStr="";
	    switch (ops.charAt(i)) {
		case '.': case 'S':
		    refStr= refTokens.nextToken();
		    hypStr= hypTokens.nextToken();
		    break;
		case 'D':
		    refStr= refTokens.nextToken();
		    break;
		case 'I':
		    hypStr= hypTokens.nextToken();
		    break;
		default:
		    System.err.println("ERROR: can't parse error-string:" +
				       ops.charAt(i));
	    }
            
	    // get printable lengths. Characters below 255 are single
	    // width, and everything else is double width.
	    int refStrPrintableLength= getPrintWidth(refStr);
	    int hypStrPrintableLength= getPrintWidth(hypStr);
   
	    // The shorter side is left-padded to the longer width; e.g. ref "cat" against an empty hyp
	    // for a 'D' gives padding 3, so hyp gets three spaces.
	    padding= refStrPrintableLength - hypStrPrintableLength;
	    if (padding < 0) {
		refResult.append(paddingStr.substring(0,-padding)+refStr);
		hypResult.append(hypStr);
	    } else if (padding > 0) {
		refResult.append(refStr);
		hypResult.append(paddingStr.substring(0,padding)+hypStr);
	    } else {
		hypResult.append(hypStr);
		refResult.append(refStr);
	    }
            
	    // The op letter goes after width-1 spaces so it sits under the last character of its
	    // column; for "cat" that is two spaces then 'D'.
	    if (padding < 0)
		opsResult.append(paddingStr.substring(0, hypStrPrintableLength - 1));
	    else
		opsResult.append(paddingStr.substring(0, refStrPrintableLength - 1));
	    opsResult.append(ops.charAt(i));

	    // The separator goes onto all three lines so the columns stay aligned.
	    hypResult.append(separator);
	    refResult.append(separator);
	    opsResult.append(separator);
	}

	String [] resultStrs= new String[3];
	resultStrs[0]= refResult.toString();
	resultStrs[1]= hypResult.toString();
	resultStrs[2]= opsResult.toString();
    
	return resultStrs;
     
    } 

    /**
     * Returns the print width of a string as 2 * number of characters
     * at or above 255 in the string + number of characters below 255
     * in the string.
     */
    private static int getPrintWidth(String str) {
	int result=0;
	// An empty token, as on the missing side of an insertion or deletion, has no width.
	if (str.length()==0) return 0;
	StringCharacterIterator iter= new StringCharacterIterator(str);
    	
	for (char c = iter.first(); c != CharacterIterator.DONE; c = iter.next()) {
	    // Code 255 and above count as two columns, so "ab" followed by one CJK character has width
	    // 4.
	    if (((int)c) < 255)
		result++;
	    else 
		result+=2;
	}
	return result;
    }
        

    /**
     * distance must run first, because the totals take the per-sentence fields it sets; the
     * returned accuracy is cumulative, not for this sentence alone.
     */
    public float score(String ref, String hyp) {
	distance(ref,hyp);
	insTotal_+= ins_;
	delTotal_+= del_;
	subsTotal_+= subs_;
	corrTotal_+= corr_;
	wordsTotal_+= words_;
	return getWA();
    }

    /**
     * StringTokenizer splits on space, tab, newline, carriage return and form feed; an empty or
     * blank string gives a zero-length array.
     */
    public static String[] tokenize(String s) {
	StringTokenizer strTok= new StringTokenizer(s);
	String [] refwords = new String[strTok.countTokens()];
	int p= 0;
	while (strTok.hasMoreTokens()) {
	    refwords[p++] = strTok.nextToken();
	}
	return refwords;
    }
    
    public int distance(String ref, String hyp) {	
	String tokRef[]= tokenize(ref);
	String tokHyp[]=tokenize(hyp);
	return distance(tokRef, tokHyp);
    }

    /** Computes the word level edit distance between reference and
     * hypothesis and records the edit operations of the last sentence. */
    public int distance(String tokRef[], String tokHyp[]) {
	// dist[i][j] is the fewest edits turning the first i reference words into the first j
	// hypothesis words, and op[i][j] is the last step of that path.
	int IMAX= tokRef.length;
	int JMAX= tokHyp.length;

	int [][] dist= new int [IMAX+1][JMAX+1];
	char [][] op= new char [IMAX+1][JMAX+1];
	// Column 0 is reached only by deletions and row 0 only by insertions, so the walk back can
	// always reach cell 0,0.
	for (int i=0;i<=IMAX;i++) {
	    dist[i][0]=i;
	    op[i][0]='D';
	}
	for (int j=1;j<=JMAX;j++) {
	    dist[0][j]=j;
	    op[0][j]='I';
	}
	// The walk stops on reaching 0,0, so this mark is never read.
	op[0][0]= ' '; // first cell

	for (int i=1;i<=IMAX;i++) {
	    for (int j=1;j<=JMAX;j++) {
		int d1= dist[i-1][j] + 1;
		int d2= dist[i][j-1] + 1;
		int d3= dist[i-1][j-1] + (tokRef[i-1].equals(tokHyp[j-1])?0:1);

		int dmin;
		if (d1 < d2) { 
		    dmin= d1; 
		    op[i][j]='D'; 
		} else {
		    dmin= d2; 
		    op[i][j]='I'; 
		}
		if (d3 < dmin) {
		    dmin= d3;
		    // A diagonal step that adds nothing means the words were equal, so it is a match.
		    if (d3 == dist[i-1][j-1])
			op[i][j]= '.';
		    else
			op[i][j]= 'S';
		}
		dist[i][j]=dmin;
	    }
	}
	// backtrace
	int i= IMAX;
	int j= JMAX;
	ins_= 0;
	del_= 0;
	subs_= 0;
	corr_= 0;
	dst_="";
	vdst_="";
	String refword=null;
	String hypword=null;
	// Operations are prepended while walking back, so the strings read left to right. For ref "a
	// b" and hyp "a c b" the walk gives ".I." and a distance of 1.
	while (i !=0 || j != 0) {
	    switch (op[i][j]) {
		case '.':
		    i--; j--;
		    corr_++; 
		    dst_= "."+dst_;
		    vdst_= "."+vdst_;
		    // On a match the reference and hypothesis tokens are equal, so one entry records both
		    // sides.
		    if (keepWordStatistics_) {
			hypword= tokHyp[j];
			WordStatistics inStats= (WordStatistics) wordStatistics_.get(hypword);
			WordStatistics ws= (null == inStats) ? 
			    new WordStatistics():inStats;
			ws.hObservations_++;
			ws.rObservations_++;
			ws.correct_++;
			wordStatistics_.put(hypword,ws);
		    }
		    break;
		case 'S':
		    i--; j--;
		    subs_++;
		    dst_= "S"+dst_;
		    hypword= tokHyp[j];
		    refword= tokRef[i];
		    vdst_= "S("+refword+"|"+hypword+")" + vdst_;
		    if (keepWordStatistics_) {
			WordStatistics inHypStats= (WordStatistics) 
			    wordStatistics_.get(hypword);
			WordStatistics hypws= (null == inHypStats) ? 
			    new WordStatistics():inHypStats;
			hypws.hObservations_++;
			wordStatistics_.put(hypword,hypws);

			WordStatistics inRefStats= (WordStatistics) 
			    wordStatistics_.get(refword);
			WordStatistics refws= (null == inRefStats) ? 
			    new WordStatistics():inRefStats;
			refws.rObservations_++;
			// A reference word's subs_ table counts how often each hypothesis word replaced it.
			Integer subFreq= (Integer)refws.subs_.get(hypword);
			if (null == subFreq)
			    refws.subs_.put(hypword,new Integer(1));
			else {
			    Integer newFreq= new Integer(subFreq.intValue() + 1);
			    refws.subs_.put(hypword,newFreq);
			}
			wordStatistics_.put(refword,refws);
		    }
		    break;
		case 'I':
		    j--;
		    ins_++;
		    dst_= "I"+dst_;
		    vdst_= "I("+tokHyp[j]+")"+vdst_;		    
		    if (keepWordStatistics_) {
			hypword= tokHyp[j];
			WordStatistics inStats= (WordStatistics) 
			    wordStatistics_.get(hypword);
			WordStatistics ws= (null == inStats) ? 
			    new WordStatistics():inStats;
			ws.hObservations_++;
			ws.insertions_++;
			wordStatistics_.put(hypword,ws);
		    }
		    break;
		case 'D':
		    i--;
		    del_++;
		    dst_= "D"+dst_;
		    vdst_= "D("+tokRef[i]+")"+vdst_;
		    if (keepWordStatistics_) {
			refword= tokRef[i];
			WordStatistics inStats= (WordStatistics) 
			    wordStatistics_.get(refword);
			WordStatistics ws= (null == inStats) ? 
			    new WordStatistics():inStats;
			ws.deletions_++;
			ws.rObservations_++;
			wordStatistics_.put(refword,ws);
		    }
		    break;
	    }
	}
	// Every reference token counts here, unlike in the annotated version.
	words_= tokRef.length;

	// This equals the sum of insertions, deletions and substitutions found by the walk.
	return dist[IMAX][JMAX];
    }

    /**
     * Same accumulation as the two-argument score, but through the annotated distance.
     */
    public float score(String ref, String hyp, String ahyp) {
	distance(ref,hyp,ahyp);
	insTotal_+= ins_;
	delTotal_+= del_;
	subsTotal_+= subs_;
	corrTotal_+= corr_;
	wordsTotal_+= words_;
	return getWA();
    }
    
    /** Like the two argument version, but reference words whose
     * annotation starts with INS, DEL or SUB are not counted. */
    public int distance(String rs, String hs, String as) {	
	// The three strings are split separately; the annotated reference must give as many tokens as
	// the reference.
	StringTokenizer r= new StringTokenizer(rs);
	int numRef= r.countTokens();

	String [] refwords = new String[numRef];
	int i=0;
	while (r.hasMoreTokens()) {
	    refwords[i++] = r.nextToken();
	}	
	r= new StringTokenizer(hs);
	int numHyp= r.countTokens();

	String [] hypwords = new String[numHyp];
	i=0;
	while (r.hasMoreTokens()) {
	    hypwords[i++] = r.nextToken();
	}
	r= new StringTokenizer(as);
	int numRef2= r.countTokens();

	String [] refwords2 = new String[numRef2];
	i=0;
	while (r.hasMoreTokens()) {
	    refwords2[i++] = r.nextToken();
	}

	int IMAX= refwords.length;
	int JMAX= hypwords.length;

	// Build the distance matrix and operations matrix.
	int [][] dist= new int [IMAX+1][JMAX+1];
	char [][] op= new char [IMAX+1][JMAX+1];
	for (i=0;i<=IMAX;i++) {
	    dist[i][0]=i;
	    op[i][0]='D';
	}
	for (int j=1;j<=JMAX;j++) {
	    dist[0][j]=j;
	    op[0][j]='I';
	}
	op[0][0]= ' '; // first cell

	for (i=1;i<=IMAX;i++) {
	    for (int j=1;j<=JMAX;j++) {
		int d1= dist[i-1][j] + 1;
		int d2= dist[i][j-1] + 1;
		int d3= dist[i-1][j-1] + 
		      (refwords[i-1].equals(hypwords[j-1])?0:1);

		int dmin;
		if (d1 < d2) { 
		    dmin= d1; 
		    op[i][j]='D'; 
		} else {
		    dmin= d2; 
		    op[i][j]='I'; 
		}
		if (d3 < dmin) {
		    dmin= d3;
		    if (d3 == dist[i-1][j-1])
			op[i][j]= '.';
		    else
			op[i][j]= 'S';
		}
		dist[i][j]=dmin;
	    }
	}
	// The token counts are compared only after the table is built; on a mismatch the process
	// prints both lines and ends the JVM with status 1.
	if (refwords2.length!=refwords.length) {
	    System.out.print("Reference and annotated reference do not match\n");
	    System.out.print("REF: "+refwords.length+" "+rs+"\n");
	    System.out.print("AHYP: "+refwords2.length+" "+as+"\n");
	    System.exit(1);
	}
	// backtrace
	i= IMAX;
	int j= JMAX;
	int k= refwords2.length;
	ins_= 0;
	del_= 0;
	subs_= 0;
	corr_= 0;
	// words_ counts only unflagged reference words here, so flagged words leave the accuracy
	// denominator too.
	words_= 0;
	dst_= "";
	vdst_= "";
	String refword=null;
	String hypword=null;
	while (i !=0 || j != 0) {
	    switch (op[i][j]) {
		case '.':
		    // k moves with i, so refwords2[k] is the annotation of refwords[i]. A flagged word
		    // still appears in the edit strings and statistics, but not in the counts.
		    i--; j--; k--;
		    // E.g. annotations "x SUBy z" over three matched words give corr_ 2 and words_ 2, so
		    // the sentence accuracy is 100.
		    if (!(refwords2[k].startsWith("INS") || 
			  refwords2[k].startsWith("DEL") || 
			  refwords2[k].startsWith("SUB"))) { 
			corr_++; 
			words_++; 
		    }
		    dst_= "."+dst_; 
		    vdst_= "."+vdst_;
		    if (keepWordStatistics_) {
			hypword= hypwords[j];
			WordStatistics inStats= (WordStatistics) 
			    wordStatistics_.get(hypword);
			WordStatistics ws= (null == inStats) ? 
			    new WordStatistics():inStats;
			ws.hObservations_++;
			ws.rObservations_++;
			ws.correct_++;
			wordStatistics_.put(hypword,ws);
		    }
		    break;
		case 'S':
		    i--; j--; k--;
		    if (!(refwords2[k].startsWith("INS") || 
			  refwords2[k].startsWith("DEL") || 
			  refwords2[k].startsWith("SUB"))) { 
			subs_++; 
			words_++; 
		    }
		    dst_= "S"+dst_;
		    hypword= hypwords[j];
		    refword= refwords[i];
		    vdst_= "S("+refword+"|"+hypword+")" + vdst_;
		    if (keepWordStatistics_) {
			WordStatistics inStats= (WordStatistics) 
			    wordStatistics_.get(hypword);
			WordStatistics hypws= (null == inStats) ? 
			    new WordStatistics():inStats;
			hypws.hObservations_++;
			wordStatistics_.put(hypword,hypws);

			inStats= (WordStatistics) wordStatistics_.get(refword);
			WordStatistics refws= (null == inStats) ? 
			    new WordStatistics():inStats;
			refws.rObservations_++;
			Integer subFreq= (Integer)refws.subs_.get(hypword);
			if (null == subFreq)
			    refws.subs_.put(hypword,new Integer(1));
			else {
			    Integer newFreq= new Integer(subFreq.intValue() + 1);
			    refws.subs_.put(hypword,newFreq);
			}
			wordStatistics_.put(refword,refws);
		    }
		    break;
		case 'I':
		    // Insertions have no reference word and so no annotation; they are always counted.
		    j--;
		    ins_++;
		    dst_= "I"+dst_;
		    vdst_= "I("+hypwords[j]+")"+vdst_;
		    if (keepWordStatistics_) {
			hypword= hypwords[j];
			WordStatistics inStats= (WordStatistics) 
			    wordStatistics_.get(hypword);
			WordStatistics ws= (null == inStats) ? 
			    new WordStatistics():inStats;
			ws.hObservations_++;
			ws.insertions_++;
			wordStatistics_.put(hypword,ws);
		    }
		    break;
		case 'D':
		    i--; k--;
		    if (!(refwords2[k].startsWith("INS") || 
			  refwords2[k].startsWith("DEL") || 
			  refwords2[k].startsWith("SUB"))) { 
			del_++; 
			words_++; 
		    }
		    dst_= "D"+dst_;
		    vdst_= "D("+refwords[i]+")"+vdst_;
		    if (keepWordStatistics_) {
			refword= refwords[i];
			WordStatistics inStats= (WordStatistics)
			    wordStatistics_.get(refword);
			WordStatistics ws= (null == inStats) ? 
			    new WordStatistics():inStats;
			ws.deletions_++;
			ws.rObservations_++;
			wordStatistics_.put(refword,ws);
		    }
		    break;
	    }
	}
	return dist[IMAX][JMAX];
    }

    /**
     * Prints one block per word, in the order the Hashtable enumerates its keys.
     */
    public String toStatsString() {
	StringBuffer sb= new StringBuffer();
	Enumeration keys= wordStatistics_.keys();
	while (keys.hasMoreElements()) {
	    String k= (String) keys.nextElement();
	    WordStatistics ws= (WordStatistics) wordStatistics_.get(k);
	    sb.append(ws.toString(k));
	    sb.append("\n");
	}
	return new String(sb);
    }
    
    /**
     * Returns null for a word never seen by a distance call.
     */
    public WordStatistics getWordStatistics(String word) {
	return (WordStatistics) wordStatistics_.get(word);
    }

    public Enumeration getWords() {
	return wordStatistics_.keys();
    }
    
    /**
     * An inner class, so each instance belongs to a Scoring object; the counts are changed
     * directly by the distance methods.
     */
    public class WordStatistics {
	/**
	 * hObservations_ counts appearances on the hypothesis side and rObservations_ on the reference
	 * side; subs_ maps a replacing hypothesis word to how many times it did so.
	 */
	protected int hObservations_;
	protected int rObservations_;
	protected int correct_;
	protected int deletions_;
	protected int insertions_;
	protected Hashtable subs_;
	public WordStatistics() {
	    hObservations_= 0;
	    rObservations_= 0;
	    correct_= 0;
	    deletions_= 0;
	    insertions_= 0;
	    subs_= new Hashtable();
	}
	/**
	 * Writes an XML-like element with the counts as attributes, then one tab-separated "word
	 * count" line per substitute.
	 */
	public String toString(String word) {
	    StringBuffer sb= new StringBuffer();
	    
	    sb.append("<WordStatistics word=\"");
	    sb.append(word);
	    sb.append("\" hypoN=\"");
	    sb.append(hObservations_);
	    sb.append("\" refN=\"");
	    sb.append(rObservations_);
	    sb.append("\" corr=\"");
	    sb.append(correct_);
	    sb.append("\" ins=\"");
	    sb.append(insertions_);
	    sb.append("\" del=\"");
	    sb.append(deletions_);
	    sb.append("\">\n");
	    sb.append(" <Subs>\n");
	    Enumeration e= subs_.keys();
	    while (e.hasMoreElements()) {
		String w= (String) e.nextElement();
		sb.append(w);
		sb.append("\t");
		Integer i= (Integer) subs_.get(w);
		sb.append(i.intValue());
		sb.append("\n");
	    }
	    sb.append(" </Subs>\n");
	    sb.append("</WordStatistics>");
	    return new String(sb);
	}
	public int getInsertions() {
	    return insertions_;
	}
	public int getDeletions() {
	    return deletions_;
	}
	public int getSubstitutions() {
	    // This is the number of distinct replacing words, not total substitutions; "cat" replaced
	    // twice by "hat" and once by "bat" gives 2.
	    return subs_.size();
	} 
	public int getCorrect() {
	    return correct_;
	} 
	public int getReferenceObservations() {
	    return rObservations_;
	}
	public int getHypothesisObservations() {
	    return hObservations_;
	}
	public Hashtable getSubstitutionTable() {
	    return subs_;
	}
    }
    /**
     * These setters let subclasses overwrite the per-sentence and total counts that the getters
     * report.
     */
    protected void setCorr(int corr) {
	corr_= corr;
    }
    protected void setCorrTotal(int corrTotal) {
	corrTotal_= corrTotal;
    }
    protected void setDel(int del) {
	del_= del;
    }
    protected void setDelTotal(int delTotal) {
	delTotal_= delTotal;
    }
    protected void setIns(int ins) {
	ins_= ins;
    }
    protected void setInsTotal(int insTotal) {
 	insTotal_= insTotal;
    }
    protected void setSubsTotal(int subsTotal) {
	subsTotal_= subsTotal;
    }
    protected void setWords(int words) {
	words_= words;
    }
    protected void setWordsTotal(int wordsTotal) {
	wordsTotal_= wordsTotal;
    }
}
