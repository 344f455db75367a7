/*
 * Holds an immutable record of one fuel fill-up for a vehicle: the entered mileage, quantity, cost
 * and date, plus derived efficiency and volume figures in several units. create builds a new entry
 * with no server id and zeroed derived figures, while createFull carries every field. Records are
 * read from a Cursor and written through toContentValues, which drops _id. isNew and hasPositiveId
 * separate entries the server has not yet seen from those with a stored local row, and
 * isDuplicateOf compares only the user-entered fields.
 */
package com.dranonia.entities.autovalue;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Parcelable;
import android.provider.BaseColumns;

import com.dranonia.entities.model.VehicleMetrics;
import com.google.auto.value.AutoValue;

import java.io.Serializable;
import java.util.Date;

@AutoValue
public abstract class GasFillUp implements VehicleMetrics, BaseColumns, Serializable, Parcelable {
    private static final long serialVersionUID = 3863824940173092370L;

    public abstract ContentValues buildContentValues();

    public abstract GasFillUp withId(long j);

    public static GasFillUp create(long vehicleId, int mileage, float quantity, float cost, Date date, boolean partialTank, String notes) {
        // A serverId of -1 marks the entry as new, which is the value isNew checks for, and every
        // derived efficiency and volume figure starts at zero.
        return createFull(-1L, vehicleId, mileage, quantity, cost, date, partialTank, notes, 0.0f, false, 0, 0, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f);
    }

    public static GasFillUp createFull(long serverId, long vehicleId, int mileage, float quantity, float cost, Date date, boolean partialTank, String notes, float fuelEfficiency, boolean missedFillUp, int km, int mi, float mpg, float kmpl, float lp100km, float gallons, float liters) {
        // The local id is always -2 here, so hasPositiveId is false for every record this factory
        // builds.
        return new AutoValue_GasFillUp(-2L, serverId, vehicleId, mileage, quantity, cost, date, partialTank, notes, fuelEfficiency, missedFillUp, km, mi, mpg, kmpl, lp100km, gallons, liters);
    }

    public static GasFillUp fromCursor(Cursor cursor) {
        return $$$AutoValue_GasFillUp.fromCursor(cursor);
    }

    public boolean hasCosts() {
        // True when any of the three efficiency figures is positive. When all three are zero, as
        // create leaves them, the result is false.
        return lp100km() > 0.0d || mpg() > 0.0d || kmpl() > 0.0d;
    }

    public boolean hasPositiveId() {
        return localId() > 0;
    }

    public boolean isDuplicateOf(GasFillUp otherFillUp) {
        // Only these five fields are compared; all others are ignored. date() on this
        // instance must not be null.
        return mileage() == otherFillUp.mileage() && quantity() == otherFillUp.quantity() && cost() == otherFillUp.cost() && date().equals(otherFillUp.date()) && partialTank() == otherFillUp.partialTank();
    }

    public boolean isNew() {
        // -1 is the serverId that create assigns.
        return serverId() == -1;
    }

    public ContentValues toContentValues() {
        ContentValues values = buildContentValues();
        // _id is removed so that the database chooses the row id on insert.
        values.remove("_id");
        return values;
    }

  // Accessors under the names the callers and the generated layers use.
  public abstract long localId();
  public abstract long serverId();
  public abstract long vehicleId();
  public abstract int mileage();
  public abstract float quantity();
  public abstract float cost();
  public abstract Date date();
  public abstract boolean partialTank();
  public abstract String notes();
  public abstract float fuelEfficiency();
  public abstract boolean missedFillUp();
  public abstract int km();
  public abstract int mi();
  public abstract float mpg();
  public abstract float lp100km();
  public abstract float gallons();
  public abstract float liters();

  // Accessors under the names the generated layers use, by constructor position.
  public abstract String getCurrency();
  public abstract Date getFillUpDate();
  public abstract float getFillUpPrice();
  public abstract float getMilesPerGallon();
  public abstract int getMissedFillUps();
  public abstract float getMpgIG();
  public abstract float getMpgUS();
  public abstract int getOctane();
  public abstract float getPricePerGallon();
  public abstract int getQuantity();
  public abstract float getRouteType();
  public abstract float getTotalMiles();
  public abstract float getTotalPaid();
  public abstract boolean isFull();
  public abstract boolean isNewTank();

  // Field accessors, which the copies and the parcel form read.
  public abstract float kmpl();

  public static GasFillUp create(Cursor cursor) {
    return fromCursor(cursor);
  }
}
