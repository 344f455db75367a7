/*
 * Registers a vehicle on the server by VIN for an account and then stores it locally; nothing is
 * written locally before the server answers. doNetwork posts the VIN with the account id.
 * onResponse builds a Vehicle from the server id and the looked-up data, inserts it with
 * photoState NONE, saves the full response through VehicleResponseWriter under the sticky key,
 * queues the added-vehicle follow-up and then lets the sticky base class finish. A ServerException
 * also refreshes the garage before the base class handles the error.
 */
package com.dranonia.tormerex.queue;

import android.content.ContentValues;

import com.dranonia.tormerex.domain.AccountRequest;
import com.dranonia.tormerex.domain.AddVehicleRequest;
import com.dranonia.tormerex.domain.LookupVehicle;
import com.dranonia.tormerex.domain.Vehicle;
import com.dranonia.tormerex.domain.VehicleResponse;
import com.dranonia.tormerex.net.ServerException;
import com.dranonia.tormerex.provider.VehicleContentProvider;
import com.dranonia.tormerex.service.OperationState;
import com.bradalor.rest.queue.Request.Method;

import java.io.Serializable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Task that adds a new vehicle.
 */
public class VehicleAddRequest extends AccountBaseStickyRequest<VehicleResponse> implements Serializable {
	
    private static final long serialVersionUID = 8459525674636570271L;
	private static final Logger log = LoggerFactory.getLogger("VehicleAddRequest");
	
	private LookupVehicle lookupVehicle;
	
	public VehicleAddRequest(long accountId, LookupVehicle lookupVehicle) {
		super(accountId);
		
		this.lookupVehicle = lookupVehicle;
		
		updatedUri = "account/" + accountId + "/vehicle";
		requestUri = updatedUri;
		method = Method.POST;
	}

	@Override
	public VehicleResponse doNetwork() {
		// Of the looked-up data, only the VIN is sent.
		AddVehicleRequest request = new AddVehicleRequest(lookupVehicle.vin, 
				new AccountRequest(accountId));

		log.debug("doNetwork: sent json representation = {} ", RestClient.serializer.toJson(request));

		VehicleResponse response = RestClient.post("https://garage.service.example/1/api/vehicle",
				request, VehicleResponse.class);

		return response;
	}

	@Override
	public void onResponse(VehicleResponse response) {
		log.debug("onResponse: lookupVehicle = {} => response = {}", lookupVehicle, response);
		
		// The local vehicle takes the server's id, so later requests for this vehicle use the same
		// id locally and on the server.
		Vehicle vehicle = new Vehicle(response.id, lookupVehicle);
		
		// The vehicle row is inserted before requestAddedVehicle is queued for the same id.
		ContentValues values = vehicle.fillContentValues(new ContentValues());
		values.put("photoState", OperationState.NONE.ordinal());
		
		application.getContentResolver().insert(
				VehicleContentProvider.vehicleUri, values);
		
		VehicleResponseWriter saver = new VehicleResponseWriter(application.getContentResolver(),
				application.getRequestFactory(), providerMd5Store, application.getVehicleResponseSaver());
		
		saver.save(response, getStickyKey());
		
		application.getRequestFactory().requestAddedVehicle(vehicle.id);
		
		// The base class runs last, after all local writes for the new vehicle are done.
		super.onResponse(response);
	}
	
	@Override
	public boolean onError(Exception exception) {
		log.error("onResponse: lookupVehicle = {} => error", lookupVehicle, exception);
		
		// Only a ServerException triggers a garage refresh; the base class result is returned
		// unchanged in every case.
		if(exception instanceof ServerException) {
			application.getRequestFactory().refreshGarage();
		}
		
		return super.onError(exception);
	}
}
