/*
 * Holds a review of a vehicle record. withTitle and withRating each return a new
 * AutoValue_VehicleRecordReview with one value changed, keeping id, comments, dates and compCode
 * as they are.
 */
package com.dranonia.entities.autovalue;

import java.util.Date;

abstract class $AutoValue_VehicleRecordReview extends $$$AutoValue_VehicleRecordReview {

  public $AutoValue_VehicleRecordReview(
      String id,
      int rating,
      String title,
      String comments,
      Date reviewDate,
      Date lastUpdated,
      String compCode) {
    super(id, rating, title, comments, reviewDate, lastUpdated, compCode);
  }

  /**
   * Returns a copy whose title is value. lastUpdated() is copied unchanged, not moved forward.
   */
  @Override
  public final VehicleRecordReview withTitle(String value) {
    return new AutoValue_VehicleRecordReview(id(), rating(), value, comments(), reviewDate(), lastUpdated(), compCode());
  }

  /**
   * Returns a copy whose rating is value, with no range check.
   */
  @Override
  public final VehicleRecordReview withRating(int value) {
    return new AutoValue_VehicleRecordReview(id(), value, title(), comments(), reviewDate(), lastUpdated(), compCode());
  }

}
