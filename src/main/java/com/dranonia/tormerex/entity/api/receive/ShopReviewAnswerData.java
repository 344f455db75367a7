/*
 * Holds a shop's answer to a review, meaning its comments plus creation and update dates, as plain
 * public fields with accessors. toUIObject turns it into the domain ShopReviewAnswer, and
 * ShopReviewData calls it when its response field is set.
 */
package com.dranonia.tormerex.entity.api.receive;

import com.dranonia.tormerex.entity.domain.ShopReviewAnswer;

import java.util.Date;

public final class ShopReviewAnswerData {

    public String comments;
    public Date updateDate;
    public Date createDate;

    public final String getComments() {
        return comments;
    }

    public final Date getCreateDate() {
        return createDate;
    }

    public final Date getUpdateDate() {
        return updateDate;
    }

    public final void setComments(String comments) {
        this.comments = comments;
    }

    public final void setCreateDate(Date date) {
        this.createDate = date;
    }

    public final void setUpdateDate(Date date) {
        this.updateDate = date;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("ShopReviewAnswerData{");
        sb.append("comments='").append(comments).append('\'');
        sb.append(", updateDate=").append(updateDate);
        sb.append(", createDate=").append(createDate);
        sb.append('}');
        return sb.toString();
    }

    public final ShopReviewAnswer toUIObject() {
        // The two Date arguments go in update-then-create order; both have the same type, so
        // swapping them would still compile.
        ShopReviewAnswer shopReviewAnswer = ShopReviewAnswer.create(comments, updateDate, createDate);
        return shopReviewAnswer;
    }
}
