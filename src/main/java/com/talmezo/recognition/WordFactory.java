package com.talmezo.recognition;

import com.jalmevan.xcalibur.itf.RefObject;

/**
 * Static-only factory: the constructor is private, so Java code never creates an instance.
 * The words it makes are WordInfo objects.
 */
public final class WordFactory extends RefObject {

	private WordFactory( long objectPointer ) {
		super( objectPointer );
	}

	public native static IWord construct( String writtenForm, String spokenForm );

	public native static IWord construct( String writtenForm, String spokenForm, String[] pronunciations );

} // END PUBLIC CLASS WordFactory
