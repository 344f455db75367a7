/*
 * Owner id, name and count, with a boxed owner reference that may be null.
 */
package com.dranonia.entities.model;

public interface OwnerSummary
{
  long getOwnerCount();

  Long getOwnerRef();

  String getOwnerName();

  long getOwnerId();

  String name();
}
