/*
 * A part record with id, name, number, brand, supplier, serial and warranty; cost and price are
 * boxed Floats, so either may be null.
 */
package com.dranonia.entities.model;

public interface PartRecord
{
  long id();

  Float getCost();

  String getCategory();

  String getCondition();

  Float getPrice();

  String getSerial();

  String getPartName();

  String getNotes();

  String getWarranty();

  String getBrand();

  String getSupplier();

  String getPartNumber();
}
