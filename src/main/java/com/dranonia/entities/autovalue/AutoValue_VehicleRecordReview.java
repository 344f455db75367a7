/*
 * Carries a review through a Parcel as seven values and also flattens it into ContentValues for a
 * database row. The two forms are separate: the parcel reads and writes in constructor order,
 * while the row names each column with a review_ prefix.
 */
package com.dranonia.entities.autovalue;

import java.util.Date;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The final class of the generated chain: it adds the parcel form, each value in constructor order.
 */
final class AutoValue_VehicleRecordReview extends $AutoValue_VehicleRecordReview {
  public static final Parcelable.Creator<AutoValue_VehicleRecordReview> CREATOR = new Parcelable.Creator<AutoValue_VehicleRecordReview>() {
    @Override
    public AutoValue_VehicleRecordReview createFromParcel(Parcel in) {
      // Only rating is a primitive int; the two dates use readValue, so either may be null.
      return new AutoValue_VehicleRecordReview(
          in.readString(),
          in.readInt(),
          in.readString(),
          in.readString(),
          (Date) in.readValue(AutoValue_VehicleRecordReview.class.getClassLoader()),
          (Date) in.readValue(AutoValue_VehicleRecordReview.class.getClassLoader()),
          in.readString());
    }

    @Override
    public AutoValue_VehicleRecordReview[] newArray(int size) {
      return new AutoValue_VehicleRecordReview[size];
    }
  };

  // The constructor values, kept for writeToParcel.
  private final Object[] parcelValues;

  AutoValue_VehicleRecordReview(String id, int rating, String title, String comments, Date reviewDate, Date lastUpdated, String compCode) {
    super(id, rating, title, comments, reviewDate, lastUpdated, compCode);
    parcelValues = new Object[] {id, rating, title, comments, reviewDate, lastUpdated, compCode};
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString((String) parcelValues[0]);
    // rating was boxed to Integer by the constructor and is unboxed here for writeInt.
    dest.writeInt((Integer) parcelValues[1]);
    dest.writeString((String) parcelValues[2]);
    dest.writeString((String) parcelValues[3]);
    dest.writeValue(parcelValues[4]);
    dest.writeValue(parcelValues[5]);
    dest.writeString((String) parcelValues[6]);
  }

  /**
   * The columns that the cursor form reads, under the same names.
   */
  @Override
  public android.content.ContentValues toContentValues() {
    // The capacity of 7 matches the seven columns put below.
    android.content.ContentValues values = new android.content.ContentValues(7);
    values.put("review_id", id());
    values.put("review_rating", rating());
    values.put("review_title", title());
    values.put("review_comments", comments());
    // The dates are handed, null or not, to DateColumnsKt.putDate instead of values.put.
    com.dranonia.entities.utils.DateColumnsKt.putDate(values, "review_date", reviewDate());
    com.dranonia.entities.utils.DateColumnsKt.putDate(values, "review_last_updated", lastUpdated());
    values.put("review_compCode", compCode());
    return values;
  }
}
