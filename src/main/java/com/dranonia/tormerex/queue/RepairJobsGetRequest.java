/*
 * Fetches a vehicle's repair job list and stores it grouped by category. fetchRepairJobs sends the
 * checksum held under REPAIR_JOBS_MD5 with the list and head endpoints. processResult passes the
 * result to saveRepairJobs, which writes response.categories and the response checksum through the
 * content provider, then records that checksum under REPAIR_JOBS_MD5.
 */
package com.dranonia.tormerex.queue;

import android.content.ContentProviderClient;

import com.dranonia.tormerex.domain.RepairJobsResponse;
import com.dranonia.tormerex.provider.VehicleContentProvider;
import com.dranonia.tormerex.service.MD5Persistence;
import com.bradalor.rest.queue.Request;

public class RepairJobsGetRequest extends VehicleBaseRequest
{
    private static final long serialVersionUID = -8414798429577648086L;

     @Override
     public void processResult(Object responseEntity)
     {
         RepairJobsResponse responseEntityClass = (RepairJobsResponse) responseEntity;
         saveRepairJobs(responseEntityClass);
     }

    @Override
    public Object doNetwork()
    {
        return fetchRepairJobs();
    }

     public RepairJobsGetRequest(long accountId, long vehicleId)
     {
        super(accountId, vehicleId);
     // For account 7 and vehicle 42 this gives "account/7/vehicle/42/repairJob", which requestUri
     // repeats.
     this.updatedUri = "account/" + accountId + "/vehicle/" + vehicleId + "/repairJob";
        this.requestUri = this.updatedUri;
        this.method = Request.Method.GET;
     }

    public RepairJobsResponse fetchRepairJobs() {
        String md5 = md5Persistence.get(vehicleId, MD5Persistence.Md5Type.REPAIR_JOBS_MD5);

        RepairJobsResponse response = restClient.fetch(md5,
                "https://api.example/1/api/vehicle/{vehicleId}/repair",
                "https://api.example/1/api/vehicle/{vehicleId}/repair/head",
                RepairJobsResponse.class,
                vehicleId);

        return response;
    }

     public void saveRepairJobs(RepairJobsResponse response)
     {
        // With a null result, neither the provider nor the stored checksum changes.
        if (response != null )
        {
            ContentProviderClient provider = application.getContentResolver().acquireContentProviderClient("com.dranonia.provider.VehicleProvider");
            ((VehicleContentProvider) provider.getLocalContentProvider()).updateRepairCategories(vehicleId, response.categories, response.getMD5());
            provider.release();

            // Stored after the provider write, so the checksum kept here is the one that came with
            // the categories last written.
            md5Persistence.put(vehicleId, MD5Persistence.Md5Type.REPAIR_JOBS_MD5, response.getMD5());
        }
    }
}
