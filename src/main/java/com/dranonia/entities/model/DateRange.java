/*
 * A labeled span from a start date to an end date.
 */
package com.dranonia.entities.model;

import java.util.Date;

public interface DateRange
{
  Date getEnd();

  String getLabel();

  Date getStart();
}
