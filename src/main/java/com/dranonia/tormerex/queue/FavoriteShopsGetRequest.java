/*
 * Fetches a vehicle's favorite shops and stores them in the vehicle content provider. doNetwork
 * passes the stored MD5 for this vehicle to a head-checked GET, and onResponse writes the shops,
 * saves the new MD5 and posts FavoriteShopsLoadedEvent. A null response leaves the provider, the
 * MD5 and the bus untouched.
 */
package com.dranonia.tormerex.queue;

import android.content.ContentProviderClient;

import com.dranonia.tormerex.domain.FavoriteShopResponse;
import com.dranonia.tormerex.provider.VehicleContentProvider;
import com.dranonia.tormerex.service.MD5Persistence;
import com.bradalor.rest.queue.Request.Method;

public class FavoriteShopsGetRequest extends VehicleBaseRequest {

    private static final long serialVersionUID = -6395958344469014211L;

    public FavoriteShopsGetRequest(long accountId, long vehicleId) {
        super(accountId, vehicleId);
        // For example, account 3 and vehicle 9 give "account/3/vehicle/9/favorite".
        this.updatedUri = "account/" + accountId + "/vehicle/" + vehicleId + "/favorite";
        this.requestUri = updatedUri;
        this.method = Method.GET;
    }

    @Override
    public FavoriteShopResponse doNetwork() {
        String md5 = md5Persistence.getMD5(vehicleId, MD5Persistence.Md5Type.FAVORITE_SHOPS_MD5);
        // The stored MD5 and both the list and head URLs go to getWithHeadCheck; vehicleId fills
        // the {vehicleId} placeholder in each.
        return restClient.getWithHeadCheck(md5, "https://api.service.example/1/api/vehicle/{vehicleId}/favoriteShop",
                "https://api.service.example/1/api/vehicle/{vehicleId}/favoriteShop/list/head", FavoriteShopResponse.class, vehicleId);

    }

    @Override
    public void onResponse(Object o) {
        FavoriteShopResponse response = (FavoriteShopResponse) o;

        if (response != null) {
            ContentProviderClient cpc = application.getContentResolver().acquireContentProviderClient("com.dranonia.provider.VehicleProvider");
            ((VehicleContentProvider) cpc.getLocalContentProvider()).updateFavoriteShops(vehicleId, response.favoriteShops, response.getMD5());
            // The client is released right after the update; if the update throws, the release and
            // the later steps are skipped.
            cpc.release();
            // The MD5 is saved only after the provider update, so a failed update does not record
            // a hash for data that was never stored.
            md5Persistence.setMD5(vehicleId, MD5Persistence.Md5Type.FAVORITE_SHOPS_MD5, response.getMD5());
            BusProvider.getInstance().post(new FavoriteShopsLoadedEvent(this));
        }

    }
}
