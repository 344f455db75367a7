/*
 * Immutable fuel fill-up record for a vehicle: mileage, quantity, cost, date, partial-tank flag,
 * notes and computed fuel efficiency, plus local and server ids for syncing. A new record starts
 * with local id -2 and gets its stored row id through withLocalId. A server id of -1 marks a
 * record with no server copy yet.
 */
package com.dranonia.tormerex.entity.domain;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.BaseColumns;

import com.dranonia.tormerex.entity.domain.model.GasFillUpModel;
import com.google.auto.value.AutoValue;

import java.io.Serializable;
import java.util.Date;

@AutoValue
public abstract class GasFillUp implements GasFillUpModel, BaseColumns, Serializable, Parcelable {
    public static final long serialVersionUID = 3863824940173092370L;

    /**
     * For an entry made on the device: server id -1, not synced, and efficiency 0, so
     * hasFuelEfficiency stays false until a value is supplied.
     */
    public static GasFillUp create(long vehicleId,
                                   int mileage, float quantity, float cost,
                                   Date date, boolean partialTank, String notes) {
        float fuelEfficiency = 0;
        boolean synced = false;
        long serverId = -1L;
        return create(serverId, vehicleId, mileage, quantity, cost, date,
                partialTank, notes, fuelEfficiency, synced);
    }

    public static GasFillUp create(long serverId, long vehicleId,
                                   int mileage, float quantity, float cost,
                                   Date date, boolean partialTank, String notes,
                                   float fuelEfficiency, boolean synced) {
        // -2 is not positive, so hasLocalId reports false until withLocalId sets the stored id.
        long localId = -2L;
        return new AutoValue_GasFillUp(localId, serverId, vehicleId, mileage,
                quantity, cost, date, partialTank, notes, fuelEfficiency, synced);
    }

    public abstract GasFillUp withLocalId(long localId);

    public boolean hasLocalId() {
        return localId() > 0;
    }

    public boolean hasFuelEfficiency() {
        // Values below 0.1 count as no efficiency, so 0 and 0.05 are both treated as missing.
        return fuelEfficiency() >= 0.1;
    }

    public abstract ContentValues toFullCV();

    /**
     * Dropping _ID lets the values serve for an insert that assigns a new id.
     */
    public ContentValues toCV() {
        ContentValues contentValues = toFullCV();
        contentValues.remove(_ID);
        return contentValues;
    }

    public static GasFillUp create(Cursor cursor) {
        return $$AutoValue_GasFillUp.createFromCursor(cursor);
    }

    public static GasFillUp create(Parcel parcel) {
        return AutoValue_GasFillUp.CREATOR.createFromParcel(parcel);
    }

    public boolean isOfflineRecord() {
        return serverId() == -1L;
    }

    /**
     * Compares the visible fill-up data and efficiency, with exact float equality, and ignores
     * ids, notes and sync state. date() must be non-null on this object.
     */
    public boolean isMainDataEqual(GasFillUp other) {
        return mileage() == other.mileage()
                && quantity() == other.quantity()
                && cost() == other.cost()
                && date().equals(other.date())
                && partialTank() == other.partialTank()
                && fuelEfficiency() == other.fuelEfficiency();
    }

}
