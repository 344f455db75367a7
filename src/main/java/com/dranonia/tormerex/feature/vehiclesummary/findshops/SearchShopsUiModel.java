/*
 * Immutable snapshot of the shop search screen: the UI state, the searched city, whether the
 * search used the current location, the shop list and any error. Equality covers all five fields,
 * which lets distinctUntilChanged in FindShopsViewModel drop repeated snapshots.
 */
package com.dranonia.tormerex.feature.vehiclesummary.findshops;

import com.dranonia.tormerex.entity.domain.SearchedCity;
import com.dranonia.tormerex.entity.domain.ServiceShop;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class SearchShopsUiModel {
    public final UiState uiState;
    public final SearchedCity searchedCity;
    public final boolean isCurrentLocation;
    public final List<ServiceShop> serviceShops;
    public final Throwable error;

    public enum UiState {
        IDLE,
        WAITING_FOR_LOCATION,
        REQUEST_LOCATION_PERMISSION,
        MISSING_LOCATION_PERMISSION,
        WAITING_FOR_NETWORK,
        SEARCHING,
        SHOW_RESULTS,
        NO_RESULTS,
        ERROR;

        /**
         * Only two states count: REQUEST_LOCATION_PERMISSION, for example, returns false.
         */
        public final boolean isLocationSearch() {
            return this == WAITING_FOR_LOCATION || this == MISSING_LOCATION_PERMISSION;
        }
    }

    public SearchShopsUiModel(UiState uiState, SearchedCity searchedCity, boolean isCurrentLocation, List<? extends ServiceShop> serviceShops, Throwable error) {
        this.uiState = uiState;
        this.searchedCity = searchedCity;
        this.isCurrentLocation = isCurrentLocation;
        // The list is stored by reference without copying and may be null; hashCode and toString
        // allow for that.
        this.serviceShops = (List<ServiceShop>) serviceShops;
        this.error = error;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object instanceof SearchShopsUiModel) {
            SearchShopsUiModel searchShopsUiModel = (SearchShopsUiModel) object;
            // The error is compared with Throwable.equals, which is identity unless a subclass
            // overrides it, so two distinct exception objects make snapshots unequal.
            return Intrinsics.areEqual(this.uiState, searchShopsUiModel.uiState) && Intrinsics.areEqual(this.searchedCity, searchShopsUiModel.searchedCity) && this.isCurrentLocation == searchShopsUiModel.isCurrentLocation && Intrinsics.areEqual(this.serviceShops, searchShopsUiModel.serviceShops) && Intrinsics.areEqual(this.error, searchShopsUiModel.error);
        }
        return false;
    }

    @Override
    public int hashCode() {
        UiState uiState = this.uiState;
        int result = (uiState != null ? uiState.hashCode() : 0) * 31;
        SearchedCity searchedCity = this.searchedCity;
        result = (result + (searchedCity != null ? searchedCity.hashCode() : 0)) * 31;
        result = (result + (this.isCurrentLocation ? 1 : 0)) * 31;
        List<ServiceShop> list = this.serviceShops;
        result = (result + (list != null ? list.hashCode() : 0)) * 31;
        Throwable throwable = this.error;
        // Null fields add 0 to the 31-multiplier chain, matching the null-safe comparisons in
        // equals.
        return result + (throwable != null ? throwable.hashCode() : 0);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("SearchShopsUiModel(");
        sb.append("uiState=");
        sb.append(this.uiState);
        sb.append(", searchedCity=");
        sb.append(this.searchedCity);
        sb.append(", ");
        sb.append("isCurrentLocation=");
        sb.append(this.isCurrentLocation);
        sb.append(", serviceShops=");
        List<ServiceShop> list = this.serviceShops;
        // Prints only the shop count, or null when there is no list, so the shops themselves are
        // not dumped into logs.
        sb.append(list != null ? Integer.valueOf(list.size()) : null);
        sb.append(", ");
        sb.append("error=");
        sb.append(this.error);
        sb.append(')');
        return sb.toString();
    }
}
