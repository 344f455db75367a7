/*
 * Parcels a motor operation entry keyed by a long vtfId, with four optional text descriptions.
 * writeToParcel writes vtfId first. For each description it then writes an int flag, followed by
 * the string only when one is present. CREATOR reads the same sequence back into the constructor.
 */
package com.dranonia.tormerex.entity.domain;

import android.os.Parcel;
import android.os.Parcelable;

public final class AutoValue_MotorOperation extends $AutoValue_MotorOperation {

    public AutoValue_MotorOperation(
            long vtfId,
            String operationName,
            String groupDescription,
            String subgroupDescription,
            String systemDescription) {
        super(
                vtfId,
                operationName,
                groupDescription,
                subgroupDescription,
                systemDescription);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // vtfId is a primitive long, so it is always present and is written first with no flag.
        dest.writeLong(vtfId());
        // Every description follows one pattern: 1 for null with nothing after it, or 0 followed
        // by the string. If only systemDescription is set, the parcel holds vtfId, then 1, 1, 1,
        // then 0 and that string.
        if (operationName() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(operationName());
        }
        if (groupDescription() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(groupDescription());
        }
        if (subgroupDescription() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(subgroupDescription());
        }
        if (systemDescription() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(systemDescription());
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<AutoValue_MotorOperation> CREATOR = new Parcelable.Creator<AutoValue_MotorOperation>() {
        @Override
        public AutoValue_MotorOperation createFromParcel(Parcel in) {
            // Each ternary reads its flag before deciding whether to read a string. Because
            // arguments are evaluated in order, this matches the write sequence field for field.
            return new AutoValue_MotorOperation(
                    in.readLong(),
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 0 ? in.readString() : null);
        }

        @Override
        public AutoValue_MotorOperation[] newArray(int size) {
            return new AutoValue_MotorOperation[size];
        }
    };

}
