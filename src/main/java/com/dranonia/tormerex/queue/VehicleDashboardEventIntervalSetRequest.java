/*
 * Sets a user-chosen interval for one dashboard event type of a vehicle. doPersistRequest stores
 * the new interval on the local dashboard event row as UPDATING and marks the vehicle GETTING with
 * a fresh lastUpdateTime. doNetwork PUTs the event type and interval with the account id and
 * receives the whole vehicle back. On success the event row goes back to NONE and
 * VehicleChangeRequest applies the response. On an error the base classes do not handle, the row
 * goes back to NONE, keeping the locally stored interval, and the vehicle is refreshed.
 */
package com.dranonia.tormerex.queue;

import android.content.ContentUris;
import android.content.ContentValues;
import android.net.Uri;

import com.dranonia.tormerex.domain.AccountRequest;
import com.dranonia.tormerex.domain.UpdateUserEventIntervalRequest;
import com.dranonia.tormerex.domain.UserEventInterval;
import com.dranonia.tormerex.domain.Vehicle.VehicleField;
import com.dranonia.tormerex.domain.VehicleResponse;
import com.dranonia.tormerex.provider.VehicleContentProvider;
import com.dranonia.tormerex.service.MD5Persistence.Md5Type;
import com.dranonia.tormerex.service.OperationState;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.HttpMethod;

/**
 * Task for setting the user interval event for a dashboard event.
 */
public class VehicleDashboardEventIntervalSetRequest extends VehicleChangeRequest {

    private static final long serialVersionUID = -397450955193872505L;
	private static final Logger log = LoggerFactory.getLogger("VehicleDashboardEventIntervalSetRequest");
	
	private int newInterval;
	private String eventType;
	
	public VehicleDashboardEventIntervalSetRequest(long accountId,
			long vehicleId, int newInterval, String eventType){
		super(accountId, vehicleId, "/userEventInterval");
		this.newInterval = newInterval;
		this.eventType = eventType;
	}
	
	@Override
	public VehicleField getVehicleField() {
		// With no single field to name, null is what onResponse in VehicleChangeRequest passes to
		// updateVehicleField.
		return null;
	}

	@Override
	public void doPersistRequest() {
		log.debug("doPersistRequest: vehicleId = {} & eventType = {}", vehicleId, eventType);
		log.debug("doPersistRequest: new user event interval = {}", newInterval);
		
		//update the dashboard event interval
		ContentValues values = new ContentValues();
		values.put("event_interval", newInterval);
		values.put("event_interval_state", OperationState.UPDATING.ordinal());
		application.getContentResolver().update(buildDashboardEventUri(vehicleId, eventType), values, null, null);
		// Cleared so the dashboard event columns are not also written to the vehicle row below.
		values.clear();
		
		//Set the GETTING flag to the vehicle
		values.put("vehicle_state", OperationState.GETTING.ordinal());
		// lastUpdateTime is stored in milliseconds since the epoch.
		values.put("lastUpdateTime", System.currentTimeMillis());
		application.getContentResolver().update(
				ContentUris.withAppendedId(VehicleContentProvider.vehicleUri, vehicleId),
				values, null, null);
		
		//reset the vehicle history md5
		md5Persistence.setMd5(vehicleId, Md5Type.HISTORY_MD5, "");
	}

	@Override
	public VehicleResponse doNetwork() {
		 UpdateUserEventIntervalRequest request = new UpdateUserEventIntervalRequest(
				 new UserEventInterval(eventType, newInterval), new AccountRequest(accountId));
		
         log.debug("doNetwork: sent json representation = {} ", RestClient.serializer.toJson(request));
         
         VehicleResponse response = RestClient.send(request, VehicleResponse.class,
                 "https://garage.service.example/1/api/vehicle/{vehicleId}/userEventInterval", HttpMethod.PUT, vehicleId);
         
		return response;
	}
	
	@Override
	public void onResponse(VehicleResponse response) {
		ContentValues values = new ContentValues();
		// The event row is reset before super.onResponse, which then updates the vehicle and
		// queues any missing user record fetches.
		values.put("event_interval_state", OperationState.NONE.ordinal());
		application.getContentResolver().update(buildDashboardEventUri(vehicleId, eventType), values, null, null);
		super.onResponse(response);
	}
	
	@Override
	public boolean onError(Exception exception) {
		boolean handled = super.onError(exception);
		if(!handled) {
			ContentValues values = new ContentValues();
			values.put("event_interval_state", OperationState.NONE.ordinal());
			application.getContentResolver().update(buildDashboardEventUri(vehicleId, eventType), values, null, null);
			application.getRequestFactory().refreshVehicle(vehicleId);
		}
		// Returns true on every path.
		return true;
	}
	
	/**
	 * The URI is the vehicle URI with the vehicle id, then dashboard_event, then the event type
	 * appended as the last segment.
	 */
	private Uri buildDashboardEventUri(long vehicleId, String eventType) {
		return Uri.
		withAppendedPath(Uri.withAppendedPath(ContentUris.withAppendedId(VehicleContentProvider.vehicleUri, vehicleId), 
				"dashboard_event"), eventType);
	}
}
