/*
 * Base for PUT requests that change one vehicle. Subclasses supply the path suffix, and the shared
 * onResponse rebuilds the FullVehicle from the returned data. It then notifies listeners of the
 * vehicle change and queues a VHR job for cfx4Life vehicles.
 */
package com.dranonia.tormerex.repository.remote.legacy.queue;

import com.dranonia.tormerex.entity.api.receive.VehicleData;
import com.dranonia.tormerex.entity.common.FullVehicle;
import com.dranonia.tormerex.util.Utils;
import com.bradalor.rest.queue.Request;

import app.core.data.repository.remote.vehicle.builder.FullVehicleBuilder;

import java.io.Serializable;

public abstract class VehicleChangeRequest extends VehicleBaseRequest<VehicleData> implements Serializable {
    public static final long serialVersionUID = 7880957455814589104L;

    public VehicleChangeRequest(long accountId, long vehicleId, String uri, boolean honorETag) {
        super(accountId, vehicleId, honorETag);
        updatedUri = "account/" + accountId + "/vehicle/" + vehicleId;
        // The suffix is appended directly, so it must start with its own slash.
        requestUri = updatedUri + uri;
        method = Request.Method.PUT;
    }

    @Override
    public void onResponse(final VehicleData response) {
        FullVehicleBuilder fullVehicleBuilder = new FullVehicleBuilder(
                application, requestQueue, vehicleRepository, accountManager,
                vehicleSyncer, dataStore.get(), accountId, isHonorETag());

        FullVehicle fullVehicle = fullVehicleBuilder.build(response, getBuildOptions(), false, true);

        // Listeners are notified before the VHR job is queued.
        Utils.notifyVehicleDataChanged(application);

        requestVhr(fullVehicle);
    }
}
