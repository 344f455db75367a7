/*
 * Error payload with an error text and a message, either of which may be absent.
 */
package com.dranonia.tormerex.entity.api.receive;

public class ErrorData {
    public String error;
    public String message;

    public final String getError() {
        return this.error;
    }

    public final String getMessage() {
        return this.message;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ErrorData [error=");
        sb.append(this.error);
        sb.append(", message=");
        sb.append(this.message);
        sb.append(']');
        return sb.toString();
    }

    /**
     * True when either field is non-null, even if it is an empty string; only when both are null
     * is there no error.
     */
    public final boolean hasError() {
        return (this.error != null) || (this.message != null);
    }
}
