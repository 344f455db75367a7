/*
 * Represents a motor operation both as a row of the motor_operation table and as a parceled or
 * Java-serialized value. The Cursor constructor and fillContentValues map the same three columns,
 * with the taxonomy id stored in _ID, so a row written by fillContentValues reads back to an equal
 * object. Equality and hashing use only that id, so two operations with the same id but different
 * names count as the same.
 */
package com.dranonia.tormerex.domain;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.BaseColumns;

import java.io.Serializable;

public class MotorOperation implements Parcelable, BaseColumns, Serializable {

    private static final long serialVersionUID = 8316345334396947647L;

    public static final String TABLE_NAME = "motor_operation";

    public static final String OPERATION_NAME = "operation_name";

    public static final String OPERATION_TYPE_DESCRIPTION = "operation_type_description";

    /**
     * Rows sort by operation type description, not by id.
     */
    public static final String DEFAULT_SORT_ORDER = OPERATION_TYPE_DESCRIPTION
            + " ASC";

    public long motorOperationTaxonomyId;
    public String operationName;
    public String operationTypeDescription;


    public static final Parcelable.Creator<MotorOperation> CREATOR = new Parcelable.Creator<MotorOperation>() {
        @Override
        public MotorOperation createFromParcel(Parcel in) {
            return new MotorOperation(in);
        }

        @Override
        public MotorOperation[] newArray(int size) {
            return new MotorOperation[size];
        }
    };

    public MotorOperation(Cursor cursor) {
        // The _ID column holds the taxonomy id, and getColumnIndexOrThrow throws if any of the
        // three columns is missing from the projection.
        motorOperationTaxonomyId = cursor.getLong(cursor
                .getColumnIndexOrThrow(BaseColumns._ID));
        operationName = cursor.getString(cursor
                .getColumnIndexOrThrow(OPERATION_NAME));
        operationTypeDescription = cursor.getString(cursor
                .getColumnIndexOrThrow(OPERATION_TYPE_DESCRIPTION));
    }

    public MotorOperation(long id, String name, String operationTypeDescription) {
        this.motorOperationTaxonomyId = id;
        this.operationName = name;
        this.operationTypeDescription = operationTypeDescription;
    }

    public MotorOperation(Parcel in) {
        readFromParcel(in);
    }

    public MotorOperation() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The write order (long, string, string) must match readFromParcel.
        out.writeLong(motorOperationTaxonomyId);
        out.writeString(operationName);
        out.writeString(operationTypeDescription);
    }

    void readFromParcel(Parcel in) {
        motorOperationTaxonomyId = in.readLong();
        operationName = in.readString();
        operationTypeDescription = in.readString();
    }

    public ContentValues fillContentValues(ContentValues values) {
        // The id is written explicitly, so the row keeps the taxonomy id as its _ID.
        values.put(BaseColumns._ID, motorOperationTaxonomyId);
        values.put(OPERATION_NAME, operationName);
        values.put(OPERATION_TYPE_DESCRIPTION, operationTypeDescription);
        return values;
    }

    @Override
    public String toString() {
        return getFullName();
    }

    public String getFullName() {
        // Description "Replace" and name "Filter" give "Replace Filter". A null part prints as
        // "null".
        return operationTypeDescription + " " + operationName;
    }

    @Override
    public boolean equals(Object o) {
        boolean result = false;
        // instanceof is false for null, so equals(null) returns false. Name and description are
        // ignored.
        if(o instanceof MotorOperation){
            result = motorOperationTaxonomyId == ((MotorOperation)o).motorOperationTaxonomyId;
        }
        return result;
    }

    @Override
    public int hashCode() {
        // Folds the long the same way as Long.hashCode: id 5 gives 5, and id 4294967296 gives
        // 4294967297 before the cast, then 1 after it. Equal ids give equal hashes, which keeps
        // hashCode consistent with equals.
        return (int)(motorOperationTaxonomyId ^ (motorOperationTaxonomyId >>> 32));
    }
}
