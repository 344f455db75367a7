/*
 * Background job that reports a shop review as flagged by sending the review id, its comments, a
 * flag type and a timestamp to the server in one blocking call.
 */
package com.dranonia.tormerex.network.job;

import com.dranonia.CarCareNetwork.api.send.ClientDetails;
import com.dranonia.CarCareNetwork.api.send.FlagReview;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ServiceShopFlagReviewJob extends BaseJob {

    private static final long serialVersionUID = 2237800716111692915L;

    private final String reviewId;
    private final String reviewComments;
    private final String flagType;
    private final String reviewDate;

    /** Flags the review with this id (its text goes along); the report is dated now. */
    public ServiceShopFlagReviewJob(String reviewId, String reviewComments, String flagType) {
        this.reviewId = reviewId;
        this.reviewComments = reviewComments;
        this.flagType = flagType;
        // The timestamp is taken when the job is built, not when it runs, so a queued job keeps
        // its creation time. Locale.US keeps the digits and format independent of the device
        // locale.
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss", Locale.US);
        this.reviewDate = sdf.format(new Date());
    }

    @Override
    public void onRun() {
        FlagReview flagReview = new FlagReview(reviewId, reviewComments, flagType, reviewDate, new ClientDetails(), "");
        // blockingAwait holds the job thread until the request finishes and rethrows any error it
        // reports.
        garageWebApi.flagReview(flagReview).blockingAwait();
    }
}
