package com.jalmevan.xcalibur.lm;

//------------------------------------------------------------------------
/**
 * An exception thrown when the format of the input isn't legal.
 */
public class IllegalFormatException extends Exception
{
	/**
     * Create an exception with the given message.
     *
     * @param msg The exception's message.
     **/

    public IllegalFormatException (String msg) { super(msg); }
 
    /**
     * Create an exception with the default message.
     **/

    public IllegalFormatException () { super(); }
}
