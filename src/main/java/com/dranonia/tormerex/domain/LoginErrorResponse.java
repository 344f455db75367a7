/*
 * Error reply that adds a reset token to the fields inherited from ErrorResponse.
 */
package com.dranonia.tormerex.domain;

public class LoginErrorResponse extends ErrorResponse {

    private String resetToken;

    public String getResetToken() {
        return resetToken;
    }

    /**
     * Prints only the reset token, not the inherited fields.
     */
    @Override
    public String toString() {
        return "LoginErrorResponse{" +
                "resetToken='" + resetToken + '\'' +
                '}';
    }
}
