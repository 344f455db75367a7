/*
 * Login result holding two numeric ids, a token and an activity string, read through getters.
 */
package com.dranonia.tormerex.entity.api.receive.rx;

public class LoginResponse extends BaseResponse {
    /**
     * id and oneAccountId are primitive longs, so a missing value reads as 0.
     */
    public long id;
    public String token;
    public String activity;
    public long oneAccountId;

    public String getActivity() {
        return this.activity;
    }

    public long getId() {
        return this.id;
    }

    public long getOneAccountId() {
        return this.oneAccountId;
    }

    public String getToken() {
        return this.token;
    }

    @Override
    public String toString() {
        // Prints all four fields, with token and activity in single quotes and the ids bare.
        StringBuilder builder = new StringBuilder("LoginResponse{id=");
        builder.append(this.id);
        builder.append(", token='");
        builder.append(this.token).append('\'').append(", activity='");
        builder.append(this.activity).append('\'').append(", oneAccountId=");
        builder.append(this.oneAccountId);
        builder.append('}');
        return builder.toString();
    }
}
