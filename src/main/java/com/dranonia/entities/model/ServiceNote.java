/*
 * A titled note with author, body, category and a long creation time.
 */
package com.dranonia.entities.model;

public interface ServiceNote
{
  String getTitle();

  long getCreatedAt();

  String getAuthor();

  String getBody();

  String getCategory();
}
