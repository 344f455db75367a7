/*
 * Carries one shop review as received (id, rating, title, text, three dates, a code, a nested
 * reviewer and an optional nested answer) and flattens it into the domain ShopReview. toUIObject
 * first converts the nested ShopReviewAnswerData, then passes the scalar fields, that result and
 * the reviewer's display name to ShopReview.create. Either nested object may be null; each is
 * checked before use, and the result then carries null in its place.
 */
package com.dranonia.tormerex.entity.api.receive;

import com.dranonia.tormerex.entity.domain.ShopReview;
import com.dranonia.tormerex.entity.domain.ShopReviewAnswer;

import java.util.Date;

public final class ShopReviewData {
    public String id;
    /**
     * rating is a primitive int, so an instance whose rating was never set reports 0 rather than
     * null.
     */
    public int rating;
    public String title;
    public String comments;
    public Date createDate;
    public Date updateDate;
    public Date transactionDate;
    public String compCode;
    /**
     * Only this object's display name reaches the domain ShopReview; toUIObject passes on nothing
     * else from it.
     */
    public ShopReviewReviewerData reviewer;
    public ShopReviewAnswerData response;

    public final String getComments() {
        return comments;
    }

    public final String getCompCode() {
        return compCode;
    }

    public final Date getCreateDate() {
        return createDate;
    }

    public final String getId() {
        return id;
    }

    public final int getRating() {
        return rating;
    }

    public final ShopReviewAnswerData getResponse() {
        return response;
    }

    public final ShopReviewReviewerData getReviewer() {
        return reviewer;
    }

    public final String getTitle() {
        return title;
    }

    public final Date getTransactionDate() {
        return transactionDate;
    }

    public final Date getUpdateDate() {
        return updateDate;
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

    public final void setResponse(ShopReviewAnswerData response) {
        this.response = response;
    }

    public final void setReviewer(ShopReviewReviewerData reviewer) {
        this.reviewer = reviewer;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setTransactionDate(Date transactionDate) {
        this.transactionDate = transactionDate;
    }

    public final void setUpdateDate(Date updateDate) {
        this.updateDate = updateDate;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("ShopReviewData{");
        sb.append(", id='").append(id).append('\'');
        sb.append(", rating=").append(rating);
        sb.append(", title='").append(title).append('\'');
        sb.append(", comments='").append(comments).append('\'');
        sb.append(", createDate=").append(createDate);
        sb.append(", updateDate=").append(updateDate);
        sb.append(", transactionDate=").append(transactionDate);
        sb.append(", compCode='").append(compCode).append('\'');
        sb.append(", reviewer=").append(reviewer);
        sb.append(", response=").append(response);
        sb.append('}');
        return sb.toString();
    }

    public final ShopReview toUIObject() {
        // A missing response yields a null answer instead of a NullPointerException from calling
        // toUIObject on null.
        ShopReviewAnswer shopReviewAnswer = response != null ? response.toUIObject() : null;
        // Arguments are positional, with four String and three Date values among them, so a
        // reordering that swaps two of the same type still compiles; keep createDate, updateDate,
        // transactionDate in this order. The reviewer becomes its display name, or null when none
        // is attached.
        ShopReview shopReview = ShopReview.create(
                id,
                rating,
                title,
                comments,
                createDate,
                updateDate,
                transactionDate,
                compCode,
                shopReviewAnswer,
                reviewer != null ? reviewer.getDisplayName() : null);
        return shopReview;
    }
}
