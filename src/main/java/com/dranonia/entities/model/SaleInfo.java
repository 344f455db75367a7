/*
 * Sale terms: integer price and quantity, buyer, notes, and the sale type and vehicle condition
 * enums.
 */
package com.dranonia.entities.model;

import com.dranonia.entities.common.type.VehicleCondition;
import com.dranonia.entities.common.type.VehicleSaleType;

public interface SaleInfo
{
  String getNotes();

  int getPrice();

  VehicleSaleType getSaleType();

  int getQuantity();

  VehicleCondition getCondition();

  String getBuyer();
}
