/*
 * Account fields returned by an account update, added to the error field inherited from
 * BaseResponse. Only email and firstName have getters; id, facebookId and postalCode are read
 * through the public fields.
 */
package com.dranonia.tormerex.entity.api.receive.rx;

public class AccountUpdateResponse extends BaseResponse {
    public String email;
    public String facebookId;
    public String firstName;
    public String id;
    public String postalCode;

    public String getEmail() {
        return this.email;
    }

    public String getFirstName() {
        return this.firstName;
    }

    @Override
    public String toString() {
        // The printed label is AccountResponse rather than the class name, so log lines for this
        // type begin with that text.
        StringBuilder builder = new StringBuilder("AccountResponse{id='");
        builder.append(this.id).append('\'').append(", email='");
        builder.append(this.email).append('\'').append(", facebookId='");
        builder.append(this.facebookId).append('\'').append(", firstName='");
        builder.append(this.firstName).append('\'').append(", postalCode='");
        return builder.append(this.postalCode).append('\'').append('}').toString();
    }
}
