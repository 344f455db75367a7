/*
 * Immutable AutoValue record that links a vehicle to a shop through shop_comp_code, with favorite
 * and recent flags and a favorite shop id. The static builders produce partial ContentValues that
 * update only the favorite or recent columns, while full rows come from toCV and from cursors. The
 * nested adapters let other AutoValue types embed this record as a cursor column or as a parcel
 * field, and handle null explicitly in both directions.
 */
package com.dranonia.tormerex.entity.domain;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.BaseColumns;
import android.text.TextUtils;

import com.dranonia.tormerex.entity.domain.model.ServiceShopVehicleRelModel;
import com.google.auto.value.AutoValue;

import com.gabrielittner.auto.value.cursor.ColumnTypeAdapter;

import java.io.Serializable;

@AutoValue
public abstract class ServiceShopVehicleRel implements ServiceShopVehicleRelModel, BaseColumns, Serializable, Parcelable {
    public static final long serialVersionUID = -8469651968765114319L;

    public static ServiceShopVehicleRel create(long vehicleId, String shopCompCode, boolean isFavorite, boolean isRecent, long favoriteShopId) {
        return new AutoValue_ServiceShopVehicleRel(vehicleId, shopCompCode, isFavorite, isRecent, favoriteShopId);
    }

    /**
     * Starts from createFavoriteIdCV so the favorite_shop_id key is set the same way in both
     * builders, then adds the relation keys and favorite = 1.
     */
    public static ContentValues createFavoriteCV(long vehicleId, String shopCompCode, long favoriteShopId) {
        ContentValues cv = createFavoriteIdCV(favoriteShopId);
        cv.put("shop_comp_code", shopCompCode);
        cv.put("vehicle_id", vehicleId);
        cv.put("favorite", 1);
        return cv;
    }

    public static ContentValues createFavoriteIdCV(long favoriteShopId) {
        ContentValues cv = new ContentValues();
        cv.put("favorite_shop_id", favoriteShopId);
        return cv;
    }

    /**
     * Only favorite is reset to 0 unless clearId is true, in which case favorite_shop_id is also
     * zeroed; for example, createNotFavoriteCV(false) yields a single key.
     */
    public static ContentValues createNotFavoriteCV(boolean clearId) {
        ContentValues cv = new ContentValues();
        cv.put("favorite", 0);
        if (clearId) {
            cv.put("favorite_shop_id", 0);
        }
        return cv;
    }

    public static ContentValues createOnlyFavoriteCV() {
        ContentValues cv = new ContentValues();
        cv.put("favorite", 1);
        return cv;
    }

    /**
     * Sets recent = 1 without touching favorite or favorite_shop_id, so an update with these
     * values leaves the favorite state unchanged.
     */
    public static ContentValues createRecentCV(long vehicleId, String shopCompCode) {
        ContentValues cv = new ContentValues();
        cv.put("shop_comp_code", shopCompCode);
        cv.put("vehicle_id", vehicleId);
        cv.put("recent", 1);
        return cv;
    }

    public static ServiceShopVehicleRel create(Cursor cursor) {
        return $$AutoValue_ServiceShopVehicleRel.createFromCursor(cursor);
    }

    public abstract ContentValues toCV();

    public static ServiceShopVehicleRel create(Parcel parcel) {
        return AutoValue_ServiceShopVehicleRel.CREATOR.createFromParcel(parcel);
    }

    public static class ColumnAdapter implements ColumnTypeAdapter<ServiceShopVehicleRel> {

        public ServiceShopVehicleRel fromCursor(Cursor cursor, String columnName) {
            // getColumnIndexOrThrow throws if shop_comp_code is not in the cursor's projection; a
            // null or empty code means the row carries no relation, and null is returned.
            String compCode = cursor.getString(cursor.getColumnIndexOrThrow("shop_comp_code"));

            if (TextUtils.isEmpty(compCode)) {
                return null;
            }

            return ServiceShopVehicleRel.create(cursor);
        }

        @Override
        public void toContentValues(ContentValues values, String columnName, ServiceShopVehicleRel value) {
            // A null value adds nothing, so the relation's columns keep whatever the caller
            // already put into values.
            if (value != null) {
                values.putAll(value.toCV());
            }
        }
    }

    public static class ParcelAdapter implements com.ryanharter.auto.value.parcel.TypeAdapter<ServiceShopVehicleRel> {
        @Override
        public ServiceShopVehicleRel fromParcel(Parcel parcel) {
            // Reads the presence flag written by toParcel; the flag must be read before the object
            // so the parcel stays aligned.
            if(parcel.readInt() == 1) {
                return ServiceShopVehicleRel.create(parcel);
            }
            return null;
        }

        @Override
        public void toParcel(ServiceShopVehicleRel input, Parcel parcel) {
            // Writes 0 for null, or 1 followed by the object, so fromParcel can restore null.
            if (input == null) {
                parcel.writeInt(0);
            } else {
                parcel.writeInt(1);
                input.writeToParcel(parcel, 0);
            }
        }
    }
}
