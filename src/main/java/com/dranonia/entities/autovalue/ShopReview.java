/*
 * Value type for one review of a shop: author, numeric rating, title, body, created, updated and
 * responded dates, responder name, and an optional ShopReviewAnswer with its answer text. It is
 * built through create and persisted through toContentValues.
 */
package com.dranonia.entities.autovalue;

import android.content.ContentValues;
import android.os.Parcelable;
import android.provider.BaseColumns;

import java.io.Serializable;
import java.util.Date;

import com.dranonia.entities.model.ShopReviewEntry;

public abstract class ShopReview implements ShopReviewEntry, BaseColumns, Serializable, Parcelable {

    private static final long serialVersionUID = -5623009039906161549L;

    /**
     * Passes every argument straight to the generated constructor in the order given. Nothing here
     * range-checks the rating or rejects null dates or a null answer.
     */
    public static ShopReview create(String name, int rating, String title, String detail,
                                    Date createdDate, Date updatedDate, Date respondedDate,
                                    String responderName, ShopReviewAnswer query, String answer) {

        return new AutoValue_ShopReview(name, rating, title, detail, createdDate, updatedDate,
                respondedDate, responderName, query, answer);
    }

    public abstract ContentValues toContentValues();

  // Accessors under the names the callers and the generated layers use.
  public abstract String serverId();
  public abstract int rating();
  public abstract String title();
  public abstract String comments();
  public abstract Date reviewDate();
  public abstract Date lastUpdated();
  public abstract Date tranDate();
  public abstract String compCode();
  public abstract ShopReviewAnswer latestApprovedShopResponse();
  public abstract String reviewer();

  // Declared for the generated implementation and its equals.
  public abstract Date getUpdatedDate();
  public abstract Date getRespondedDate();
  public abstract int getRating();
  public abstract String getSource();
  public abstract ShopReviewAnswer getAnswer();
  public abstract Date getCreatedDate();
  public abstract String getAuthor();
  public abstract String getTitle();
  public abstract String getBody();
  public abstract String getReply();
}
