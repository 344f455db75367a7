/*
 * Shared base for requests that PUT one change to a vehicle and receive the whole vehicle back.
 * Subclasses supply the path suffix and the field to update. onResponse writes that field from the
 * response along with the request time, queues a fetch for each user record in the response that
 * has no local row yet, and then settles a photo left in the GETTING state.
 */
package com.dranonia.tormerex.queue;

import android.content.ContentProviderClient;
import android.content.ContentUris;
import android.content.ContentValues;

import com.dranonia.tormerex.domain.Vehicle;
import com.dranonia.tormerex.domain.Vehicle.VehicleField;
import com.dranonia.tormerex.domain.VehicleRecord;
import com.dranonia.tormerex.domain.VehicleResponse;
import com.dranonia.tormerex.provider.VehicleContentProvider;
import com.dranonia.tormerex.service.OperationState;
import com.dranonia.tormerex.service.VehicleResponseSaver;
import com.bradalor.rest.queue.Request.Method;

import java.io.Serializable;
import java.util.Set;

public abstract class VehicleChangeRequest extends VehicleBaseRequest<VehicleResponse> implements Serializable {
	
    private static final long serialVersionUID = 7880957455814589104L;

    /**
     * For account 3, vehicle 7 and suffix /userEventInterval, requestUri is
     * account/3/vehicle/7/userEventInterval.
     */
    VehicleChangeRequest(long accountId, long vehicleId, String vehicleChangeRequestUrl) {
        super(accountId, vehicleId);
        updatedUri = "account/" + accountId + "/vehicle/" + vehicleId;
        requestUri = updatedUri + vehicleChangeRequestUrl;
        method = Method.PUT;
    }

    @Override
    public void onResponse(VehicleResponse response) {
        // These are the server ids of user records already stored for this vehicle; response
        // records whose id is in this set are skipped.
        Set<Long> userRecordIds = providerMd5Store.getUserRecordIds(vehicleId);

        ContentProviderClient client = application.getContentResolver().
                acquireContentProviderClient("com.dranonia.provider.VehicleProvider");
        VehicleContentProvider provider = (VehicleContentProvider) client.getLocalContentProvider();
        
        // The request time and the subclass's field are passed along, so each subclass decides
        // which vehicle field the response updates.
        provider.updateVehicleField(response, getRequestTime(), getVehicleField());

        client.release();
        
        RequestFactory requestFactory = application.getRequestFactory();

        //Creating the user records that are not stored yet
        if(response.displayRecords != null && response.displayRecords.length != 0) {
            for(VehicleRecord record : response.displayRecords) {
                if(record.isUserRecord()) {
                    //create
                    if(!userRecordIds.contains(record.userRecordId)) {
                        // A local id is reserved before the fetch is queued so the fetch has a row
                        // to write into. For example, a response with user record ids 5 and 9 when
                        // only 5 is stored creates one local id, for 9, and queues one fetch.
                        long localId = providerMd5Store.createUserRecordLocalId(vehicleId, record.userRecordId);
                        record.localId = localId;
                        requestFactory.requestUserRecord(vehicleId, localId, record.userRecordId);
                    }
                }
            }
        }
        
        //If the photo is loading, reload it or reset its state
        Vehicle vehicle = providerMd5Store.getVehicle(vehicleId);
        // Only a photo still in the GETTING state is touched: it is requested again when a server
        // photo id exists; otherwise the photo is reset and its state set to NONE.
        if(vehicle.photoState == OperationState.GETTING) {
            VehicleResponseSaver vehicleSaver = application.getVehicleResponseSaver();
            if(vehicle.hasPhotoServerId()) {
                requestFactory.requestVehiclePhoto(vehicleId, vehicle.getPhotoServerId());
            } else {
                vehicleSaver.resetPhoto(vehicleId);
                
                ContentValues values = new ContentValues();
                values.put("photoState", 
                        OperationState.NONE.ordinal());
                
                 application.getContentResolver().update(ContentUris.withAppendedId(
                         VehicleContentProvider.vehicleUri, vehicleId), values, null, null);
                
            }
        }
    }
    
    /**
     * Returned to updateVehicleField in onResponse; a subclass may return null, as the dashboard
     * interval request does.
     */
    protected abstract VehicleField getVehicleField();
}
