/*
 * Immutable operation record for a vehicle: name, operation, type and description, stored through
 * a cursor and ContentValues. It can convert a list of vehicle record operations into this type,
 * keeping only their vtf id and name.
 */
package com.dranonia.tormerex.entity.domain;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Parcelable;
import android.provider.BaseColumns;
import android.text.TextUtils;

import com.dranonia.tormerex.entity.domain.model.MotorOperationModel;
import com.dranonia.tormerex.entity.domain.model.VehicleRecordOperationModel;
import com.google.auto.value.AutoValue;

import java.io.Serializable;
import java.util.ArrayList;

@AutoValue
public abstract class MotorOperation implements BaseColumns, MotorOperationModel, Serializable,
        Parcelable {
    public static final long serialVersionUID = -8704127472412886105L;

    public static MotorOperation create(long vehicleId, String name, String operation,
                                        String operationType, String operationDescr) {
        return new AutoValue_MotorOperation(vehicleId, name, operation, operationType,
                operationDescr);
    }

    public static MotorOperation create(Cursor cur) {
        return $$AutoValue_MotorOperation.createFromCursor(cur);
    }

    public abstract ContentValues toCV();

    /**
     * Never null: a missing or empty operation name gives "". toString uses it, so adapters that
     * call toString show the name.
     */
    public String getFullName() {
        return TextUtils.isEmpty(operationName()) ? "" : operationName();
    }

    @Override
    public String toString() {
        return getFullName();
    }

    /**
     * Each record operation contributes its vtf id and name through the two-argument create, which
     * leaves the other fields null. A null list yields null, not an empty list. The cast holds
     * because the list's element type is VehicleRecordOperation.
     */
    public static ArrayList<MotorOperation> toMotorOperations(ArrayList<VehicleRecordOperation> list) {
        ArrayList<MotorOperation> motorOperations;
        if (list != null) {
            motorOperations = new ArrayList<>();
            for (VehicleRecordOperationModel vro : list) {
                motorOperations.add(MotorOperation
                        .create(((VehicleRecordOperation) vro).vtfId(),
                                vro.operationName()));
            }
        } else {
            motorOperations = null;
        }
        return motorOperations;
    }

    /**
     * The vtf id goes into the first constructor slot, the one the five-argument create fills with
     * the vehicle id. The name goes into the second slot.
     */
    public static MotorOperation create(long vtfId, String operationName) {
        return new AutoValue_MotorOperation(vtfId, operationName, null, null, null);
    }
}
