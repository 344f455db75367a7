/*
 * Immutable value type for one operation attached to a vehicle record, built by static factories
 * from plain values, cursor rows, parcels or a list of motor operations. Database writes go
 * through toFullCV, and toCV adds the owning record's local id under record_local_id. Equality and
 * hashing look only at vtfId and operationName, so copies that differ in database or record ids
 * compare equal and merge in hash-based sets.
 */
package com.dranonia.tormerex.entity.domain;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.BaseColumns;
import android.text.TextUtils;

import com.dranonia.tormerex.entity.domain.model.MotorOperationModel;
import com.dranonia.tormerex.entity.domain.model.VehicleRecordOperationModel;
import com.google.auto.value.AutoValue;

import java.io.Serializable;
import java.util.ArrayList;

@AutoValue
public abstract class VehicleRecordOperation implements VehicleRecordOperationModel, BaseColumns, Serializable, Parcelable {

    /**
     * Shared preset operations built with a null id and record local id 0, so each must be copied
     * with withRecordLocalId before it is tied to a real record.
     */
    public static final VehicleRecordOperation OPERATION_OIL = create(1302, "Oil and filter changed");
    public static final VehicleRecordOperation OPERATION_TIRES = create(1354, "Tires rotated");
    public static final VehicleRecordOperation OPERATION_SAFETY = create(1313, "Safety inspection performed");
    public static final VehicleRecordOperation OPERATION_EMISSIONS = create(1314, "Emissions inspection performed");
    public static final long serialVersionUID = 1686419993886561317L;

    public static VehicleRecordOperation create(long vtfId, String operationName) {
        return create(null, 0, vtfId, operationName);
    }

    /**
     * The record local id goes fourth to the constructor, ahead of the fixed fifth argument 0, so
     * parameter order here differs from constructor order.
     */
    public static VehicleRecordOperation create(Long id, long vehicleRecordLocalId, long vtfId, String operationName) {
        return new AutoValue_VehicleRecordOperation(id, vtfId, operationName, vehicleRecordLocalId, 0);
    }

    /**
     * Copies only vtfId and operationName from each motor operation, leaving id null and record id
     * 0; an empty list gives an empty list, and a null list throws NullPointerException in the
     * loop.
     */
    public static ArrayList<VehicleRecordOperation> buildVehicleRecordOperations(ArrayList<MotorOperation> operations) {
        ArrayList<VehicleRecordOperation> vehicleRecordOperations = new ArrayList<>();
        for (MotorOperationModel motorOperation : operations)
            vehicleRecordOperations.add(VehicleRecordOperation.create(motorOperation.vtfId(), motorOperation.operationName()));
        return vehicleRecordOperations;
    }

    public static VehicleRecordOperation create(Cursor cursor) {
        return AutoValue_VehicleRecordOperation.createFromCursor(cursor);
    }

    public static VehicleRecordOperation create(Parcel in) {
        return getParcelableCreator().createFromParcel(in);
    }

    public static Creator<AutoValue_VehicleRecordOperation> getParcelableCreator() {
        return AutoValue_VehicleRecordOperation.CREATOR;
    }

    public abstract VehicleRecordOperation withVehicleId(long vehicleId);

    public abstract VehicleRecordOperation withRecordLocalId(long localId);

    public abstract ContentValues toFullCV();

    /**
     * Starts from the full column set, then puts the given record id under record_local_id,
     * replacing any value already stored under that key.
     */
    public ContentValues toCV(long vehicleRecordLocalId) {
        ContentValues contentValues = toFullCV();
        contentValues.put("record_local_id", vehicleRecordLocalId);
        return contentValues;
    }

    /**
     * Maps both null and empty names to "", so callers never receive null.
     */
    public String getFullName() {
        return TextUtils.isEmpty(operationName()) ? "" : operationName();
    }

    @SuppressWarnings("EqualsWhichDoesntCheckParameterClass")
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        VehicleRecordOperation that = (VehicleRecordOperation) o;

        String operationName = operationName();
        // A vtfId mismatch returns false at once; otherwise the names must both be null or be
        // equal.
        return vtfId() != that.vtfId() ? false : operationName != null ? operationName.equals(that.operationName()) :
                that.operationName() == null;
    }

    @Override
    public int hashCode() {
        String operationName = operationName();
        // Folds the 64-bit vtfId into 32 bits by XOR of its halves, then combines it with the name
        // hash; for vtfId 1302 and a null name the result is 1302 * 31 + 0 = 40362.
        return (int) (vtfId() ^ (vtfId() >>> 32)) * 31 + (operationName != null ? operationName.hashCode() : 0);
    }
}
