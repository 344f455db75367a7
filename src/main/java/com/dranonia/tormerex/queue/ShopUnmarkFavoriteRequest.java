package com.dranonia.tormerex.queue;

import com.dranonia.tormerex.provider.VehicleContentProvider;
import com.dranonia.tormerex.service.MD5Persistence;
import com.bradalor.rest.queue.Request;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.io.Serializable;

/**
 * Unfavorite removes the local favorite row up front. The server DELETE runs only for favorites
 * that got a server id.
 */
public class ShopUnmarkFavoriteRequest extends VehicleBaseRequest implements Serializable
{
    private static final long serialVersionUID = 1421002654552000426L;
    private static final Logger log = LoggerFactory.getLogger("ShopUnmarkFavoriteRequest");

    private String shopCompCode;

    @Override
    public void processResult(Object responseEntity)
    {
        Void responseEntityClass = (Void) responseEntity;
        onUnfavoriteSuccess(responseEntityClass);
    }

    @Override
    public Object doNetwork()
    {
        return sendUnfavorite();
    }

    public ShopUnmarkFavoriteRequest(long accountId, long vehicleId, String shopCompCode)
    {
        super(accountId, vehicleId);
        this.shopCompCode = shopCompCode;
        this.updatedUri = "account/" + accountId + "/vehicle/" + vehicleId;
        this.requestUri = this.updatedUri + "/favorite/" + shopCompCode;
        this.method = Request.Method.DELETE;
    }

    @Override
    public void applyLocalChanges()
    {
        // Deleting before the network call drops the shop from favorites at once, and onError does
        // not put the row back.
        application.getContentResolver().delete(VehicleContentProvider.buildFavoriteShopUri(vehicleId, shopCompCode), null, null);
        // Both hashes are overwritten, so the next favorites and history fetches are not given the
        // stale one.
        md5Persistence.put(vehicleId, MD5Persistence.Md5Type.FAVORITE_SHOPS_MD5, "");
        md5Persistence.put(vehicleId, MD5Persistence.Md5Type.HISTORY_MD5, "");
    }

    public Void sendUnfavorite()
    {
        // make the delete call only if we have a valid favorite shop id. in some cases the shop could be marked favorite locally (like
        // when the user was not network connected), but the shop never got to the server. in that case, we can just delete the shop
        // from the locally stored db and not bother issuing a network request.
        long favoriteShopId = providerMd5Store.getFavoriteShopId(shopCompCode, vehicleId);
        // Zero means no favorite_shop_id was stored for this vehicle and shop, so the server has
        // nothing to delete.
        if (favoriteShopId == 0)
        {
            log.debug("doNetwork: unmarking an offline favorite service shop => no need to do a request");
        } else
        {
            restClient.delete("https://api.example/1/api/vehicle/{vehicleId}/favoriteShop/{favoriteShopId}", vehicleId, favoriteShopId);
        }

        return null;
    }

    public void onUnfavoriteSuccess(Void response)
    {
        // The vehicle id is passed as a String here.
        providerMd5Store.removeShopRelation(shopCompCode, String.valueOf(vehicleId));

        VehicleCache cache = application.getVehicleCache();
        // On success only the favorites cache is cleared. History is cleared as well, but only on
        // error.
        cache.clearFavoriteShops(vehicleId);
    }

    @Override
    public boolean onError(Exception e)
    {
        if (!super.onError(e))
        {
            // clear stored information if something goes wrong
            VehicleCache cache = application.getVehicleCache();
            cache.clearFavoriteShops(vehicleId);
            cache.clearShopHistory(vehicleId);
        }

        // Always returns true, so every error counts as handled after the caches are cleared.
        return true;
    }
}
