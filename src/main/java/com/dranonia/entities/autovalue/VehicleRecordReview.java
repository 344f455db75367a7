/*
 * Holds a review of a vehicle record, built as AutoValue_VehicleRecordReview from seven positional
 * values, and moves it between database rows and Parcels. A row whose review_rating is 0 reads as
 * no review. The content adapter writes the empty form for a null review or one with priority 0 or
 * less. create stamps both date slots with the current time, and isRecent measures the gap from
 * the end date to now.
 */
package com.dranonia.entities.autovalue;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.dranonia.entities.model.EventInfo;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public abstract class VehicleRecordReview implements EventInfo, Serializable, Parcelable {

    private static final long serialVersionUID = -3360767991315246491L;

    public static VehicleRecordReview fromCursor(Cursor cursor) {
        int rating = cursor.getInt(cursor.getColumnIndexOrThrow("review_rating"));
        // A rating of 0 yields null instead of a review object.
        return rating == 0 ? null : $$$AutoValue_VehicleRecordReview.fromCursor(cursor);
    }

    public static VehicleRecordReview fromParcel(Parcel parcel) {
        return AutoValue_VehicleRecordReview.CREATOR.createFromParcel(parcel);
    }

    public static VehicleRecordReview create(String body, int colorType, String external) {
        // One timestamp fills both date slots, so they are equal at creation; the comments and
        // source slots are null.
        Date currentDate = Calendar.getInstance().getTime();
        return createFull(body, colorType, null, external, currentDate, currentDate, null);
    }

    public abstract VehicleRecordReview withTitle(String title);

    public abstract VehicleRecordReview withRating(int rating);

    public static VehicleRecordReview createFull(String description, int priority, String comments,
                                                 String comment, Date updated, Date date, String source) {
        return new AutoValue_VehicleRecordReview(description, priority, comments, comment, updated, date, source);
    }

    public abstract ContentValues toContentValues();

    public static class ReviewContentAdapter {
        public VehicleRecordReview fromCursor(Cursor cursor, String columnName) {
            return VehicleRecordReview.fromCursor(cursor);
        }

        public void putReview(ContentValues values, String key, VehicleRecordReview value) {
            // A null review, or one with priority 0 or less, writes emptyContentValues(), which
            // holds the same keys toContentValues writes for a real review.
            if (value == null || value.getPriority() <= 0) {
                values.putAll(emptyContentValues());
            } else {
                values.putAll(value.toContentValues());
            }
        }
    }

    public static ContentValues emptyContentValues() {
        return VehicleRecordReview.createFull(null,0,null, null, null, null, null).toContentValues();
    }

    public static class ReviewParcelAdapter {
        /**
         * Same layout as VehicleRecord.ParcelAdapter: a 0 or 1 presence flag, then the review's
         * own data only when the flag is 1.
         */
        public void writeTo(VehicleRecordReview value, Parcel dest) {
            if (value == null) {
                dest.writeInt(0);
            } else {
                dest.writeInt(1);
                value.writeToParcel(dest, 0);
            }
        }

        public VehicleRecordReview readFrom(Parcel in) {
            boolean hasValue = in.readInt() == 1;
            if (hasValue) {
                return VehicleRecordReview.fromParcel(in);
            } else {
                return null;
            }
        }
    }


    public boolean hasComments() {
        return !TextUtils.isEmpty(getLocation());
    }

    public boolean hasTitle() {
        return !TextUtils.isEmpty(getNotes());
    }

    public boolean isRecent() {
        // A null end date counts as not recent. Days are whole and truncated, so 30 days 23 hours
        // is 30 and still recent, while 31 days is not. An end date in the future gives a negative
        // gap and counts as recent.
        Date updated = getEnd();
        if (updated == null) {
            return false;
        }
        Date now = Calendar.getInstance().getTime();
        long nowTimestamp = now.getTime();
        long updatedTimestamp = updated.getTime();
        long diff = nowTimestamp - updatedTimestamp;
        long days = TimeUnit.MILLISECONDS.toDays(diff);
        return days <= 30;
    }

  // Accessors under the names the callers and the generated layers use.
  public abstract int rating();
  public abstract String title();
  public abstract String comments();
  public abstract Date reviewDate();
  public abstract Date lastUpdated();
  public abstract String compCode();

  // Accessors under the names the generated layers use, by constructor position.
  public abstract String getAuthor();
  public abstract String getComments();
  public abstract Date getCreatedDate();
  public abstract int getRating();
  public abstract Date getUpdatedDate();

  public static VehicleRecordReview create(Cursor cursor) {
    return fromCursor(cursor);
  }
}
