/*
 * Vehicle specification: make, model, year, body style, engine, dimensions, power, seating,
 * mileage, several flags, and the TireSize defined above.
 */
package com.dranonia.entities.model;

import java.util.Date;

public interface VehicleSpec
{
  long getYear();

  String getMake();

  String getModel();

  Date getBuiltDate();

  /**
   * getHeight, getDoors and getWarrantyKm return boxed Integers, so they may be null.
   */
  Integer getHeight();

  int getGears();

  int getLength();

  boolean isFleet();

  int getTrim();

  boolean isImported();

  int getPower();

  long getOwnerCount();

  boolean isElectric();

  Integer getDoors();

  int getWeight();

  long getVehicleId();

  int getSeats();

  boolean isCommercial();

  TireSize getTireSize();

  int getWidth();

  String getBodyStyle();

  long getMileage();

  int getCylinders();

  String getEngine();

  Integer getWarrantyKm();
}
