/*
 * Fetches a vehicle's submodels and stores them. fetchSubmodels passes null as the checksum and
 * the same URL as both the full and the head endpoint. saveSubmodels records the response checksum
 * under SUBMODELS_MD5 and then writes response.submodels through the content provider.
 */
package com.dranonia.tormerex.queue;

import android.content.ContentProviderClient;

import com.dranonia.tormerex.domain.SubmodelsResponse;
import com.dranonia.tormerex.provider.VehicleContentProvider;
import com.dranonia.tormerex.service.MD5Persistence;
import com.bradalor.rest.queue.Request;

public class SubmodelsGetRequest extends VehicleBaseRequest
{
    private static final long serialVersionUID = 4928043050450543826L;

     @Override
     public void processResult(Object responseEntity)
     {
         SubmodelsResponse responseEntityClass = (SubmodelsResponse) responseEntity;
         saveSubmodels(responseEntityClass);
     }

    @Override
    public Object doNetwork()
    {
        return fetchSubmodels();
    }

     public SubmodelsGetRequest(long accountId, long vehicleId)
     {
        super(accountId, vehicleId);
        // For account 7 and vehicle 42 this is "account/7/vehicle/42/submodel".
        this.updatedUri = "account/" + accountId + "/vehicle/" + vehicleId + "/submodel";
        this.requestUri = this.updatedUri;
        this.method = Request.Method.GET;
     }

    public SubmodelsResponse fetchSubmodels() {
        // The SUBMODELS_MD5 value saved in saveSubmodels is not read here, so the fetch always
        // receives null.
        String md5 = null;

        SubmodelsResponse response = restClient.fetch(md5, "https://api.example/1/api/serviceSchedule/submodel/{vehicleId}", "https://api.example/1/api/serviceSchedule/submodel/{vehicleId}", SubmodelsResponse.class, vehicleId);
        return response;
    }

     public void saveSubmodels(SubmodelsResponse response)
     {
        if (response != null)
        {
            // The checksum is stored before the provider write, and a null result stores neither.
            md5Persistence.put(vehicleId, MD5Persistence.Md5Type.SUBMODELS_MD5, response.getMD5());

            ContentProviderClient provider = application.getContentResolver().acquireContentProviderClient("com.dranonia.provider.VehicleProvider");
            ((VehicleContentProvider) provider.getLocalContentProvider()).updateVehicleSubmodels(vehicleId, response.submodels);
            provider.release();
        }
    }
}
