/*
 * Downloads the account's vehicles and mirrors them locally. doNetwork makes a head-checked GET
 * using the garage MD5 from providerMd5Store. onResponse stores the new MD5, updates the in-memory
 * vehicle cache, replaces the provider's vehicles, and asks the RequestManager to refresh each
 * vehicle id that the replace returns.
 */
package com.dranonia.tormerex.queue;

import android.content.ContentProviderClient;

import com.dranonia.tormerex.domain.AccountInfoResponse;
import com.dranonia.tormerex.provider.VehicleContentProvider;
import com.bradalor.rest.queue.Request.Method;

import java.util.Collection;

/**
 * Request to get the vehicles in the authenticated users garage.
 */
public class GarageGetRequest extends AccountBaseRequest {

    private static final long serialVersionUID = 5486194039751400919L;

    public GarageGetRequest(long accountId) {
        super(accountId);
        this.updatedUri = "account/" + accountId + "/vehicle";
        this.requestUri = updatedUri;
        this.method = Method.GET;
    }

    @Override
    public AccountInfoResponse doNetwork() {
        // The stored hash lets getWithHeadCheck compare against the head URL before fetching the
        // full account.
        String md5 = providerMd5Store.getGarageMd5();
        return restClient.getWithHeadCheck(md5, "https://api.service.example/1/api/account/{accountId}",
                "https://api.service.example/1/api/account/head/{accountId}", AccountInfoResponse.class, accountId);
    }

    @Override
    public void onResponse(Object o) {
        AccountInfoResponse accountInfoResponse = (AccountInfoResponse) o;
        if (accountInfoResponse!= null) {
            // The MD5 is saved before the cache and provider are updated, so a failure in those
            // steps still leaves the new hash recorded.
            providerMd5Store.setGarageMd5(accountInfoResponse.getMD5());
            application.getVehicleCache().setVehicles(accountInfoResponse.getVehicles());
            ContentProviderClient cpc = application.getContentResolver().acquireContentProviderClient(VehicleContentProvider.vehicleUri);
            // This request's id is passed along with the vehicles; the returned ids drive the
            // refresh loop below.
            Collection<Long> vehicles =  ((VehicleContentProvider) cpc.getLocalContentProvider()).replaceVehicles(accountInfoResponse.getVehicles(), getRequestId());
            cpc.release();
            RequestManager notifier = application.getRequestManager();
            for (Long vehicleId: vehicles) {
                // Each returned vehicle gets both a refresh and a details refresh.
                notifier.refreshVehicle(vehicleId,false,null);
                notifier.refreshVehicleDetails(vehicleId);
            }
        }
    }
}
