package com.dranonia.tormerex.queue;

import android.content.ContentProviderClient;
import android.content.ContentValues;
import android.net.Uri;

import com.dranonia.tormerex.domain.ShopsResponse;
import com.dranonia.tormerex.provider.VehicleContentProvider;
import com.bradalor.rest.queue.Request.Method;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.util.Calendar;
import java.util.Locale;

/**
 *
 * Request to find shops by zip code.  When a response is received the Vehicle ContentProvider is updated allowing the UI to display the search results.
 *
 */
public class FindShopsGetRequest extends AccountBaseRequest {

    private static final long serialVersionUID = 1868054529192871902L;
    private static final Logger log = LoggerFactory.getLogger("FindShopsGetRequest");

    private String zipCode;
    private int offset;
    private int max;

    public FindShopsGetRequest(long accountId, String zipCode, int offset, int max) {
        super(accountId);
        this.zipCode = zipCode;
        this.offset = offset;
        this.max = max;
        // The zip is appended as given; for example, account 7 and zip "12345" give
        // "account/7/shop?zip=12345".
        this.updatedUri = "account/" + accountId + "/shop?zip=" + zipCode;
        this.requestUri = updatedUri;
        this.method = Method.GET;
    }

    /**
     * By updating the date field of the database this telegraphs to the ContentProvider that this zip was looked up at the current time.
     */
    @Override
    public void prepare() {
        ContentValues values = new ContentValues();
        // Current time in epoch milliseconds.
        values.put("date", Calendar.getInstance().getTime().getTime());
        application.getContentResolver().update(Uri.withAppendedPath(VehicleContentProvider.zipUri, zipCode), values, null, null);
    }

    @Override
    public ShopsResponse doNetwork() {
        // The zip is upper-cased with the default locale before it fills {postalCode}, and offset
        // and max page the results.
        return restClient.get("https://api.service.example/1/api/serviceLocation/{postalCode}/50?offset={offset}&max={max}",
                ShopsResponse.class,zipCode.toUpperCase(Locale.getDefault()), offset, max);

    }

    @Override
    public void onResponse(Object o) {

        ShopsResponse shopsResponse = (ShopsResponse) o;

        // On a null response the provider is left unchanged, but ShopsFoundEvent is still posted
        // below.
        if (shopsResponse!= null) {
            log.debug("onResponse: shopsResponse total = {} ", shopsResponse.total);
            ContentProviderClient cpc = application.getContentResolver().acquireContentProviderClient("com.dranonia.provider.VehicleProvider");
            ((VehicleContentProvider) cpc.getLocalContentProvider()).replaceShopResults(shopsResponse.shops, zipCode, offset);
            cpc.release();
        }

        // notify the UI
        BusProvider.getInstance().post(new ShopsFoundEvent(this));
    }
}
