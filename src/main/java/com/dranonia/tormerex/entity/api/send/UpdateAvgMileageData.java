/*
 * Request to change a vehicle's average yearly distance. It records the odometer source as a
 * string, the unit flag and the account. avgDistancePerYear is filled only when the source is
 * USER.
 */
package com.dranonia.tormerex.entity.api.send;

import com.dranonia.entities.common.type.OdometerSourceType;

import kotlin.jvm.internal.Intrinsics;

public final class UpdateAvgMileageData {
    public final AccountData account;
    /**
     * Stays null for any source other than USER, which drops the passed newAvgMileage. Source USER
     * with 12000 sends 12000; any other source sends null.
     */
    public Integer avgDistancePerYear;
    public final String avgDistanceSource;
    public final boolean metric;

    public UpdateAvgMileageData(OdometerSourceType newAvgMileageSource, int newAvgMileage, boolean metric, AccountData account) {
        Intrinsics.checkParameterIsNotNull(newAvgMileageSource, "newAvgMileageSource");
        Intrinsics.checkParameterIsNotNull(account, "account");
        this.metric = metric;
        this.account = account;
        // Stores the enum's toString text, so the sent value is whatever that method returns for
        // each constant.
        this.avgDistanceSource = newAvgMileageSource.toString();
        // Only a user-entered source carries its own yearly distance
        if (newAvgMileageSource == OdometerSourceType.USER) {
            this.avgDistancePerYear = Integer.valueOf(newAvgMileage);
        }
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("UpdateAvgMileageData{account=");
        builder.append(this.account);
        builder.append(", avgDistancePerYear=");
        builder.append(this.avgDistancePerYear);
        builder.append(", avgDistanceSource='");
        builder.append(this.avgDistanceSource).append('\'').append(", metric=");
        builder.append(this.metric);
        builder.append('}');
        return builder.toString();
    }
}
