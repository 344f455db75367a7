/*
 * Holds one shop review with its rating, text, three dates, shop comp code, latest approved shop
 * response and reviewer, and writes them into ContentValues. The dates go through
 * DateColumnAdapter and the nested response goes through ShopReviewAnswer.ValuesWriter, since
 * ContentValues has no overload for either type.
 */
package com.dranonia.entities.autovalue;

import android.content.ContentValues;

import com.dranonia.entities.common.adapter.DateColumnAdapter;

import java.util.Date;

abstract class $AutoValue_ShopReview extends $$$AutoValue_ShopReview {


  public $AutoValue_ShopReview(
      String serverId,
      int rating,
      String title,
      String comments,
      Date reviewDate,
      Date lastUpdated,
      Date tranDate,
      String compCode,
      ShopReviewAnswer latestApprovedShopResponse,
      String reviewer) {
    super(
        serverId, rating, title, comments, reviewDate, lastUpdated, tranDate, compCode, latestApprovedShopResponse, reviewer);
  }

  @Override
  public ContentValues toContentValues() {
    final ContentValues values = new ContentValues(10);
    final DateColumnAdapter dateColumnAdapter = new DateColumnAdapter();
    // A fresh adapter and a fresh writer are made on each call, so nothing is kept between calls.
    final ShopReviewAnswer.ValuesWriter valuesWriter = new ShopReviewAnswer.ValuesWriter();
    values.put("review_id", serverId());
    values.put("review_rating", rating());
    values.put("review_title", title());
    values.put("review_comments", comments());
    dateColumnAdapter.writeDate(values, "review_date", reviewDate());
    dateColumnAdapter.writeDate(values, "review_last_updated", lastUpdated());
    dateColumnAdapter.writeDate(values, "review_tran_date", tranDate());
    values.put("review_comp_code", compCode());
    // The other keys carry a review_ prefix, but the response is written under the camelCase key
    // latestApprovedShopResponse.
    valuesWriter.putAnswer(values, "latestApprovedShopResponse", latestApprovedShopResponse());
    values.put("review_reviewer", reviewer());
    return values;
  }
}
