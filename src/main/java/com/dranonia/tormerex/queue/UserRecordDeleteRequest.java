/*
 * Deletes a user record in three stages. doPersistRequest flags the local row DELETING and the
 * vehicle GETTING. doNetwork sends a server delete only when a server id is known. onResponse, or
 * an error the base classes do not handle, then removes the local row and refreshes the vehicle.
 * The server id may be passed in or looked up by local id at network time; if neither gives one,
 * the record exists only locally and no request is sent.
 */
package com.dranonia.tormerex.queue;

import android.content.ContentUris;
import android.content.ContentValues;
import android.net.Uri;

import com.dranonia.tormerex.provider.VehicleContentProvider;
import com.dranonia.tormerex.service.MD5Persistence.Md5Type;
import com.dranonia.tormerex.service.OperationState;
import com.bradalor.rest.queue.Request.Method;

import java.io.Serializable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Task for deleting a user record to the vehicle details.
 */
public class UserRecordDeleteRequest extends VehicleBaseRequest<Void> implements Serializable {
	
    private static final long serialVersionUID = 658195835446891031L;
	private static final Logger log = LoggerFactory.getLogger("UserRecordDeleteRequest");
	
	/**
	 * -1 means the server id is not yet known.
	 */
	private long userRecordId = -1;//optional
	private long userRecordLocalId = -1;//optional
	
	public UserRecordDeleteRequest(long accountId, long vehicleId, long userRecordLocalId, long userRecordId) {
		super(accountId, vehicleId);
		
		if(userRecordId != -1) {
			this.userRecordId = userRecordId;
		}
		
		this.userRecordLocalId = userRecordLocalId;
		
		updatedUri = "account/" + accountId + "/vehicle/" + vehicleId;
		// For account 3, vehicle 7 and local id 12, requestUri is
		// account/3/vehicle/7/userRecord/local12.
		requestUri = updatedUri + "/userRecord/local" + userRecordLocalId;
		method = Method.DELETE;
	}
	
	@Override
	public void doPersistRequest() {
		log.debug("doPersistRequest: vehicleId = {} & userRecordLocalId = {}", vehicleId, userRecordLocalId);
		//Set the DELETING flag to the userRecordRow
		ContentValues values = new ContentValues();
		// State columns hold OperationState ordinals, so the order of the enum constants matters.
		values.put("user_record_state", OperationState.DELETING.ordinal());
		application.getContentResolver().update(
				VehicleContentProvider.buildVehicleRecordUri(vehicleId, userRecordLocalId),
				values, null, null);
		
		//Set the GETTING flag to the vehicle
		values = new ContentValues();
		values.put("vehicle_state", OperationState.GETTING.ordinal());
		application.getContentResolver().update(
				ContentUris.withAppendedId(VehicleContentProvider.vehicleUri, vehicleId),
				values, null, null);
		
		//reset the vehicle history md5
		md5Persistence.setMd5(vehicleId, Md5Type.HISTORY_MD5, "");
	}

	@Override
	public Void doNetwork() {
		if(userRecordId == -1) {
			// The lookup is deferred to doNetwork, so a server id stored locally after this
			// request was built can still be used.
			userRecordId = providerMd5Store.getUserRecordId(vehicleId, userRecordLocalId);
		}
		
		if(userRecordId != -1) {
			RestClient.delete("https://garage.service.example/1/api/vehicle/{vehicleId}/userRecord/{userRecordId}",
					vehicleId, userRecordId);
		} else {
			log.debug("doNetwork: deleting an offline vehicle user record => no need to do a request");
		}

		// The Void result is null, and onResponse deletes the local row whether or not a server
		// call was made.
		return null;
	}

	@Override
	public void onResponse(Void response) {
		// The local row is removed only after the server delete has returned or been skipped, so
		// it stays visible as DELETING until then.
		deleteLocalRecord(vehicleId, userRecordLocalId);
		RequestFactory requestFactory = application.getRequestFactory();
		requestFactory.refreshVehicle(vehicleId);
	}

	@Override
	public boolean onError(Exception exception) {
		boolean handled = super.onError(exception);
		
		if(!handled) {
			deleteLocalRecord(vehicleId, userRecordLocalId);
			RequestFactory requestFactory = application.getRequestFactory();
			requestFactory.refreshVehicle(vehicleId);
		}
		
		// Returns true on every path, whether or not a base class handled the error.
		return true;
	}
	
	private void deleteLocalRecord(long vehicleId, long localId) {
		Uri userRecordUri = VehicleContentProvider.buildVehicleRecordUri(vehicleId, localId);
		application.getContentResolver().delete(userRecordUri, null, null);
	}
}
