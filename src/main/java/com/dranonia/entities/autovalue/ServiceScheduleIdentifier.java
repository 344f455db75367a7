/*
 * Holds an immutable identifier of a service schedule entry: a local id, a vehicle id, a service
 * id and an optional place name and label, with both parcel and database forms. The two nested
 * adapters let a possibly-null identifier be embedded in another record. DbAdapter writes either
 * the identifier's values or an all-zero placeholder, and reads back as null a row whose checked
 * ids are all zero. ParcelAdapter writes a 1 or 0 marker before the parcel form, so that
 * readFromParcel knows whether a value follows, and each read must consume the same layout its
 * matching write produced.
 */
package com.dranonia.entities.autovalue;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.auto.value.AutoValue;

import java.io.Serializable;

@AutoValue
public abstract class ServiceScheduleIdentifier implements Serializable, Parcelable {
    private static final long serialVersionUID = -5639549159660709257L;

    public abstract ContentValues buildContentValues();

    public abstract String getLabel();

    public abstract long getLocalId();

    public abstract String getPlaceName();

    public abstract long getServiceId();

    public abstract long getVehicleId();

    public static ServiceScheduleIdentifier create(long localId, long vehicleId, long serviceId) {
        // The place name and the label are null.
        return createWithNames(localId, vehicleId, serviceId, null, null);
    }

    public static ServiceScheduleIdentifier createWithNames(long localId, long vehicleId, long serviceId, String placeName, String label) {
        return new AutoValue_ServiceScheduleIdentifier(localId, vehicleId, serviceId, placeName, label);
    }

    public static ServiceScheduleIdentifier fromCursor(Cursor cursor) {
        return $$AutoValue_ServiceScheduleIdentifier.fromCursor(cursor);
    }

    public static ServiceScheduleIdentifier fromParcel(Parcel parcel) {
        return AutoValue_ServiceScheduleIdentifier.CREATOR.createFromParcel(parcel);
    }

    public static ContentValues getEmptyValues() {
        // DbAdapter writes these zero-id values when it is given null.
        return create(0L, 0L, 0L).buildContentValues();
    }

    public static class DbAdapter {
        // All-zero ids mean no identifier was stored
        public ServiceScheduleIdentifier readFromCursor(Cursor cursor, String columnName) {
            // The identifier is read from the cursor's current row and is treated as absent when
            // engineBaseId, engineDesignationId and submodelId are all zero.
            ServiceScheduleIdentifier identifier = ServiceScheduleIdentifier.fromCursor(cursor);
            if (identifier.engineBaseId() == 0 && identifier.engineDesignationId() == 0 && identifier.submodelId() == 0) {
                return null;
            }
            return identifier;
        }

        public void writeToValues(ContentValues values, String columnName, ServiceScheduleIdentifier source) {
            if (source != null) {
                // putAll replaces keys already in values, so the identifier's columns override any
                // earlier ones.
                values.putAll(source.buildContentValues());
            } else {
                // Null is stored as the zero-valued columns from getEmptyValues, so the columns
                // are written in either case.
                values.putAll(ServiceScheduleIdentifier.getEmptyValues());
            }
        }
    }

    public static class ParcelAdapter {
        // A leading 1 marks a present value, 0 marks null
        public ServiceScheduleIdentifier readFromParcel(Parcel source) {
            // The marker int must be read first, and it is consumed even when null is returned.
            if (source.readInt() == 1) {
                return ServiceScheduleIdentifier.fromParcel(source);
            }
            return null;
        }

        public void writeToParcel(ServiceScheduleIdentifier target, Parcel dest) {
            if (target == null) {
                dest.writeInt(0);
                return;
            }
            dest.writeInt(1);
            // The record's parcel form follows the marker, written with flags 0, and fromParcel
            // reads it back from that position.
            target.writeToParcel(dest, 0);
        }
    }

  // Accessors under the names the callers and the generated layers use.
  public abstract long engineBaseId();
  public abstract long engineDesignationId();
  public abstract long submodelId();
  public abstract String vinSelectPattern();

  // Field accessors, which the column form reads.
  public abstract String submodelName();
}
