/*
 * Describes a choice made in the receipt photo dialog: the vehicle, the service record, whether to
 * take a new photo or pick an existing one, and the receipt source. All four values are required
 * and final. equals, hashCode and toString each use all four, so two events holding equal values
 * compare equal and hash alike.
 */
package com.dranonia.tormerex.feature.vehiclesummary.servicehistory.receipt;

import com.dranonia.tormerex.entity.domain.Vehicle;
import com.dranonia.tormerex.entity.domain.VehicleRecord;

import kotlin.jvm.internal.Intrinsics;

public final class ReceiptPhotoDialogClicked {

    public enum Action {ADD_NEW_PHOTO, ADD_EXISTING_PHOTO}

    public final Vehicle vehicle;

    public final VehicleRecord vehicleRecord;

    public final Action action;

    public final ReceiptActivity.ReceiptSource receiptSource;

    public ReceiptPhotoDialogClicked(Vehicle vehicle, VehicleRecord vehicleRecord, Action action, ReceiptActivity.ReceiptSource receiptSource) {
        if (vehicle == null) {
            Intrinsics.a("vehicle");
            throw null;
        }
        if (vehicleRecord == null) {
            Intrinsics.a("vehicleRecord");
            throw null;
        }
        if (action == null) {
            Intrinsics.a("action");
            throw null;
        }
        // The arguments are checked in declaration order, so with several nulls the first in that
        // order, vehicle before vehicleRecord and so on, stops construction.
        if (receiptSource == null) {
            Intrinsics.a("receiptSource");
            throw null;
        }
        this.vehicle = vehicle;
        this.vehicleRecord = vehicleRecord;
        this.action = action;
        this.receiptSource = receiptSource;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof ReceiptPhotoDialogClicked) {
                ReceiptPhotoDialogClicked it = (ReceiptPhotoDialogClicked) other;
                // Fields are compared in declaration order, and && stops at the first mismatch.
                if (Intrinsics.areEqual(this.vehicle, it.vehicle) && Intrinsics.areEqual(this.vehicleRecord, it.vehicleRecord) && Intrinsics.areEqual(this.action, it.action) && Intrinsics.areEqual(this.receiptSource, it.receiptSource)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // Computes ((v*31 + r)*31 + a)*31 + s, with null counting as 0. For example, hashes 1, 2,
        // 3, 4 step through 33, 1023, 1026 and 31806 to 31810. Large values wrap in int
        // arithmetic.
        int vehicleHash = vehicle != null ? vehicle.hashCode() : 0;
        int result = (vehicleHash * 31 + (vehicleRecord != null ? vehicleRecord.hashCode() : 0)) * 31;
        int result1 = action != null ? action.hashCode() : 0;
        result = (result + result1) * 31;
        result1 = receiptSource != null ? receiptSource.hashCode() : 0;
        return result + result1;
    }

    @Override
    public String toString() {
        return "ReceiptPhotoDialogClicked(vehicle=" + this.vehicle + ", vehicleRecord=" + this.vehicleRecord + ", action=" + this.action + ", receiptSource=" + this.receiptSource + ")";
    }
}
