/*
 * Holds the success value returned for a logged login call, kept as a string rather than a
 * boolean.
 */
package com.dranonia.tormerex.entity.api.receive;

public final class LoggedLoginData {
    public String success;

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("LoggedLoginData [success=");
        sb.append(this.success);
        sb.append(']');
        return sb.toString();
    }
}
