/*
 * An immutable searched-city entry with a non-null query and date, an optional locationId, and
 * double coordinates. Equality, hashing and toString all use these five fields in the same order.
 */
package com.dranonia.entities.autovalue;

import java.util.Date;

public abstract class SearchedCityHistoryValue extends SearchedCityHistoryModel {
    public final String query;

    public final String locationId;

    public final double latitude;

    public final double longitude;

    public final Date date;

    public SearchedCityHistoryValue(String query, String locationId, double latitude, double longitude, Date date) {
        // The query and date are checked for null before they are assigned, and locationId and the
        // coordinates are not checked.
        if (query == null) {
            throw new NullPointerException("Null query");
        } else {
            this.query = query;
            this.locationId = locationId;
            this.latitude = latitude;
            this.longitude = longitude;
            if (date == null) {
                throw new NullPointerException("Null date");
            } else {
                this.date = date;
            }
        }
    }

    @Override
    public Date getDate() {
        return this.date;
    }

    @Override
    public double getLatitude() {
        return this.latitude;
    }

    @Override
    public String getLocationId() {
        return this.locationId;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof SearchedCityHistoryModel)) {
            return false;
        } else {
            SearchedCityHistoryModel other = (SearchedCityHistoryModel)o;
            // Coordinates are compared by bit pattern rather than with ==, so NaN equals NaN and
            // 0.0 differs from -0.0, which keeps equals consistent with hashCode.
            return this.query.equals(other.getQuery()) && (this.locationId == null?other.getLocationId() == null: this.locationId.equals(other.getLocationId())) && Double.doubleToLongBits(this.latitude) == Double.doubleToLongBits(other.getLatitude()) && Double.doubleToLongBits(this.longitude) == Double.doubleToLongBits(other.getLongitude()) && this.date.equals(other.getDate());
        }
    }

    @Override
    public double getLongitude() {
        return this.longitude;
    }

    @Override
    public String getQuery() {
        return this.query;
    }

    @Override
    public int hashCode() {
        // Each field hash is XORed in, then multiplied by 1000003, following the same field order
        // as equals.
        int h = (this.query.hashCode() ^ 1000003) * 1000003;
        int locationIdHash;
        if (this.locationId == null) {
            locationIdHash = 0;
        } else {
            locationIdHash = this.locationId.hashCode();
        }

        h = (h ^ locationIdHash) * 1000003;
        // Each double is hashed like Double.hashCode, as the high 32 bits XOR the low 32 bits of
        // its bit pattern; for example, 0.0 has all-zero bits and contributes 0.
        h = (h ^ (int)(Double.doubleToLongBits(this.latitude) >>> 32 ^ Double.doubleToLongBits(this.latitude))) * 1000003;
        h = (h ^ (int)(Double.doubleToLongBits(this.longitude) >>> 32 ^ Double.doubleToLongBits(this.longitude))) * 1000003;
        // The last field, the date, is XORed in with no multiply after it.
        h ^= this.date.hashCode();
        return h;
    }

    @Override
    public String toString() {
        // The date prints through Date.toString, which uses the default time zone.
        return "SearchedCityHistory{query=" + this.query + ", locationId=" + this.locationId + ", latitude=" + this.latitude + ", longitude=" + this.longitude + ", date=" + this.date + "}";
    }
}
