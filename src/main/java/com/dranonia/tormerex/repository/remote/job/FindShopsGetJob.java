/*
 * Runs a city shop search. onAdded records the query in the search history right away. onRun
 * fetches either CFX shops within a distance limit or suggested shops, depending on onlyCfxShops.
 * Each branch sends the city's stored md5, and a null answer writes nothing. New data replaces the
 * city's shop links, updates or inserts the shops and stores the new md5, all in one transaction,
 * so a failure leaves the earlier results in place.
 */
package com.dranonia.tormerex.repository.remote.job;

import android.content.ContentValues;

import androidx.core.util.Pair;

import com.dranonia.tormerex.entity.api.receive.ShopsData;
import com.dranonia.tormerex.entity.api.receive.SuggestedShopsData;
import com.dranonia.tormerex.entity.common.FullServiceShop;
import com.dranonia.tormerex.entity.domain.SearchedCity;
import com.dranonia.tormerex.entity.domain.SearchedCityCfxShopRel;
import com.dranonia.tormerex.entity.domain.SearchedCityHistory;
import com.dranonia.tormerex.entity.domain.ServiceShop;
import com.dranonia.tormerex.entity.domain.model.VehicleModel;
import com.dranonia.tormerex.repository.local.VehicleContentProvider;
import com.dranonia.tormerex.util.Utils;
import com.squareup.sqlbrite3.BriteDatabase;

import java.util.HashMap;
import java.util.Map;

public final class FindShopsGetJob extends VehicleBaseJob {
    public static final long serialVersionUID = -7616020028146705634L;

    public final SearchedCity searchedCity;
    public final boolean onlyCfxShops;

    public FindShopsGetJob(long vehicleId, SearchedCity searchedCity, boolean onlyCfxShops) {
        super(false, vehicleId);
        this.searchedCity = searchedCity;
        this.onlyCfxShops = onlyCfxShops;
    }

    /**
     * Under BaseJob's retry rules, any throwable cancels the job at once and posts no
     * JobErrorEvent.
     */
    @Override
    public boolean isNonRetryable(Throwable throwable) {
        return true;
    }

    /**
     * Runs when the job is queued, before any network call, so the search reaches the history even
     * if the fetch fails.
     */
    @Override
    public void onAdded() {
        timber.log.Timber.d("onAdded: %s", searchedCity.toString());
        SearchedCityHistory history = SearchedCityHistory.create(searchedCity);
        BriteDatabase briteDatabase = database.briteDatabase;
        BriteDatabase.Transaction transaction = briteDatabase.newTransaction();
        try {
            ContentValues values = history.toCV();
            // insert only when no history row for this query exists yet
            if (briteDatabase.update("searched_city_history", 0, values, "query = ?", new String[]{history.query()}) == 0) {
                briteDatabase.insert("searched_city_history", 0, values);
            }
            // Without markSuccessful, end() rolls the transaction back.
            transaction.markSuccessful();
        } finally {
            transaction.end();
        }
    }

    @Override
    public void onRun() {
        VehicleModel vehicle = loadVehicle();

        // With no stored vehicle the job ends quietly, with no request, tracking or writes.
        if (vehicle == null) return;

        if (onlyCfxShops) {
            boolean metric = vehicle.metric();

            // The limit follows the vehicle's metric flag: 160 when metric, 100 otherwise. The
            // same flag is sent with the request.
            int maxDistance = metric ? 160 : 100;

            // true selects the md5 kept for this location's CFX results; a 304 or a failed reply
            // makes response null and skips everything below.
            String md5 = database.getShopsMd5(searchedCity.locationId(), true).blockingFirst();

            ShopsData response = doGetWithUrlMd5(repository.getCfxShops(
                    searchedCity.latitude(),
                    searchedCity.longitude(),
                    maxDistance,
                    metric,
                    md5));

            if (response != null) {
                Map<String, String> eventTrackingParams = new HashMap<>(1);
                // Tracked only for fresh results, with the city description formatted as a zip.
                eventTrackingParams.put("zip", analytics.formatZip(searchedCity.description()));

                analytics.trackEvent("ServiceShopZipSearch", eventTrackingParams);

                FullServiceShop[] shops = response.getShopsUIObjects();
                BriteDatabase briteDatabase = database.briteDatabase;
                BriteDatabase.Transaction transaction = briteDatabase.newTransaction();
                int entries;
                try {
                    briteDatabase.insert("city", 4, searchedCity.toFullCV(true));
                    // Old links for this location are removed first, so shops missing from the new
                    // answer drop out of the results.
                    briteDatabase.delete("searched_city_cfx_shop_rel", "searched_location_id=?",
                            new String[]{searchedCity.locationId()});
                    // Counts what saveFullShop returns plus each link insert that does not return
                    // -1. Example: two shops, each saved as one row with its link, give 4.
                    entries = 0;
                    if (shops != null) {
                        for (FullServiceShop shop : shops) {
                            entries += database.saveFullShop(shop, briteDatabase);
                            if (briteDatabase.insert("searched_city_cfx_shop_rel", 0,
                                    SearchedCityCfxShopRel.toCV(searchedCity.locationId(), shop.shopCompCode)) != -1L) {
                                entries++;
                            }
                        }
                    }
                    // Stored last, so the next run sends this hash and the server can recognize
                    // unchanged content.
                    briteDatabase.update("city", 0, SearchedCity.createMd5CV(response.getMD5(), true), "location_id=?",
                            new String[]{searchedCity.locationId()});
                    transaction.markSuccessful();
                } finally {
                    transaction.end();
                }
                timber.log.Timber.d("replaceShopResults: updated %d entries", entries);
                // Reached only after the transaction ends without an exception; the
                // suggested-shops branch sends no such notification.
                notifyUri(VehicleContentProvider.shopZipUri(searchedCity.locationId()));
            }
        } else {
            boolean metric = vehicle.metric();

            // false selects the md5 kept for suggested results, which is separate from the CFX
            // one.
            String md5 = database.getShopsMd5(searchedCity.locationId(), false).blockingFirst();

            SuggestedShopsData response = doGetWithUrlMd5(repository.getSuggestedShops(
                    searchedCity.latitude(),
                    searchedCity.longitude(),
                    metric,
                    md5));

            if (response != null) {
                // The country code from locationProvider is passed in to split the description
                // into city and state for tracking.
                Pair<String, String> cityState = searchedCity.extractCityAndState(Utils.getCountryCode(locationProvider.get()));

                Map<String, String> eventTrackingParams = new HashMap<>(1);
                eventTrackingParams.put("suggestcitystate", analytics.formatCityState(cityState.first, cityState.second));
                analytics.trackEvent("SuggestShopSearch", eventTrackingParams);

                FullServiceShop[] shops = response.getShopsUIObjects();
                BriteDatabase briteDatabase = database.briteDatabase;
                BriteDatabase.Transaction transaction = briteDatabase.newTransaction();
                int entries;
                try {
                    briteDatabase.delete("searched_city_suggested_shop_rel", "searched_location_id=?",
                            new String[]{searchedCity.locationId()});
                    briteDatabase.insert("city", 4, searchedCity.toFullCV(false));
                    if (shops != null && shops.length > 0) {
                        // One ContentValues object is reused: searched_location_id stays fixed and
                        // shop_comp_code is overwritten for each shop.
                        ContentValues relValues = new ContentValues(2);
                        relValues.put("searched_location_id", searchedCity.locationId());
                        entries = 0;
                        for (FullServiceShop shop : shops) {
                            ServiceShop serviceShop = shop.serviceShop;
                            ContentValues shopValues = serviceShop.toCV();
                            // Update or insert by comp_code: update returns the number of affected
                            // rows, and 0 means the shop is new.
                            if (briteDatabase.update("shop", 0, shopValues, "comp_code=?",
                                    new String[]{serviceShop.compCode()}) <= 0) {
                                briteDatabase.insert("shop", 0, shopValues);
                            }
                            relValues.put("shop_comp_code", shop.shopCompCode);
                            // Only link inserts count here, unlike the CFX branch, which also
                            // counts saved shop rows.
                            if (briteDatabase.insert("searched_city_suggested_shop_rel", 0, relValues) != -1L) {
                                entries++;
                            }
                        }
                    } else {
                        // no shops: a no-op update still notifies the table's observers
                        briteDatabase.executeAndTrigger("searched_city_suggested_shop_rel",
                                "UPDATE searched_city_suggested_shop_rel SET searched_location_id=? WHERE searched_location_id=?",
                                new Object[]{searchedCity.locationId(), searchedCity.locationId()});
                        entries = 0;
                    }
                    // Storing the new md5 inside the transaction means it changes only together
                    // with the shop links.
                    briteDatabase.update("city", 0, SearchedCity.createMd5CV(response.getMD5(), false), "location_id=?",
                            new String[]{searchedCity.locationId()});
                    transaction.markSuccessful();
                } finally {
                    transaction.end();
                }
                timber.log.Timber.d("updateSearchSuggestedShops: updated %d entries", entries);
            }
        }
    }
}
