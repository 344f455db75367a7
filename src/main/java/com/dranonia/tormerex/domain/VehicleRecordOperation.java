/*
 * Extends the parent operation type with the links that tie one operation to a local vehicle
 * record: a nullable server id, the owning record's local row id and the vehicle id. Objects come
 * from plain operations, a Cursor row of the operation table or a Parcel, and the parcel methods
 * run the parent's part first so writing and reading stay in the same order. For JSON, a fixed
 * class value is sent with the data, while the local ids are transient and stay out of it.
 */
package com.dranonia.tormerex.domain;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class VehicleRecordOperation extends MotorOperation implements Serializable{
    private static final long serialVersionUID = 6703755020344978515L;

    public static final String TABLE_NAME = "vehicle_record_operation";
    public static final String DEFAULT_SORT_ORDER = "_id ASC";

    public static final String RECORD_LOCAL_ID = "record_local_id";
    public static final String VEHICLE_ID = "vehicle_id";
    public static final String SERVER_ID = "server_id";
    public static final String TAXONOMY_ID = "taxonomy_id";

    public static final Parcelable.Creator<VehicleRecordOperation> CREATOR = new Parcelable.Creator<VehicleRecordOperation>() {
        @Override
        public VehicleRecordOperation createFromParcel(Parcel in) {
            return new VehicleRecordOperation(in);
        }

        @Override
        public VehicleRecordOperation[] newArray(int size) {
            return new VehicleRecordOperation[size];
        }
    };

    /**
     * Final constant that Gson writes under the key "class" with every operation.
     */
    @SerializedName(value = "class")
    private final String vehicleRecordOperationClass = "com.dranonia.RecordDetail";

    /**
     * Server id; null until one is known, and stored as SQL NULL then.
     */
    public Long id;

    public transient long recordLocalId;
    public transient long vehicleId;

    public VehicleRecordOperation() {
        super();
    }

    public VehicleRecordOperation(long taxonomyId, String operationName, String operationTypeName) {
        super(taxonomyId, operationName, operationTypeName);
    }

    public VehicleRecordOperation(long id, long vehicleId, long recordLocalId, long taxonomyId, String operationName, String operationTypeName) {
        super(taxonomyId, operationName, operationTypeName);
        this.id = id;
        this.recordLocalId = recordLocalId;
        this.vehicleId = vehicleId;
    }

    public VehicleRecordOperation(Cursor cursor) {
        super(cursor);
        int serverIdIndex = cursor.getColumnIndexOrThrow(SERVER_ID);
        // A NULL SERVER_ID column becomes null instead of 0.
        id = cursor.isNull(serverIdIndex) ? null : cursor.getLong(serverIdIndex);
        recordLocalId = cursor.getLong(cursor.getColumnIndexOrThrow(RECORD_LOCAL_ID));
        vehicleId = cursor.getLong(cursor.getColumnIndexOrThrow(VEHICLE_ID));
    }

    private VehicleRecordOperation(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Copies taxonomy id, name and type description of each operation into a new object with no
     * ids, the type description going into the operationTypeName argument; an empty list gives an
     * empty list.
     */
    public static ArrayList<VehicleRecordOperation> buildVehicleRecordOperations(ArrayList<MotorOperation> operations){
        ArrayList<VehicleRecordOperation> order = new ArrayList<VehicleRecordOperation>();
        for (MotorOperation p : operations) {
            order.add(new VehicleRecordOperation(p.motorOperationTaxonomyId, p.operationName, p.operationTypeDescription));
        }
        return order;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // A null id is written as 0 and readFromParcel maps 0 back to null, so an id of 0 also
        // comes back as null.
        dest.writeLong(id == null ? 0 : id);
        dest.writeLong(recordLocalId);
        dest.writeLong(vehicleId);
    }

    @Override
    void readFromParcel(Parcel in) {
        super.readFromParcel(in);
        id = in.readLong();
        if (id == 0)
            id = null;

        recordLocalId = in.readLong();
        vehicleId = in.readLong();
    }

    @Override
    public ContentValues fillContentValues(ContentValues values) {
        values.put(SERVER_ID, id);
        values.put(TAXONOMY_ID, motorOperationTaxonomyId);
        return values;
    }
}
