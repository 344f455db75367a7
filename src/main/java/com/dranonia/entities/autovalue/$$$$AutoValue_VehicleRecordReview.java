/*
 * Keeps an immutable review of seven values and exposes each one under several getter names. The
 * same stored field answers review-style calls such as getRating and event-style calls such as
 * getPriority. Equality and hashing cover all seven fields and accept null in each. equals reads
 * the other object through its event getters, so the pairing of fields to getters below decides
 * whether two reviews match.
 */
package com.dranonia.entities.autovalue;

import com.dranonia.entities.model.EventInfo;

import java.util.Date;

abstract class $$$$AutoValue_VehicleRecordReview extends VehicleRecordReview {

  private static final long serialVersionUID = -3360767991315246491L;
  private final String id;
  private final int rating;
  private final String title;
  private final String comments;
  private final Date reviewDate;
  private final Date lastUpdated;
  private final String compCode;

  public $$$$AutoValue_VehicleRecordReview(
      String id,
      int rating,
      String title,
      String comments,
      Date reviewDate,
      Date lastUpdated,
      String compCode) {
    this.id = id;
    this.rating = rating;
    this.title = title;
    this.comments = comments;
    this.reviewDate = reviewDate;
    this.lastUpdated = lastUpdated;
    this.compCode = compCode;
  }

  /**
   * Event getters map onto review fields: getStart returns lastUpdated, getTitle returns compCode,
   * getLocation returns comments and getNotes returns title. Further down, getEnd returns
   * reviewDate and getPriority returns rating.
   */
  @Override
  public Date getStart() {
    return lastUpdated;
  }

  @Override
  public String getTitle() {
    return compCode;
  }

  @Override
  public String getLocation() {
    return comments;
  }

  @Override
  public String getNotes() {
    return title;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any VehicleRecordReview counts, not only this class. Each field is compared with the getter
    // that returns it here; for example, this.title is checked against that.getNotes().
    if (o instanceof VehicleRecordReview) {
      EventInfo that = (VehicleRecordReview) o;
      // A null field matches only a null from the paired getter; otherwise equals decides, so the
      // two Date fields match when they hold the same millisecond value.
      return ((this.id == null) ? (that.id() == null) : this.id.equals(that.id()))
           && (this.rating == that.getPriority())
           && ((this.title == null) ? (that.getNotes() == null) : this.title.equals(that.getNotes()))
           && ((this.comments == null) ? (that.getLocation() == null) : this.comments.equals(that.getLocation()))
           && ((this.reviewDate == null) ? (that.getEnd() == null) : this.reviewDate.equals(that.getEnd()))
           && ((this.lastUpdated == null) ? (that.getStart() == null) : this.lastUpdated.equals(that.getStart()))
           && ((this.compCode == null) ? (that.getTitle() == null) : this.compCode.equals(that.getTitle()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starts at 1, then for each field multiplies by 1000003 and XORs in that field's hash, using
    // 0 for null and the raw int for rating. For example, with every field null and rating 0, the
    // result is 1 multiplied by 1000003 seven times, wrapping in int arithmetic. Field order
    // therefore changes the result.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (id == null) ? 0 : this.id.hashCode();
    h$ *= 1000003;
    h$ ^= this.rating;
    h$ *= 1000003;
    h$ ^= (title == null) ? 0 : this.title.hashCode();
    h$ *= 1000003;
    h$ ^= (comments == null) ? 0 : this.comments.hashCode();
    h$ *= 1000003;
    h$ ^= (reviewDate == null) ? 0 : this.reviewDate.hashCode();
    h$ *= 1000003;
    h$ ^= (lastUpdated == null) ? 0 : this.lastUpdated.hashCode();
    h$ *= 1000003;
    h$ ^= (compCode == null) ? 0 : this.compCode.hashCode();
    return h$;
  }

  @Override
  public String id() {
    return id;
  }

  @Override
  public Date getEnd() {
    return reviewDate;
  }

  @Override
  public int getPriority() {
    return rating;
  }

  @Override
  public String toString() {
    return "VehicleRecordReview{"
        + "id=" + id + ", "
        + "rating=" + rating + ", "
        + "title=" + title + ", "
        + "comments=" + comments + ", "
        + "reviewDate=" + reviewDate + ", "
        + "lastUpdated=" + lastUpdated + ", "
        + "compCode=" + compCode
        + "}";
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
  public String compCode() {
    return compCode;
  }

  /**
   * Review getters reuse the fields again: getAuthor returns compCode, getComments returns title,
   * getCreatedDate returns reviewDate and getUpdatedDate returns lastUpdated.
   */
  @Override
  public String getAuthor() {
    return compCode;
  }

  @Override
  public String getComments() {
    return title;
  }

  @Override
  public Date getCreatedDate() {
    return reviewDate;
  }

  @Override
  public int getRating() {
    return rating;
  }

  @Override
  public Date getUpdatedDate() {
    return lastUpdated;
  }
}
