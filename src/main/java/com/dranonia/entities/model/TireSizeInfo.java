package com.dranonia.entities.model;

/**
 * The seven parts of a tire size, each null when unknown.
 */
public interface TireSizeInfo
{
  String getSectionWidth();

  String getAspectRatio();

  String getDiameter();

  String getServiceType();

  String getConstruction();

  String getLoadIndex();

  String getSpeedRating();
}
