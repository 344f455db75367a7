/*
 * Collects several ErrorResponse entries and joins their messages into one string.
 */
package com.dranonia.tormerex.entity.api.receive.rx;

public class ErrorsResponse extends BaseResponse {
    public ErrorResponse[] errors;

    /**
     * Messages "a" and "b" give "a b", and an empty array gives null. A null errors array throws
     * NullPointerException at the length check, and a null message is appended as null.
     */
    public String getErrorMessage() {
        if (this.errors.length == 0) {
            return null;
        }
        StringBuilder builder = new StringBuilder();
        int i = 0;
        while (true) {
            ErrorResponse[] errors = this.errors;
            if (i >= errors.length) {
                return builder.toString();
            }
            builder.append(errors[i].getMessage());
            // Separate messages with a space, without a trailing one
            if (i < this.errors.length - 1) {
                builder.append(" ");
            }
            i++;
        }
    }

    public ErrorResponse[] getErrors() {
        return this.errors;
    }
}
