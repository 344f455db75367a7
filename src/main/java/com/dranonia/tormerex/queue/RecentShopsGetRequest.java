/*
 * Fetches a vehicle's recent service shops and stores them locally. doNetwork calls
 * fetchRecentShops, which sends the checksum last saved under RECENT_SHOPS_MD5 along with the full
 * and head endpoints. processResult then hands the result to saveRecentShops, which writes the
 * shops into the content provider, saves the new checksum and posts RecentShopsChangedEvent.
 */
package com.dranonia.tormerex.queue;

import android.content.ContentProviderClient;

import com.dranonia.tormerex.domain.RecentShopResponse;
import com.dranonia.tormerex.provider.VehicleContentProvider;
import com.dranonia.tormerex.service.MD5Persistence;
import com.bradalor.rest.queue.Request;

public class RecentShopsGetRequest extends VehicleBaseRequest
{
    private static final long serialVersionUID = -209671418778955556L;

    @Override
    public void processResult(Object responseEntity)
    {
        RecentShopResponse responseEntityClass = (RecentShopResponse) responseEntity;
        saveRecentShops(responseEntityClass);
    }

    @Override
    public Object doNetwork()
    {
        return fetchRecentShops();
    }

    public RecentShopsGetRequest(long accountId, long vehicleId)
    {
        super(accountId, vehicleId);
        // For account 7 and vehicle 42 this builds "account/7/vehicle/42/recent", and requestUri
        // gets the same string.
        this.updatedUri = "account/" + accountId + "/vehicle/" + vehicleId + "/recent";
        this.requestUri = this.updatedUri;
        this.method = Request.Method.GET;
    }

    public RecentShopResponse fetchRecentShops() {
        String md5 = md5Persistence.get(vehicleId, MD5Persistence.Md5Type.RECENT_SHOPS_MD5);

        RecentShopResponse response = restClient.fetch(md5,
                "https://api.example/1/api/vehicle/{vehicleId}/recentShop",
                "https://api.example/1/api/vehicle/{vehicleId}/recentShop/head",
                RecentShopResponse.class,
                vehicleId);

        return response;
    }

    public void saveRecentShops(RecentShopResponse response)
    {
        // A null result leaves the stored shops and checksum as they are and posts no event.
        if (response != null) {
            ContentProviderClient provider = application.getContentResolver().acquireContentProviderClient("com.dranonia.provider.VehicleProvider");
            ((VehicleContentProvider) provider.getLocalContentProvider()).updateRecentShops(vehicleId, response.recentShops, response.getMD5());
            provider.release();

            // The checksum is saved only after the provider update returns, so an exception in
            // that update leaves the earlier checksum in place.
            md5Persistence.put(vehicleId, MD5Persistence.Md5Type.RECENT_SHOPS_MD5, response.getMD5());

            // notify event subscribers
            BusProvider.getInstance().post(new RecentShopsChangedEvent(this));
        }
    }
}
