/*
 * Resolves a single VIN into LookupResults. It checks the local vehicle store first and skips the
 * network entirely when the VIN is already there. Otherwise it fetches LookupData from the VIN
 * endpoint and converts it without a garage set. Errors are logged with the VIN and delivered on
 * the main handler.
 */
package com.dranonia.tormerex.repository.remote.legacy.queue;

import android.database.Cursor;

import com.dranonia.tormerex.entity.api.receive.LookupData;
import com.dranonia.tormerex.entity.api.receive.LookupVehicleData;
import com.dranonia.tormerex.entity.domain.LookupResults;
import com.dranonia.tormerex.repository.local.VehicleContentProvider;
import com.dranonia.tormerex.repository.remote.error.ServerException;
import com.bradalor.rest.queue.Request;

import app.data.repository.remote.legacy.queue.base.RequestPaths;

import java.io.Serializable;

import util.log.AppLogger;

public class LookupByVINGetRequest extends AccountBaseStickyRequest<LookupResults> implements Serializable {

    public static final long serialVersionUID = -7863388766203191138L;
    public static final String VIN_URL = RequestPaths.BASE_URL + "/vin?vin={vin}";

    public String VIN;

    public LookupByVINGetRequest(long accountId, String VIN, boolean sticky) {
        super(accountId, sticky);
        this.VIN = VIN;
        updatedUri = "account/" + accountId + "/" + "lookup";
        requestUri = updatedUri;
        method = Request.Method.GET;
    }

    @Override
    public boolean onError(Exception exception) {
        AppLogger.logger.error(exception, "onResponse: VIN = %s => error", VIN);
        BaseRequest.mainHandler.post(() -> deliverError(exception));
        return true;
    }

    @Override
    public LookupResults doNetwork() throws ServerException {
        // This short-circuit builds the result from the VIN alone, passing true to toUIObject, and
        // makes no API call.
        if (isInGarage(VIN)) {
            AppLogger.logger.debug("doNetwork: VIN = %s  - already in garage!", VIN);
            return new LookupResults(new LookupVehicleData(VIN).toUIObject(true));
        }

        AppLogger.logger.debug("doNetwork: VIN url = %s", VIN_URL);

        LookupData lookupData = apiClient.get(VIN_URL, LookupData.class, new Object[]{VIN});
        AppLogger.logger.debug("onResponse: VIN = %s => response = %s", VIN, lookupData);
        // A null API response yields a null result.
        if (lookupData == null) {
            return null;
        }
        // By this point the VIN was found absent locally, so null is passed in place of a set of
        // local VINs.
        return lookupData.toUIObject(null);
    }

    /**
     * Returns true when at least one local vehicle row has this exact VIN. A null cursor counts as
     * not present. The cursor is closed before returning in both cases.
     */
    public boolean isInGarage(String vin) {
        final Cursor cursor = application.getContentResolver().query(VehicleContentProvider.vehicleUri, null, "vin=?", new String[]{vin}, null);
        if (cursor != null) {
            boolean result = cursor.getCount() > 0;
            cursor.close();
            return result;
        } else {
            return false;
        }
    }
}
