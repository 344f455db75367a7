/*
 * Holds a shop's answer to a review, made up of its comments and two dates, and writes them into
 * ContentValues.
 */
package com.dranonia.entities.autovalue;

import android.content.ContentValues;

import com.dranonia.entities.common.adapter.DateColumnAdapter;

import java.util.Date;

abstract class $AutoValue_ShopReviewAnswer extends $$$AutoValue_ShopReviewAnswer {


  public $AutoValue_ShopReviewAnswer(
      String comments,
      Date lastUpdated,
      Date responseDate) {
    super(
        comments, lastUpdated, responseDate);
  }

  @Override
  public ContentValues toContentValues() {
    final ContentValues values = new ContentValues(3);
    final DateColumnAdapter dateColumnAdapter = new DateColumnAdapter();
    values.put("review_response_comments", comments());
    // Both dates pass through DateColumnAdapter under review_response_ keys, in line with the
    // review_ naming that ShopReview uses for its own columns.
    dateColumnAdapter.writeDate(values, "review_response_last_updated", lastUpdated());
    dateColumnAdapter.writeDate(values, "review_response_date", responseDate());
    return values;
  }
}
