/*
 * AutoValue review of a shop holding a rating, the reviewer, comments, several dates, the shop's
 * comp code and an optional shop answer. Cursor and parcel factories restore instances, and toCV
 * writes them back. The helpers format the reviewer label for display and report whether the
 * review has comments or an answer with text.
 */
package com.dranonia.tormerex.entity.domain;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.BaseColumns;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;

import com.dranonia.tormerex.R;
import com.dranonia.tormerex.entity.domain.model.ShopReviewModel;
import com.google.auto.value.AutoValue;

import java.io.Serializable;
import java.util.Date;

@AutoValue
public abstract class ShopReview implements ShopReviewModel, BaseColumns, Serializable, Parcelable {
    public static final long serialVersionUID = -5623009039906161549L;

    public static ShopReview create(String id, int rating, String reviewer, String comments, Date vehicleOwnDate,
                                    Date reviewCreateTS, Date reviewDate, String compCode,
                                    ShopReviewAnswer shopReviewAnswer, String vehicleDescription) {
        return new AutoValue_ShopReview(id, rating, reviewer, comments, vehicleOwnDate, reviewCreateTS, reviewDate,
                compCode, shopReviewAnswer, vehicleDescription);
    }

    public static ShopReview create(Cursor cursor) {
        return $$AutoValue_ShopReview.createFromCursor(cursor);
    }

    public abstract ContentValues toCV();

    public static ShopReview create(Parcel parcel) {
        return AutoValue_ShopReview.CREATOR.createFromParcel(parcel);
    }

    /**
     * A null or empty reviewer falls back to a generic user label; otherwise the name is formatted
     * into the owner label. In both cases the string resource is parsed as HTML.
     */
    public Spanned getOwner(Context context) {
        if (TextUtils.isEmpty(this.reviewer())) {
            return Html.fromHtml(context.getString(R.string.label_review_tormerex_user));
        } else {
            return Html.fromHtml(context.getString(R.string.label_review_owner, this.reviewer()));
        }
    }

    public boolean hasComments() {
        return !TextUtils.isEmpty(this.comments());
    }


    /**
     * Needs an answer that exists and has non-empty comments; an answer object with blank comments
     * counts as no response.
     */
    public boolean hasResponse() {
        ShopReviewAnswer shopReviewAnswer = this.latestApprovedShopResponse();
        return shopReviewAnswer != null && shopReviewAnswer.hasComments();
    }

}
