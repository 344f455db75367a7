/*
 * AutoValue shop reply to a review, holding the comment text and the first and latest update
 * times. Reading and writing go together: a cursor row whose review_response_comments is empty
 * yields null, and the column adapter writes all-null columns for a null or comment-less answer.
 * As a result, a blank reply is never stored or read back as an object. The parcel adapter writes
 * a leading flag so it can carry null.
 */
package com.dranonia.tormerex.entity.domain;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.dranonia.tormerex.entity.domain.model.ShopReviewAnswerModel;
import com.google.auto.value.AutoValue;

import com.gabrielittner.auto.value.cursor.ColumnTypeAdapter;

import java.io.Serializable;
import java.util.Date;

@AutoValue
public abstract class ShopReviewAnswer implements ShopReviewAnswerModel, Serializable, Parcelable {
    public static final long serialVersionUID = 106386139257132607L;

    public static ShopReviewAnswer create(String comments, Date initialUpdateTS, Date latestUpdateTS) {
        return new AutoValue_ShopReviewAnswer(comments, initialUpdateTS, latestUpdateTS);
    }

    public static ShopReviewAnswer create(Cursor cursor) {
        // getColumnIndex is used rather than the throwing variant, so the response column must be
        // in the cursor's projection for this check to work.
        String comments = cursor.getString(cursor.getColumnIndex("review_response_comments"));

        if (TextUtils.isEmpty(comments)) {
            return null;
        }

        return $$AutoValue_ShopReviewAnswer.createFromCursor(cursor);
    }

    public static ContentValues toNullCV() {
        // Built directly with all fields null, bypassing create, so toCV produces null values for
        // every answer column.
        ShopReviewAnswer rs = new AutoValue_ShopReviewAnswer(null, null, null);
        return rs.toCV();
    }

    public abstract ContentValues toCV();

    public boolean hasComments() {
        return !TextUtils.isEmpty(comments());
    }

    public static ShopReviewAnswer create(Parcel parcel) {
        return AutoValue_ShopReviewAnswer.CREATOR.createFromParcel(parcel);
    }

    public static class ColumnAdapter implements ColumnTypeAdapter<ShopReviewAnswer> {
        @Override
        public ShopReviewAnswer fromCursor(Cursor cursor, String columnName) {
            return ShopReviewAnswer.create(cursor);
        }

        @Override
        public void toContentValues(ContentValues values, String columnName, ShopReviewAnswer shopReviewAnswer) {
            // An answer with empty comments is written as nulls, which matches create(Cursor),
            // since that would read it back as null anyway.
            if (shopReviewAnswer != null && shopReviewAnswer.hasComments()) {
                values.putAll(shopReviewAnswer.toCV());
            } else {
                values.putAll(toNullCV());
            }
        }
    }

    public static class ParcelAdapter implements com.ryanharter.auto.value.parcel.TypeAdapter<ShopReviewAnswer> {

        @Override
        public ShopReviewAnswer fromParcel(Parcel parcel) {
            if (parcel.readInt() == 1) {
                return ShopReviewAnswer.create(parcel);
            }
            return null;
        }

        @Override
        public void toParcel(ShopReviewAnswer input, Parcel parcel) {

            if (input == null) {
                parcel.writeInt(0);
            } else {
                parcel.writeInt(1);
                input.writeToParcel(parcel, 0);
            }
        }
    }
}
