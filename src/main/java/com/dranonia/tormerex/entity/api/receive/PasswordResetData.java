/*
 * Read-only holder of a password reset reply: a reset flag, an id and a token, exposed through
 * getters only.
 */
package com.dranonia.tormerex.entity.api.receive;

/**
 * Password reset model for remote responses.
 */
public final class PasswordResetData {
    /**
     * The getter shares this field's name; toString prints it as passwordReset.
     */
    public boolean isPasswordReset;
    public int id;
    public String token;

    public final boolean isPasswordReset() {
        return isPasswordReset;
    }

    public final int getId() {
        return id;
    }

    public final String getToken() {
        return token;
    }

    @Override
    public String toString() {
        return "PasswordResetData{" +
                "passwordReset=" + isPasswordReset +
                ", id=" + id +
                ", token='" + token + '\'' +
                '}';
    }
}
