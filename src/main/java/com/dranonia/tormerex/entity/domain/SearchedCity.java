/*
 * Immutable searched location: a place id, coordinates, a description and a creation time set to
 * now. It also handles the md5 columns that cache shop lists for two list kinds. It offers
 * placeholders for no location and for the current location, and it splits the description into a
 * city and a two-letter state code.
 */
package com.dranonia.tormerex.entity.domain;

import android.content.ContentValues;
import android.os.Parcelable;
import android.provider.BaseColumns;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;

import com.dranonia.tormerex.entity.domain.model.SearchedCityModel;
import com.google.auto.value.AutoValue;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;

@AutoValue
public abstract class SearchedCity implements SearchedCityModel, BaseColumns, Serializable, Parcelable {
    public static final long serialVersionUID = 2948907786333471472L;

    public static final String EMPTY = "empty";
    public static final String CURRENT_LOCATION = "Current Location";

    public static final String PUERTO_RICO = "Puerto Rico";
    public static final String GUAM = "Guam";
    public static final String VIRGIN_ISLANDS = "Virgin Islands";
    public static final String VIRGIN_ISLANDS_SHORT = "USVI";

    public static final String PUERTO_RICO_CODE = "PR";
    public static final String GUAM_CODE = "GU";
    public static final String VIRGIN_ISLANDS_CODE = "VI";

    /**
     * Placeholder with "empty" as id and description and zero coordinates. isUsable is false for
     * it.
     */
    public static SearchedCity empty() {
        return create(EMPTY, 0.0d, 0.0d, EMPTY);
    }

    /**
     * Placeholder labeled "Current Location" with zero coordinates, so hasCoordinates is false
     * until real coordinates are set.
     */
    public static SearchedCity emptyCurrentLocation() {
        return create(CURRENT_LOCATION, 0.0d, 0.0d, CURRENT_LOCATION);
    }

    public static SearchedCity create(String placeId, double latitude, double longitude, String description) {
        Date date = Calendar.getInstance().getTime();
        return new AutoValue_SearchedCity(placeId, latitude, longitude, description, date);
    }

    /**
     * Puts md5 into one of two columns, chosen by isCfx, and leaves the other column out.
     */
    public static ContentValues createMd5CV(String md5, boolean isCfx) {
        ContentValues contentValues = new ContentValues();
        String column = isCfx ? "md5_cfx_shops" : "md5_suggested_shops";
        contentValues.put(column, md5);
        return contentValues;
    }

    public Pair<String, String> extractCityAndState(String[] states) {
        // Without a comma, the whole description becomes the city and the state is empty.
        if (!description().contains(",")) {
            return new Pair<>(description(), "");
        }

        String[] split = description().split(",");
        Pair<String, String> parts = null;

        // Territory names are checked by suffix before the states array. Their city part is the
        // first comma part, untrimmed.
        if (description().endsWith(PUERTO_RICO)) {
            parts = new Pair<>(split[0], PUERTO_RICO_CODE);
        } else if (description().endsWith(GUAM)) {
            parts = new Pair<>(split[0], GUAM_CODE);
        } else if (description().endsWith(VIRGIN_ISLANDS)
                || description().endsWith(VIRGIN_ISLANDS_SHORT)) {
            parts = new Pair<>(split[0], VIRGIN_ISLANDS_CODE);
        } else {
            // The first entry of states that ends the description decides how the parts are read.
            for (String state : states) {
                if (description().endsWith(state)) {
                    // With two parts, the first part is taken as the state and the city is empty.
                    // With three parts, the city is the first part and the state is the second
                    // part cut to two characters. For example, "Austin, TX 78701, USA" gives
                    // ("Austin", "TX").
                    if (split.length == 2) {
                        parts = new Pair<>("", split[0].trim());
                    } else if (split.length == 3) {
                        String stateValue = split[1].trim();
                        String stateName = stateValue.length() == 2 ? stateValue : stateValue.substring(0, 2);
                        parts = new Pair<>(split[0].trim(), stateName);
                    }
                    // Stops at the first matching state. A match with any other part count leaves
                    // parts null, which becomes the empty pair below.
                    break;
                }
            }

            // No state suffix matched, so both city and state are empty.
            if (parts == null) {
                parts = new Pair<>("", "");
            }
        }
        return parts;
    }

    /**
     * Zero in either coordinate counts as missing.
     */
    public boolean hasCoordinates() {
        return latitude() != 0.0d && longitude() != 0.0d;
    }

    @NonNull
    public abstract ContentValues toCV();

    /**
     * Needs a real description, not the "empty" placeholder, and both coordinates non-zero.
     */
    public boolean isUsable() {
        return !description().equals(EMPTY) && hasCoordinates();
    }

    /**
     * Removes the md5 column of the other list kind, so an update writes only the chosen kind's
     * checksum and keeps the other stored value.
     */
    @NonNull
    public ContentValues toFullCV(boolean isCfx) {
        ContentValues cv = toCV();
        if (isCfx) {
            cv.remove("md5_suggested_shops");
        } else {
            cv.remove("md5_cfx_shops");
        }
        return cv;
    }

    public abstract SearchedCity withDescription(String description);

}
