/*
 * Immutable trim level built from explicit ids, a Cursor or a Parcel. Its identity is the engine
 * base, engine designation and submodel ids, not every field. It can also match a
 * ServiceScheduleIdentifier on a looser key, and it can produce ContentValues with or without the
 * _ID column for database writes.
 */
package com.dranonia.tormerex.entity.domain;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.BaseColumns;

import com.dranonia.tormerex.entity.domain.model.TrimLevelModel;
import com.google.auto.value.AutoValue;

import java.io.Serializable;

@AutoValue
public abstract class TrimLevel implements TrimLevelModel, BaseColumns, Serializable, Parcelable {
    public static final long serialVersionUID = 1273364759125026312L;

    public static TrimLevel create(long modelYearId, long engineBaseId, long engineFuelId, long submodelId,
                                   String engineFuel, String submodel) {
        // The first generated constructor argument is null, so a trim level made here carries no
        // row id yet.
        return new AutoValue_TrimLevel(null, modelYearId, engineBaseId, engineFuelId, submodelId, engineFuel, submodel);
    }

    public static TrimLevel create(Cursor cursor) {
        return $$AutoValue_TrimLevel.createFromCursor(cursor);
    }

    /**
     * Looser than equals: only the engine base and submodel ids must agree, and a null other gives
     * false.
     */
    public boolean equal(ServiceScheduleIdentifier other) {
        return other != null
                && engineBaseId() == other.engineBaseId()
                && submodelId() == other.submodelId();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        TrimLevelModel that = (TrimLevel) o;
        return engineBaseId() == that.engineBaseId()
                && engineDesignationId() == that.engineDesignationId()
                && submodelId() == that.submodelId();
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Uses the same three ids that equals compares, folding each long's high and low halves
        // into an int, so equal trim levels hash alike.
        result = 31 * result + (int) (engineBaseId() ^ (engineBaseId() >>> 32));
        result = 31 * result + (int) (engineDesignationId() ^ (engineDesignationId() >>> 32));
        result = 31 * result + (int) (submodelId() ^ (submodelId() >>> 32));
        return result;
    }

    public abstract ContentValues toFullCV();

    /**
     * Removes _ID so the values can be written without carrying the row's own id.
     */
    public ContentValues toCV() {
        ContentValues result = toFullCV();
        result.remove(_ID);
        return result;
    }

    public static TrimLevel create(Parcel in) {
        return AutoValue_TrimLevel.CREATOR.createFromParcel(in);
    }
}
