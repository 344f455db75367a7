/*
 * Login request built through a builder that Companion.builder() returns. Chained calls set
 * username, password and app, then build() passes them to the constructor. The builder defaults
 * app to "android", and app is the only value the constructor requires. username and password stay
 * null if they are never set. After building, username and password can still change through
 * setters, but app is final.
 */
package com.dranonia.tormerex.entity.api.send;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

public final class LoginRequestData implements Serializable {
    /**
     * Fixed serialVersionUID, so serialized forms stay compatible while this value is unchanged.
     */
    public static final long serialVersionUID = 1418465301570590045L;
    public static final Companion Companion = new Companion(null);

    public String password;
    public String username;
    public final String app;

    public static final class LoginRequestDataBuilder {
        /**
         * Because of this default, build() succeeds even when app() is never called.
         */
        public String app = "android";
        public String password;
        public String username;

        /**
         * Each call makes a new LoginRequestData from the builder's current values. Calling it
         * again after further setter calls gives a different object.
         */
        public final LoginRequestData build() {
            return new LoginRequestData(this.username, this.password, this.app);
        }

        public final LoginRequestDataBuilder password(String password) {
            // The builder setters throw on null. Skipping a setter still leaves that value null.
            Intrinsics.checkParameterIsNotNull(password, "password");
            this.password = password;
            return this;
        }

        public final LoginRequestDataBuilder username(String username) {
            Intrinsics.checkParameterIsNotNull(username, "username");
            this.username = username;
            return this;
        }

        public final LoginRequestDataBuilder app(String app) {
            Intrinsics.checkParameterIsNotNull(app, "app");
            this.app = app;
            return this;
        }
    }

    public LoginRequestData(String username, String password, String app) {
        // Only app is checked. username and password may be null, as when their builder setters
        // were skipped.
        Intrinsics.checkParameterIsNotNull(app, "app");
        this.username = username;
        this.password = password;
        this.app = app;
    }

    public final String getApp() {
        return this.app;
    }

    public final String getPassword() {
        return this.password;
    }

    public final String getUsername() {
        return this.username;
    }

    public final void setPassword(String password) {
        this.password = password;
    }

    public final void setUsername(String username) {
        this.username = username;
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final LoginRequestDataBuilder builder() {
            return new LoginRequestDataBuilder();
        }
    }
}
