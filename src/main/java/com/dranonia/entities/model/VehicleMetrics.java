/*
 * Measurement summary: start and end miles, read date, sample count, unit, grade, validity and
 * flag markers, and float statistics such as minimum, maximum, average, variance, ratio and delta.
 */
package com.dranonia.entities.model;

import java.util.Date;

public interface VehicleMetrics
{
  String getUnit();

  float getMaximum();

  float getMinimum();

  long getStartMiles();

  float getWeight();

  float getScore();

  Date getReadDate();

  long getBaseId();

  int getSampleCount();

  long getEndMiles();

  int getIndex();

  boolean isValid();

  float getAverage();

  boolean isFlagged();

  float getRatio();

  float getVariance();

  int getGrade();

  float getDelta();
}
