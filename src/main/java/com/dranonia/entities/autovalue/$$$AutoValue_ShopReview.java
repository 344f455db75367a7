/*
 * Immutable review value holding an id, a rating, title and comment text, three dates, a required
 * compCode, an optional nested ShopReviewAnswer and a reviewer. Fields are readable by their own
 * accessors and by overridden getters under other names. equals reads the other review through a
 * mix of both kinds. hashCode folds in every field, using 0 for nulls, and compares and hashes the
 * nested answer through ShopReviewAnswer's own equals and hashCode.
 */
package com.dranonia.entities.autovalue;

import java.util.Date;

abstract class $$$AutoValue_ShopReview extends ShopReview {

  private static final long serialVersionUID = -5623009039906161549L;
  private final String serverId;

  private final int rating;

  private final String title;

  private final String comments;

  private final Date reviewDate;

  private final Date lastUpdated;

  private final Date tranDate;

  private final String compCode;

  private final ShopReviewAnswer latestApprovedShopResponse;

  private final String reviewer;

  public $$$AutoValue_ShopReview(
      String serverId,
      int rating,
      String title,
      String comments,
      Date reviewDate,
      Date lastUpdated,
      Date tranDate,
      String compCode,
      ShopReviewAnswer latestApprovedShopResponse,
      String reviewer) {
    this.serverId = serverId;
    this.rating = rating;
    this.title = title;
    this.comments = comments;
    this.reviewDate = reviewDate;
    this.lastUpdated = lastUpdated;
    this.tranDate = tranDate;
    // compCode is the only checked argument, because equals and hashCode call methods on it
    // without a null test; every other reference field may be null.
    if (compCode == null) {
      throw new NullPointerException("Null compCode");
    }
    this.compCode = compCode;
    this.latestApprovedShopResponse = latestApprovedShopResponse;
    this.reviewer = reviewer;
  }

  /**
   * Getters map onto fields under other names: getCreatedDate is lastUpdated, getAuthor is
   * compCode, getTitle is serverId and getReply is title. Further down, getUpdatedDate is
   * tranDate, getRespondedDate is reviewDate and getSource is reviewer, while getBody, getRating
   * and getAnswer return comments, rating and latestApprovedShopResponse.
   */
  @Override
  public Date getCreatedDate() {
    return lastUpdated;
  }

  @Override
  public String getAuthor() {
    return compCode;
  }

  @Override
  public String getTitle() {
    return serverId;
  }

  @Override
  public String getBody() {
    return comments;
  }

  @Override
  public String getReply() {
    return title;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ShopReview) {
      ShopReview that = (ShopReview) o;
      // Most fields are compared with the other review's plain accessors. rating, comments and the
      // answer instead go through getRating, getBody and getAnswer, which on this class return
      // those same fields. A null on this side matches only a null on the other.
      return ((this.serverId == null) ? (that.serverId() == null) : this.serverId.equals(that.serverId()))
           && (this.rating == that.getRating())
           && ((this.title == null) ? (that.title() == null) : this.title.equals(that.title()))
           && ((this.comments == null) ? (that.getBody() == null) : this.comments.equals(that.getBody()))
           && ((this.reviewDate == null) ? (that.reviewDate() == null) : this.reviewDate.equals(that.reviewDate()))
           && ((this.lastUpdated == null) ? (that.lastUpdated() == null) : this.lastUpdated.equals(that.lastUpdated()))
           && ((this.tranDate == null) ? (that.tranDate() == null) : this.tranDate.equals(that.tranDate()))
           && (this.compCode.equals(that.compCode()))
           && ((this.latestApprovedShopResponse == null) ? (that.getAnswer() == null) : this.latestApprovedShopResponse.equals(that.getAnswer()))
           && ((this.reviewer == null) ? (that.reviewer() == null) : this.reviewer.equals(that.reviewer()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= (this.serverId == null) ? 0 : this.serverId.hashCode();
    h *= 1000003;
    // An int needs no folding and is XORed in as is; for example, rating 4 flips bit 2 of the
    // value left by the multiply.
    h ^= this.rating;
    h *= 1000003;
    h ^= (this.title == null) ? 0 : this.title.hashCode();
    h *= 1000003;
    h ^= (this.comments == null) ? 0 : this.comments.hashCode();
    h *= 1000003;
    h ^= (this.reviewDate == null) ? 0 : this.reviewDate.hashCode();
    h *= 1000003;
    h ^= (this.lastUpdated == null) ? 0 : this.lastUpdated.hashCode();
    h *= 1000003;
    h ^= (this.tranDate == null) ? 0 : this.tranDate.hashCode();
    h *= 1000003;
    h ^= this.compCode.hashCode();
    h *= 1000003;
    // Delegates to the answer's hashCode, so a review's hash changes whenever the nested answer's
    // comment or dates differ.
    h ^= (this.latestApprovedShopResponse == null) ? 0 : this.latestApprovedShopResponse.hashCode();
    h *= 1000003;
    h ^= (this.reviewer == null) ? 0 : this.reviewer.hashCode();
    return h;
  }

  @Override
  public Date getUpdatedDate() {
    return tranDate;
  }

  @Override
  public Date getRespondedDate() {
    return reviewDate;
  }

  @Override
  public int getRating() {
    return rating;
  }

  @Override
  public String getSource() {
    return reviewer;
  }

  @Override
  public ShopReviewAnswer getAnswer() {
    return latestApprovedShopResponse;
  }

  @Override
  public String toString() {
    // The nested answer is printed through its own toString, so its fields appear inside this
    // string.
    return "ShopReview{"
        + "serverId=" + serverId + ", "
        + "rating=" + rating + ", "
        + "title=" + title + ", "
        + "comments=" + comments + ", "
        + "reviewDate=" + reviewDate + ", "
        + "lastUpdated=" + lastUpdated + ", "
        + "tranDate=" + tranDate + ", "
        + "compCode=" + compCode + ", "
        + "latestApprovedShopResponse=" + latestApprovedShopResponse + ", "
        + "reviewer=" + reviewer
        + "}";
  }


  @Override
  public String serverId() {
    return serverId;
  }

  @Override
  public int rating() {
    return rating;
  }

  @Override
  public String title() {
    return title;
  }

  @Override
  public String comments() {
    return comments;
  }

  @Override
  public Date reviewDate() {
    return reviewDate;
  }

  @Override
  public Date lastUpdated() {
    return lastUpdated;
  }

  @Override
  public Date tranDate() {
    return tranDate;
  }

  @Override
  public String compCode() {
    return compCode;
  }

  @Override
  public ShopReviewAnswer latestApprovedShopResponse() {
    return latestApprovedShopResponse;
  }

  @Override
  public String reviewer() {
    return reviewer;
  }
}
