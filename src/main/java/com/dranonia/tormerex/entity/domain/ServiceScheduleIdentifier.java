/*
 * Identifies a service schedule by engine base, engine designation and submodel ids. It carries
 * adapters so the identifier can be a field of other cursor-backed and Parcelable AutoValue types.
 * A null identifier is stored as three zero ids and read back as null. In a parcel, the identifier
 * is preceded by a 1/0 presence flag.
 */
package com.dranonia.tormerex.entity.domain;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.auto.value.AutoValue;

import com.gabrielittner.auto.value.cursor.ColumnTypeAdapter;

import java.io.Serializable;

@AutoValue
public abstract class ServiceScheduleIdentifier implements Serializable, Parcelable {

    public static final String SUBMODEL_ENGINE_BASE_ID = "submodelEngineBaseId";
    public static final String SUBMODEL_ENGINE_DESIGNATION_ID = "submodelEngineDesignationId";
    public static final String SUBMODEL_ID = "submodelId";

    public static final long serialVersionUID = -5639549159660709257L;

    public abstract long engineBaseId();

    public abstract long engineDesignationId();

    public abstract long submodelId();

    public static ServiceScheduleIdentifier create(long engineBaseId, long engineDesignationId, long submodelId) {
        return new AutoValue_ServiceScheduleIdentifier(engineBaseId, engineDesignationId, submodelId);
    }

    /**
     * All-zero ids are the stored form of "no identifier"; ColumnAdapter.fromCursor turns them
     * back into null.
     */
    public static ContentValues toNullCV() {
        return ServiceScheduleIdentifier.create(0, 0, 0).toCV();
    }

    public abstract ContentValues toCV();

    public static ServiceScheduleIdentifier create(TrimLevel trimLevel) {
        // A null trim level yields null instead of throwing.
        return trimLevel == null ? null : create(trimLevel.engineBaseId(), trimLevel.engineDesignationId(), trimLevel.submodelId());
    }

    public static ServiceScheduleIdentifier create(Cursor cursor) {
        return $$AutoValue_ServiceScheduleIdentifier.createFromCursor(cursor);
    }

    public static ServiceScheduleIdentifier create(Parcel parcel) {
        return AutoValue_ServiceScheduleIdentifier.CREATOR.createFromParcel(parcel);
    }

    public static class ColumnAdapter implements ColumnTypeAdapter<ServiceScheduleIdentifier> {

        @Override
        public ServiceScheduleIdentifier fromCursor(Cursor cursor, String columnName) {
            ServiceScheduleIdentifier identifier = create(cursor);
            if (identifier.engineBaseId() == 0 && identifier.engineDesignationId() == 0 && identifier.submodelId() == 0) {
                return null;
            }
            return identifier;
        }

        @Override
        public void toContentValues(ContentValues values, String columnName, ServiceScheduleIdentifier serviceScheduleIdentifier) {
            // A null identifier still writes the zero values, so any ids left in the row are
            // overwritten and not kept.
            if (serviceScheduleIdentifier != null) {
                values.putAll(serviceScheduleIdentifier.toCV());
            } else {
                values.putAll(ServiceScheduleIdentifier.toNullCV());
            }
        }

    }

    public static class ParcelAdapter implements com.ryanharter.auto.value.parcel.TypeAdapter<ServiceScheduleIdentifier> {

        @Override
        public ServiceScheduleIdentifier fromParcel(Parcel in) {
            // Reads the flag that toParcel writes first. The flag must come before the body, or
            // every later field in the parcel is misread.
            final boolean isNotEmpty = in.readInt() == 1;
            return isNotEmpty ? ServiceScheduleIdentifier.create(in) : null;
        }

        @Override
        public void toParcel(ServiceScheduleIdentifier scheduleIdentifier, Parcel out) {
            if (scheduleIdentifier == null) {
                out.writeInt(0);
            } else {
                out.writeInt(1);
                scheduleIdentifier.writeToParcel(out, 0);
            }
        }

    }

}
