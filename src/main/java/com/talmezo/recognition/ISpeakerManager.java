package com.talmezo.recognition;

import com.jalmevan.xcalibur.itf.RefObject;

/**
 * Lists, loads, saves and removes speaker profiles.
 */
public class ISpeakerManager extends RefObject {

	protected ISpeakerManager( long objectPointer ) {
		super( objectPointer );
	}

	public native String[] listProfiles();

	public native IUserProfile getUserProfile( String profileName );

	/**
	 * A null profile name picks the profile of the speaker alone.
	 */
	public native IUserProfile getUserProfile( String profileName, String speaker );

	public native void saveUserProfile( IUserProfile profile );

	public native void removeUserProfile( String profileName );

} // END PUBLIC CLASS ISpeakerManager
