/*
 * Immutable review attached to a vehicle record, with factories, cursor and parcel readers, and
 * adapters that let an enclosing value store it as a nullable parcel field or as flattened
 * columns. A rating of 0 means no review: a cursor row with review_rating 0 reads back as null,
 * and the column adapter writes an all-empty column set for a null or non-positive rating.
 * createUpdateReqCV builds the columns for an update request, and isEligibleForUpdate limits edits
 * to a 30-day window after reviewDate.
 */
package com.dranonia.tormerex.entity.domain;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.dranonia.tormerex.entity.domain.model.VehicleRecordReviewModel;
import com.gabrielittner.auto.value.cursor.ColumnTypeAdapter;
import com.google.auto.value.AutoValue;
import com.ryanharter.auto.value.parcel.TypeAdapter;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

@AutoValue
public abstract class VehicleRecordReview implements VehicleRecordReviewModel, Serializable, Parcelable {

    public static final int ELIGIBLE_FOR_UPDATE_TIME = 30;
    public static final long serialVersionUID = -3360767991315246491L;

    public static VehicleRecordReview create(String id, int rating, String title, String comments, Date eligibilityDate, Date reviewDate, String email) {
        return new AutoValue_VehicleRecordReview(id, rating, title, comments, eligibilityDate, reviewDate, email);
    }

    public static VehicleRecordReview create(String id, int rating, String comments) {
        // Uses one instant for both eligibilityDate and reviewDate; title and email stay null.
        Date date = Calendar.getInstance().getTime();
        return create(id, rating, null, comments, date, date, null);
    }

    /**
     * Builds a review whose fields are all null or 0 and returns its columns, so every review
     * column gets cleared.
     */
    public static ContentValues toNullCV() {
        return VehicleRecordReview.create(null, 0, null, null, null, null, null).toCV();
    }

    public static VehicleRecordReview create(Cursor cursor) {
        // Throws IllegalArgumentException when the cursor has no review_rating column; a stored 0
        // yields null rather than an empty review.
        if (cursor.getInt(cursor.getColumnIndexOrThrow("review_rating")) == 0) {
            return null;
        }
        return AutoValue_VehicleRecordReview.createFromCursor(cursor);
    }

    public static VehicleRecordReview create(Parcel in) {
        return AutoValue_VehicleRecordReview.CREATOR.createFromParcel(in);
    }

    public abstract VehicleRecordReview withId(String id);

    public abstract VehicleRecordReview withRating(int rating);

    public abstract VehicleRecordReview withComments(String comments);

    public abstract ContentValues toCV();

    public ContentValues createUpdateReqCV() {
        ContentValues cv = new ContentValues();

        // A positive rating sends every review column except review_date and also sets
        // eligible_for_review to 0; a zero or negative rating only nulls the rating and comments
        // columns, leaving the rest unchanged.
        if (rating() > 0) {
            cv.putAll(this.toCV());
            cv.remove("review_date");
            cv.put("eligible_for_review", 0);
        } else {
            cv.putNull("review_rating");
            cv.putNull("review_comments");
        }

        return cv;
    }

    public boolean hasComments() {
        return !TextUtils.isEmpty(comments());
    }

    public boolean hasTitle() {
        return !TextUtils.isEmpty(title());
    }

    public boolean isEligibleForUpdate() {
        Date currentDate = reviewDate();
        if (currentDate == null) return false;

        // Whole days since the review, truncated: 30 days 23 hours gives 30 and is still eligible,
        // while 31 days is not. A reviewDate in the future gives a negative count, which is also
        // eligible.
        long mills = Calendar.getInstance().getTime().getTime() - currentDate.getTime();
        long days = TimeUnit.MILLISECONDS.toDays(mills);

        return days <= ELIGIBLE_FOR_UPDATE_TIME;
    }

    public static class ParcelAdapter implements TypeAdapter<VehicleRecordReview> {

        @Override
        public VehicleRecordReview fromParcel(Parcel source) {
            // Reads the int written by toParcel, where 1 means a review follows and 0 means null;
            // both sides must keep this order.
            return source.readInt() == 1 ? VehicleRecordReview.create(source) : null;
        }

        @Override
        public void toParcel(VehicleRecordReview value, Parcel dest) {
            if (value == null) dest.writeInt(0);
            else {
                dest.writeInt(1);
                value.writeToParcel(dest, 0);
            }
        }
    }

    public static class ColumnAdapter implements ColumnTypeAdapter<VehicleRecordReview> {

        @Override
        public void toContentValues(ContentValues values, String key, VehicleRecordReview value) {
            // Ignores key and writes whole column sets, so a missing review or one with rating 0
            // or less stores cleared columns, which create(Cursor) later reads back as null.
            if (value == null || value.rating() <= 0)
                values.putAll(VehicleRecordReview.toNullCV());
            else
                values.putAll(value.toCV());
        }

        @Override
        public VehicleRecordReview fromCursor(Cursor cursor, String key) {
            return VehicleRecordReview.create(cursor);
        }
    }
}
