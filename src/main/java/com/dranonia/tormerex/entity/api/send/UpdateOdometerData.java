/*
 * Request to record a new odometer reading for an account. The reading is stored under km or
 * mileage according to the unit flag.
 */
package com.dranonia.tormerex.entity.api.send;

import kotlin.jvm.internal.Intrinsics;

public final class UpdateOdometerData {
    public final AccountData account;
    public final boolean metric;
    public Integer lastOdoKm;
    public Integer lastOdoMileage;

    /**
     * Exactly one odometer field is set. metric true with 15000 gives lastOdoKm 15000 and
     * lastOdoMileage null; metric false gives the reverse. The int is autoboxed into the Integer
     * field.
     */
    public UpdateOdometerData(int odometer, boolean metric, AccountData account) {
        Intrinsics.checkParameterIsNotNull(account, "account");
        this.metric = metric;
        this.account = account;
        if (this.metric) {
            this.lastOdoKm = odometer;
        } else {
            this.lastOdoMileage = odometer;
        }
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("UpdateOdometerData{account=");
        builder.append(this.account);
        builder.append(", metric=");
        builder.append(this.metric);
        builder.append(", lastOdoMileage=");
        builder.append(this.lastOdoMileage);
        builder.append(", lastOdoKm=");
        builder.append(this.lastOdoKm);
        builder.append('}');
        return builder.toString();
    }
}
