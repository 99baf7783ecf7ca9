/*
 * Wraps text in terminal colour escape sequences: colorize puts foreground and/or background codes
 * before the text and the reset code after it, returning the text unchanged when no colour is
 * given. fg and bg build each code from the digit that code picks for a Color.
 */
package com.jalmevan.xcalibur.base;

public class XTermColors extends Colorizer {

	@Override
	public String colorize(String text, Color foreground) {
		if (foreground != null) {
			return fg(foreground) + text + xtermNormal;
		} else {
			return text;
		}
	}

	@Override
	public String colorize(String text, Color foreground, Color background) {
		// Only the non-null colours are emitted, foreground first, and one reset ends both.
		if (foreground != null || background != null) {
			StringBuilder sb = new StringBuilder();
			if (foreground != null) sb.append(fg(foreground));
			if (background != null) sb.append(bg(background));
			sb.append(text);
			sb.append(xtermNormal);
			return sb.toString();
		} else {
			return text;
		}
	}
	
	/**
	 * Red, for example, gives digit '1', so fg yields ESC[31m and bg yields ESC[41m, matching the
	 * constants below.
	 */
	protected String fg(Color c) {return "\u001b[3"+code(c)+"m";}
	protected String bg(Color c) {return "\u001b[4"+code(c)+"m";}
	
	protected char code(Color c) {
		switch(c) {
		case Black: return '0';
		case Red: return '1';
		case Green: return '2';
		case Yellow: return '3';
		case Blue: return '4';
		case Magenta: return '5';
		case Cyan: return '6';
		case White: return '7';
		default: break;
		}
		// Any other Color gets a space, giving a sequence such as ESC[3 m rather than an
		// exception.
		return ' ';
	}

	public static final String xtermBgBlack   = "\u001b[40m"; 
	public static final String xtermBgRed     = "\u001b[41m"; 
	public static final String xtermBgGreen   = "\u001b[42m"; 
	public static final String xtermBgYellow  = "\u001b[43m"; 
	public static final String xtermBgBlue    = "\u001b[44m"; 
	public static final String xtermBgMagenta = "\u001b[45m"; 
	public static final String xtermBgCyan    = "\u001b[46m"; 
	public static final String xtermBgWhite   = "\u001b[47m";

	public static final String xtermFgBlack   = "\u001b[30m"; 
	public static final String xtermFgRed     = "\u001b[31m"; 
	public static final String xtermFgGreen   = "\u001b[32m"; 
	public static final String xtermFgYellow  = "\u001b[33m"; 
	public static final String xtermFgBlue    = "\u001b[34m"; 
	public static final String xtermFgMagenta = "\u001b[35m"; 
	public static final String xtermFgCyan    = "\u001b[36m"; 
	public static final String xtermFgWhite   = "\u001b[37m";
	public static final String xtermNormal = "\u001b[0m";
}
