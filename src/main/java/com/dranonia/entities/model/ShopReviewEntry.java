/*
 * One shop review: author, title, body, integer rating, source, the reply text and
 * ShopReviewAnswer, and created, updated and responded dates.
 */
package com.dranonia.entities.model;

import com.dranonia.entities.autovalue.ShopReviewAnswer;

import java.util.Date;

public interface ShopReviewEntry
{
  Date getCreatedDate();

  String getAuthor();

  String getTitle();

  String getBody();

  String getReply();

  Date getUpdatedDate();

  Date getRespondedDate();

  int getRating();

  String getSource();

  ShopReviewAnswer getAnswer();
}
