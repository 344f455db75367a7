/*
 * Models the link between a vehicle and a shop: vehicle id, shop comp code, recent and favorite
 * flags, and a favorite shop id. Instances are read from a Cursor or Parcel through the generated
 * classes. The static ...Values helpers build partial ContentValues, so a caller can set or clear
 * one flag without building a full object. The nested mappers handle a link that may be absent:
 * the cursor mapper returns null when there is no shop comp code, and the parcel mapper writes a 0
 * or 1 marker before the object.
 */
package com.dranonia.entities.autovalue;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.BaseColumns;
import android.text.TextUtils;

import java.io.Serializable;

import com.dranonia.entities.model.ReminderSettings;

public abstract class ServiceShopVehicleRel implements ReminderSettings, BaseColumns, Serializable, Parcelable {

    private static final long serialVersionUID = -8469651968765114319L;

    public static ServiceShopVehicleRel fromCursor(Cursor source) {

        return $$AutoValue_ServiceShopVehicleRel.createFromCursor(source);
    }

    public static ServiceShopVehicleRel fromParcel(Parcel source) {

        return AutoValue_ServiceShopVehicleRel.CREATOR.createFromParcel(source);
    }

    public static ContentValues coBrandingValues() {

        final ContentValues values = new ContentValues();

        values.put("co_branding", 1);

        return values;
    }

    /**
     * Starts from favoriteShopValues so favorite_shop_id is included, then adds the shop comp
     * code, the vehicle id and favorite set to 1.
     */
    public static ContentValues favoriteValues(long vehicleId, String compCode, long favoriteId) {

        final ContentValues values = favoriteShopValues(favoriteId);

        values.put("shop_comp_code", compCode);
        values.put("vehicle_id", vehicleId);
        values.put("favorite", 1);

        return values;
    }

    public static ContentValues favoriteShopValues(long favoriteId) {

        final ContentValues values = new ContentValues();

        values.put("favorite_shop_id", favoriteId);

        return values;
    }

    /**
     * Sets favorite to 0; favorite_shop_id is reset to 0 only when clearShopId is true, and
     * otherwise is left out, so an update keeps the stored id.
     */
    public static ContentValues clearFavoriteValues(boolean clearShopId) {

        final ContentValues values = new ContentValues();

        values.put("favorite", 0);

        if (clearShopId) { values.put("favorite_shop_id", 0); }

        return values;
    }

    /**
     * Marks the vehicle and shop pair as recent without touching the favorite columns.
     */
    public static ContentValues recentValues(long vehicleId, String compCode) {

        final ContentValues values = new ContentValues();

        values.put("shop_comp_code", compCode);
        values.put("vehicle_id", vehicleId);
        values.put("recent", 1);

        return values;
    }

    public static class CursorMapper {

        public ServiceShopVehicleRel readFromCursor(Cursor source, String prefix) {

            // A row without a shop_comp_code column, or whose shop_comp_code is null or empty, maps to null instead of a link.
            int column = source.getColumnIndex("shop_comp_code");
            return column >= 0 && !TextUtils.isEmpty(source.getString(column)) ?
                   fromCursor(source) :
                   null;
        }
    }

    public static class ParcelMapper {

        public ServiceShopVehicleRel readFromParcel(Parcel source) {

            // Reads the marker int first, so it must read in the same order that writeToParcel
            // wrote.
            return source.readInt() == 1 ? fromParcel(source) : null;
        }

        public void writeToParcel(ServiceShopVehicleRel data, Parcel dest) {

            // A 0 marker stands for null and nothing else is written; a 1 marker is followed by
            // the object, so data.writeToParcel is never called with null.
            if (data == null) { dest.writeInt(0); } else { dest.writeInt(1); data.writeToParcel(dest, 0); }
        }
    }


  // Accessors under the names the callers and the generated layers use.
  public abstract long vehicleId();
  public abstract String shopCompCode();
  public abstract boolean recent();
  public abstract boolean favorite();
  public abstract long favoriteShopId();

  /**
   * Same result as fromCursor.
   */
  public static ServiceShopVehicleRel create(Cursor cursor) {
    return fromCursor(cursor);
  }
}
