/*
 * Carries an id and an auth token returned by a login-token call. It has a getter and setter for
 * each and a toString that prints both values, with the token in quotes.
 */
package com.dranonia.tormerex.entity.api.receive;

public final class LoginTokenData {
    public String authToken;
    public long id;

    public final long getId() {
        return this.id;
    }

    public final void setId(long id) {
        this.id = id;
    }

    public final String getAuthToken() {
        return this.authToken;
    }

    public final void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("LoginTokenData{id=");
        sb.append(this.id);
        sb.append(", authToken='");
        sb.append(this.authToken);
        sb.append('\'');
        sb.append('}');
        return sb.toString();
    }
}
