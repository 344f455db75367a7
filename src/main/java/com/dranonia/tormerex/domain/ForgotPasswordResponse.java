/*
 * Holds the parsed flag saying whether a password-reset email was sent.
 */
package com.dranonia.tormerex.domain;

public class ForgotPasswordResponse {

    private boolean emailSent;

    @Override
    public String toString() {
        return "ForgotPasswordResponse [emailSent=" + emailSent + "]";
    }
}
