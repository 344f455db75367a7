/*
 * One owner's id and name with start and end times as longs.
 */
package com.dranonia.entities.model;

public interface OwnershipPeriod
{
  long getStartTime();

  long getEndTime();

  String getOwnerName();

  long getOwnerId();

  String name();
}
