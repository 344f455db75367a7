/*
 * An owner's id, name and type with start and end times as longs.
 */
package com.dranonia.entities.model;

public interface OwnerRef
{
  long getOwnerId();

  String getOwnerName();

  long getStartTime();

  long getEndTime();

  String getOwnerType();
}
