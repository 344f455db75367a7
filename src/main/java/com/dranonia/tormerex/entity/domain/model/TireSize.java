/*
 * Holds a tire size as seven optional strings in an immutable AutoValue class that can be read
 * from a cursor, written to ContentValues and sent through a Parcel. Two nested adapters let
 * another AutoValue model embed a TireSize as a field: one writes the seven TireSizeModel columns,
 * the other a null flag followed by the parcel data. getFormattedSize builds display text, falling
 * back from the full size to width, ratio and diameter, then to a partial-info string.
 */
package com.dranonia.tormerex.entity.domain.model;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import com.dranonia.entities.utils.EntitiesUtils;
import com.dranonia.tormerex.R;
import com.google.auto.value.AutoValue;

import com.ryanharter.auto.value.parcel.TypeAdapter;

import java.io.Serializable;

@AutoValue
public abstract class TireSize implements TireSizeModel, Serializable, Parcelable {

    /**
     * Fixed so that Java serialization stays compatible; changing it makes forms serialized
     * earlier fail to load.
     */
    public static final long serialVersionUID = 8011569900518466568L;

    public static TireSize createEmpty() {
        // All seven parts are null; toNullCV relies on this to write null for every size column.
        return create(null, null, null, null, null, null, null);
    }

    public abstract ContentValues toCV();

    /**
     * Each with method returns a new instance with one part changed, since AutoValue instances are
     * immutable.
     */
    public abstract TireSize withSectionWidth(String sectionWidth);

    public abstract TireSize withAspectRatio(String aspectRatio);

    public abstract TireSize withDiameter(String diameter);

    public abstract TireSize withServiceType(String serviceType);

    public abstract TireSize withConstruction(String construction);

    public abstract TireSize withLoadIndex(String loadIndex);

    public abstract TireSize withSpeedRating(String speedRating);

    /**
     * Example: width 225, ratio 45 and diameter 17 with no load index gives the minimal text; with
     * all seven parts present, the complete text is returned; with the width missing, partial_info
     * is returned.
     */
    public String getFormattedSize(Context context) {
        String minimalValue = getMinimalSizeData(context);
        if (!hasEmptyData()) {
            return getCompleteSizeData(context);
        } else if (!minimalValue.equals("")) {
            return minimalValue;
        } else {
            return context.getString(R.string.partial_info);
        }
    }

    private String getCompleteSizeData(Context context) {
        // Arguments follow the placeholder order of tire_size_value, with the service type first.
        // A service type of None is passed as an empty string, and trim removes any whitespace
        // left at the ends.
        String tireSize = hasEmptyData() ? "" :
                context.getString(R.string.tire_size_value,
                        isNoneServiceType() ? "" : serviceType(),
                        sectionWidth(),
                        aspectRatio(),
                        construction(),
                        diameter(),
                        loadIndex(),
                        speedRating());
        return tireSize.trim();
    }

    /**
     * Returns "" when EntitiesUtils.isEmpty holds for any of width, aspect ratio or diameter.
     */
    private String getMinimalSizeData(Context context) {
        return (EntitiesUtils.INSTANCE.isEmpty(sectionWidth()) || EntitiesUtils.INSTANCE.isEmpty(aspectRatio())
                || EntitiesUtils.INSTANCE.isEmpty(diameter())) ? ""
                : context.getString(R.string.tire_size_minimal_value, sectionWidth(), aspectRatio(), diameter());
    }

    /**
     * isEmpty needs EntitiesUtils.isEmpty to hold for all seven fields; hasEmptyData below holds when it holds for
     * any one.
     */
    public boolean isEmpty() {
        return EntitiesUtils.INSTANCE.isEmpty(sectionWidth()) && EntitiesUtils.INSTANCE.isEmpty(serviceType()) && EntitiesUtils.INSTANCE.isEmpty(aspectRatio())
                && EntitiesUtils.INSTANCE.isEmpty(construction()) && EntitiesUtils.INSTANCE.isEmpty(diameter()) && EntitiesUtils.INSTANCE.isEmpty(loadIndex()) && EntitiesUtils.INSTANCE.isEmpty(speedRating());
    }

    private boolean hasEmptyData() {
        return EntitiesUtils.INSTANCE.isEmpty(sectionWidth()) || EntitiesUtils.INSTANCE.isEmpty(serviceType()) || EntitiesUtils.INSTANCE.isEmpty(aspectRatio()) ||
                EntitiesUtils.INSTANCE.isEmpty(construction()) || EntitiesUtils.INSTANCE.isEmpty(diameter()) || EntitiesUtils.INSTANCE.isEmpty(loadIndex()) || EntitiesUtils.INSTANCE.isEmpty(speedRating());
    }

    public boolean isNoneServiceType() {
        // Checking emptiness first means a null service type returns false instead of throwing on
        // equals; the match with None is case-sensitive.
        return !EntitiesUtils.INSTANCE.isEmpty(serviceType()) && serviceType().equals("None");
    }

    public static TireSize create(Cursor cursor) {
        // Reads the seven columns, by their TireSizeModel names, from the cursor's current row.
        return $$AutoValue_TireSize.createFromCursor(cursor);
    }

    public static TireSize create(Parcel parcel) {
        return AutoValue_TireSize.CREATOR.createFromParcel(parcel);
    }

    /**
     * Parameters run in alphabetical order, not in the getter order of TireSizeModel. All are
     * Strings, so a swapped argument still compiles and silently stores the wrong part.
     */
    public static TireSize create(String aspectRatio, String construction, String diameter,
                                  String loadIndex, String sectionWidth, String serviceType, String speedRating) {
        return new AutoValue_TireSize(aspectRatio, construction, diameter,
                loadIndex, sectionWidth, serviceType, speedRating);
    }

    public static ContentValues toNullCV() {
        return createEmpty().toCV();
    }

    public static class ColumnAdapter implements com.gabrielittner.auto.value.cursor.ColumnTypeAdapter<TireSize> {

        /**
         * The column name argument is ignored because a tire size spans seven fixed columns rather
         * than one.
         */
        @Override
        public TireSize fromCursor(Cursor cursor, String s) {
            return TireSize.create(cursor);
        }

        @Override
        public void toContentValues(ContentValues cv, String s, TireSize tireSize) {
            // A null size still writes all seven keys as null, so an update clears old size values
            // instead of leaving them in place.
            if (tireSize != null) {
                cv.putAll(tireSize.toCV());
            } else {
                cv.putAll(TireSize.toNullCV());
            }
        }
    }

    public static class ParcelAdapter implements TypeAdapter<TireSize> {

        // A leading int flag marks whether a value follows (1) or the value is null (0).
        @Override
        public TireSize fromParcel(Parcel parcel) {
            int isNull = parcel.readInt();
            if (isNull == 1) {
                return create(parcel);
            } else {
                return null;
            }
        }

        @Override
        public void toParcel(TireSize tireSize, Parcel parcel) {
            if (tireSize == null) {
                parcel.writeInt(0);
            } else {
                // Must match fromParcel: the flag 1 first, then the fields in the order CREATOR
                // reads them back.
                parcel.writeInt(1);
                tireSize.writeToParcel(parcel, 0);
            }
        }
    }

}
