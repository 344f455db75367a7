/*
 * Holds an immutable searched location with an address text, coordinates, a location id and its
 * creation time. parseCityState splits the address into a city and a two-letter region code.
 * isValid rejects the "empty" placeholder address and zero coordinates. The md5 helpers write or
 * strip one of two shop checksum columns, chosen by a boolean flag.
 */
package com.dranonia.entities.autovalue;

import android.content.ContentValues;
import android.os.Parcelable;
import android.provider.BaseColumns;

import androidx.core.util.Pair;

import com.dranonia.entities.model.LocationInfo;
import com.google.auto.value.AutoValue;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;

@AutoValue
public abstract class SearchedCity implements LocationInfo, BaseColumns, Serializable, Parcelable {
    private static final long serialVersionUID = 2948907786333471472L;

    public abstract ContentValues buildContentValues();

    public static SearchedCity create(String description, double latitude, double longitude, String locationId) {
        // The date is set to the current device time.
        return new AutoValue_SearchedCity(description, latitude, longitude, locationId, Calendar.getInstance().getTime());
    }

    public static ContentValues createMd5Values(String md5, boolean isCfx) {
        ContentValues values = new ContentValues();
        // Only one of the two md5 columns is filled, and the flag picks which one.
        values.put(isCfx ? "md5_cfx_shops" : "md5_suggested_shops", md5);
        return values;
    }

    // Splits the address into city and a two-letter state or territory code
    public Pair<String, String> parseCityState(String[] mUSStates) {
        // Without a comma, the whole address is the city and the region is empty.
        if (!getAddress().contains(",")) {
            return new Pair<>(getAddress(), "");
        }
        String[] addressLablel = getAddress().split(",");
        // Territories are matched by the end of the address, and the city is the text before the
        // first comma, not trimmed.
        if (getAddress().endsWith("Puerto Rico")) {
            return new Pair<>(addressLablel[0], "PR");
        }
        if (getAddress().endsWith("Guam")) {
            return new Pair<>(addressLablel[0], "GU");
        }
        if (getAddress().endsWith("Virgin Islands") || getAddress().endsWith("USVI")) {
            return new Pair<>(addressLablel[0], "VI");
        }
        // When an entry of the list matches the end of the address: with two parts, the first part
        // trimmed becomes the region and the city is empty; with three parts, the middle part
        // trimmed becomes the region, cut to two characters if longer. For example, with "USA" in
        // the list, "Austin, TX, USA" gives ("Austin", "TX") and "Austin, Texas, USA" gives
        // ("Austin", "Te").
        for (String state : mUSStates) {
            if (getAddress().endsWith(state)) {
                if (addressLablel.length == 2) {
                    return new Pair<>("", addressLablel[0].trim());
                }
                if (addressLablel.length == 3) {
                    String stateAbbr = addressLablel[1].trim();
                    return new Pair<>(addressLablel[0].trim(), stateAbbr.length() == 2 ? stateAbbr : stateAbbr.substring(0, 2));
                }
            }
        }
        // When no entry matches, or the part count is neither two nor three, both strings are
        // empty.
        return new Pair<>("", "");
    }

    public boolean hasCoordinates() {
        // A coordinate of exactly 0.0 on either axis counts as missing.
        return (getLongitude() == 0.0d || getLatitude() == 0.0d) ? false : true;
    }

    public boolean isValid() {
        // "empty" is compared exactly, and getAddress() must not be null.
        return !getAddress().equals("empty") && hasCoordinates();
    }

    public ContentValues toContentValuesWithoutMd5(boolean forCfxShops) {
        ContentValues values = buildContentValues();
        // The other list's md5 column is removed, so writing these values leaves that column's
        // stored checksum alone.
        if (forCfxShops) {
            values.remove("md5_suggested_shops");
        } else {
            values.remove("md5_cfx_shops");
        }
        return values;
    }

  // Accessors under the names the callers and the generated layers use.
  public abstract String description();
  public abstract double latitude();
  public abstract double longitude();
  public abstract String locationId();
  public abstract Date date();
}
