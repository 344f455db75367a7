/*
 * Removes a vehicle's photo. doPersistRequest deletes the local file and marks the photo state
 * DELETING, and doNetwork sends the server delete only while that state still holds. onResponse
 * clears the photo columns, and onError sets the state to GETTING; both end with refreshHistory.
 */
package com.dranonia.tormerex.repository.remote.legacy.queue;

import com.dranonia.tormerex.entity.domain.Vehicle;
import com.dranonia.tormerex.service.OperationState;
import com.bradalor.rest.queue.Request;

import java.io.Serializable;

public class VehiclePhotoDeleteRequest extends VehicleBaseRequest<Void> implements Serializable {
    public static final long serialVersionUID = -2507402567723757433L;

    public VehiclePhotoDeleteRequest(long accountId, long vehicleId, boolean isGuest) {
        super(accountId, vehicleId, isGuest);
        updatedUri = "account/" + accountId + "/vehicle/" + vehicleId + "/photo";
        requestUri = updatedUri;
        method = Request.Method.DELETE;
    }

    @Override
    public boolean onError(Exception error) {
        if (super.onError(error)) {
            return true;
        }

        // After a failed delete the state moves from DELETING to GETTING, and a history refresh is
        // queued.
        updatePhotoState(OperationState.GETTING);
        refreshHistory();

        return true;
    }

    @Override
    public void doPersistRequest() {
        vehicleSyncer.deletePhotoFile(vehicleId);
        updatePhotoState(OperationState.DELETING);
    }

    @Override
    public Void doNetwork() throws Exception {
        Vehicle vehicle = vehicleRepository.getVehicle(vehicleId);
        // If the stored state is no longer DELETING, no server call is made, yet onResponse still
        // clears the photo columns.
        if (vehicle.photoState() == OperationState.DELETING) {
            apiClient.delete(VehiclePhotoDownloadRequest.vehiclePhotoItemPath, vehicleId, vehicle.getPhotoServerId());
        }
        return null;
    }

    @Override
    public void onResponse(Void response) {
        updateVehicle(Vehicle.createPhotoCV(null, false));
        refreshHistory(); //queue refresh from server
    }
}
