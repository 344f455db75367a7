/*
 * Reminder id, label and interval with silent, repeat and enabled flags.
 */
package com.dranonia.entities.model;

public interface ReminderSettings
{
  boolean isSilent();

  long getId();

  String getLabel();

  long getInterval();

  boolean isRepeat();

  boolean isEnabled();
}
