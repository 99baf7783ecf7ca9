/*
 * Checked exception that carries an optional detail message, passing it straight to Exception.
 */
package com.jalmevan.xcalibur.lm;

public class UnsupportedLanguageModelTypeException extends Exception
{
    public UnsupportedLanguageModelTypeException(String s)
    {
        super(s);
    }

    public UnsupportedLanguageModelTypeException()
    {
        super();
    }
}
