/*
 * Queues a user-created vehicle record for upload. doPersistRequest first writes the record
 * locally in an UPDATING state and marks the vehicle GETTING, doNetwork then POSTs it, and
 * onResponse or onError settles the local row. The localId from the local insert is held in a
 * field and links the local row to the server reply, so doPersistRequest must run before
 * onResponse or onError. A server reply overwrites the local row with the server's copy, while an
 * error the base classes do not handle deletes the row; both paths then refresh the vehicle.
 */
package com.dranonia.tormerex.queue;

import android.content.ContentProviderClient;
import android.content.ContentUris;
import android.content.ContentValues;
import android.net.Uri;

import com.dranonia.tormerex.domain.ServiceEventRequest;
import com.dranonia.tormerex.domain.ServiceShop;
import com.dranonia.tormerex.domain.VehicleRecord;
import com.dranonia.tormerex.provider.VehicleContentProvider;
import com.dranonia.tormerex.service.MD5Persistence.Md5Type;
import com.dranonia.tormerex.service.OperationState;
import com.bradalor.rest.queue.Request.Method;

import java.io.Serializable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.HttpMethod;

/**
 * Task for adding a user record to the vehicle details.
 */
public class UserRecordAddRequest extends VehicleBaseRequest<VehicleRecord> implements Serializable {
	
    private static final long serialVersionUID = -7143403160555170808L;
	private static final Logger log = LoggerFactory.getLogger("UserRecordAddRequest");
	
	private VehicleRecord userRecord;
	/**
	 * Row id returned by the local insert in doPersistRequest and read back by onResponse and
	 * onError; it is not transient, so it is kept when the request is serialized.
	 */
	private long localId;
	
	public UserRecordAddRequest(long accountId, long vehicleId, VehicleRecord userRecord) {
		super(accountId, vehicleId);
		
		// For account 3 and vehicle 7, updatedUri is account/3/vehicle/7 and requestUri is
		// account/3/vehicle/7/userRecord.
		updatedUri = "account/" + accountId + "/vehicle/" + vehicleId;
		requestUri = updatedUri + "/userRecord";
		method = Method.POST;
		
		this.userRecord = userRecord;
	}
	
	@Override
	public void doPersistRequest() {
		log.debug("doPersistRequest: vehicleId = {} & userRecord = {}", vehicleId, userRecord);
		// The state is set on the object before the insert so that the new row is stored as
		// UPDATING.
		userRecord.userRecordState = OperationState.UPDATING;
		
		ContentProviderClient client = application.getContentResolver().
				acquireContentProviderClient("com.dranonia.provider.VehicleProvider");
		// The cast works only because the provider runs in this process; getLocalContentProvider
		// hands back the provider object only in that case.
		VehicleContentProvider provider = (VehicleContentProvider) client.getLocalContentProvider();
		
		//inserting the user record
		localId = provider.insertUserRecord(userRecord, vehicleId);
		// The record object also carries the local id, so the later ServiceEventRequest is built
		// from a record that knows its row.
		userRecord.localId = localId;
		
		//updating the vehicle state
		ContentValues vehiculeValues = new ContentValues();
		// The state is stored by ordinal, so reordering the OperationState constants would change
		// the meaning of rows already stored.
		vehiculeValues.put("vehicle_state", OperationState.GETTING.ordinal());
		
		application.getContentResolver().update(
				ContentUris.withAppendedId(VehicleContentProvider.vehicleUri, vehicleId),
				vehiculeValues, null, null);
		
		//reset the vehicle history md5
		md5Persistence.setMd5(vehicleId, Md5Type.HISTORY_MD5, "");
		
		//If the record source has a company name, inserting it to the service shops table
		if(userRecord.recordSource != null && userRecord.recordSource.hasCompanyName()) {
			// Only the company name, city and state go into the service shop; its other three
			// fields are null.
			provider.insertServiceShop(new ServiceShop(userRecord.recordSource.companyName,
					userRecord.recordSource.city, userRecord.recordSource.state, null, null, null));
		}
		
		client.release();
	}

	@Override
	public VehicleRecord doNetwork() {
		ServiceEventRequest request = new ServiceEventRequest(vehicleId, userRecord);

		log.debug("doNetwork: sent json representation = {} ", RestClient.serializer.toJson(request));

		VehicleRecord response = RestClient.send(request, VehicleRecord.class,
				"https://garage.service.example/1/api/vehicle/{vehicleId}/userRecord", HttpMethod.POST, vehicleId);

		log.debug("doNetwork: response = {} ", response);
		
		return response;
	}

	@Override
	public void onResponse(VehicleRecord response) {
		if(response != null) {
			ContentProviderClient client = application.getContentResolver()
					.acquireContentProviderClient("com.dranonia.provider.VehicleProvider");
			VehicleContentProvider provider = (VehicleContentProvider) client
					.getLocalContentProvider();
			
			// The server id becomes userRecordId, and localId and vehicleId are restored from this
			// request so that updateUserRecordByLocalId finds the row made in doPersistRequest.
			response.userRecordId = response.id;
			response.localId = localId;
			response.vehicleId = vehicleId;
			
			//Reset the user record state
			response.userRecordState = OperationState.NONE;
			provider.updateUserRecordByLocalId(response);
			
			client.release();
			
			RequestFactory requestFactory = application.getRequestFactory();
			requestFactory.refreshVehicle(vehicleId);
		}
	}

	@Override
	public boolean onError(Exception exception) {
		// Errors the base classes handle, such as a vehicle not found, are left to them; any other
		// error removes the unsent local row.
		boolean handled = super.onError(exception);
		if(!handled) {
			Uri userRecordUri = VehicleContentProvider.buildVehicleRecordUri(vehicleId, localId);
			application.getContentResolver().delete(userRecordUri, null, null);
			
			RequestFactory requestFactory = application.getRequestFactory();
			requestFactory.refreshVehicle(vehicleId);
		}
		// Returns true on every path, so the error is reported as handled even when no base class
		// handled it.
		return true;
	}
}
