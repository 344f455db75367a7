/*
 * Names the review response columns, which ShopReviewModel.SQL_CREATE adds to each shop_review
 * row, and declares the response accessors.
 */
package com.dranonia.tormerex.entity.domain.model;

import java.util.Date;

public interface ShopReviewAnswerModel {

    String COMMENTS = "review_response_comments";
    String RESPONSE_DATE = "review_response_date";
    String LAST_UPDATED = "review_response_last_updated";

    String comments();

    Date responseDate();

    Date lastUpdated();

}
