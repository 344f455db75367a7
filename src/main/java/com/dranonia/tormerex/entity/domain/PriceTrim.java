/*
 * Immutable vehicle price trim, a trim name with an optional subtrim and a default flag, that
 * moves through a cursor, a parcel and ContentValues. Two trims are compared by their display
 * text. toCV adds the owning vehicle id to the row.
 */
package com.dranonia.tormerex.entity.domain;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.BaseColumns;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.dranonia.tormerex.entity.domain.model.PriceTrimModel;
import com.google.auto.value.AutoValue;

import java.io.Serializable;

@AutoValue
public abstract class PriceTrim implements PriceTrimModel, BaseColumns, Serializable, Parcelable {

    public static final long serialVersionUID = -4033260145214099927L;

    @NonNull
    public abstract ContentValues toFullCV();

    public static PriceTrim create(String trim, String subType, boolean defaultTrim) {
        return new AutoValue_PriceTrim(trim, subType, defaultTrim);
    }

    /**
     * Copies the three trim fields into a new instance.
     */
    public static PriceTrim create(PriceTrim priceTrim) {
        return new AutoValue_PriceTrim(
                priceTrim.trim(), priceTrim.subtrim(), priceTrim.trimDefault());
    }

    public static PriceTrim create(Cursor cursor) {
        return $$AutoValue_PriceTrim.createFromCursor(cursor);
    }

    public static PriceTrim create(Parcel parcel) {
        return AutoValue_PriceTrim.CREATOR.createFromParcel(parcel);
    }

    /**
     * Joins trim and subtrim with a space when the subtrim has text. For example, "LX" and "Sport"
     * give "LX Sport". Otherwise it returns the trim alone, which may be null.
     */
    public String getTrimDisplay() {
        String display;
        String trim = trim();
        if (!TextUtils.isEmpty(subtrim())) {
            display = new StringBuilder()
                    .append(trim).append(" ")
                    .append(subtrim())
                    .toString();
        } else {
            display = trim;
        }
        return display;
    }

    /**
     * Matches on display text only, so a trim "LX Sport" with no subtrim equals trim "LX" with
     * subtrim "Sport". This object's display must be non-null.
     */
    public boolean hasSameTrimDisplay(PriceTrim another) {
        return getTrimDisplay().equals(another.getTrimDisplay());
    }

    public ContentValues toCV(long vehicleId) {
        ContentValues contentValues = toFullCV();
        // The caller's vehicle id is written under vehicle_id, replacing any value already there.
        contentValues.put("vehicle_id", vehicleId);
        return contentValues;
    }

}
