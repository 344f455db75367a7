/*
 * Immutable place suggestion for a search list, holding a place id, a description and coordinates.
 * It is built from an id and name or from a saved search history entry. Equality, hashing and
 * toString rely only on the description, so duplicates are judged by text.
 */
package com.dranonia.tormerex.entity.domain;

import com.google.auto.value.AutoValue;

import java.io.Serializable;

@AutoValue
public abstract class SearchSuggestion implements Serializable {
    public static final long serialVersionUID = -6048266344883245591L;

    /**
     * Suggestions built this way have zero coordinates, so hasCoordinates is false for them.
     */
    public static SearchSuggestion create(String placeId, String name) {
        return new AutoValue_SearchSuggestion(placeId, name, 0.0d, 0.0d);
    }

    /**
     * Copies the location id, the query text used as description, and the coordinates from a
     * history entry.
     */
    public static SearchSuggestion create(SearchedCityHistory searchItem) {
        return new AutoValue_SearchSuggestion(
                searchItem.locationId(),
                searchItem.query(),
                searchItem.latitude(),
                searchItem.longitude()
        );
    }

    public abstract String placeId();

    public abstract String description();

    public abstract double latitude();

    public abstract double longitude();

    /**
     * 0.0 is read as "no coordinate", so a point lying exactly on the equator or the prime
     * meridian also counts as missing.
     */
    public boolean hasCoordinates() {
        return latitude() != 0.0d && longitude() != 0.0d;
    }

    @SuppressWarnings("SimplifiableIfStatement")
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        SearchSuggestion that = (SearchSuggestion) o;
        if (description() != null) {
            return description().equals(that.description());
        } else {
            return that.description() == null;
        }
    }

    @Override
    public int hashCode() {
        return description() != null ? description().hashCode() : 0;
    }

    @Override
    public String toString() {
        return description();
    }

}
