/*
 * Sends one report that flags a shop review. The job is built with BaseJob's no-argument
 * constructor.
 */
package com.dranonia.tormerex.repository.remote.job;

import com.dranonia.tormerex.entity.api.send.ClientDetails;
import com.dranonia.tormerex.entity.api.send.FlagReview;
import com.dranonia.tormerex.entity.domain.ShopReview;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ServiceShopFlagReviewJob extends BaseJob {

    public static final long serialVersionUID = 2237800716111692915L;

    public ShopReview shopReview;
    public String flagType;
    public String reviewDate;

    public ServiceShopFlagReviewJob(ShopReview shopReview, String flagType, Date reviewDate) {
        this.shopReview = shopReview;
        this.flagType = flagType;
        // The date is formatted once, at construction, with pattern MM/dd/yyyy in Locale.US, so
        // the device locale does not change the digits or their order.
        this.reviewDate = new SimpleDateFormat("MM/dd/yyyy", Locale.US).format(reviewDate);
    }

    @Override
    public void onRun() {
        // The request carries the review's server id and comments, the flag type, the formatted
        // date, a new ClientDetails and an empty string, and it runs synchronously through
        // execute.
        FlagReview data = new FlagReview(shopReview.serverId(), shopReview.comments(), flagType, reviewDate, new ClientDetails(), "");
        repository.flagReview(data)
            .execute();
    }
}
