/*
 * Login reply with a user id, a token and an activity string.
 */
package com.dranonia.tormerex.domain;

public class LoginResponse  {

    private static final String ACTIVITY_FB_SIGNUP = "FACEBOOK-SIGNUP";

	public long id;
	public String token;
	public String activity;

	/**
	 * The constant is on the left, so a null activity yields false rather than throwing.
	 */
	public boolean isFBSignup() {
		return ACTIVITY_FB_SIGNUP.equals(activity);
	}

	@Override
	public String toString() {
		return "LoginResponse [id=" + id + ", token=" + token + ", activity="
				+ activity + "]";
	}
}
