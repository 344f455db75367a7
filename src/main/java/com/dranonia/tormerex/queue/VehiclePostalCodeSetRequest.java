/*
 * Queues a postal-code change for one vehicle. doPersist remembers the current code, writes the
 * new one locally at once and clears the history MD5, then doNetwork PUTs the new code to the
 * server. oldPostalCode is the state carried between these steps. onError writes it back, so a
 * rejected change restores the local row.
 */
package com.dranonia.tormerex.queue;

import android.content.ContentProviderClient;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;

import com.dranonia.tormerex.domain.AccountRequest;
import com.dranonia.tormerex.domain.UpdatePostalCodeRequest;
import com.dranonia.tormerex.domain.Vehicle;
import com.dranonia.tormerex.domain.Vehicle.VehicleField;
import com.dranonia.tormerex.domain.VehicleResponse;
import com.dranonia.tormerex.net.ServerException;
import com.dranonia.tormerex.provider.VehicleContentProvider;
import com.dranonia.tormerex.service.MD5Persistence;
import com.dranonia.tormerex.service.OperationState;
import com.dranonia.tormerex.util.ErrorMessages;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.HttpMethod;
import org.springframework.http.HttpStatus;

public class VehiclePostalCodeSetRequest extends VehicleChangeRequest {
    private static final long serialVersionUID = 5727739295212835233L;
    private static final Logger logger = LoggerFactory.getLogger("VehiclePostalCodeSetRequest");

    /**
     * Non-transient, so it travels with the request if the request is serialized.
     */
    private String newPostalCode;

    /**
     * Set only by doPersist, and only when the vehicle row exists; otherwise it stays null and
     * onError writes null back.
     */
    private String oldPostalCode;

    public VehiclePostalCodeSetRequest(long accountId, long vehicleId, String newPostalCode) {
        super(accountId, vehicleId, "/postalCode");

        this.newPostalCode = newPostalCode;
    }

    @Override
    public VehicleField getVehicleField() {
        return VehicleField.POSTAL_CODE;
    }

    @Override
    public void doPersist() {

        logger.debug("doPersistRequest: vehicleId = {} ", vehicleId);
        logger.debug("doPersistRequest: new postal code = {} ", newPostalCode);

        // We need to keep the old postal-code in case of error
        final Cursor cur = application.getContentResolver().query(ContentUris.withAppendedId(VehicleContentProvider.vehicleUri, vehicleId),
                null, null, null, null);
        // moveToFirst is false for a missing row, leaving oldPostalCode unset.
        if (cur.moveToFirst()) {
            oldPostalCode = new Vehicle(cur).postalCode;
            logger.debug("doPersistRequest: current postal code = {} ", oldPostalCode);
        }
        cur.close();

        // setVehiclePostalCode is not part of the ContentResolver API, so the provider instance is
        // reached directly through a ContentProviderClient. This needs the provider to run in the
        // same process, since getLocalContentProvider returns null otherwise.
        final ContentProviderClient vehicleProvider = application.getContentResolver().acquireContentProviderClient("com.dranonia.provider.VehicleProvider");
        final VehicleContentProvider mLocalContentProvider = (VehicleContentProvider)vehicleProvider.getLocalContentProvider();
        mLocalContentProvider.setVehiclePostalCode(vehicleId, newPostalCode, System.currentTimeMillis());
        // Releases the client acquired above; each acquire needs a matching release.
        vehicleProvider.release();

        md5Persistence.setMd5(vehicleId, MD5Persistence.Md5Type.HISTORY_MD5, "");
    }

    @Override
    public Object doNetwork() {

        return sendPostalCode();
    }

    public VehicleResponse sendPostalCode() {
        final UpdatePostalCodeRequest request = new UpdatePostalCodeRequest(newPostalCode, new AccountRequest(accountId));

        logger.debug("doNetwork: sent json representation = {} ", restClient.jsonMapper.toJson(request));

        try {
            return restClient.exchange(
                    request,
                    VehicleResponse.class,
                    "https://api.example/1/api/vehicle/{vehicleId}/postalCode",
                    HttpMethod.PUT,
                    vehicleId);
        } catch (ServerException e) {
            // A 409 conflict gets a note appended to the server's message telling the user that
            // the old data comes back through onError; the exception is rethrown in every case.
            if (e.getStatusCode() == HttpStatus.CONFLICT.value())
                e.setServerMessage(e.getServerMessage() + "\nRestoring data.");
            throw e;
        }
    }

    @Override
    public boolean onError(Exception e) {
        // Only when the superclass leaves the error unhandled are the built error text, state NONE
        // and the old code written in one update before sync is cancelled; true is always
        // returned.
        if (!super.onError(e)) {
            final ContentValues values = new ContentValues();
            values.put("errorMsg", ErrorMessages.build(application, e).toString());
            values.put("postalCodeState", OperationState.NONE.ordinal());
            values.put("postalCode", oldPostalCode); // Restore the old postal-code
            application.getContentResolver().update(ContentUris.withAppendedId(VehicleContentProvider.vehicleUri, vehicleId),
                    values, null, null);
            application.getSyncManager().cancelSync(vehicleId);
        }
        return true;
    }
}
