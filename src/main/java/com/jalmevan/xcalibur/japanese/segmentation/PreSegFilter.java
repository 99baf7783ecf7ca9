package com.jalmevan.xcalibur.japanese.segmentation;

import com.jalmevan.xcalibur.japanese.util.SyntaxTableJa;
import com.jalmevan.xcalibur.lm.TextFilter;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.io.StringWriter;
import java.io.Writer;

/**
 * A filter that can be applied to the input text before running segmentation
 * on it. This filter converts digits to kanji numbers, can convert full-width
 * Latin letters and can remove unwanted punctuation marks.
 *
 * Usage instructions:
 *<ol><li>Call <code>convertZenkaku()</code> to transpose full-width Latin letters
 *        to half-width forms
 *    <li>Call <code>preferDigitStrings()</code> to override default assumption
 *        that digits indicate numerical expressions and not strings
 *    <li>Call <code>removeSpaces()</code> to choose whether spaces in the original
 *        text are deleted
 *    <li>Call <code>removePunctuation()</code> to delete all punctuation marks
 *        from original text
 *    <li>Call <code>filter</code> with document to be filtered
 *</ol>
 */

public class PreSegFilter implements TextFilter {

	/// Fields
	protected char[] transpose_;
	protected char[] pos_;
	protected boolean[] gobbleOne_;
	protected char[] pending_;

/// Private flags:
	// if true, then longer digit sequences are written as digit strings
	private boolean interpretAsDigits_ = false;
	// if true, removes all spaces in the text
	private boolean removeSpaces_ = true;

	protected SyntaxTableJa syntax_;

	/**
	 * Each instance builds its own tables, so removePunctuation() and convertZenkaku() change only
	 * that instance.
	 */
	public PreSegFilter() {
		this.syntax_ = new SyntaxTableJa();
		// One entry per char value; 0 means "keep the character", so no character can be mapped to
		// U+0000.
		this.transpose_ = new char[65536];

		/// now populate array with the transpositions
		// full-width digits become kanji digits, zero stays full-width
		this.transpose_[65297] = '\u4e00'; // '1'
		this.transpose_[65298] = '\u4e8c'; // '2'
		this.transpose_[65299] = '\u4e09'; // '3'
		this.transpose_[65300] = '\u56db'; // '4'
		this.transpose_[65301] = '\u4e94'; // '5'
		this.transpose_[65302] = '\u516d'; // '6'
		this.transpose_[65303] = '\u4e03'; // '7'
		this.transpose_[65304] = '\u516b'; // '8'
		this.transpose_[65305] = '\u4e5d'; // '9'
		this.transpose_[65296] = '\uff10'; // '0'
		this.transpose_[12295] = this.transpose_[65296]; // ideographic zero
		this.transpose_[65533] = ' ';
		this.transpose_[65533] = ' ';
		this.transpose_[65533] = ' ';
		this.transpose_[65533] = ' ';
		this.transpose_[65533] = ' ';
		this.transpose_[65533] = ' ';
		this.transpose_[65533] = ' ';
		this.transpose_[65533] = ' ';
		this.transpose_[65533] = ' ';
		this.transpose_[65533] = ' ';
		this.transpose_[65533] = ' ';
		this.transpose_[65533] = ' ';
		this.transpose_[65533] = ' ';
		this.transpose_[65533] = ' ';
		this.transpose_[65533] = ' ';
		this.transpose_[65533] = ' ';
		this.transpose_[65533] = ' ';
		this.transpose_[65533] = ' ';
		this.transpose_[65533] = ' ';
		this.transpose_[65533] = ' ';
		this.transpose_[65533] = ' ';
		this.transpose_[65533] = ' ';
		this.transpose_[65533] = ' ';
		// The ideographic space becomes ' ', so filter() drops or collapses it like an ASCII
		// space.
		this.transpose_[12288] = ' '; // u3000 = &#12288; = ' ' ideographic
		this.transpose_[12288] = ' '; // &#12288; = ' ' ideographic

		// ASCII digits become kanji digits as well
		this.transpose_[49] = this.transpose_[65297]; // '1'
		// These copy entries set above, so they must stay after the full-width digit lines.
		this.transpose_[50] = this.transpose_[65298]; // '2'
		this.transpose_[51] = this.transpose_[65299]; // '3'
		this.transpose_[52] = this.transpose_[65300]; // '4'
		this.transpose_[53] = this.transpose_[65301]; // '5'
		this.transpose_[54] = this.transpose_[65302]; // '6'
		this.transpose_[55] = this.transpose_[65303]; // '7'
		this.transpose_[56] = this.transpose_[65304]; // '8'
		this.transpose_[57] = this.transpose_[65305]; // '9'
		this.transpose_[48] = this.transpose_[65296]; // '0'
		// ASCII comma and period become the full-width forms that filter() treats as a digit-group
		// comma and a decimal point.
		this.transpose_[44] = '\uff0c';
		this.transpose_[46] = '\uff0e';
		// Reads the entry set on the line above, so the middle dot is also handled as a full-width
		// period.
		this.transpose_[12539] = this.transpose_[46];
		this.transpose_[37] = '\uff05';
		this.transpose_[95] = '\u2014';

		/// Number magnitude tables, indexed by the power of ten of a digit:
		this.pos_ = new char[12];
		this.gobbleOne_ = new boolean[12];
		this.pending_ = new char[12];

		// magnitude kanji, whether a leading one is omitted, and the group kanji
		// written when the digit at that position is zero
		pos_[0] = ' '; gobbleOne_[0] = false; pending_[0] = ' '; // ones
		// Example: 12345 becomes 一万二千三百四十五, and 1000 becomes 千 because the leading one is dropped.
		pos_[1] = '\u5341'; gobbleOne_[1] = true; pending_[1] = ' '; // tens
		pos_[2] = '\u767e'; gobbleOne_[2] = true; pending_[2] = ' '; // hundreds
		pos_[3] = '\u5343'; gobbleOne_[3] = true; pending_[3] = ' '; // thousands
		// The group kanji in pending_ is still written when its own digit is zero: 100000 becomes
		// 十万.
		pos_[4] = '\u4e07'; gobbleOne_[4] = false; pending_[4] = '\u4e07'; // ten thousands
		pos_[5] = '\u5341'; gobbleOne_[5] = true; pending_[5] = ' '; // tens of ten thousands
		pos_[6] = '\u767e'; gobbleOne_[6] = true; pending_[6] = ' '; // hundreds of ten thousands
		// A leading one is kept here, so 10000000 becomes 一千万 rather than 千万.
		pos_[7] = '\u5343'; gobbleOne_[7] = false; pending_[7] = ' '; // thousands of ten thousands
		pos_[8] = '\u5104'; gobbleOne_[8] = false; pending_[8] = '\u5104'; // hundred millions
		pos_[9] = '\u5341'; gobbleOne_[9] = true; pending_[9] = ' '; // tens of hundred millions
		pos_[10] = '\u767e'; gobbleOne_[10] = true; pending_[10] = ' '; // hundreds of hundred millions
		pos_[11] = '\u5343'; gobbleOne_[11] = false; pending_[11] = ' '; // thousands of hundred millions
	}

	/**
	 * Prefers digit strings over numbers. If called with <code>true</code>, digit
	 * sequences of three or more digits are written out digit by digit instead of
	 * being converted to numbers with magnitude kanji, unless followed by a counter
	 * such as year, month, day or yen. Default is false.
	 *
	 * @param val true if digit strings should be preferred, false otherwise
	 */
	public void preferDigitStrings ( boolean val ) {
		this.interpretAsDigits_ = val;
	}

	/**
	 * Sets whether spaces in the text are removed. Default is true.
	 *
	 * @param removeSpaces true to remove spaces, false otherwise
	 */
	public void removeSpaces ( boolean removeSpaces ) {
		this.removeSpaces_ = removeSpaces;
	}

	/**
	 * Maps the listed punctuation to ' ', so filter() drops or collapses it like a space. This
	 * overrides the comma, period, middle dot and underscore mappings set in the constructor.
	 * After the call, commas no longer join digit groups, periods no longer start decimals, and a
	 * full stop no longer ends the line. Nothing here reverses it.
	 */
	public void removePunctuation() {
		this.transpose_['('] = ' ';
		this.transpose_[')'] = ' ';
		this.transpose_[','] = ' ';
		this.transpose_['.'] = ' ';
		this.transpose_['.'] = ' ';
		this.transpose_['/'] = ' ';
		this.transpose_['/'] = ' ';
		this.transpose_['_'] = ' ';
		this.transpose_['\u3002'] = ' ';
		this.transpose_['\uff0e'] = ' ';
		this.transpose_['\u30fb'] = ' ';
		this.transpose_['\uff1f'] = ' ';
		this.transpose_['\uff0f'] = ' ';
		this.transpose_['\uff3c'] = ' ';
		this.transpose_['\u2026'] = ' ';
		this.transpose_['\uff08'] = ' ';
		this.transpose_['\uff09'] = ' ';
		this.transpose_['\u300c'] = ' ';
		this.transpose_['\u300d'] = ' ';
		this.transpose_['\u25cb'] = ' ';
		this.transpose_['\u3001'] = ' ';
		this.transpose_['*'] = ' ';
	}

	/**
	 * Once this is called, full-width L is transposed to 'L' before filter() checks for it, so its
	 * case no longer makes the following digits literal.
	 */
	public void convertZenkaku() {
		// full-width a-z and A-Z to their ASCII forms
		this.transpose_['\uff41'] = 'a';
		this.transpose_['\uff42'] = 'b';
		this.transpose_['\uff43'] = 'c';
		this.transpose_['\uff44'] = 'd';
		this.transpose_['\uff45'] = 'e';
		this.transpose_['\uff46'] = 'f';
		this.transpose_['\uff47'] = 'g';
		this.transpose_['\uff48'] = 'h';
		this.transpose_['\uff49'] = 'i';
		this.transpose_['\uff4a'] = 'j';
		this.transpose_['\uff4b'] = 'k';
		this.transpose_['\uff4c'] = 'l';
		this.transpose_['\uff4d'] = 'm';
		this.transpose_['\uff4e'] = 'n';
		this.transpose_['\uff4f'] = 'o';
		this.transpose_['\uff50'] = 'p';
		this.transpose_['\uff51'] = 'q';
		this.transpose_['\uff52'] = 'r';
		this.transpose_['\uff53'] = 's';
		this.transpose_['\uff54'] = 't';
		this.transpose_['\uff55'] = 'u';
		this.transpose_['\uff56'] = 'v';
		this.transpose_['\uff57'] = 'w';
		this.transpose_['\uff58'] = 'x';
		this.transpose_['\uff59'] = 'y';
		this.transpose_['\uff5a'] = 'z';
		this.transpose_['\uff21'] = 'A';
		this.transpose_['\uff22'] = 'B';
		this.transpose_['\uff23'] = 'C';
		this.transpose_['\uff24'] = 'D';
		this.transpose_['\uff25'] = 'E';
		this.transpose_['\uff26'] = 'F';
		this.transpose_['\uff27'] = 'G';
		this.transpose_['\uff28'] = 'H';
		this.transpose_['\uff29'] = 'I';
		this.transpose_['\uff2a'] = 'J';
		this.transpose_['\uff2b'] = 'K';
		this.transpose_['\uff2c'] = 'L';
		this.transpose_['\uff2d'] = 'M';
		this.transpose_['\uff2e'] = 'N';
		this.transpose_['\uff2f'] = 'O';
		this.transpose_['\uff30'] = 'P';
		this.transpose_['\uff31'] = 'Q';
		this.transpose_['\uff32'] = 'R';
		this.transpose_['\uff33'] = 'S';
		this.transpose_['\uff34'] = 'T';
		this.transpose_['\uff35'] = 'U';
		this.transpose_['\uff36'] = 'V';
		this.transpose_['\uff37'] = 'W';
		this.transpose_['\uff38'] = 'X';
		this.transpose_['\uff39'] = 'Y';
		this.transpose_['\uff3a'] = 'Z';
	}

	/**
	 * Filters the given string and returns the trimmed result.
	 */
	public String filter(String s) {
		StringWriter buf = new StringWriter();
		try {
			filter(new StringReader(s), buf);
		} catch(IOException e) {
		}
		buf.flush();
		String str = buf.toString();
		// Trimming removes leading and trailing spaces, and also the newline written after a final
		// full stop.
		return str.trim();
	}

	/**
	 * Applies this PreSegFilter: transposes characters and converts numbers,
	 * removing spaces and punctuation according to the current settings.
	 *
	 * @param reader the text to filter
	 * @param writer receives the filtered text
	 */
	public void filter(Reader reader, Writer writer) throws IOException {

		/// Wrap if necessary
		BufferedReader in;
		if ( reader instanceof BufferedReader ) {
			in = (BufferedReader)reader;
		} else {
			in = new BufferedReader(reader);
		}

		/// Current character fields
		char ch = 0; // current character we process
		int ix; // power of ten of the digit being written

		/// Buffer and buffer info fields
		// buffer with the digits of the current number
		StringBuffer buf = new StringBuffer(16);
		// say the digits of a number were collected
		boolean gotDigitsFlag = false;
		// say digits are copied literally instead of being collected as a number
		boolean digitStringFlag = false;

		/// Other flags
		// number of newlines in a row
		int newlineCount = 0;
		// tells whether last character was space (' ')
		boolean lastCharacterSpaceFlag = false;


		/// Now actually process text
		boolean parsing = true; // parsing control
		while( parsing == true ) {

			// get next character in text stream
			int inp = in.read();
			if ( inp == -1 ) {
				parsing = false; // stream ended, finish with a space to flush digits
				// Marked as a repeated space so that the flushing space is itself never written.
				lastCharacterSpaceFlag = true;
				ch = ' ';
			} else {
				ch = (char)inp;
			}

			// transpose character, if it should be transposed at all
			ch = (this.transpose_[ch] != 0) ? this.transpose_[ch] : ch;

			// handle the character according to type
			if ( this.syntax_.isKdigit(ch)) {
				// a number starting with zero is copied literally
				if ( gotDigitsFlag == false && ch == '\uff10' ) {
					digitStringFlag = true;
				}
				lastCharacterSpaceFlag = false;
				// digitStringFlag is cleared only by the default case and by a full stop. After a
				// space, newline, comma or dash, digits are still copied literally.
				if ( digitStringFlag == false ) {
					// store this digit, we process at end of digit sequence
					buf.append(ch);
					gotDigitsFlag = true;
				} else {
					writer.write(ch);
				}
			}
			else {
				boolean preferDigitString = false;
				// digit sequence is over (a comma continues it), so we process it
				if ( gotDigitsFlag == true && ch != '\uff0c' ) {
					// decide between a number and a digit string from the following character
					switch(ch) {
					// After these digits, this character always gives a digit string.
					case '\u306e':
						preferDigitString = true;
						break;
					// These characters always force a number, even when digit strings are
					// preferred.
					case '\u5186':
					case '\u5e74':
					case '\u65e5':
					case '\u6708':
					case '\u679a':
						preferDigitString = false;
						break;
					default:
						// The preference applies only from three digits on: "12" still becomes 十二,
						// while "123" becomes 一二三.
						if ( this.interpretAsDigits_ == true && buf.length() >= 3 ) {
							preferDigitString = true;
						}
						else {
							preferDigitString = false;
						}
						break;
					}
					// now we process the digits
					if ( preferDigitString == false ) {
						// tells whether a skipped group kanji may still be written for a zero
						boolean pendingSufficient = true;
						for ( int dig = 0; dig < buf.length(); dig++ ) {
							// get the digit
							char digit = buf.charAt(dig);
							// power of ten of this digit
							ix = buf.length() - dig - 1;
							// zeros are not written, but a group kanji (ten thousands, hundred
							// millions) is written once if its own digit is zero
							if ( digit == '\uff10' && buf.length() > 1 ) {
								// pendingSufficient stops a run of zeros from writing a group
								// kanji that a higher nonzero digit already carried. For example,
								// 100000000 gives 一億 with no trailing 万.
								if ( ix <= 11 && pendingSufficient == true && this.pending_[ix] != ' ' ) {
									pendingSufficient = false;
									writer.write(this.pending_[ix]);
								}
							} else {
								pendingSufficient = true;
								// Positions beyond the tables have no magnitude kanji, so the
								// digit is written bare.
								if ( ix > 11 ) {
									System.err.println("Number length overflow.");
									writer.write(digit);
								} else {
									// omit a leading one where the magnitude kanji implies it
									if ( digit != '\u4e00' || gobbleOne_[ix] == false ) {
										writer.write(digit);
									}
									// write the magnitude kanji
									if ( ix > 0 ) {
										writer.write(this.pos_[ix]);
									}
									// group kanji already written with this digit
									if ( pending_[ix] != ' ' ) {
										pendingSufficient = false;
									}
								}
							}
						}
					} else {
						// write the digits one by one as a digit string
						for ( int dig = 0; dig < buf.length(); dig++ ) {
							char digit = buf.charAt(dig);
							writer.write(digit);
						}
					}
					// done with these digits
					buf.setLength(0);
				}
				// now take care of current character
				switch(ch) {
				case ' ':
					// write no space when spaces are removed or the last one was a space
					if ( this.removeSpaces_ == false && lastCharacterSpaceFlag == false ) {
						writer.write(' ');
					}
					lastCharacterSpaceFlag = true; // say we got a space
					gotDigitsFlag = false;
					break;
				// A single newline is dropped, a second in a row is written once, and any further
				// ones are dropped.
				case '\n':
					// only the second newline in a row is written
					if ( newlineCount == 1 ) {
						writer.write('\n');
					}
					newlineCount++;
					gotDigitsFlag = false;
					break;
				case '\uff0c':
					// a comma within a number is dropped
					if ( gotDigitsFlag == false ) {
						writer.write('\uff0c');
					}
					break;
				// Digits after this character are written literally, and gotDigitsFlag is cleared
				// so a following zero is not treated as a leading zero.
				case '\uff2c':
					writer.write(ch);
					lastCharacterSpaceFlag = false;
					// following digits are copied literally
					digitStringFlag = true;
					gotDigitsFlag = false;
					break;
				case '\u3002':
					// full stop ends the line
					writer.write('\u3002');
					writer.write('\n');
					gotDigitsFlag = false;
					digitStringFlag = false;
					lastCharacterSpaceFlag = false;
					break;
				// Example: "3.14" becomes 三．一四, since the digits after the decimal point are
				// copied literally.
				case '\uff0e':
					// outside a number the period is written as '*'
					if ( gotDigitsFlag == false && digitStringFlag == false ) {
						writer.write('*');
						break;
					}
					// decimal point: following digits are copied literally
					writer.write(ch);
					digitStringFlag = true;
					gotDigitsFlag = false;
					lastCharacterSpaceFlag = false;
					break;
				// The underscore maps here. Only gotDigitsFlag is cleared; digit-string and space
				// state carry over.
				case '\u2014':
					writer.write(ch);
					gotDigitsFlag = false;
					break;
				default:
					writer.write(ch);
					lastCharacterSpaceFlag = false;
					digitStringFlag = false;
					gotDigitsFlag = false;
					break;
				}
			}
			// reset the newline count on any other character
			if ( ch != '\n' ) {
				newlineCount = 0;
			}
		}
	}
}
