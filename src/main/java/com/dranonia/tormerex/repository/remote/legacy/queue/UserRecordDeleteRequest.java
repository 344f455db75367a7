/*
 * Deletes a vehicle's user record in two phases. doPersistRequest marks the local row as deleted
 * and flags the vehicle as changed. doNetwork sends a server DELETE only when a server record id
 * is known. onResponse removes the local row and refreshes history. A value of -1 means no server
 * id.
 */
package com.dranonia.tormerex.repository.remote.legacy.queue;

import android.content.ContentValues;

import com.dranonia.tormerex.entity.domain.Vehicle;
import com.dranonia.tormerex.entity.domain.VehicleRecord;
import com.dranonia.tormerex.repository.local.VehicleContentProvider;
import com.dranonia.tormerex.repository.remote.error.ServerException;
import com.bradalor.rest.queue.Request;

import java.io.Serializable;

import util.log.AppLogger;

public class UserRecordDeleteRequest extends VehicleBaseRequest<Void> implements Serializable {

    public static final long serialVersionUID = 658195835446891031L;
    /**
     * -1 means unset for both ids.
     */
    public long userRecordLocalId = -1;
    public long userRecordId = -1;

    public UserRecordDeleteRequest(long accountId, long vehicleId, long userRecordLocalId, long userRecordId, boolean sticky) {
        super(accountId, vehicleId, sticky);

        // Passing -1 leaves the default in place, so doNetwork will try to resolve the id from the
        // repository.
        if (userRecordId != -1)
            this.userRecordId = userRecordId;

        this.userRecordLocalId = userRecordLocalId;

        updatedUri = "account/" + accountId + "/vehicle/" + vehicleId;
        // For local id 12, this gives ".../userRecord/local12", with no separator before the id.
        requestUri = updatedUri + "/userRecord/local" + userRecordLocalId;
        method = Request.Method.DELETE;
    }

    @Override
    public boolean onError(Exception exception) {
        if (super.onError(exception))
            return true;
        // When the base class does not handle the error, the marked row is removed locally anyway
        // and history is refreshed.
        application.getContentResolver().delete(VehicleContentProvider.vehicleRecordUri(vehicleId, userRecordLocalId), null, null);
        refreshHistory();
        return true;
    }

    @Override
    public void doPersistRequest() {
        AppLogger.logger.debug("doPersistRequest: vehicleId = %d & userRecordLocalId = %d", vehicleId, userRecordLocalId);
        // mark record which will be deleted in a DB
        application.getContentResolver().update(VehicleContentProvider.vehicleRecordUri(vehicleId, userRecordLocalId), VehicleRecord.createDeletedRecordCV(), null, null);
        ContentValues vehicleValues = Vehicle.createVehicleChangeCV(null, true);
        updateVehicle(vehicleValues);
    }

    @Override
    public void onResponse(Void newUserRecord) {
        analytics.trackEvent("RemoveServiceRecord", null);
        // delete record from a DB
        application.getContentResolver().delete(VehicleContentProvider.vehicleRecordUri(vehicleId, userRecordLocalId), null, null);
        refreshHistory();
    }

    @Override
    public Void doNetwork() throws ServerException {
        if (userRecordId == -1) {
            // Resolves the server id from the local record, since it may have been assigned after
            // this request was built.
            userRecordId = vehicleRepository.getUserRecordId(vehicleId, userRecordLocalId);
        }

        // If the id is still -1, the record never reached the server, so no request is sent;
        // doNetwork still returns normally.
        if (userRecordId != -1)
            apiClient.delete(UserRecordsGetRequest.userRecordPath, vehicleId, userRecordId);
        else {
            AppLogger.logger.debug("doNetwork: deleting an offline vehicle user record => no need to do a request");
        }

        return null;
    }

}
