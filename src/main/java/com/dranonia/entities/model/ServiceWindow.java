/*
 * Numeric window settings: day, hour, min and max counts, span, level, index, retries, rate,
 * weight, score, plus code and zone strings.
 */
package com.dranonia.entities.model;

public interface ServiceWindow
{
  float getRate();

  float getWeight();

  int getRetries();

  int getDayCount();

  String getCode();

  float getScore();

  int getHourCount();

  int getMinCount();

  int getIndex();

  int getLevel();

  int getMaxCount();

  String getZone();

  int getSpan();
}
