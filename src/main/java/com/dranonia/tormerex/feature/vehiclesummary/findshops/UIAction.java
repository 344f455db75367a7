/*
 * Describes one search request from the screen, tagged with a Type. Each static factory picks the
 * constructor for its kind and checks which arguments are required. Every request carries filter,
 * coupon flag and sort order. A city, suggestion or zip field is set only by the constructor of
 * its type and is otherwise null. isCurrentLocation is set by every constructor except the
 * suggestion one, where it stays false.
 */
package com.dranonia.tormerex.feature.vehiclesummary.findshops;

import com.dranonia.tormerex.entity.domain.SearchSuggestion;
import com.dranonia.tormerex.entity.domain.SearchedCity;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class UIAction implements Serializable {
    /**
     * These three are final and set by every constructor; filter may be null.
     */
    public final String filter;
    public final boolean isFilterByCoupon;
    public final String sortOrder;
    /**
     * Not final and left at null or false unless the chosen constructor sets them.
     */
    public SearchedCity searchedCity;
    public SearchSuggestion searchSuggestion;
    public boolean isCurrentLocation;
    public String zip;
    public Type type;

    public enum Type {
        SEARCH_LOCATION,
        SEARCH_SUGGESTION,
        SEARCH_CITY,
        SEARCH_ZIP,
        FILTER
    }

    /**
     * isFilter picks FILTER over SEARCH_LOCATION; the marker is unused, and the factories pass
     * null.
     */
    public UIAction(boolean isFilter, boolean isCurrentLocation, String filter,
                    boolean isFilterByCoupon, String sortOrder, DefaultConstructorMarker marker) {
        this.filter = filter;
        this.isFilterByCoupon = isFilterByCoupon;
        this.sortOrder = sortOrder;
        this.isCurrentLocation = isCurrentLocation;
        this.type = isFilter ? Type.FILTER : Type.SEARCH_LOCATION;
    }

    /**
     * Leaves isCurrentLocation false and the city and zip fields null.
     */
    public UIAction(SearchSuggestion searchSuggestion, String filter, boolean isFilterByCoupon, String sortOrder,
                    DefaultConstructorMarker marker) {
        this.filter = filter;
        this.isFilterByCoupon = isFilterByCoupon;
        this.sortOrder = sortOrder;
        this.searchSuggestion = searchSuggestion;
        this.type = Type.SEARCH_SUGGESTION;
    }

    /**
     * Used only for SEARCH_CITY; the suggestion and zip fields stay null.
     */
    public UIAction(SearchedCity searchedCity, boolean isCurrentLocation, String filter,
                    boolean isFilterByCoupon, String sortOrder, DefaultConstructorMarker marker) {
        this.filter = filter;
        this.isFilterByCoupon = isFilterByCoupon;
        this.sortOrder = sortOrder;
        this.searchedCity = searchedCity;
        this.isCurrentLocation = isCurrentLocation;
        this.type = Type.SEARCH_CITY;
    }

    /**
     * Used only for SEARCH_ZIP; the city and suggestion fields stay null.
     */
    public UIAction(String zip, boolean isCurrentLocation, String filter,
                    boolean isFilterByCoupon, String sortOrder, DefaultConstructorMarker marker) {
        this.filter = filter;
        this.isFilterByCoupon = isFilterByCoupon;
        this.sortOrder = sortOrder;
        this.zip = zip;
        this.isCurrentLocation = isCurrentLocation;
        this.type = Type.SEARCH_ZIP;
    }

    public final String getFilter() {
        return this.filter;
    }

    public final SearchSuggestion getSearchSuggestion() {
        return this.searchSuggestion;
    }

    public final SearchedCity getSearchedCity() {
        return this.searchedCity;
    }

    public final String getZip() {
        return this.zip;
    }

    public final boolean isFilterByCoupon() {
        return this.isFilterByCoupon;
    }

    public final String getSortOrder() {
        return this.sortOrder;
    }

    public final boolean isCurrentLocation() {
        return this.isCurrentLocation;
    }

    public final Type getType() {
        return this.type;
    }

    @Override
    public String toString() {
        // Omits isFilterByCoupon and sortOrder, and quotes filter and zip, so a missing value
        // prints as 'null'.
        StringBuilder sb = new StringBuilder();
        sb.append("UIAction{");
        sb.append("searchedCity=");
        sb.append(this.searchedCity);
        sb.append(", searchSuggestion=");
        sb.append(this.searchSuggestion);
        sb.append(", ");
        sb.append("isCurrentLocation=");
        sb.append(this.isCurrentLocation);
        sb.append(", ");
        sb.append("filter=");
        sb.append('\'');
        sb.append(this.filter);
        sb.append("', ");
        sb.append("zip=");
        sb.append('\'');
        sb.append(this.zip);
        sb.append("', ");
        sb.append("type=");
        sb.append(this.type);
        sb.append('}');
        return sb.toString();
    }

    /**
     * zip and sortOrder must be non-null, while filter may be null; each factory checks its
     * required arguments the same way before constructing.
     */
    public static final UIAction ofSearchZip(String zip, boolean isCurrentLocation, String filter, boolean isFilterByCoupon, String sortOrder) {
        if (zip == null) {
            Intrinsics.throwParameterIsNullException("zip");
            throw null;
        }
        if (sortOrder == null) {
            Intrinsics.throwParameterIsNullException("sortOrder");
            throw null;
        }
        return new UIAction(zip, isCurrentLocation, filter, isFilterByCoupon, sortOrder, null);
    }

    public static final UIAction ofSearchSuggestion(SearchSuggestion searchSuggestion, String filter, boolean isFilterByCoupon, String sortOrder) {
        if (searchSuggestion == null) {
            Intrinsics.throwParameterIsNullException("searchSuggestion");
            throw null;
        }
        if (sortOrder == null) {
            Intrinsics.throwParameterIsNullException("sortOrder");
            throw null;
        }
        // The suggestion constructor takes no current-location flag.
        return new UIAction(searchSuggestion, filter, isFilterByCoupon, sortOrder, null);
    }

    public static final UIAction ofSearchCity(SearchedCity searchedCity, boolean isCurrentLocation, String filter, boolean isFilterByCoupon, String sortOrder) {
        if (searchedCity == null) {
            Intrinsics.throwParameterIsNullException("searchedCity");
            throw null;
        }
        if (sortOrder == null) {
            Intrinsics.throwParameterIsNullException("sortOrder");
            throw null;
        }
        return new UIAction(searchedCity, isCurrentLocation, filter, isFilterByCoupon, sortOrder, null);
    }

    public static final UIAction ofSearchLocation(String filter, boolean isFilterByCoupon, String sortOrder) {
        if (sortOrder == null) {
            Intrinsics.throwParameterIsNullException("sortOrder");
            throw null;
        }
        // Passes isFilter false and isCurrentLocation true, so the result is always a
        // SEARCH_LOCATION action marked as current location.
        return new UIAction(false, true, filter, isFilterByCoupon, sortOrder, null);
    }

    public static final UIAction ofFilter(boolean isCurrentLocation, String filter, boolean isFilterByCoupon, String sortOrder) {
        if (sortOrder == null) {
            Intrinsics.throwParameterIsNullException("sortOrder");
            throw null;
        }
        // Passes isFilter true, so the type is FILTER, and keeps whatever current-location flag
        // the caller gives.
        return new UIAction(true, isCurrentLocation, filter, isFilterByCoupon, sortOrder, null);
    }
}
