/*
 * Request to update one user event interval for an account, together with a unit flag. The single
 * interval is sent inside a one-element array.
 */
package com.dranonia.tormerex.entity.api.send;

import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;

public final class UpdateUserEventIntervalData {
    public final AccountData account;
    public final boolean metric;
    /**
     * The reference is final, but the array contents can still be replaced by code holding it. The
     * constructor always creates it with length 1.
     */
    public final UserEventIntervalData[] userEventIntervals;

    public UpdateUserEventIntervalData(UserEventIntervalData userEventInterval, boolean metric, AccountData account) {
        Intrinsics.checkParameterIsNotNull(userEventInterval, "userEventInterval");
        Intrinsics.checkParameterIsNotNull(account, "account");
        this.metric = metric;
        this.account = account;
        // Wraps the one interval so the payload holds an array, even though this constructor
        // accepts exactly one.
        this.userEventIntervals = new UserEventIntervalData[]{userEventInterval};
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("UpdateUserEventIntervalData{account=");
        builder.append(this.account);
        builder.append(", metric=");
        builder.append(this.metric);
        builder.append(", userEventIntervals=");
        // Arrays.toString prints each element through its own toString inside square brackets.
        builder.append(Arrays.toString(this.userEventIntervals));
        builder.append('}');
        return builder.toString();
    }
}
