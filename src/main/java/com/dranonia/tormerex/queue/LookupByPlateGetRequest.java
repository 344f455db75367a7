package com.dranonia.tormerex.queue;

import android.database.Cursor;

import com.dranonia.tormerex.domain.LookupResponse;
import com.dranonia.tormerex.domain.LookupVehicle;
import com.dranonia.tormerex.provider.VehicleContentProvider;
import com.bradalor.rest.queue.Request.Method;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.io.Serializable;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Looks up a VIN by plate.  Response is delivered by the response listener.
 * <p/>
 *
 * ND: This is a sticky request
 */
public class LookupByPlateGetRequest extends AccountBaseStickyRequest implements Serializable {

    private static final long serialVersionUID = -4097507060254575460L;

    private static final Logger log = LoggerFactory.getLogger("LookupByPlateGetRequest");
    private String licensePlate;
    private String state;

    public LookupByPlateGetRequest(long accountId, String licensePlate, String state) {
        super(accountId);
        this.licensePlate = licensePlate;
        this.state = state;
        this.updatedUri = "account/" + accountId + "/lookup";
        this.requestUri = updatedUri;
        this.method = Method.GET;
    }


    @Override
    public LookupResponse doNetwork() {
        log.debug("doNetwork: url = {} ", "https://api.service.example/1/api/vin?plate={plate}&state={state}");
        return restClient.get("https://api.service.example/1/api/vin?plate={plate}&state={state}", LookupResponse.class, licensePlate, state);
    }

    @Override
    public void onResponse(Object o) {
        LookupResponse response = (LookupResponse) o;
        log.debug("onResponse: licensePlate = {} & state = {} => response = {}", licensePlate, state, response);
        // A null response is not passed on, so no sticky response is posted for it.
        if (response != null) {
            // first check if the individual lookups are already in the garage and set a flag
            LookupVehicle[] vins = response.getVins();
            // VINs are gathered for one bulk provider query instead of one query per vehicle.
            String[] strings = new String[vins.length];
            for (int i = 0; i < vins.length; i++) {
                strings[i] = vins[i].vin;
            }
            // bulk query the existing vins from the provider, turn into a set and check as we go
            String[] existingVins = findExistingVins(strings);
            Set<String> existingVinsSet = new HashSet<String>(existingVins.length);
            Collections.addAll(existingVinsSet, existingVins);
            // Every vehicle's flag is set before the response is passed on.
            for (LookupVehicle vehicle : vins) {
                vehicle.setAlreadyInGarage(existingVinsSet.contains(vehicle.vin));
            }
            // The sticky parent posts the flagged response.
            super.onResponse(response);
        }
    }

    @Override
    public boolean onError(Exception e) {
        log.error("onResponse: licensePlate = {} & state = {} => error", licensePlate, state, e);
        return super.onError(e);
    }


	/**
	 * Internal query for vehicles.
	 * @param vins
	 * @return the given VINs that are already stored
	 */

    private String[] findExistingVins(String[] vins) {
        // One placeholder per VIN, bound to the VINs in order.
        Cursor cursor = application.getContentResolver().query(VehicleContentProvider.vehicleUri, new String[]{"vin"},
                "vin IN (" + makePlaceholders(vins.length) + ")",
                vins, null);
        // The array is sized to the row count, so it holds each matched row exactly once.
        String[] strings = new String[cursor.getCount()];
        int idx = 0;
        while (cursor.moveToNext()) {
            strings[idx] = cursor.getString(cursor.getColumnIndex("vin"));
            idx++;
        }
        cursor.close();
        return strings;
    }

    /**
     * Builds len comma-separated placeholders; for example, 3 gives "?, ?, ?", and len * 3 - 2 is
     * its exact length (7 for 3).
     */
    private String makePlaceholders(int len) {
        if (len < 1) {
            // It will lead to an invalid query anyway ..
            return "";
        } else {
            StringBuilder sb = new StringBuilder(len * 3 - 2);
            sb.append("?");
            for (int i = 1; i < len; i++) {
                sb.append(", ?");
            }
            return sb.toString();
        }
    }

}
