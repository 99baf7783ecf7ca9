package com.jalmevan.xcalibur.parser;

/**
 * Useful static functions for strings, all which can be called
 * without creating a StringFunctions object.
 *
 */
public class StringFunctions {

    /**
     * Returns the string in lower case with any non-alphanumerics converted to blanks
     *
     * @param text String. Text to clean.
     * @return String.
     */
    public static String clean(String text) {
        // Lowercasing first means the filter below only needs to keep 'a' to 'z'; ASCII uppercase
        // survives as lowercase. Example: "Don't Stop!" becomes "don+t stop".
        StringBuffer buffer = new StringBuffer(text.toLowerCase());
        for (int i = 0; i < buffer.length(); i++) {
            char ch = buffer.charAt(i);
            // The apostrophe is tested before the general filter. Otherwise it would be blanked
            // like other punctuation.
            if (ch == '\'') { // apostrophe becomes +
                buffer.setCharAt(i, '+');
            } else if ((ch < 'a' || ch > 'z') && (ch < '0' || ch > '9') && ch != '+' && ch != '-') {
                // Every character other than a-z, 0-9, '+' and '-' becomes a blank, including
                // non-ASCII letters. Runs of blanks are not collapsed.
                buffer.setCharAt(i, ' ');
            }
        }
        // trim removes only leading and trailing blanks, so "a!!b" gives "a  b", with two inner
        // blanks.
        return buffer.toString().trim();
    }

    /**
     * Returns the number of times a character occurs in a string.
     *
     * @param ch char.
     * @param str String.
     * @return int number of occurrences.
     */
    static public int nOccurrences(char ch, String str) {
        // A null str throws NullPointerException. An empty str gives 0.
        int nocurrences = 0;
        int len = str.length();
        for (int i = 0; i < len; i++)
            if (str.charAt(i) == ch) nocurrences++;
        return nocurrences;
    }

    /**
     * Returns true iff str represents a blank string or no string at all.
     *
     * @param str String.
     * @return boolean.  True if str is null or strip(str) has length zero, else false.
     */
    static public boolean isNullOrBlank(String str) {
        // trim removes every character up to ' ', so a string of only tabs or newlines also counts
        // as blank.
        return (str == null || str.trim().length() < 1);
    }

    /**
     * Splits a string into tokens according to a delimiter.
     * Delimiter characters are stripped from the output.
     * For example, tokenizing abc,def,hijk on , outputs the array:
     * {abc,def,hijk}. If delim does not occur, arr[0] will be the same as str.
     *
     * @param delim char.   Delimiter character (e.g. ,)
     * @param str String. The input string
     * @return String array.
     */
    static public String[] tokenize(char delim, String str) {
        // null in, null out, unlike the other splitters in this class.
        if (str == null)
            return null;
        int slen = str.length();
        // An empty string yields a one-element array holding the empty string, not an empty array.
        if (slen < 1) {
            String[] arr = new String[1];
            arr[0] = str;
            return arr;
        }

        // Get the number of tokens
        int nToks = 0;
        final int INN = 0;
        final int OUT = 1;
        int st = INN; // 0: between tokens.  1: inside a token.
        char ch;
        // The first pass only counts tokens, so the result array can be sized exactly. Leading,
        // trailing and repeated delimiters create no empty tokens. Example: ",a,,b," on ',' gives
        // 2.
        for (int i = 0; i < slen; i++) {
            ch = str.charAt(i);
            switch (st) {
                case INN:
                    if (ch == delim) {
                    } else {
                        nToks++;
                        st = OUT;
                    }
                    break;
                case OUT:
                    if (ch == delim) {
                        st = INN;
                    }
                    break;
            }
        }

        // A string made only of delimiters is returned whole as one element: ",,," gives {",,,"}.
        if (nToks < 1) {
            String[] arr = new String[1];
            arr[0] = str;
            return arr;
        }

        // Build the array of results
        String[] arr = new String[nToks];
        st = INN;
        int j = 0;
        // The second pass must follow the same state machine as the counting pass. Otherwise j
        // could run past nToks or leave null slots.
        StringBuffer buff = new StringBuffer();
        for (int i = 0; i < slen; i++) {
            ch = str.charAt(i);
            switch (st) {
                case INN:
                    if (ch == delim) {
                    } else {
                        buff.append(ch);
                        st = OUT;
                    }
                    break;
                case OUT:
                    if (ch == delim) {
                        // A token ends at the first delimiter after it. A new buffer is started
                        // for the next token.
                        arr[j] = new String(buff.toString());
                        j++;
                        buff = new StringBuffer();
                        st = INN;
                    } else
                        buff.append(ch);
                    break;
            }
        }

        // Flush the buffer
        if (buff.length() > 0) {
            // The last token has no delimiter after it, so it is still in the buffer and must be
            // flushed here.
            arr[j] = new String(buff.toString());
            j++;
        }
        return arr;
    }

    /**
     * Splits a string into tokens according to a delimiter.
     * Delimiter characters are stripped from the output.
     * For example, tokenizing abc,def,hijk on , outputs the array:
     * {abc,def,hijk}. If delim does not occur, arr[0] will be the same as str.
     *
     * @param delim String.  Delimiter string (e.g. "##")
     * @param str String. The input string
     * @return String array.
     */
    static public String[] tokenize(String delim, String str) {
        if (str == null)
            return null;
        int slen = str.length();
        if (slen < 1) {
            String[] arr = new String[1];
            arr[0] = str;
            return arr;
        }
        // A null delim throws NullPointerException here.
        int dlen = delim.length();

        // Get the number of tokens
        int nToks = 0;
        final int INN = 0;
        final int OUT = 1;
        int st = INN; // 0: between tokens.  1: inside a token.
        char ch;
        for (int i = 0; i < slen; i++) {
            ch = str.charAt(i);
            switch (st) {
                case INN:
                    // A match is tested only where a whole delimiter fits. On a match, i moves to
                    // the delimiter's last character, and the loop's i++ steps past it. Example:
                    // "a##b" on "##" matches at 1, sets i to 2, and resumes at 3.
                    if (slen - i >= dlen && str.substring(i, i + dlen).compareTo(delim) == 0) {
                        i += dlen - 1;
                    } else {
                        nToks++;
                        st = OUT;
                    }
                    break;
                case OUT:
                    // Characters inside a matched delimiter are never counted toward a token.
                    if (slen - i >= dlen && str.substring(i, i + dlen).compareTo(delim) == 0) {
                        i += dlen - 1;
                        st = INN;
                    }
                    break;
            }
        }

        // A string made only of delimiters is returned whole as one element, as in the char
        // version.
        if (nToks < 1) {
            String[] arr = new String[1];
            arr[0] = str;
            return arr;
        }

        // Build the array of results
        String[] arr = new String[nToks];
        st = INN;
        int j = 0;
        StringBuffer buff = new StringBuffer();
        for (int i = 0; i < slen; i++) {
            ch = str.charAt(i);
            switch (st) {
                case INN:
                    if (slen - i >= dlen && str.substring(i, i + dlen).compareTo(delim) == 0) {
                        i += dlen - 1;
                    } else {
                        buff.append(ch);
                        st = OUT;
                    }
                    break;
                case OUT:
                    // The skip must match the counting pass exactly. Otherwise the two passes see
                    // different tokens and arr is over- or under-filled.
                    if (slen - i >= dlen && str.substring(i, i + dlen).compareTo(delim) == 0) {
                        i += dlen - 1;
                        arr[j] = new String(buff.toString());
                        j++;
                        buff = new StringBuffer();
                        st = INN;
                    } else
                        buff.append(ch);
                    break;
            }
        }

        // Flush the buffer
        if (buff.length() > 0) {
            // Flushes the final token, which has no delimiter after it.
            arr[j] = new String(buff.toString());
            j++;
        }
        return arr;
    }

    /**
     * Returns everything before the last occurrence of the delimiter.
     * If delimiter does not occur, returns ".".
     *
     * @param delim String.   (e.g. /)
     * @param str String.
     * @return String.
     *
     * <h5>Examples</h5>
     * <table BORDER COLS=4 WIDTH="100%" >
     * <tr ><td ><strong >String</strong></td>
     * <td ><strong >delim</strong></td>
     * <td ><strong >Result</strong></td>
     * </tr>
     * <tr >
     * <th >/abc/def</th>
     * <td >/</td>
     * <td >/abc</td>
     * </tr>
     * <tr >
     * <th >dir/name</th>
     * <td >::</td>
     * <td >.</td>
     * </tr>
     * <tr >
     * <th >dir::name</th>
     * <td >::</td>
     * <td >dir</td>
     * </tr>
     * <tr >
     * <th >a.b.c</th>
     * <td >.</td>
     * <td >a.b</td>
     * </tr>
     * </table>
     */
    static public String extractDirectoryExclusive(String delim, String str) {
        // The scan jumps past each match, so overlapping delimiters are not counted twice.
        // Example: "a...b" on ".." matches only at 1 and gives "a".
        int lastIndex = -1;
        int i = 0;
        while (i < str.length()) {
            if (str.regionMatches(i, delim, 0, delim.length())) {
                lastIndex = i;
                i += delim.length();
            } else
                i++;
        }
        // With no match the result is ".". A delimiter at index 0 gives an empty string: "/abc" on
        // "/" gives "".
        if (lastIndex < 0)
            return ".";
        else
            return str.substring(0, lastIndex);
    }

    /**
     * Returns everything before and including of the last occurrence of
     * the delimiter.  If delimiter does not occur, returns "." followed by the delimiter.
     *
     * @param delim String.  (e.g. /)
     * @param str String.
     *
     * <h5>Examples</h5>
     * <table BORDER COLS=4 WIDTH="100%" >
     * <tr ><td ><strong >String</strong></td>
     * <td ><strong >delim</strong></td>
     * <td ><strong >Result</strong></td>
     * </tr>
     * <tr >
     * <th >/abc/def</th>
     * <td >/</td>
     * <td >/abc/</td>
     * </tr>
     * <tr >
     * <th >dir/name</th>
     * <td >::</td>
     * <td >.::</td>
     * </tr>
     * <tr >
     * <th >dir::name</th>
     * <td >::</td>
     * <td >dir::</td>
     * </tr>
     * <tr >
     * <th >a.b.c</th>
     * <td >.</td>
     * <td >a.b.</td>
     * </tr>
     * </table>
     */
    static public String extractDirectory(String delim, String str) {
        // delim is always appended, so a string without the delimiter gives "." + delim, for
        // example ".::".
        return extractDirectoryExclusive(delim, str) + delim;
    }

    /**
     * Returns everything after the last occurrence of the delimiter.
     * If delimiter does not occur, returns str unchanged.
     *
     * @param delim String.  Delimiter (e.g., /)
     * @param str String.
     * <h5>Examples</h5>
     * <table BORDER COLS=4 WIDTH="100%" >
     * <tr ><td ><strong >String</strong></td>
     * <td ><strong >delim</strong></td>
     * <td ><strong >Result</strong></td>
     * </tr>
     * <tr >
     * <th >/abc/def</th>
     * <td >/</td>
     * <td >def</td>
     * </tr>
     * <tr >
     * <th >dir/name</th>
     * <td >::</td>
     * <td >dir/name</td>
     * </tr>
     * <tr >
     * <th >dir::name</th>
     * <td >::</td>
     * <td >name</td>
     * </tr>
     * <tr >
     * <th >a.b.c</th>
     * <td >.</td>
     * <td >c</td>
     * </tr>
     * </table>
     */
    static public String extractName(String delim, String str) {
        // The scan is the same as in extractDirectoryExclusive, and lastIndex is the start of the
        // last non-overlapping match.
        int lastIndex = -1;
        int i = 0;
        while (i < str.length()) {
            if (str.regionMatches(i, delim, 0, delim.length())) {
                lastIndex = i;
                i += delim.length();
            } else i++;
        }
        // With no match, the same str is returned.
        if (lastIndex < 0) return str;

        // The last character is a delimiter, so return nothing
        if (lastIndex + delim.length() >= str.length())
            return "";

        // Example: "/abc/def" on "/" has lastIndex 4, so the result is substring(5), "def".
        return str.substring(lastIndex + delim.length(), str.length());
    }

    /**
     * Returns str without any occurrence of any Ch
     * in the string to be removed.
     *
     * @param rem String. Chs to remove.
     * @param str String. Str with removal.
     */
    static public String removeChs(String rem, String str) {
        // null in, null out. A null rem throws on the first character.
        if (str == null)
            return null;

        StringBuffer buff = new StringBuffer();
        char ch;
        for (int i = 0; i < str.length(); i++) {
            ch = str.charAt(i);
            // Each character of rem is removed wherever it occurs, and the order of rem does not
            // matter: removeChs("-+", "a-b+c") gives "abc".
            if (rem.indexOf(ch) < 0) {
                buff.append(ch);
            }
        }
        return buff.toString();
    }
}
