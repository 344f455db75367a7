/*
 * Names the review columns that VehicleRecordModel's CREATE statement adds to the record table and
 * declares read accessors for one review.
 */
package com.dranonia.tormerex.entity.domain.model;

import java.util.Date;

public interface VehicleRecordReviewModel {
	/**
	 * The review id column is named review_id, which keeps it apart from the record table's other
	 * id columns.
	 */
	public static final String SERVER_ID = "review_id";
	public static final String REVIEW_RATING = "review_rating";
	public static final String REVIEW_TITLE = "review_title";
	public static final String REVIEW_COMMENTS = "review_comments";
	public static final String REVIEW_DATE = "review_date";
	public static final String REVIEW_LAST_UPDATED = "review_last_updated";
	public static final String REVIEW_COMP_CODE = "review_compCode";

	public String id();
	public int rating();
	public String title();
	public String comments();
	public Date reviewDate();
	public Date lastUpdated();
	public String compCode();
}
