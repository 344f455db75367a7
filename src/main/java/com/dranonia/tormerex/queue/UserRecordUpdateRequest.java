/*
 * Sends edits to an existing user record. doPersistRequest writes the edited record locally as
 * UPDATING, marks the vehicle GETTING and records any named service shop. doNetwork then PUTs the
 * record when a server id is known. The local id is taken from the record at construction and ties
 * every later step to the same row. A server reply replaces the row with the server's copy, while
 * no reply or an error the base classes do not handle keeps the local edits and only resets the
 * row state. Each of these endings refreshes the vehicle.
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
 * Task for updating a user record to the vehicle details.
 */
public class UserRecordUpdateRequest extends VehicleBaseRequest<VehicleRecord> implements Serializable {
	
    private static final long serialVersionUID = -2703198304933225991L;
	private static final Logger log = LoggerFactory.getLogger("UserRecordUpdateRequest");
	
	private VehicleRecord updatedUserRecord;
	/**
	 * Copied from the record at construction; later steps use this field, not the record's own
	 * localId.
	 */
	private long localId;
	
	public UserRecordUpdateRequest(long accountId, long vehicleId, VehicleRecord updatedUserRecord) {
		super(accountId, vehicleId);
		
		// This must be set before requestUri, which appends it; for account 3, vehicle 7 and local
		// id 12 that gives account/3/vehicle/7/userRecord/local12.
		this.localId = updatedUserRecord.localId;
		
		updatedUri = "account/" + accountId + "/vehicle/" + vehicleId;
		requestUri = updatedUri + "/userRecord/local" + localId;
		
		method = Method.PUT;
		
		this.updatedUserRecord = updatedUserRecord;
	}
	
	@Override
	public void doPersistRequest() {
		log.debug("doPersistRequest: updatedUserRecord = {} ", updatedUserRecord);
		// The state is set on the object first so that the row written below is stored as
		// UPDATING.
		updatedUserRecord.userRecordState = OperationState.UPDATING;
		
		ContentProviderClient client = application.getContentResolver().
				acquireContentProviderClient("com.dranonia.provider.VehicleProvider");
		VehicleContentProvider provider = (VehicleContentProvider) client.getLocalContentProvider();
		
		// The row is found by updatedUserRecord.localId, and all of its edited values are written
		// at once.
		provider.updateUserRecordByLocalId(updatedUserRecord);
		
		// The client is released here because the vehicle state update below goes through the
		// content resolver instead.
		client.release();
		
		ContentValues values = new ContentValues();
		// The state is stored as an ordinal, so the order of the OperationState constants must not
		// change.
		values.put("vehicle_state", OperationState.GETTING.ordinal());
		application.getContentResolver().update(
				ContentUris.withAppendedId(VehicleContentProvider.vehicleUri, vehicleId),
				values, null, null);
		
		//reset the vehicle history md5
		md5Persistence.setMd5(vehicleId, Md5Type.HISTORY_MD5, "");
		
		//If the record source has a company name, inserting it to the service shops table
		if(updatedUserRecord.recordSource != null && 
				updatedUserRecord.recordSource.hasCompanyName()) {
			// Only the company name, city and state go into the service shop; its other three
			// fields are null.
			provider.insertServiceShop(new ServiceShop(updatedUserRecord.recordSource.companyName, 
					updatedUserRecord.recordSource.city, updatedUserRecord.recordSource.state, null, null, null));
		}
	}

	@Override
	public VehicleRecord doNetwork() {
		VehicleRecord response = null;
		if(updatedUserRecord.userRecordId == -1) {
			// The lookup is deferred to doNetwork, so a server id stored locally after this
			// request was built is picked up, and it is written back onto the record that gets
			// sent.
			updatedUserRecord.userRecordId = providerMd5Store.getUserRecordId(vehicleId, localId);
		}
		
		// Still -1 means there is nothing on the server to PUT. The method returns null, so
		// onResponse only resets the states.
		if(updatedUserRecord.userRecordId != -1) {
			ServiceEventRequest request = new ServiceEventRequest(vehicleId, updatedUserRecord);
			log.debug("doNetwork: sent json representation = {} ", RestClient.serializer.toJson(request));
			
			response = RestClient.send(request, VehicleRecord.class,
					"https://garage.service.example/1/api/vehicle/{vehicleId}/userRecord/{userRecordId}", HttpMethod.PUT, vehicleId, updatedUserRecord.userRecordId);
			
			log.debug("doNetwork: response = {} ", response);
		} else {
			//no network operation done
			log.debug("doNetwork: trying to do an update on an offline vehicle user record => can't do the put request");
		}
		
		return response;
	}

	@Override
	public void onResponse(VehicleRecord response) {
		if(response != null) {
			ContentProviderClient client = application.getContentResolver().
					acquireContentProviderClient("com.dranonia.provider.VehicleProvider");
			VehicleContentProvider provider = (VehicleContentProvider) client.getLocalContentProvider();
			
			response.userRecordId = response.id;
			// The response's localId and vehicleId are overwritten with this request's values so
			// that updateUserRecordByLocalId targets the edited row.
			response.localId = localId;
			response.vehicleId = vehicleId;
			
			//Reset the user record state
			response.userRecordState = OperationState.NONE;
			provider.updateUserRecordByLocalId(response);
			
			client.release();
			
			RequestFactory requestFactory = application.getRequestFactory();
			requestFactory.refreshVehicle(vehicleId);
		} else {
			// Nothing was sent: keep the edited values locally and reset the row state to NONE.
			keepEditsAndResetState();
		}
	}

	@Override
	public boolean onError(Exception exception) {
		// Errors the base classes handle are left to them, and in that case the vehicle is not
		// refreshed here.
		boolean handled = super.onError(exception);
		if(!handled) {
			keepEditsAndResetState();
		}
		// Returns true on every path.
		return true;
	}

	/**
	 * Writes only the state column, so the edited values stored by doPersistRequest stay in the
	 * row.
	 */
	private void keepEditsAndResetState() {
		ContentValues values = new ContentValues();
		values.put("user_record_state", OperationState.NONE.ordinal());
		Uri userRecordUri = VehicleContentProvider.buildVehicleRecordUri(vehicleId, localId);
		application.getContentResolver().update(userRecordUri, values, null, null);
		
		RequestFactory requestFactory = application.getRequestFactory();
		requestFactory.refreshVehicle(vehicleId);
	}
}
