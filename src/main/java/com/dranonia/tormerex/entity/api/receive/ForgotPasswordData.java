/*
 * Reply to a forgot-password request, carrying only whether the email was sent; toString prints
 * that flag.
 */
package com.dranonia.tormerex.entity.api.receive;

public final class ForgotPasswordData {
    public boolean emailSent;

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ForgotPasswordData [emailSent=");
        sb.append(this.emailSent);
        sb.append(']');
        return sb.toString();
    }
}
