/*
 * Fetches one user record from the server by its server id and writes it over the local row with
 * the given local id, setting its state back to NONE. The record's stored md5 is passed to
 * getIfChanged together with a head URL, and onResponse writes nothing when the result is null.
 * The class defines no doPersistRequest or onError of its own, so the inherited behaviour applies
 * to both.
 */
package com.dranonia.tormerex.queue;

import android.content.ContentProviderClient;

import com.dranonia.tormerex.domain.VehicleRecord;
import com.dranonia.tormerex.provider.VehicleContentProvider;
import com.dranonia.tormerex.service.OperationState;
import com.bradalor.rest.queue.Request.Method;

/**
 * Task for fetching a user record
 */
public class UserRecordGetRequest extends VehicleBaseRequest<VehicleRecord> {

	private static final long serialVersionUID = -436049464096669675L;
	
	private long userRecordId = -1;//optional
	private long userRecordLocalId = -1;//used to have the correct localId

	public UserRecordGetRequest(long accountId, long vehicleId, long userRecordLocalId, long userRecordId) {
		super(accountId, vehicleId);
		
		this.userRecordId = userRecordId;
		this.userRecordLocalId = userRecordLocalId;
		
		// Unlike the add and update requests, updatedUri here names the record itself: for account
		// 3, vehicle 7 and local id 12 it is account/3/vehicle/7/userRecord/local12.
		updatedUri = "account/" + accountId + "/vehicle/" + vehicleId + "/userRecord/local" + userRecordLocalId;
		requestUri = updatedUri;
		method = Method.GET;
	}
	
	@Override
	public VehicleRecord doNetwork() {
		// The etag is the md5 stored for this record, looked up by vehicle and server id.
		String etag = providerMd5Store.getUserRecordMd5(vehicleId, userRecordId);
		return RestClient.getIfChanged(etag, "https://garage.service.example/1/api/vehicle/{vehicleId}/userRecord/{userRecordId}", 
				"https://garage.service.example/1/api/vehicle/{vehicleId}/userRecord/head/{userRecordId}",
				VehicleRecord.class, vehicleId, userRecordId);
	}

	@Override
	public void onResponse(VehicleRecord response) {
		if(response != null) {
			ContentProviderClient client = application.getContentResolver()
					.acquireContentProviderClient("com.dranonia.provider.VehicleProvider");
			VehicleContentProvider provider = (VehicleContentProvider) client
					.getLocalContentProvider();
			
			response.userRecordId = response.id;
			// The response carries only the server id, so the local id from the constructor
			// decides which row is overwritten.
			response.localId = userRecordLocalId;
			response.vehicleId = vehicleId;
			
			//Reset the user record state
			response.userRecordState = OperationState.NONE;
			provider.updateUserRecordByLocalId(response);
			
			client.release();
		}
	}
}
