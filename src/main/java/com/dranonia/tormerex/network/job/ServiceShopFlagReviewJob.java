package com.dranonia.tormerex.network.job;

import com.dranonia.CarCareNetwork.api.send.ClientDetails;
import com.dranonia.CarCareNetwork.api.send.FlagReview;
import com.dranonia.entities.autovalue.ShopReview;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ServiceShopFlagReviewJob extends BaseJob {

    private static final long serialVersionUID = 2237800716111692915L;

    private final ShopReview shopReview;
    private final String flagType;
    private final String reviewDate;
    public ServiceShopFlagReviewJob(ShopReview shopReview,  String flagType, Date date){
        this.shopReview = shopReview;
        this.flagType = flagType;
        // The date is fixed at construction with Locale.US, so the month/day/year 24-hour text
        // never varies with the device locale. It still uses the default time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss", Locale.US);
        this.reviewDate = sdf.format(date);
    }

    @Override
    public void onRun() {
        FlagReview flagReview = new FlagReview(shopReview.serverId(), shopReview.comments(), flagType, reviewDate, new ClientDetails(), "");
        garageWebApi.flagReview(flagReview).blockingAwait();
    }
}
