/*
 * Wraps a native user profile created from a DbUserProfile, which getDbUserProfile returns from
 * the native side.
 */
package com.jalmevan.xcalibur.recognition;

import com.talmezo.recognition.IUserProfile;

/**
 * user profile wrapping a DbUserProfile
 */
public class UserProfile extends IUserProfile
{
	private static native long UserProfile_(DbUserProfile dbUserProfile);
	
	public UserProfile(DbUserProfile dbUserProfile){
		super(UserProfile_(dbUserProfile));
	}

	protected UserProfile(long inst){
		super(inst);
	}

	public native DbUserProfile getDbUserProfile();
}
