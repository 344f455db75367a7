/*
 * Holds an immutable option of a trim: a component name, a default flag and a feature category
 * string. The is-methods classify an option by an exact, case-sensitive comparison of its category
 * with fixed names. createExteriorColor builds a default exterior color, and
 * toContentValuesForTrim ties the option to its trim row through price_trim_local_id.
 */
package com.dranonia.entities.autovalue;

import android.content.ContentValues;
import android.os.Parcelable;
import android.provider.BaseColumns;

import com.dranonia.entities.model.ShopContact;
import com.google.auto.value.AutoValue;

import java.io.Serializable;

@AutoValue
public abstract class PriceTrimOption implements ShopContact, BaseColumns, Serializable, Parcelable {
    private static final long serialVersionUID = 4172956698154928070L;

    public abstract ContentValues buildContentValues();

    public abstract PriceTrimOption withEnabled(boolean enabled);

    public static PriceTrimOption create(String component, boolean componentDefault, String featureCategory) {
        // The last argument is what featureCategory returns, and the category checks below compare it.
        return new AutoValue_PriceTrimOption(component, componentDefault, featureCategory);
    }

    public boolean isExteriorColor() {
        // Each check calls equals on the constant, so a null category returns false instead of
        // throwing. The exterior color name contains a space, while DRIVE_TYPE and BED_LENGTH use
        // underscores.
        return "EXTERIOR COLOR".equals(featureCategory());
    }

    public boolean isFeature() {
        return "FEATURE".equals(featureCategory());
    }

    public boolean isSeats() {
        return "SEATS".equals(featureCategory());
    }

    public boolean isDriveType() {
        return "DRIVE_TYPE".equals(featureCategory());
    }

    public boolean isTransmission() {
        return "TRANSMISSION".equals(featureCategory());
    }

    public boolean isBedLength() {
        return "BED_LENGTH".equals(featureCategory());
    }

    public ContentValues toContentValuesForTrim(long priceTrimLocalId) {
        ContentValues contentValues = buildContentValues();
        // The trim's local row id is the link, and put replaces any value already stored under
        // that key.
        contentValues.put("price_trim_local_id", Long.valueOf(priceTrimLocalId));
        return contentValues;
    }

    public static PriceTrimOption createExteriorColor(String colorName) {
        // Colors are always created as default options in the exterior color category, so
        // isExteriorColor is true for them.
        return create(colorName, true, "EXTERIOR COLOR");
    }

    public static Parcelable.Creator<AutoValue_PriceTrimOption> getCreator() {
        // Exposes the parcel creator for code that reads these options back from a Parcel.
        return AutoValue_PriceTrimOption.CREATOR;
    }

  // Accessors under the names the callers and the generated layers use.
  public abstract String component();
  public abstract boolean componentDefault();
  public abstract String featureCategory();


  // Accessors under the names the generated layers use, by constructor position.
  public abstract String getCode();
  public abstract String getName();
}
