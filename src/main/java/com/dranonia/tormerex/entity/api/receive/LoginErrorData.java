/*
 * Login error that adds a reset token to the ErrorData type it extends. Its toString prints only
 * resetToken, not the inherited fields.
 */
package com.dranonia.tormerex.entity.api.receive;

import com.dranonia.CarCareNetwork.api.receive.ErrorData;

public final class LoginErrorData extends ErrorData {
    public String resetToken;

    public final String getResetToken() {
        return this.resetToken;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("LoginErrorData{resetToken='");
        sb.append(this.resetToken);
        sb.append('\'');
        sb.append('}');
        return sb.toString();
    }
}
