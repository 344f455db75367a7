/*
 * One error message in a response. It also inherits an error field from BaseResponse.
 */
package com.dranonia.tormerex.entity.api.receive.rx;

public class ErrorResponse extends BaseResponse {
    public String message;

    public String getMessage() {
        return this.message;
    }

    @Override
    public String toString() {
        // Prints only message; the inherited error field is left out.
        StringBuilder builder = new StringBuilder("ErrorResponse{message='");
        return builder.append(this.message).append('\'').append('}').toString();
    }
}
