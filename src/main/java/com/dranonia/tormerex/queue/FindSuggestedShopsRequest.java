/*
 * Loads suggested shops for a city and state, using a per-city MD5 kept in the vehicle content
 * provider. prepare stamps the city row with the current time, and doNetwork reads that row's MD5
 * through findCachedMd5 and makes a conditional GET. onResponse saves the new MD5 and replaces the
 * stored shops, or only notifies observers when the response is null. Every step matches the row
 * on both city and state_code.
 */
package com.dranonia.tormerex.queue;

import android.content.ContentProviderClient;
import android.content.ContentValues;
import android.database.Cursor;

import com.dranonia.tormerex.domain.SuggestedShopsResponse;
import com.dranonia.tormerex.provider.VehicleContentProvider;
import com.bradalor.rest.queue.Request.Method;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.util.Calendar;

/**
 *
 * Finds suggested shops for a city and state.
 *
 */
public class FindSuggestedShopsRequest extends AccountBaseRequest {

    private static final long serialVersionUID = 4402430871384219953L;
    private static final Logger log = LoggerFactory.getLogger("FindSuggestedShopsRequest");

    private String city;
    private String state;

    public FindSuggestedShopsRequest(long accountId, String city, String state) {
        super(accountId);
        this.city = city;
        this.state = state;
        // For example, account 7 with "Springfield" and "IL" gives
        // "account/7/suggestedShops?city=Springfield&state=IL"; the values are not encoded.
        this.updatedUri = "account/" + accountId + "/suggestedShops?city=" + city + "&state=" + state;
        this.requestUri = updatedUri;
        this.method = Method.GET;
    }

    /**
     * By updating the date field of the database this telegraphs to the ContentProvider that this city/state was looked up at the current time.
     */
    @Override
    public void prepare() {
        ContentValues values = new ContentValues();
        values.put("date", Calendar.getInstance().getTime().getTime());
        String where = "city =? AND state_code=?";
        String[] values2 = {city, state};
        // The time is a millisecond epoch value from Calendar, written to every row matching the
        // city and state.
        application.getContentResolver().update(VehicleContentProvider.cityUri, values, where, values2);
    }

    @Override
    public SuggestedShopsResponse doNetwork() {
        // findCachedMd5 may yield null when no matching row exists; that value is passed on
        // unchanged to getIfModified.
        return restClient.getIfModified(findCachedMd5(), "https://api.service.example/1/api/suggestedShop?city={city}&state={state}",
                SuggestedShopsResponse.class, city, state);
    }

    @Override
    public void onResponse(Object o) {

        SuggestedShopsResponse suggestedShopsResponse = (SuggestedShopsResponse) o;
        log.debug("onResponse: find suggested shops response = {} ", suggestedShopsResponse);

        if (suggestedShopsResponse != null) {
            ContentValues values = new ContentValues();
            // The MD5 goes to the city row that findCachedMd5 reads, so the next request for this
            // city and state sends it.
            values.put("md5", suggestedShopsResponse.getMD5());
            String where = "city =? AND state_code=?";
            String[] values2 = {city, state};
            application.getContentResolver().update(VehicleContentProvider.cityUri, values, where, values2);

            ContentProviderClient cpc = application.getContentResolver().acquireContentProviderClient("com.dranonia.provider.VehicleProvider");
            ((VehicleContentProvider) cpc.getLocalContentProvider()).replaceSuggestedShops(suggestedShopsResponse.shops, city, state);
            cpc.release();
        } else {
            // With no response body, observers of the suggested-shop URI are still notified, so
            // views waiting on the lookup refresh from the data already stored.
            application.getContentResolver().notifyChange(VehicleContentProvider.suggestedShopUri, null);
        }
    }


    private String findCachedMd5() {
        Cursor cursor = application.getContentResolver().query(VehicleContentProvider.cityUri, new String[]{"md5"},
                "city =? AND state_code=?", new String[]{city, state}, null);
        String result = null;
        // Only the first matching row is read; with no rows the result stays null.
        if (cursor.moveToFirst()) {
            result = cursor.getString(cursor.getColumnIndexOrThrow("md5"));
        }
        cursor.close();
        return result;
    }

}
