/*
 * Immutable option of a price trim: an id, a default flag and a feature category string. Category
 * helpers test that string against fixed upper-case names. toCV attaches the owning trim's local
 * id to the row, and withComponentDefault returns a copy with the flag changed.
 */
package com.dranonia.tormerex.entity.domain;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Parcelable;
import android.provider.BaseColumns;

import androidx.annotation.NonNull;

import com.dranonia.tormerex.entity.domain.model.PriceTrimOptionModel;
import com.google.auto.value.AutoValue;

import java.io.Serializable;

@AutoValue
public abstract class PriceTrimOption implements PriceTrimOptionModel, BaseColumns, Serializable,
        Parcelable {

    public static final long serialVersionUID = 4172956698154928070L;

    /**
     * Shortcut for a color option. It is marked default and filed under "EXTERIOR COLOR", so
     * isExteriorColor returns true for it.
     */
    public static PriceTrimOption create(String carOptionComponent) {
        boolean isComponentDefault = true;
        String featureCategory = "EXTERIOR COLOR";
        return create(carOptionComponent, isComponentDefault, featureCategory);
    }

    public static PriceTrimOption create(String id, boolean componentDefault,
                                         String featureCategory) {
        return new AutoValue_PriceTrimOption(id, componentDefault, featureCategory);
    }

    public static Parcelable.Creator<AutoValue_PriceTrimOption> getCreator() {
        return AutoValue_PriceTrimOption.CREATOR;
    }

    public static PriceTrimOption create(Cursor cursor) {
        return $$AutoValue_PriceTrimOption.createFromCursor(cursor);
    }

    @NonNull
    public abstract ContentValues toFullCV();

    public abstract PriceTrimOption withComponentDefault(boolean componentDefault);

    /**
     * The category tests compare exact upper-case strings, so a null or differently cased category
     * matches none of them.
     */
    public boolean isExteriorColor() {
        return "EXTERIOR COLOR".equals(featureCategory());
    }

    public boolean isTransmission() {
        return "TRANSMISSION".equals(featureCategory());
    }

    public boolean isSeats() {
        return "SEATS".equals(featureCategory());
    }

    public boolean isFeature() {
        return "FEATURE".equals(featureCategory());
    }

    /**
     * Links the option row to its trim by storing the trim's local id under price_trim_local_id.
     */
    public ContentValues toCV(long trimId) {
        ContentValues contentValues = toFullCV();
        contentValues.put("price_trim_local_id", trimId);
        return contentValues;
    }

}
