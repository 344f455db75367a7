/*
 * Suggests a shop for a vehicle, either a manually entered shop with contact details or an
 * existing shop by comp code. onAdded inserts the entered shop and changes the vehicle's values at
 * enqueue time. onRun sends the matching request and tracks analytics, then rebuilds the full
 * vehicle from freshly fetched data stamped with the current time. Null checks come before each
 * use, and a null value ends the call with an exception.
 */
package com.dranonia.tormerex.repository.remote.job;

import android.app.Application;

import com.dranonia.tormerex.entity.api.receive.SuggestedShopData;
import com.dranonia.tormerex.entity.api.send.SuggestExistingShopData;
import com.dranonia.tormerex.entity.api.send.SuggestShopData;
import com.dranonia.tormerex.entity.domain.ServiceShop;
import com.dranonia.tormerex.entity.domain.Vehicle;
import com.dranonia.tormerex.repository.local.VehicleContentProvider;
import com.dranonia.tormerex.repository.remote.error.ServerException;

import com.quamevo.utils.AnalyticsTracker;

import kotlin.jvm.internal.Intrinsics;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import timber.log.Timber;

public final class ServiceShopSuggestJob extends VehicleBaseJob {

    public final ServiceShop enteredShop;
    /**
     * This may be null in the constructors, but a manual shop needs it to be non-null in onRun.
     */
    public final String comments;

    public ServiceShopSuggestJob(long vehicleId, ServiceShop enteredShop, String comments) {
        super(true, vehicleId);
        if (enteredShop == null) {
            Intrinsics.a("enteredShop");
            throw null;
        }
        this.enteredShop = enteredShop;
        this.comments = comments;
    }

    @Override
    public boolean isNonRetryable(Throwable throwable) {
        if (throwable == null) {
            Intrinsics.a("throwable");
            throw null;
        }

        if (super.isNonRetryable(throwable)) {
            return true;
        }
        // Every non-null throwable leads to true, so no failure is retried. A server error also
        // refreshes the vehicle details.
        if (throwable instanceof ServerException) {
            refreshVehicleDetails();
        }
        return true;
    }

    @Override
    public void onAdded() {
        Application app = application;
        Intrinsics.checkExpressionValueIsNotNull(app, "application");
        // The entered shop is inserted before the vehicle values change.
        app.getContentResolver().insert(VehicleContentProvider.enteredShopUri(vehicleId), enteredShop.toCV());
        updateVehicleValues(Vehicle.createVehicleChangeCV(null, true));
    }

    @Override
    public void onRun() throws Throwable {
        SuggestedShopData response;
        // A manual shop needs companyName, city, state, address, phoneNumber and comments all
        // non-null. The first null one throws before any request is sent.
        if (enteredShop.isManualShop()) {
            long vehicleId = this.vehicleId;
            String companyName = enteredShop.companyName();
            if (companyName == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            Intrinsics.checkExpressionValueIsNotNull(companyName, "enteredShop.companyName()!!");

            String city = enteredShop.city();
            if (city == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            Intrinsics.checkExpressionValueIsNotNull(city, "enteredShop.city()!!");

            String state = enteredShop.state();
            if (state == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            Intrinsics.checkExpressionValueIsNotNull(state, "enteredShop.state()!!");

            String address = enteredShop.address();
            if (address == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            Intrinsics.checkExpressionValueIsNotNull(address, "enteredShop.address()!!");

            String phoneNumber = enteredShop.phoneNumber();
            if (phoneNumber == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            Intrinsics.checkExpressionValueIsNotNull(phoneNumber, "enteredShop.phoneNumber()!!");

            String comments = this.comments;
            if (comments == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            SuggestShopData data =
                new SuggestShopData(vehicleId, companyName, city, state, address, phoneNumber, comments);
            response = repository.suggestShop(data).blockingFirst().body();
        } else {
            // An existing shop is sent by vehicle id and compCode only, and a null compCode
            // throws.
            long vehicleId = this.vehicleId;
            String compCode = enteredShop.compCode();
            if (compCode == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            Intrinsics.checkExpressionValueIsNotNull(compCode, "enteredShop.compCode()!!");

            SuggestExistingShopData data = new SuggestExistingShopData(vehicleId, compCode);
            response = repository.suggestExistingShop(data).blockingFirst().body();
        }

        // A null body takes the same branch as created being true. Only a body with created false
        // is logged as unexpected.
        if ((response == null || response.getCreated())) {
            Timber.d("onRun: response = %s", response);

            Map<String, String> params = new HashMap<String, String>(1);
            if (enteredShop.isManualShop()) {
                AnalyticsTracker analytics = this.analytics;
                String companyName = enteredShop.companyName();
                if (companyName == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                Intrinsics.checkExpressionValueIsNotNull(companyName, "enteredShop\n\t\t\t\t\t\t.companyName()!!");

                // city and state go in without null checks here.
                String bbshop = analytics.formatManualShop(companyName, enteredShop.city(), enteredShop.state());
                params.put("bbshop", bbshop);
                analytics.trackEvent("SuggestShopManual", params);
            } else {
                AnalyticsTracker analytics = this.analytics;
                String shopinfo = analytics.formatShopInfo("Suggest: ", enteredShop.companyName(), enteredShop.compCode());
                params.put("shopinfo", shopinfo);
                analytics.trackEvent("SuggestShop", params);
            }
        } else {
            Timber.e("onRun: %s is not the expected response!!", response);
        }

        Calendar instance = Calendar.getInstance();
        Intrinsics.checkExpressionValueIsNotNull(instance, "Calendar.getInstance()");
        long timeInMillis = instance.getTimeInMillis();
        // Runs after either response branch, so the vehicle is rebuilt even after an unexpected
        // response. An exception earlier in onRun skips it.
        buildFullVehicle(fetchVehicleData(""), timeInMillis, true);
    }

    public ServiceShopSuggestJob(long vehicleId, ServiceShop enteredShop, String comments, int defaultsMask) {
        super(true, vehicleId);
        // bit 4 of the mask selects the default (null) comments
        if ((defaultsMask & 4) != 0) {
            comments = null;
        }
        if (enteredShop == null) {
            Intrinsics.a("enteredShop");
            throw null;
        }
        this.enteredShop = enteredShop;
        this.comments = comments;
    }

}
