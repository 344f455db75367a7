/*
 * Fetches one service shop by its comp code and links it to a vehicle. fetchShop sends the shop's
 * stored checksum from providerMd5Store with a single read-only endpoint and no head URL. saveShop
 * sets the shop's vehicleId, stores it through the content provider and then posts
 * ShopLoadedEvent.
 */
package com.dranonia.tormerex.queue;

import android.content.ContentProviderClient;

import com.dranonia.tormerex.domain.ServiceShop;
import com.dranonia.tormerex.provider.VehicleContentProvider;
import com.bradalor.rest.queue.Request;

public class ShopGetRequest extends VehicleBaseRequest
{
    private static final long serialVersionUID = -8404876361441275635L;

    private String compCode;

    @Override
    public void processResult(Object responseEntity)
    {
        ServiceShop responseEntityClass = (ServiceShop) responseEntity;
        saveShop(responseEntityClass);
    }

    @Override
    public Object doNetwork()
    {
        return fetchShop();
    }

    public ShopGetRequest(long accountId, long vehicleId, String compCode)
    {
        super(accountId, vehicleId);
        this.compCode = compCode;
        // The comp code goes into a query parameter, as in "account/7/shop?compCode=AB12"; the
        // vehicle id is not part of this URI.
        this.updatedUri = "account/" + accountId + "/shop?compCode=" + compCode;
        this.requestUri = this.updatedUri;
        this.method = Request.Method.GET;
    }

    public ServiceShop fetchShop() {
        String md5 = providerMd5Store.getShopMd5(compCode);

        ServiceShop response = restClient.fetch(md5, "https://api.example/1/api/serviceLocation/{compcode}?readOnly=true", ServiceShop.class, compCode);
        return response;
    }

    public void saveShop(ServiceShop response)
    {
        if (response != null)
        {
            // store the shop in the content provider
            ContentProviderClient provider = application.getContentResolver().acquireContentProviderClient("com.dranonia.provider.VehicleProvider");
            VehicleContentProvider local = (VehicleContentProvider) provider.getLocalContentProvider();
            response.vehicleId = vehicleId;
            local.updateServiceShop(response, vehicleId);
            provider.release();
        }

        // notify event subscribers
        BusProvider.getInstance().post(new ShopLoadedEvent(this));
    }
}
