/*
 * An event with string id, title, start and end dates, location, priority and notes.
 */
package com.dranonia.entities.model;

import java.util.Date;

public interface EventInfo
{
  String getTitle();

  Date getEnd();

  Date getStart();

  String id();

  String getLocation();

  int getPriority();

  String getNotes();
}
