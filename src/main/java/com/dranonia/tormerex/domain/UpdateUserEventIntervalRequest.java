/*
 * Request body that sends one or more user event intervals together with the account. The final
 * field is sent under the "class" key as a fixed vehicle type name. Both constructors store the
 * intervals as an array, so the payload has the same shape for one interval or many.
 */
package com.dranonia.tormerex.domain;

import com.google.gson.annotations.SerializedName;

import java.util.Arrays;

public class UpdateUserEventIntervalRequest {

    @SerializedName("class")
    private final String vehicleClass = "com.dranonia.Vehicle";

    private AccountRequest account;

    private UserEventInterval[] userEventIntervals;

    /**
     * Wraps the single interval in a one-element array, so this request matches what the array
     * constructor sends.
     */
    public UpdateUserEventIntervalRequest(
            UserEventInterval userEventInterval, AccountRequest account) {
        userEventIntervals = new UserEventInterval[1];
        userEventIntervals[0] = userEventInterval;
        this.account = account;
    }

    /**
     * Keeps the caller's array itself, so later changes to that array show up in this request.
     */
    public UpdateUserEventIntervalRequest(
            UserEventInterval[] userEventIntervals, AccountRequest account) {
        this.userEventIntervals = userEventIntervals;
        this.account = account;
    }

    @Override
    public String toString() {
        return "UpdateUserEventIntervalRequest [vehicleClass=" + vehicleClass
                + ", userEventIntervals="
                + Arrays.toString(userEventIntervals) + ", account=" + account
                + "]";
    }

}
