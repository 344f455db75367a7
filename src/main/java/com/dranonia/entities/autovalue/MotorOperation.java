/*
 * Holds an immutable service operation with an id, a name and optional group, subgroup and system
 * descriptions. create leaves the three descriptions null. fromRecordOperations maps a list of
 * VehicleRecordOperation into this type and keeps only the id and name. The display name, which
 * toString also uses, is getTitle() with null or empty turned into an empty string.
 */
package com.dranonia.entities.autovalue;

import android.os.Parcelable;
import android.provider.BaseColumns;
import android.text.TextUtils;

import com.dranonia.entities.model.ServiceNote;
import com.google.auto.value.AutoValue;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

@AutoValue
public abstract class MotorOperation implements ServiceNote, BaseColumns, Serializable, Parcelable {
    private static final long serialVersionUID = -8704127472412886105L;

    public static MotorOperation create(long vtfId, String operationName) {
        return new AutoValue_MotorOperation(vtfId, operationName, null, null, null);
    }

    public static MotorOperation createFull(long vtfId, String operationName, String groupDescription, String subgroupDescription, String systemDescription) {
        return new AutoValue_MotorOperation(vtfId, operationName, groupDescription, subgroupDescription, systemDescription);
    }

    public String getDisplayName() {
        // A null or empty title becomes "", so getDisplayName and toString never return null.
        return TextUtils.isEmpty(getTitle()) ? "" : getTitle();
    }

    public static ArrayList<MotorOperation> fromRecordOperations(ArrayList<VehicleRecordOperation> recordOperations) {
        // A null input gives null rather than an empty list; an empty input gives an empty list.
        if (recordOperations == null) {
            return null;
        }
        ArrayList<MotorOperation> operations = new ArrayList<>();
        Iterator<VehicleRecordOperation> it = recordOperations.iterator();
        while (it.hasNext()) {
            VehicleRecordOperation next = it.next();
            // Only the operation id and name are copied, in the input order, so the group,
            // subgroup and system descriptions end up null.
            operations.add(create(next.getOperationId(), next.operationName()));
        }
        return operations;
    }

    @Override
    public String toString() {
        return getDisplayName();
    }

  // Accessors under the names the callers and the generated layers use.
  public abstract long vtfId();
  public abstract String operationName();
  public abstract String groupDescription();
  public abstract String subgroupDescription();
  public abstract String systemDescription();
}
