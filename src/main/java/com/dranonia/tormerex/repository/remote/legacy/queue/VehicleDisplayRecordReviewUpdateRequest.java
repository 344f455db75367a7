/*
 * Syncs the user's review of one display record. doPersistRequest writes the new review into the
 * local record first, and doNetwork adds, updates or deletes it on the server according to its id
 * and rating. onResponse then stores what the server returned or clears the local review. On
 * failure onError may put back previousReview and, like onResponse, ends with refreshHistory.
 * doNetwork replaces the review field when it lacks an id, so the later steps see the copy that
 * has an id.
 */
package com.dranonia.tormerex.repository.remote.legacy.queue;

import android.text.TextUtils;

import com.dranonia.tormerex.entity.api.receive.VehicleRecordReviewData;
import com.dranonia.tormerex.entity.api.send.UpdateVehicleRecordReviewData;
import com.dranonia.tormerex.entity.domain.VehicleRecordReview;
import com.dranonia.tormerex.repository.remote.error.ServerException;
import com.bradalor.rest.queue.Request;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.springframework.http.HttpMethod;

import timber.log.Timber;

public class VehicleDisplayRecordReviewUpdateRequest extends VehicleBaseRequest<VehicleRecordReviewData> implements Serializable {
    public static final long serialVersionUID = 4460894942747220101L;

    /**
     * The client calls pass vehicleId, vhdbId and, for the item path, review.id() in that order to
     * fill these placeholders.
     */
    public static final String displayRecordReviewPath = VehicleBaseRequest.vehiclePath + "/displayRecord/{vhdbId}/review";
    public static final String displayRecordReviewItemPath = displayRecordReviewPath + "/{reviewId}";

    public long recordLocalId;
    public String vhdbId;

    public VehicleRecordReview review;
    public VehicleRecordReview previousReview;

    public String shopName;
    public String shopCompCode;

    public VehicleDisplayRecordReviewUpdateRequest(long accountId,
                                                   long vehicleId, long recordLocalId, String vhdbId,
                                                   VehicleRecordReview review,
                                                   VehicleRecordReview previousReview,
                                                   String shopName, String shCompCode,
                                                   boolean isGuest) {
        super(accountId, vehicleId, isGuest);
        this.recordLocalId = recordLocalId;
        this.vhdbId = vhdbId;

        this.review = review;
        this.previousReview = previousReview;

        this.shopName = shopName;
        this.shopCompCode = shCompCode;

        updatedUri = "account/" + accountId + "/vehicle/" + vehicleId;
        // With account 7, vehicle 12 and vhdbId "abc", requestUri is
        // "account/7/vehicle/12/displayrecord/abc/review".
        requestUri = updatedUri + "/displayrecord/" + vhdbId + "/review";
        method = Request.Method.PUT;
    }

    @Override
    public boolean onError(Exception error) {
        // If the base class already handled the error, return at once without rollback or refresh.
        if (super.onError(error)) {
            return true;
        }

        //if the server error message indicates review is bad
        //then we need to reinstate the previous review
        if (error != null && error instanceof ServerException) {
            ServerException serverException = (ServerException)error;
            String message = serverException.getServerMessage();
            // The local record is rolled back only when the server message is non-empty and either
            // mentions "review" in any letter case or isUnavailableInArea is true; a null
            // previousReview resets the review columns through toNullCV.
            if (!TextUtils.isEmpty(message) && (message.toLowerCase().contains("review") || serverException.isUnavailableInArea())) {
                updateVehicleRecord(vehicleId, recordLocalId,
                        previousReview == null ?
                                VehicleRecordReview.toNullCV() :
                                previousReview.toCV());
            }
        }

        refreshHistory();
        // Every error that reaches this point counts as handled.
        return true;
    }

    @Override
    public void doPersistRequest() {
        Timber.d("doPersistRequest: vehicleId = %d & vhdbId = %s", vehicleId, vhdbId);

        Timber.d("doPersistRequest: review = %s", review);

        updateVehicleRecord(vehicleId, recordLocalId, review.createUpdateReqCV());
    }

    @Override
    public VehicleRecordReviewData doNetwork() throws ServerException {
        VehicleRecordReviewData responseData;


        //if null id then get one from the repository
        if (review.id() == null) {
            // A review without an id gets one from vehicleRepository.createReviewId before any
            // request, and the replaced object stays in the field for onResponse and onError.
            review = review.withId(vehicleRepository.createReviewId(vehicleId, vhdbId, "review_id"));
        }

        //if review rating > 0 then send to api
        if (review.rating() > 0) {
            UpdateVehicleRecordReviewData data = new UpdateVehicleRecordReviewData(review.rating(), review.comments());
            if (review.id() == null) {
                Timber.d("doNetwork: ADD sent json representation = %s", apiClient.gson.toJson(data));
                responseData = apiClient.post(displayRecordReviewPath, data, VehicleRecordReviewData.class, vehicleId, vhdbId);
            } else {
                Timber.d("doNetwork: UPDATE sent json representation = %s ", apiClient.gson.toJson(data));
                responseData = apiClient.exchange(data, VehicleRecordReviewData.class, displayRecordReviewItemPath, HttpMethod.PUT, vehicleId, vhdbId, review.id());

            }
        }
        //else the rating is not positive
        else {
            //if record review id is null then this was offline edit
            if (review.id() == null) {
                Timber.d("doNetwork: DELETE - deleting an offline review => no need to do a request");
            }
            //else delete by id
            else {
                Timber.d("doNetwork: DELETE - deleting a review");
                apiClient.delete(displayRecordReviewItemPath, vehicleId, vhdbId, review.id());
            }
            responseData = null;
        }

        return responseData;
    }

    @Override
    public void onResponse(VehicleRecordReviewData response) {
        Timber.d("onResponse: response = %s", response);
        if (response != null) {
            // Ratings of 3 and above count as positive and 2 or below as negative; this picks both
            // the event name and its "PosReview: " or "NegReview: " label.
            boolean isPositiveReview = review.rating() > 2;

            Map reviewEvent = new HashMap<>(1);
            reviewEvent.put("shopinfo", analytics.formatEventValue("Review: ", shopName, shopCompCode));
            analytics.trackEvent("SubmitReview", reviewEvent);

            // The map is cleared so that the second event carries only the shopreviewinfo entry.
            reviewEvent.clear();
            reviewEvent.put("shopreviewinfo", analytics.formatEventValue(isPositiveReview ?
                    "PosReview: " : "NegReview: ", shopName, shopCompCode));
            analytics.trackEvent(isPositiveReview ? "SubmitPositiveReview" : "SubmitNegativeReview", reviewEvent);

            // The server's copy replaces the locally persisted review.
            updateVehicleRecord(vehicleId, recordLocalId, response.toUIObject().toCV());
        } else {
            updateVehicleRecord(vehicleId, recordLocalId, VehicleRecordReview.toNullCV());
        }

        refreshHistory();
    }
}
