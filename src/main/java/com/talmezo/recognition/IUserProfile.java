package com.talmezo.recognition;

import com.jalmevan.xcalibur.itf.RefObject;

/**
 * Profile of one speaker, with the words the speaker added or removed.
 */
public class IUserProfile extends RefObject {

	protected IUserProfile( long objectPointer ) {
		super( objectPointer );
	}

	public native String getProfileName();

	public native void addWord( IWord word );

	public native void removeWord( IWord word );

} // END PUBLIC CLASS IUserProfile
