/*
 * Wraps a trim-level row as a generated value type, with factories, cursor reading and column
 * export. Identity rests on three numeric ids: equals and hashCode read engineBaseId,
 * engineDesignationId and submodelId, and matches reads only the first and last of these. Row ids
 * and text therefore never affect comparisons. toContentValues strips _ID from the generated
 * toValues map.
 */
package com.dranonia.entities.autovalue;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Parcelable;
import android.provider.BaseColumns;

import com.dranonia.entities.model.OwnerRef;

import java.io.Serializable;

public abstract class TrimLevel implements OwnerRef, BaseColumns, Serializable, Parcelable {


    private static final long serialVersionUID = 1273364759125026312L;

    /**
     * Leaves both nullable ids null and passes the rest to create in order; createWithId differs
     * only in supplying the second id.
     */
    public static TrimLevel createSimple(long localID, long serviceId, long now, String name, String type, String model) {
        return create(null, null, localID, serviceId, now, name, type, model);
    }

    public static TrimLevel fromCursor(Cursor cursor) {
        return $$AutoValue_TrimLevel.createFromCursor(cursor);
    }


    public static TrimLevel createWithId(Long scheduleId, long localID, long serviceId, long now, String name, String type, String model) {
        return create(null, scheduleId, localID, serviceId, now, name, type, model);
    }

    public static TrimLevel create(
            Long _id,
            Long id,
            long ownerId,
            long startTime,
            long endTime,
            String minutes,
            String type,
            String odometer) {
        return new AutoValue_TrimLevel(
                _id,
                id,
                ownerId,
                startTime,
                endTime,
                minutes,
                type,
                odometer);
    }

    /**
     * Equality uses only engine base id, engine designation id and submodel id. Ids and text
     * fields are ignored, so rows differing only there compare equal.
     */
    @Override
    public boolean equals(Object object) {
        if (this == object) return true;
        if (object == null || getClass() != object.getClass()) return false;

        TrimLevel that = (TrimLevel) object;

        return engineBaseId() == that.engineBaseId() &&
                engineDesignationId() == that.engineDesignationId() &&
                submodelId() == that.submodelId();
    }

    /**
     * Folds each long id to an int by XOR of its high and low 32 bits, then mixes them with factor
     * 31. It uses the same three ids as equals, so equal objects hash alike. Ids 1, 2 and 3 give
     * 32, then 994, then 30817.
     */
    @Override
    public int hashCode() {
        int result = 31 + (int) (engineBaseId() ^ (engineBaseId() >>> 32));
        result = 31 * result + (int) (engineDesignationId() ^ (engineDesignationId() >>> 32));
        result = 31 * result + (int) (submodelId() ^ (submodelId() >>> 32));
        return result;
    }

    /**
     * Needs a non-null identifier and compares engineBaseId and submodelId only. A trim with a
     * different engineDesignationId can still match here while being unequal under equals.
     */
    public boolean matches(ServiceScheduleIdentifier identifier) {
        return identifier != null && engineBaseId() == identifier.engineBaseId() && submodelId() == identifier.submodelId();
    }

    public abstract ContentValues toValues();

    public ContentValues toContentValues() {
        ContentValues values = toValues();
        values.remove(_ID);
        return values;
    }

  // Accessors under the names the callers and the generated layers use.
  public abstract Long id();
  public abstract Long vehicleId();
  public abstract long submodelId();
  public abstract long engineBaseId();
  public abstract long engineDesignationId();
  public abstract String model();
  public abstract String description();

  // Field accessors, which the column form reads.
  public abstract String subModelName();
}
