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

    public static MotorOperation create(long j, String str) {
        // Only the first two fields are set; the remaining three stay null.
        return new AutoValue_MotorOperation(j, str, null, null, null);
    }

    public static MotorOperation createFull(long j, String str, String str2, String str3, String str4) {
        return new AutoValue_MotorOperation(j, str, str2, str3, str4);
    }

    public String getDisplayName() {
        // A null or empty title gives "", so the display name is never null.
        return TextUtils.isEmpty(getTitle()) ? "" : getTitle();
    }

    public static ArrayList<MotorOperation> fromRecordOperations(ArrayList<VehicleRecordOperation> arrayList) {
        // Null input returns null, and an empty list returns an empty list.
        if (arrayList == null) {
            return null;
        }
        ArrayList<MotorOperation> arrayList2 = new ArrayList<>();
        Iterator<VehicleRecordOperation> it = arrayList.iterator();
        while (it.hasNext()) {
            VehicleRecordOperation next = it.next();
            // Only the operation id and name are carried over.
            arrayList2.add(create(next.getOperationId(), next.operationName()));
        }
        return arrayList2;
    }

    @Override
    public String toString() {
        // String conversion shows the display name, not the field values.
        return getDisplayName();
    }

  // Accessors under the names the callers and the generated layers use.
  public abstract long vtfId();
  public abstract String operationName();
  public abstract String groupDescription();
  public abstract String subgroupDescription();
  public abstract String systemDescription();
}
