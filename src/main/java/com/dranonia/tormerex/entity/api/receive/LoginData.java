/*
 * Login response holding the user id, an account id, a token and an activity string. isFBSignup
 * compares activity with the ACTIVITY_FB_SIGNUP value to tell whether this login came from that
 * kind of sign-up. The Companion object carries no state.
 */
package com.dranonia.tormerex.entity.api.receive;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class LoginData {
    /**
     * Activity value that marks this kind of sign-up. It is set in the static initializer and read
     * by isFBSignup on each call.
     */
    public static String ACTIVITY_FB_SIGNUP;

    public static final Companion Companion;
    public long id;
    public long oneAccountId;
    public String token;
    public String activity;

    static {
        ACTIVITY_FB_SIGNUP = "FACEBOOK-SIGNUP";
        Companion = new Companion(null);
        ACTIVITY_FB_SIGNUP = "FACEBOOK-SIGNUP";
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
        }
    }

    public final long getId() {
        return this.id;
    }

    public final void setId(long id) {
        this.id = id;
    }

    public final long getOneAccountId() {
        return this.oneAccountId;
    }

    public final void setOneAccountId(long oneAccountId) {
        this.oneAccountId = oneAccountId;
    }

    public final String getToken() {
        return this.token;
    }

    public final void setToken(String token) {
        this.token = token;
    }

    public final String getActivity() {
        return this.activity;
    }

    public final void setActivity(String activity) {
        this.activity = activity;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("LoginData [id=");
        sb.append(this.id);
        sb.append(", oneAccountId=");
        sb.append(this.oneAccountId);
        sb.append(", token=");
        sb.append(this.token);
        sb.append(", ");
        sb.append("activity=");
        sb.append(this.activity);
        sb.append("]");
        return sb.toString();
    }

    /**
     * Null-safe comparison through Intrinsics.areEqual, so a null activity returns false. The
     * match is exact and case-sensitive: "facebook-signup" in lower case does not count.
     */
    public final boolean isFBSignup() {
        return Intrinsics.areEqual(ACTIVITY_FB_SIGNUP, this.activity);
    }
}
