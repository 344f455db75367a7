/*
 * Describes a vehicle sent between devices and carries it either as a Parcel, with a fixed field
 * order, or as a DataMap whose keys match the field names. The two Parcel methods and the two
 * DataMap methods must be changed together. hasNickname and getYMM derive display information from
 * the fields.
 */
package com.dranonia.common;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.android.gms.wearable.DataMap;

public class WearVehicle implements Parcelable {
    private static final String UNKNOWN_TYPE = "Unknown Type";
    /**
     * Label that getYMM returns when isUnknownType is true.
     */
    private static final String VEHICLE_UNKNOWN_TYPE_NAME = "Vehicle: " + UNKNOWN_TYPE;

    public long id;
    public String make;
    public String model;
    public String year;
    public String nickname;
    public int alertCount;
    public int estimatedCurrentOdometer;
    public boolean metric;
    public long lastUpdateTime;
    public long photoServerId;

    public WearVehicle() {
    }

    /**
     * The read order must match writeToParcel field for field, because a Parcel has no keys and
     * any change to one order misreads every later value.
     */
    public WearVehicle(Parcel parcel) {
        id = parcel.readLong();
        make = parcel.readString();
        model = parcel.readString();
        year = parcel.readString();
        nickname = parcel.readString();
        alertCount = parcel.readInt();
        estimatedCurrentOdometer = parcel.readInt();
        // The boolean travels as a single byte, written at the matching step in writeToParcel.
        metric = parcel.readByte() == 1;
        lastUpdateTime = parcel.readLong();
        photoServerId = parcel.readLong();
    }

    /**
     * Keys must match toDataMap exactly. A missing key gives the type's default value: 0 for
     * numbers, false for metric and null for strings.
     */
    public WearVehicle(DataMap dataMap) {
        id = dataMap.getLong("id");
        make = dataMap.getString("make");
        model = dataMap.getString("model");
        year = dataMap.getString("year");
        nickname = dataMap.getString("nickname");
        alertCount = dataMap.getInt("alertCount");
        estimatedCurrentOdometer = dataMap.getInt("estimatedCurrentOdometer");
        metric = dataMap.getBoolean("metric");
        lastUpdateTime = dataMap.getLong("lastUpdateTime");
        photoServerId = dataMap.getLong("photoServerId");
    }

    public DataMap toDataMap() {
        DataMap dataMap = new DataMap();
        dataMap.putLong("id", id);
        dataMap.putString("make", make);
        dataMap.putString("model", model);
        dataMap.putString("year", year);
        dataMap.putString("nickname", nickname);
        dataMap.putInt("alertCount", alertCount);
        dataMap.putInt("estimatedCurrentOdometer", estimatedCurrentOdometer);
        dataMap.putBoolean("metric", metric);
        dataMap.putLong("lastUpdateTime", lastUpdateTime);
        dataMap.putLong("photoServerId", photoServerId);
        return dataMap;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeLong(id);
        parcel.writeString(make);
        parcel.writeString(model);
        parcel.writeString(year);
        parcel.writeString(nickname);
        parcel.writeInt(alertCount);
        parcel.writeInt(estimatedCurrentOdometer);
        parcel.writeByte((byte) (metric ? 1 : 0));
        parcel.writeLong(lastUpdateTime);
        parcel.writeLong(photoServerId);
    }

    /**
     * TextUtils.isEmpty treats both null and "" as no nickname.
     */
    public boolean hasNickname() {
        return !TextUtils.isEmpty(nickname);
    }

    public String getYMM() {
        // With year "2015", make "Ford" and model "Focus" this gives "2015 Ford Focus". When only
        // one field is null, concatenation prints the word "null" in its place.
        return (isUnknownType()) ? VEHICLE_UNKNOWN_TYPE_NAME : this.year + " " + this.make + " " + this.model;
    }

    boolean isUnknownType() {
        // A vehicle is unknown only when make and model are both null, or when make equals
        // "Unknown Type". A single null field is not enough.
        return (make == null && model == null) || UNKNOWN_TYPE.equals(make);
    }

    /**
     * Android requires this CREATOR field to rebuild WearVehicle objects and arrays from a Parcel.
     */
    public final static Parcelable.Creator<WearVehicle> CREATOR
            = new Parcelable.Creator<WearVehicle>() {

        @Override
        public WearVehicle createFromParcel(Parcel parcel) {
            return new WearVehicle(parcel);
        }

        @Override
        public WearVehicle[] newArray(int size) {
            return new WearVehicle[size];
        }
    };
}
