/*
 * A shop's reply to a review: text plus two dates, built through create, carried in Parcels
 * through ParcelMapper and written through toContentValues. A missing answer and an answer with
 * empty text are written the same way, as the columns of an all-null answer.
 */
package com.dranonia.entities.autovalue;

import android.content.ContentValues;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.io.Serializable;
import java.util.Date;

import com.dranonia.entities.model.DateRange;

public abstract class ShopReviewAnswer implements DateRange, Serializable, Parcelable {

    private static final long serialVersionUID = 106386139257132607L;

    public static ShopReviewAnswer fromParcel(Parcel source) {

        // Reads the fields only; the null marker is handled by ParcelMapper before this is called.
        return AutoValue_ShopReviewAnswer.CREATOR.createFromParcel(source);
    }

    public static ShopReviewAnswer create(String text, Date openDate, Date closeDate) {

        return new AutoValue_ShopReviewAnswer(text, openDate, closeDate);
    }

    public abstract ContentValues toContentValues();

    /**
     * The answer text is read through comments(); null or empty means no answer.
     */
    public boolean hasText() {

        return !TextUtils.isEmpty(comments());
    }

    /**
     * Columns of an answer whose text and dates are all null, so writing them clears a reply
     * stored earlier.
     */
    public static ContentValues emptyValues() {

        return create(null, null, null).toContentValues();
    }

    public static class ParcelMapper {

        public ShopReviewAnswer readFromParcel(Parcel source) {

            // The 0 or 1 marker must be read before the object, in the same order writeToParcel
            // wrote it.
            return source.readInt() == 1 ? fromParcel(source) : null;
        }

        public void writeToParcel(ShopReviewAnswer data, Parcel dest) {

            if (data == null) { dest.writeInt(0); } else { dest.writeInt(1); data.writeToParcel(dest, 0); }
        }
    }

    public static class ValuesWriter {

        public void putAnswer(ContentValues values, String key, ShopReviewAnswer value) {

            // A null answer, or one whose text is null or "", writes emptyValues instead of its
            // own values.
            if (value != null && value.hasText()) { values.putAll(value.toContentValues()); } else
            { values.putAll(emptyValues()); }
        }
    }

  // Accessors under the names the callers and the generated layers use.
  public abstract String comments();
  public abstract Date lastUpdated();
  public abstract Date responseDate();
}
