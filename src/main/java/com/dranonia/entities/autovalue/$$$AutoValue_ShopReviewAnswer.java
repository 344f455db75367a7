/*
 * Immutable reply to a review with three optional fields, comment text and two dates, that doubles
 * as a DateRange. getStart returns lastUpdated, getEnd returns responseDate and getLabel returns
 * comments. equals compares another ShopReviewAnswer through those DateRange getters, and hashCode
 * mixes the same three fields, using 0 for any null.
 */
package com.dranonia.entities.autovalue;

import com.dranonia.entities.model.DateRange;

import java.util.Date;

abstract class $$$AutoValue_ShopReviewAnswer extends ShopReviewAnswer {

  private static final long serialVersionUID = 106386139257132607L;
  private final String comments;

  private final Date lastUpdated;

  private final Date responseDate;

  public $$$AutoValue_ShopReviewAnswer(
      String comments,
      Date lastUpdated,
      Date responseDate) {
    // No argument is checked, so all three fields may be null.
    this.comments = comments;
    this.lastUpdated = lastUpdated;
    this.responseDate = responseDate;
  }

  @Override
  public Date getStart() {
    return lastUpdated;
  }

  @Override
  public Date getEnd() {
    return responseDate;
  }

  @Override
  public String getLabel() {
    return comments;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ShopReviewAnswer) {
      // A null on this side matches only a null from the other side's getter. Otherwise String and
      // Date equals decide, so two Date objects holding the same instant count as equal.
      DateRange that = (ShopReviewAnswer) o;
      return ((this.comments == null) ? (that.getLabel() == null) : this.comments.equals(that.getLabel()))
           && ((this.lastUpdated == null) ? (that.getStart() == null) : this.lastUpdated.equals(that.getStart()))
           && ((this.responseDate == null) ? (that.getEnd() == null) : this.responseDate.equals(that.getEnd()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= (comments == null) ? 0 : this.comments.hashCode();
    h *= 1000003;
    h ^= (lastUpdated == null) ? 0 : this.lastUpdated.hashCode();
    h *= 1000003;
    h ^= (responseDate == null) ? 0 : this.responseDate.hashCode();
    return h;
  }

  @Override
  public String toString() {
    return "ShopReviewAnswer{"
        + "comments=" + comments + ", "
        + "lastUpdated=" + lastUpdated + ", "
        + "responseDate=" + responseDate
        + "}";
  }


  @Override
  public String comments() {
    return comments;
  }

  @Override
  public Date lastUpdated() {
    return lastUpdated;
  }

  @Override
  public Date responseDate() {
    return responseDate;
  }
}
