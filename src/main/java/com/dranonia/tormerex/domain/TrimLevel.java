/*
 * Describes one vehicle trim by the three ids that pick its service schedule (submodel, engine
 * base and engine designation), plus model and description text. It moves between a "trim_level"
 * row, ContentValues, a Parcel and Java serialization. equals and hashCode use only those three
 * ids, and equal(ServiceScheduleIdentifier) applies the same test to an identifier. id and
 * vehicleId are transient, so Java serialization drops them, while the parcel and the database row
 * keep vehicleId.
 */
package com.dranonia.tormerex.domain;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.BaseColumns;

import java.io.Serializable;

public class TrimLevel implements Parcelable, BaseColumns, Serializable {

    /**
     * A fixed serialVersionUID keeps earlier serialized instances readable as long as the field
     * layout stays compatible.
     */
    private static final long serialVersionUID = 5599771995619958651L;
    public static final String TABLE_NAME = "trim_level";
    public static final String DEFAULT_SORT_ORDER = "_id ASC";
    public static final String VEHICLE_ID = "vehicle_id";
    public static final String SUBMODEL_ID = "submodel_id";
    public static final String ENGINE_BASE_ID = "engine_base_id";
    public static final String ENGINE_DESIGNATION_ID = "engine_designation_id";
    public static final String MODEL = "model";
    public static final String DESCRIPTION = "description";
    public transient long id;
    public transient long vehicleId;
    public long submodelId;
    public long engineBaseId;
    public long engineDesignationId;
    public String model;
    public String description;

    /**
     * Called only from CREATOR to rebuild an instance from a Parcel.
     */
    private TrimLevel(Parcel in) {
        readFromParcel(in);
    }

    public TrimLevel() {
    }

    /**
     * All seven columns, including _ID, must be in the cursor's projection, or
     * getColumnIndexOrThrow throws IllegalArgumentException.
     */
    public TrimLevel(Cursor c) {
        id = c.getLong(c.getColumnIndexOrThrow(_ID));
        vehicleId = c.getLong(c.getColumnIndexOrThrow(VEHICLE_ID));
        submodelId = c.getLong(c
                .getColumnIndexOrThrow(SUBMODEL_ID));
        engineBaseId = c.getLong(c
                .getColumnIndexOrThrow(ENGINE_BASE_ID));
        engineDesignationId = c.getLong(c
                .getColumnIndexOrThrow(ENGINE_DESIGNATION_ID));
        model = c.getString(c.getColumnIndexOrThrow(MODEL));
        description = c.getString(c.getColumnIndexOrThrow(DESCRIPTION));
    }

    /**
     * Copies the three schedule ids from ssi, which must be non-null; id stays 0 and description
     * stays null here.
     */
    public TrimLevel(String model, long vehicleId, ServiceScheduleIdentifier ssi) {
        this.submodelId = ssi.submodelId;
        this.engineBaseId = ssi.engineBaseId;
        this.engineDesignationId = ssi.engineDesignationId;
        this.model = model;
        this.vehicleId = vehicleId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * A Parcel is read back by position, so this order must match readFromParcel exactly.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeLong(vehicleId);
        dest.writeLong(submodelId);
        dest.writeLong(engineBaseId);
        dest.writeLong(engineDesignationId);
        dest.writeString(model);
        dest.writeString(description);
    }

    private void readFromParcel(Parcel in) {
        this.id = in.readLong();
        this.vehicleId = in.readLong();
        this.submodelId = in.readLong();
        this.engineBaseId = in.readLong();
        this.engineDesignationId = in.readLong();
        this.model = in.readString();
        this.description = in.readString();
    }

    public static final Parcelable.Creator<TrimLevel> CREATOR = new Parcelable.Creator<TrimLevel>() {
        public TrimLevel createFromParcel(Parcel in) {
            return new TrimLevel(in);
        }

        public TrimLevel[] newArray(int size) {
            return new TrimLevel[size];
        }
    };

    /**
     * Writes every column except _ID into the caller's values and returns the same object.
     */
    public ContentValues fillContentValues(ContentValues values) {
        values.put(VEHICLE_ID, vehicleId);
        values.put(SUBMODEL_ID, submodelId);
        values.put(ENGINE_BASE_ID, engineBaseId);
        values.put(ENGINE_DESIGNATION_ID, engineDesignationId);
        values.put(MODEL, model);
        values.put(DESCRIPTION, description);
        return values;
    }

    @Override
    public String toString() {
        return "TrimLevel [submodelId=" + submodelId + ", engineBaseId="
                + engineBaseId + ", engineDesignationId=" + engineDesignationId
                + ", model=" + model + ", description=" + description + "]";
    }

    /**
     * Combines only the three ids that equals compares, folding each 64-bit long into 32 bits by
     * XOR-ing its high and low halves, so equal trims always hash alike.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result
                + (int) (engineBaseId ^ (engineBaseId >>> 32));
        result = prime * result
                + (int) (engineDesignationId ^ (engineDesignationId >>> 32));
        result = prime * result + (int) (submodelId ^ (submodelId >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // The exact class check means a subclass instance never equals a plain TrimLevel.
        if (getClass() != obj.getClass())
            return false;
        TrimLevel other = (TrimLevel) obj;
        if (engineBaseId != other.engineBaseId)
            return false;
        if (engineDesignationId != other.engineDesignationId)
            return false;
        if (submodelId != other.submodelId)
            return false;
        return true;
    }

    /**
     * Makes the same three-id match as equals, but against a ServiceScheduleIdentifier; null
     * returns false instead of throwing.
     */
    public boolean equal(ServiceScheduleIdentifier ssi) {
        if (ssi == null)
            return false;
        return (this.engineBaseId == ssi.engineBaseId)
                && (this.engineDesignationId == ssi.engineDesignationId)
                && (this.submodelId == ssi.submodelId);
    }

}
