/*
 * Holds an immutable place suggestion with an id, a label and coordinates, built either from a
 * searched city or from a place id and a description. Equality and hashing use only the label, so
 * suggestions for different places with the same text collapse into one entry in sets and maps.
 */
package com.dranonia.entities.autovalue;

import com.google.auto.value.AutoValue;

import java.io.Serializable;

@AutoValue
public abstract class SearchSuggestion implements Serializable {
    private static final long serialVersionUID = -6048266344883245591L;

    public abstract String getCode();

    public abstract String getLabel();

    public static SearchSuggestion fromSuggestion(SearchedCityHistoryModel suggestion) {
        // Coordinates are kept from the searched city.
        return new AutoValue_SearchSuggestion(suggestion.getLocationId(), suggestion.getQuery(), suggestion.getLatitude(), suggestion.getLongitude());
    }

    public static SearchSuggestion create(String placeId, String description) {
        // Suggestions made from a place id and a description get 0.0 for both coordinates.
        return new AutoValue_SearchSuggestion(placeId, description, 0.0d, 0.0d);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Requires an exact class match, so an instance of another class never equals this one.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        SearchSuggestion that = (SearchSuggestion) obj;
        // Only the label decides equality; the place id and the coordinates are ignored.
        if (getLabel() != null) {
            return getLabel().equals(that.getLabel());
        }
        return that.getLabel() == null;
    }

    @Override
    public int hashCode() {
        if (getLabel() != null) {
            // Kept consistent with equals: the same label gives the same hash, and a null label
            // gives 0.
            return getLabel().hashCode();
        }
        return 0;
    }

    @Override
    public String toString() {
        // Returns null when the label is null.
        return getLabel();
    }

  // Accessors under the names the callers and the generated layers use.
  public abstract String placeId();
  public abstract String description();
  public abstract double latitude();
  public abstract double longitude();
}
