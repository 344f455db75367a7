/*
 * Adds, updates or deletes the review on one display record of a vehicle. doPersistRequest writes
 * the pending change into the record row and marks its review_state. sendReview chooses POST, PUT,
 * DELETE or no call from the rating and from whether the review has a server id. onResponse writes
 * the server's review, or null review values, back into the same row, and onError resets
 * review_state to NONE and asks for a vehicle sync. The rating is the switch throughout: above
 * zero means keep the review, and zero or below means remove it.
 */
package com.dranonia.tormerex.queue;

import static com.dranonia.tormerex.service.MD5Persistence.Md5Type.HISTORY_MD5;

import android.content.ContentValues;

import com.dranonia.tormerex.domain.Review;
import com.dranonia.tormerex.provider.VehicleContentProvider;
import com.dranonia.tormerex.service.OperationState;
import com.bradalor.rest.queue.Request;

import java.io.Serializable;
import java.util.Calendar;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.HttpMethod;

public class VehicleDisplayRecordReviewUpdateRequest extends VehicleBaseRequest implements Serializable
{
    private static final long serialVersionUID = -8588614357380742321L;

    private static final Logger log = LoggerFactory.getLogger("VehicleDisplayRecordReviewUpdateRequest");

    /**
     * Local id of the record row. Together with vehicleId it builds the row URI used by every
     * update in this class.
     */
    private long    recordLocalId;
    private String  vhdbId;
    private Review  review;

    /**
     * For account 3, vehicle 9 and vhdbId X1 the URIs become account/3/vehicle/9 and
     * account/3/vehicle/9/displayrecord/X1/review.
     */
    public VehicleDisplayRecordReviewUpdateRequest(long a_accountId, long a_vehicleId, long a_recordLocalId, String a_vhdbId, Review a_review)
    {
        super(a_accountId, a_vehicleId);

        recordLocalId = a_recordLocalId;
        vhdbId = a_vhdbId;
        review = a_review;
        
        updatedUri = "account/" + a_accountId + "/vehicle/" + a_vehicleId;
        requestUri = updatedUri + "/displayrecord/" + vhdbId + "/review";
        method = Request.Method.PUT;
    }

    @Override
    public void doPersistRequest()
    {
        log.debug("doPersistRequest: vehicleId = {} & vhdbId = {}", vehicleId, vhdbId);
        log.debug("doPersistRequest: review rating = {} & comments ={}", review.rating, review.comments);
        
        ContentValues values = new ContentValues();
        
        // A positive rating stores the edited review, marks it UPDATING and takes the record out
        // of eligible_for_review. Otherwise the row is marked DELETING and becomes eligible for
        // review again, and the old review columns stay as they are until onResponse.
        if (review.rating > 0)
        {
            values.put("review_rating", review.rating);

            values.put("review_comments", review.comments);

            values.put("review_contact_approval", review.contactApproval ? 1 : 0);
            
            values.put("review_last_updated", Calendar.getInstance().getTime().getTime());
            
            values.put("review_state", OperationState.UPDATING.ordinal());

            values.put("review_eligible_for_update", 1);
            values.put("eligible_for_review", 0);
        }
        else
        {
            values.put("review_state", OperationState.DELETING.ordinal());
            values.put("eligible_for_review", 1);
        }
        
        updateVehicleRecord(vehicleId, recordLocalId, values);
        
        // Overwrites the vehicle's history MD5, so the next VehicleGetRequest does not pass the
        // value from its last fetch to getWithMd5.
        mMd5Persistence.setMd5(vehicleId, HISTORY_MD5, "");
    }

    @Override
    public Object doNetwork()
    {
        return sendReview();
    }

    public Review sendReview()
    {
        // An id of 0 means the review has no server id yet. The provider store is asked for one
        // and the result is kept on the review, so a review the server already knows is updated or
        // deleted rather than added again.
        if (review.id == 0)
        {
            review.id = mProviderMd5Store.getReviewId(vehicleId, vhdbId);
        }

        // Only rating, comments and contact approval go in the body; for PUT and DELETE the id
        // travels in the URL.
        Review reviewToSend = new Review(review.rating, review.comments, review.contactApproval);
        
        Review updatedReview = null;
        
        if (review.rating > 0)
        {
            // if there's no id yet it means we're adding a review...
            if (review.id == 0)
            {
                // add a review or add a review cached offline
                // send json representation to the server
                log.debug("doNetwork: ADD sent json representation = {} ", mRestClient.jsonMapper.toJson(reviewToSend));

                updatedReview = mRestClient.post("https://api.example/1/api/vehicle/{vehicleId}/displayRecord/{vhdbId}/review",
                        reviewToSend, Review.class, new Object[]{vehicleId, vhdbId});
            }
            else 
            {
                log.debug("doNetwork: UPDATE sent json representation = {} ", mRestClient.jsonMapper.toJson(reviewToSend));
                updatedReview = mRestClient.exchange(reviewToSend, Review.class,
                        "https://api.example/1/api/vehicle/{vehicleId}/displayRecord/{vhdbId}/review/{reviewId}", HttpMethod.PUT, 
                        vehicleId, vhdbId, review.id);
            }
        }
        else
        // review.rating <= 0:
        {
            
            if (review.id == 0)
            {
                // we're deleting an offline  review
                // nothing to do because the review is not announced to the server => nothing to send to it
                log.debug("doNetwork: DELETE - deleting an offline review => no need to do a request");
            }
            else
            {
                // we delete an existing Review
                log.debug("doNetwork: DELETE - deleting a review");
                mRestClient.delete("https://api.example/1/api/vehicle/{vehicleId}/displayRecord/{vhdbId}/review/{reviewId}",
                        vehicleId, vhdbId, review.id);            
            }
        }
       
        // This is null in both delete branches, which makes onResponse write null review values
        // instead of a server review. Example: rating 0 with id 12 sends DELETE .../review/12 and
        // returns null.
        return updatedReview; 
    }

    @Override
    public void onResponse(Object a_response)
    {
        onResponse((Review) a_response);
    }

    public void onResponse(Review a_review)
    {
        log.debug("onResponse: response = {} ", a_review);
        
        ContentValues values = new ContentValues();

        if (a_review != null)
        {
            a_review.fillContentValues(values);
            updateVehicleRecord(vehicleId, recordLocalId, values);
        }
        else
        {
            updateVehicleRecord(vehicleId, recordLocalId, Review.putNullReviewContentValues(values));
        }
    }
    
    @Override
    public boolean onError(Exception a_e)
    {
        // review_state is reset only when the base handler returns false. True is returned either
        // way.
        if (!super.onError(a_e))
        {
            ContentValues values = new ContentValues();
            values.put("review_state", OperationState.NONE.ordinal());
            updateVehicleRecord(vehicleId, recordLocalId, values);
            
            mApplication.getSyncManager().syncVehicle(vehicleId);
        }
        
        return true;
    }

    private void updateVehicleRecord(final long a_vehicleId, final long a_recordLocalId, final ContentValues a_values)
    {        
        mApplication.getContentResolver().update(VehicleContentProvider.buildVehicleRecordUri(a_vehicleId, a_recordLocalId), a_values, null, null);   
    }
}
