/*
 * Removes a vehicle. doPersistRequest deletes its content-provider row and its stored MD5s.
 * doNetwork sends a DELETE for the vehicle to the REST API. onResponse then drops the vehicle from
 * the provider MD5 store. Both the local step and the response step also overwrite the store's own
 * MD5.
 */
package com.dranonia.tormerex.queue;

import android.content.ContentUris;

import com.dranonia.tormerex.provider.VehicleContentProvider;
import com.bradalor.rest.queue.Request.Method;

import java.io.Serializable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class VehicleDeleteRequest extends VehicleBaseRequest implements Serializable
{
    private static final long serialVersionUID = -5569953489071404617L;

    private static final Logger log = LoggerFactory.getLogger("VehicleDeleteRequest");

    @Override
    public void doPersistRequest()
    {
        log.debug("doPersistRequest: mark as DELETED the vehicle with id = {} ", vehicleId);

        mApplication.getContentResolver().delete(ContentUris.withAppendedId(VehicleContentProvider.vehicleUri, vehicleId), null, null);         

        mMd5Persistence.clearMd5s(vehicleId);
        mProviderMd5Store.setMd5("");
    }

    @Override
    public Object doNetwork()
    {
        return sendDeleteRequest();
    }

    /**
     * For account 7 and vehicle 42 the URIs become account/7/vehicle and account/7/vehicle/42.
     * updatedUri stops at the collection, while requestUri includes the vehicle id.
     */
    public VehicleDeleteRequest(final long a_accountId, final long a_vehicleId)
    {
        super(a_accountId, a_vehicleId);

        updatedUri = "account/" + a_accountId + "/vehicle";
        requestUri = updatedUri + "/" + a_vehicleId;
        method = Method.DELETE;
    }

    public Void sendDeleteRequest()
    {
        // The response body is not read, so null is returned as the result.
        mRestClient.delete("https://api.example/1/api/vehicle/{vehicleId}", vehicleId);
        
        return null;
    }

    @Override
    public void onResponse(final Object a_response)
    {
        onResponse((Void) a_response);
    }

    public void onResponse(final Void a_response)
    {
        mProviderMd5Store.deleteVehicle(vehicleId);
        mProviderMd5Store.setMd5("");
    }
}
