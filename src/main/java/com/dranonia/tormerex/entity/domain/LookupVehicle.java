/*
 * Immutable vehicle returned by a lookup, with make, model, VIN, year and whether it is already in
 * the garage. It is parcelable and serializable so it can be passed around, and it builds a
 * one-line readable description.
 */
package com.dranonia.tormerex.entity.domain;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.auto.value.AutoValue;

import java.io.Serializable;

@AutoValue
public abstract class LookupVehicle implements Serializable, Parcelable {
    public static final long serialVersionUID = 2593108480775119504L;

    public abstract String make();

    public abstract String model();

    public abstract String vin();

    public abstract String year();

    public abstract boolean alreadyInGarage();

    /**
     * Builds "year make model" with a space only between parts that are present. For example, year
     * "2015", empty make and model "Civic" give "2015 Civic". Unknown types get the fixed label
     * instead.
     */
    public String getDescription() {
        if (isUnknownType()) {
            return "Vehicle: " + "Unknown Type";
        } else {
            String yearDescr = TextUtils.isEmpty(year()) ? "" : year();
            String spaceYear = TextUtils.isEmpty(year()) ? "" : " ";
            String makeDescr = TextUtils.isEmpty(make()) ? "" : make();
            String makeDescrPadding = TextUtils.isEmpty(make()) || TextUtils.isEmpty(model()) ? "" : " ";
            String modelDescr = TextUtils.isEmpty(model()) ? "" : model();
            String modelWithMake = makeDescr + makeDescrPadding + modelDescr;
            String carDescription = yearDescr + spaceYear + modelWithMake;
            return carDescription;
        }
    }

    /**
     * Unknown when the make is the literal "Unknown Type", or when both make and model are empty.
     * A year alone never yields a description.
     */
    private boolean isUnknownType() {
        return "Unknown Type".equals(make())
                || (TextUtils.isEmpty(make()) && TextUtils.isEmpty(model()));
    }

    public static LookupVehicle create(String make, String model, String vin, String year,
                                       boolean alreadyInGarage) {
        return new AutoValue_LookupVehicle(make, model, vin, year, alreadyInGarage);
    }

    public static Parcelable.Creator<AutoValue_LookupVehicle> getParcelableCreator() {
        return AutoValue_LookupVehicle.CREATOR;
    }

    public static LookupVehicle create(Parcel parcel) {
        return getParcelableCreator().createFromParcel(parcel);
    }

}
