/*
 * Builds the vehicle record that is sent to a watch, either from a vehicle row in a database
 * cursor or from a Vehicle entity, and writes it to a Parcel. Reading it back is done by the
 * superclass constructor that takes a Parcel. Parcel values are read in the order they were
 * written, so writeToParcel must keep the same field order that the superclass reads.
 */
package com.dranonia.tormerex.feature.wear;

import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import com.dranonia.entities.autovalue.Vehicle;

public class WearVehicle extends com.dranonia.common.WearVehicle implements Parcelable {
    /**
     * Parcel uses this creator to rebuild instances on the receiving side.
     */
    public static final Parcelable.Creator<WearVehicle> CREATOR = new WearVehicleCreator();

    public WearVehicle(Cursor cursor) {
        // getColumnIndexOrThrow raises IllegalArgumentException when a column is missing from the
        // row.
        id = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
        make = cursor.getString(cursor.getColumnIndexOrThrow("make"));
        model = cursor.getString(cursor.getColumnIndexOrThrow("model"));
        year = cursor.getString(cursor.getColumnIndexOrThrow("year"));
        nickname = cursor.getString(cursor.getColumnIndexOrThrow("nickname"));
        estimatedCurrentOdometer = cursor.getInt(cursor.getColumnIndexOrThrow("odoMileage"));
        alertCount = cursor.getInt(cursor.getColumnIndexOrThrow("alert_count"));
        photoServerId = cursor.getLong(cursor.getColumnIndexOrThrow("photo_server_id"));
        lastUpdateTime = cursor.getLong(cursor.getColumnIndex("lastUpdateTime"));
        // Only a stored value of 1 means metric; 0 or any other value gives false.
        metric = cursor.getInt(cursor.getColumnIndexOrThrow("metric")) == 1;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(make);
        dest.writeString(model);
        dest.writeString(year);
        dest.writeString(nickname);
        dest.writeInt(alertCount);
        dest.writeInt(estimatedCurrentOdometer);
        // The boolean is written as a single byte, 1 or 0.
        dest.writeByte((byte) (metric ? 1 : 0));
        dest.writeLong(lastUpdateTime);
        dest.writeLong(photoServerId);
    }

    public WearVehicle(Parcel in) {
        super(in);
    }

    public WearVehicle(Vehicle vehicle) {
        id = vehicle.id();
        make = vehicle.make();
        model = vehicle.model();
        year = vehicle.year();
        nickname = vehicle.nickname();
        alertCount = vehicle.alertCount();
        estimatedCurrentOdometer = vehicle.estimatedCurrentOdometer();
        metric = vehicle.metric();
        lastUpdateTime = vehicle.lastUpdateTime();
        photoServerId = vehicle.photoServerId();
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

}
