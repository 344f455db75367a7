/*
 * Marks a shop as a favorite of a vehicle, first locally and then on the server. If the shop is
 * already a favorite, applyLocalChanges only notifies observers and skips the network. Otherwise
 * it inserts a favorite row and overwrites the FAVORITE_SHOPS_MD5 and HISTORY_MD5 checksums, and a
 * refused insert throws ClientException. sendFavorite posts to the server and stores the returned
 * id in vehicle_shop_rel. onError deletes the local favorite row and clears cached favorites and
 * history.
 */
package com.dranonia.tormerex.queue;

import android.content.ContentValues;
import android.net.Uri;

import com.dranonia.tormerex.R;
import com.dranonia.tormerex.domain.MarkShopAsFavoriteRequest;
import com.dranonia.tormerex.domain.MarkShopAsFavoriteResponse;
import com.dranonia.tormerex.net.ClientException;
import com.dranonia.tormerex.provider.VehicleContentProvider;
import com.dranonia.tormerex.service.MD5Persistence;
import com.bradalor.rest.queue.Request;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.io.Serializable;

public class ShopMarkFavoriteRequest extends VehicleBaseRequest implements Serializable
{
    private static final long serialVersionUID = -8703035863302984822L;
    private static final Logger log = LoggerFactory.getLogger("ShopMarkFavoriteRequest");

    private String shopCompCode;
    /**
     * Written to the "recent" column of the inserted row as 1 or 0.
     */
    private boolean isRecent;

    @Override
    public void processResult(Object responseEntity)
    {
        MarkShopAsFavoriteResponse responseEntityClass = (MarkShopAsFavoriteResponse) responseEntity;
        onFavoriteMarked(responseEntityClass);
    }

    @Override
    public Object doNetwork()
    {
        return sendFavorite();
    }

    public ShopMarkFavoriteRequest(long accountId, long vehicleId, String shopCompCode, boolean isRecent)
    {
        super(accountId, vehicleId);
        this.shopCompCode = shopCompCode;
        this.isRecent = isRecent;
        this.updatedUri = "account/" + accountId + "/vehicle/" + vehicleId;
        // For account 7, vehicle 42 and shop "AB12", updatedUri is "account/7/vehicle/42" and
        // requestUri is "account/7/vehicle/42/favorite/AB12".
        this.requestUri = this.updatedUri + "/favorite/" + shopCompCode;
        this.method = Request.Method.POST;
    }

    @Override
    public void applyLocalChanges() throws ClientException
    {
        // Checked first so that an existing favorite is not inserted a second time.
        if (providerMd5Store.isFavoriteShop(vehicleId, shopCompCode))
        {
            getContentResolverNotify();
        } else
        {
            ContentValues cv = new ContentValues();
            cv.put("shop_comp_code", shopCompCode);
            cv.put("vehicle_id", vehicleId);
            cv.put("recent", isRecent ? 1 : 0);
            cv.put("favorite", 1);
            Uri uri = application.getContentResolver().insert(VehicleContentProvider.buildFavoriteShopUri(vehicleId, shopCompCode), cv);
            // Observers of the shop URI are notified before the throw, and because the throw comes
            // first the checksums below are left unchanged.
            if (uri == null)
            {
                // the insert was refused; report the favorites limit
                application.getContentResolver().notifyChange(VehicleContentProvider.buildShopUri(shopCompCode), null);
                throw new ClientException(application.getResources().getString(R.string.msg_maximum_favorites));
            }
            // Both checksums are overwritten only after the insert succeeds, so the values saved
            // earlier for favorites and history are no longer sent.
            md5Persistence.put(vehicleId, MD5Persistence.Md5Type.FAVORITE_SHOPS_MD5, "");
            md5Persistence.put(vehicleId, MD5Persistence.Md5Type.HISTORY_MD5, "");
        }
    }

    private void getContentResolverNotify()
    {
        // the shop is already a favorite: only refresh observers and skip the network call
        application.getContentResolver().notifyChange(VehicleContentProvider.buildShopUri(shopCompCode), null);
        skipNetwork();
    }

    public MarkShopAsFavoriteResponse sendFavorite() {
        MarkShopAsFavoriteRequest request = new MarkShopAsFavoriteRequest(shopCompCode, vehicleId);

        log.debug("doNetwork: sent json representation = {} ", restClient.jsonMapper.toJson(request));

        MarkShopAsFavoriteResponse response = restClient.post("https://api.example/1/api/vehicle/{vehicleId}/favoriteShop",
                                                              request,
                                                              MarkShopAsFavoriteResponse.class,
                                                              vehicleId);

        // after the favorite is successfully marked, update the locally stored shop relation
        // (we need the favoriteShopId in order to unfavorite the shop)
        if (response != null)
        {
            ContentValues cv = new ContentValues();
            cv.put("favorite_shop_id", response.id);
            // Updates only rows matching both the vehicle id and the comp code, such as ("42",
            // "AB12"), and sets the id the server returned.
            providerMd5Store.getWritableDatabase().update("vehicle_shop_rel",
                                                          cv,
                                                          "vehicle_id=? AND shop_comp_code=?",
                                                          new String[]{String.valueOf(vehicleId),
                                                                  shopCompCode});
        }

        return response;
    }

     /**
      * Does nothing; the stored favorite_shop_id is written inside sendFavorite rather than here.
      */
     public void onFavoriteMarked(MarkShopAsFavoriteResponse response)
     {

     }

    @Override
    public boolean onError(Exception e)
    {
        // Returns true in every case; the local row and caches are rolled back only when the base
        // class's onError returns false.
        if (!super.onError(e))
        {
            // since we optimistically mark shops as favorites, clear the cache on error and remove the favorite shop entry
            application.getContentResolver().delete(VehicleContentProvider.buildFavoriteShopUri(vehicleId, shopCompCode), null, null);
            VehicleCache cache = application.getVehicleCache();
            cache.clearFavoriteShops(vehicleId);
            cache.clearShopHistory(vehicleId);
        }

        return true;
    }
}
