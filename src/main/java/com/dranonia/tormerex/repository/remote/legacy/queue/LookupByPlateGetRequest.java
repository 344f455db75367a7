/*
 * Looks up vehicles by licence plate and state through the remote API, then marks which of the
 * returned VINs already exist in the local vehicle store. The constructor sets the account-scoped
 * URIs and the GET method. doNetwork fetches LookupData, queries the content provider for the
 * returned VINs with an IN clause, and passes the set of matches to toUIObject. Errors are logged
 * with the plate and state and then delivered on the main handler.
 */
package com.dranonia.tormerex.repository.remote.legacy.queue;

import android.database.Cursor;

import com.dranonia.tormerex.entity.api.receive.LookupData;
import com.dranonia.tormerex.entity.domain.LookupResults;
import com.dranonia.tormerex.repository.local.VehicleContentProvider;
import com.dranonia.tormerex.repository.remote.error.ServerException;
import com.bradalor.rest.queue.Request;

import app.data.repository.remote.legacy.queue.base.RequestPaths;

import java.io.Serializable;
import java.util.HashSet;

import util.log.AppLogger;

public class LookupByPlateGetRequest extends AccountBaseStickyRequest<LookupResults> implements Serializable {

    public static final long serialVersionUID = -4097507060254575460L;
    /**
     * The Object array in doNetwork fills the placeholders in order: plate first, then state.
     */
    public static final String PLATE_URL = RequestPaths.BASE_URL + "/vin?plate={plate}&state={state}";

    public String licensePlate;
    public String state;

    public LookupByPlateGetRequest(long accountId, String licensePlate, String state, boolean sticky) {
        super(accountId, sticky);
        this.licensePlate = licensePlate;
        this.state = state;
        // For account 7, both updatedUri and requestUri become "account/7/lookup".
        updatedUri = "account/" + accountId + "/" + "lookup";
        requestUri = updatedUri;
        method = Request.Method.GET;
    }

    @Override
    public boolean onError(Exception exception) {
        AppLogger.logger.error(exception, "onResponse: licensePlate = %s & state = %s => error", licensePlate, state);
        // The error is delivered through the main handler, not on the thread that called onError.
        BaseRequest.mainHandler.post(() -> deliverError(exception));
        return true;
    }

    @Override
    public LookupResults doNetwork() throws ServerException {
        AppLogger.logger.debug("doNetwork: url = %s", PLATE_URL);
        LookupData lookupData = apiClient.get(PLATE_URL, LookupData.class, new Object[]{licensePlate, state});
        AppLogger.logger.debug("onResponse: licensePlate = %s & state = %s => response = %s", licensePlate, state, lookupData);
        HashSet<String> vinsInGarage = null;
        if (lookupData != null) {
            // Flattens the lookup entries into plain VIN strings, which serve as the selection
            // arguments below.
            String[] vins = new String[lookupData.getVins().length];
            for (int i = 0; i < lookupData.getVins().length; i++) {
                vins[i] = lookupData.getVins()[i].getVin();
            }
            // one "?" per VIN for the IN clause
            String placeHolders;
            // Three VINs give "?, ?, ?". Zero VINs give an empty string, so the selection becomes
            // "vin IN ()" with an empty argument array.
            if (vins.length >= 1) {
                StringBuilder builder = new StringBuilder("?");
                for (int i = 1; i < vins.length; i++) {
                    builder.append(", ?");
                }
                placeHolders = builder.toString();
            } else {
                placeHolders = "";
            }
            final Cursor cursor = application.getContentResolver().query(VehicleContentProvider.vehicleUri, new String[]{"vin"}, "vin IN (" + placeHolders + ")", vins, null);
            // If the query returns a null cursor, vinsInGarage stays null, and toUIObject receives
            // null rather than an empty set.
            if (cursor != null) {
                // The set is pre-sized to the row count, one entry per matching local vehicle.
                vinsInGarage = new HashSet<>(cursor.getCount());
                if (cursor.moveToFirst()) {
                    do {
                        vinsInGarage.add(cursor.getString(cursor.getColumnIndex("vin")));
                    } while (cursor.moveToNext());
                }
                cursor.close();
            }
            return lookupData.toUIObject(vinsInGarage);
        } else {
            // A null API response yields a null result, and no local query is made.
            return null;
        }
    }
}
