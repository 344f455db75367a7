package com.dranonia.entities.autovalue;

import android.content.ContentValues;
import android.os.Parcelable;
import android.provider.BaseColumns;

import java.io.Serializable;
import java.util.Date;

import com.dranonia.entities.model.ShopReview2;

/**
 * Review value carrying an optional ShopReviewAnswer. Nothing here checks the arguments.
 */
public abstract class ShopReview implements ShopReview2, BaseColumns, Serializable, Parcelable {

    private static final long serialVersionUID = -5623009039906161549L;

    public static ShopReview create(String name, int rating, String title, String detail,
                                    Date createdDate, Date updatedDate, Date respondedDate,
                                    String responderName, ShopReviewAnswer query, String answer) {

        // Arguments pass through unchanged; rating is not range-checked here.
        return new AutoValue_ShopReview(name, rating, title, detail, createdDate, updatedDate,
                respondedDate, responderName, query, answer);
    }

    public abstract ContentValues toContentValues();
}
