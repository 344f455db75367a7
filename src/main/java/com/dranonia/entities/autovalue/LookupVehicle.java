package com.dranonia.entities.autovalue;

import android.os.Parcelable;
import android.text.TextUtils;

import com.google.auto.value.AutoValue;

import java.io.Serializable;
import java.util.List;

@AutoValue
public abstract class LookupVehicle implements Serializable, Parcelable {
    private static final long serialVersionUID = 2593108480775119504L;

    public abstract String getMake();

    public abstract String getModel();

    public abstract boolean isSelected();

    public abstract String getType();

    public abstract String getVin();

    public abstract List<TrimLevel> getTrimLevels();

    public abstract TrimLevel getTrimLevel();

    public static LookupVehicle create(String year, String make, String model, String vin, List<TrimLevel> trims, TrimLevel trimLevel, boolean alreadyInGarage) {
        return new AutoValue_LookupVehicle(year, make, model, vin, trims, trimLevel, alreadyInGarage);
    }

    public final boolean isUnknownType() {
        // A record is unknown if the make is the literal "Unknown Type", or if both make and model
        // are empty. Year is not considered.
        return "Unknown Type".equals(make()) || (TextUtils.isEmpty(make()) && TextUtils.isEmpty(getModel()));
    }

    public String toDisplayString() {
        if (isUnknownType()) {
            return "Vehicle: Unknown Type";
        }
        boolean isEmpty = TextUtils.isEmpty(year());
        boolean isEmpty2 = TextUtils.isEmpty(make());
        boolean isEmpty3 = TextUtils.isEmpty(getModel());
        // Non-empty parts are joined by single spaces. For example, year "2020", empty make and model
        // "X" give "2020 X".
        String year = isEmpty ? "" : year();
        String separator = isEmpty ? "" : " ";
        String make = isEmpty2 ? "" : make();
        String separator2 = (isEmpty2 || isEmpty3) ? "" : " ";
        return year + separator + (make + separator2 + (isEmpty3 ? "" : getModel()));
    }

    public abstract LookupVehicle withTrimLevel(TrimLevel trimLevel);

  // Accessors under the names the callers and the generated layers use.
  public abstract String year();
  public abstract String make();
  public abstract String model();
  public abstract String vin();
  public abstract boolean alreadyInGarage();

  // Field accessors, which the copies and the parcel form read.
  public abstract List<TrimLevel> trims();
}
