/*
 * Holds one vehicle record review as it is received, with plain getters and setters and a toString
 * that prints each field. toUIObject turns it into the domain VehicleRecordReview. Before
 * building, toUIObject fills a missing updateDate from createDate, so it changes this object as
 * well as returning a new one. Calling it again leaves the dates as they are.
 */
package com.dranonia.tormerex.entity.api.receive;

import com.dranonia.tormerex.entity.domain.VehicleRecordReview;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;
import java.util.Date;

public final class VehicleRecordReviewData implements Serializable {
    /**
     * Fixed serialVersionUID, so serialized forms stay compatible while the value is unchanged.
     * Changing it makes instances serialized earlier fail to deserialize.
     */
    public static final long serialVersionUID = -6178355883931261209L;
    /**
     * Companion has no state or methods here; it only exists as one shared static instance.
     */
    public static final Companion Companion = new Companion(null);

    public String id;
    /**
     * Primitive int, so a review without a rating reads as 0.
     */
    public int rating;
    public String title;
    public String comments;
    public Date createDate;
    public Date updateDate;
    public String compCode;

    public final String getComments() {
        return this.comments;
    }

    public final String getCompCode() {
        return this.compCode;
    }

    public final Date getCreateDate() {
        return this.createDate;
    }

    public final String getId() {
        return this.id;
    }

    public final int getRating() {
        return this.rating;
    }

    public final String getTitle() {
        return this.title;
    }

    public final Date getUpdateDate() {
        return this.updateDate;
    }

    public final void setComments(String comments) {
        this.comments = comments;
    }

    public final void setCompCode(String compCode) {
        this.compCode = compCode;
    }

    public final void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final void setRating(int rating) {
        this.rating = rating;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setUpdateDate(Date updateDate) {
        this.updateDate = updateDate;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes while rating and the dates are not. A null
        // field prints as null, e.g. id='null'.
        StringBuilder builder = new StringBuilder("VehicleRecordReviewData{id='");
        builder.append(this.id).append('\'').append(", rating=");
        builder.append(this.rating);
        builder.append(", title='");
        builder.append(this.title).append('\'').append(", comments='");
        builder.append(this.comments).append('\'').append(", createDate=");
        builder.append(this.createDate);
        builder.append(", updateDate=");
        builder.append(this.updateDate);
        builder.append(", compCode='");
        return builder.append(this.compCode).append('\'').append('}').toString();
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    /**
     * Passes all seven fields to VehicleRecordReview.create in its parameter order. The not-null
     * check makes a null result fail here with an exception instead of later in the caller.
     */
    public final VehicleRecordReview toUIObject() {
        // A review that was never updated takes its creation date as update date
        if (this.updateDate == null) {
            // If createDate is also null, updateDate stays null and the domain object gets null
            // for both.
            this.updateDate = this.createDate;
        }
        VehicleRecordReview create = VehicleRecordReview.create(this.id, this.rating, this.title, this.comments, this.createDate, this.updateDate, this.compCode);
        Intrinsics.checkExpressionValueIsNotNull(create, "VehicleRecordReview.crea\u2026te, updateDate, compCode)");
        return create;
    }
}
