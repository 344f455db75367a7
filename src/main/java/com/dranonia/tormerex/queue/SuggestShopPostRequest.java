/*
 * Suggests a service shop for a vehicle and keeps a local copy. applyLocalChanges inserts the
 * entered shop through the content provider. sendSuggestion then posts a
 * SuggestExistingShopRequest to the picklist endpoint when the shop has a comp code, or otherwise
 * a SuggestShopRequest with the entered fields and comments to the suggested-shop endpoint. The
 * POST responses are not kept: sendSuggestion returns null and onSuggestionSent does nothing.
 */
package com.dranonia.tormerex.queue;

import android.content.ContentProviderClient;

import com.dranonia.tormerex.domain.ServiceShop;
import com.dranonia.tormerex.domain.SuggestExistingShopRequest;
import com.dranonia.tormerex.domain.SuggestShopRequest;
import com.dranonia.tormerex.domain.SuggestShopResponse;
import com.dranonia.tormerex.provider.VehicleContentProvider;
import com.bradalor.rest.queue.Request;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.io.Serializable;

public class SuggestShopPostRequest extends VehicleBaseRequest implements Serializable
{
    private static final long serialVersionUID = -3941576056558468264L;
    private static final Logger log = LoggerFactory.getLogger("SuggestShopPostRequest");

    /**
     * Either built from the fields given to the first constructor or passed in whole to the
     * second; its compCode picks the endpoint in sendSuggestion.
     */
    private ServiceShop enteredShop;
    /**
     * Set only by the first constructor; the second leaves it null, and it is read only in the
     * new-shop branch.
     */
    private String comments;

    @Override
    public void processResult(Object responseEntity)
    {
        Void responseEntityClass = (Void) responseEntity;
        onSuggestionSent(responseEntityClass);
    }

    @Override
    public Object doNetwork()
    {
        return sendSuggestion();
    }

    public SuggestShopPostRequest(long accountId, long vehicleId, String companyName, String city, String state,String address, String phoneNumber, String comments)
    {
        super(accountId, vehicleId);
        this.enteredShop = new ServiceShop(companyName, city, state, address, phoneNumber, null);
        this.comments = comments;
        this.updatedUri = "account/" + accountId;
        // requestUri adds "/suggestShop" to the account path, as in "account/7/suggestShop", and
        // the vehicle id is not part of it.
        this.requestUri = this.updatedUri + "/suggestShop";
        this.method = Request.Method.POST;
    }

    public SuggestShopPostRequest(long accountId, long vehicleId, ServiceShop shop)
    {
        super(accountId, vehicleId);
        this.enteredShop = shop;
        this.updatedUri = "account/" + accountId;
        this.requestUri = this.updatedUri + "/suggestShop";
        this.method = Request.Method.POST;
    }

    @Override
    public void applyLocalChanges()
    {
        final ContentProviderClient provider = application.getContentResolver().acquireContentProviderClient("com.dranonia.provider.VehicleProvider");
        VehicleContentProvider cp = (VehicleContentProvider) provider.getLocalContentProvider();
        // The local insert does not depend on the comp code, so both kinds of shop are stored.
        cp.insertServiceShop(enteredShop);
        provider.release();
    }

    public Void sendSuggestion(){
        // a shop with a comp code is already known; otherwise suggest a new one
        if ( enteredShop.compCode != null ) {
            SuggestExistingShopRequest request = new SuggestExistingShopRequest(vehicleId, enteredShop.compCode);
            log.debug("doNetwork: sent json representation = {} ", restClient.jsonMapper.toJson(request));
            restClient.post("https://api.example/1/api/picklistShop", request, SuggestShopResponse.class);
        } else {
            SuggestShopRequest request = new SuggestShopRequest(vehicleId, enteredShop.companyName, enteredShop.city, enteredShop.state, enteredShop.address, enteredShop.phoneNumber, comments);

            log.debug("doNetwork: sent json representation = {} ", restClient.jsonMapper.toJson(request));
            restClient.post("https://api.example/1/api/suggestedShop", request, SuggestShopResponse.class);
        }
        return null;
    }

     public void onSuggestionSent(Void response)
     {

     }
}
