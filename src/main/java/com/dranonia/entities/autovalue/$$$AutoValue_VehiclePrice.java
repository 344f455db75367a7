/*
 * Holds one immutable price record of six fields, set once in the constructor, with value-based
 * equals, hashCode and toString. Each field has a plain accessor named after it, and four fields
 * also have a get-style override. equals compares this object's fields with the other object's
 * get-style accessors, so any VehiclePrice whose getters return matching values compares equal.
 */
package com.dranonia.entities.autovalue;

import com.dranonia.entities.common.type.VehicleCondition;
import com.dranonia.entities.common.type.VehicleSaleType;

abstract class $$$AutoValue_VehiclePrice extends VehiclePrice {

  /**
   * Fixes the serialization version identifier so that recompiling the class does not change it.
   */
  private static final long serialVersionUID = -202997067340298486L;

  private final int price;

  private final String formattedPrice;

  private final int odometer;

  private final VehicleCondition condition;

  private final VehicleSaleType typeOfSale;

  private final String displayStatus;

  public $$$AutoValue_VehiclePrice(
      int price,
      String formattedPrice,
      int odometer,
      VehicleCondition condition,
      VehicleSaleType typeOfSale,
      String displayStatus) {
    this.price = price;
    this.formattedPrice = formattedPrice;
    this.odometer = odometer;
    this.condition = condition;
    this.typeOfSale = typeOfSale;
    this.displayStatus = displayStatus;
  }

  /**
   * The get-style accessors map to fields by a fixed pairing: getQuantity returns price, getPrice
   * returns odometer, getBuyer returns formattedPrice and getNotes returns displayStatus.
   */
  @Override
  public int getQuantity() {
    return price;
  }

  @Override
  public int getPrice() {
    return odometer;
  }

  @Override
  public String getBuyer() {
    return formattedPrice;
  }

  @Override
  public VehicleSaleType getSaleType() {
    return typeOfSale;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof VehiclePrice) {
      VehiclePrice that = (VehiclePrice) o;
      // Each field is paired with the accessor that returns it, and nullable fields are compared
      // null-safely, so two null formattedPrice values count as equal.
      return (this.price == that.getQuantity())
           && ((this.formattedPrice == null) ? (that.getBuyer() == null) : this.formattedPrice.equals(that.getBuyer()))
           && (this.odometer == that.getPrice())
           && ((this.condition == null) ? (that.getCondition() == null) : this.condition.equals(that.getCondition()))
           && ((this.typeOfSale == null) ? (that.getSaleType() == null) : this.typeOfSale.equals(that.getSaleType()))
           && ((this.displayStatus == null) ? (that.getNotes() == null) : this.displayStatus.equals(that.getNotes()));
    }
    return false;
  }

  @Override
  public VehicleCondition getCondition() {
    return condition;
  }

  @Override
  public String getNotes() {
    return displayStatus;
  }

  @Override
  public int hashCode() {
    // Starting from 1, each step multiplies by 1000003 and XORs in the next field, in the same
    // order as equals, with null counting as 0. For price 5 the first two steps give 1000003 ^ 5 =
    // 1000006, and later overflow wraps silently as Java int arithmetic.
    int h = 1;
    h *= 1000003;
    h ^= this.price;
    h *= 1000003;
    h ^= (formattedPrice == null) ? 0 : this.formattedPrice.hashCode();
    h *= 1000003;
    h ^= this.odometer;
    h *= 1000003;
    h ^= (condition == null) ? 0 : this.condition.hashCode();
    h *= 1000003;
    h ^= (typeOfSale == null) ? 0 : this.typeOfSale.hashCode();
    h *= 1000003;
    h ^= (displayStatus == null) ? 0 : this.displayStatus.hashCode();
    return h;
  }

  @Override
  public String toString() {
    // Null fields print as the word null through string concatenation, and the labels use the
    // field names rather than the get-style names.
    return "VehiclePrice{"
        + "price=" + price
        + ", formattedPrice=" + formattedPrice
        + ", odometer=" + odometer
        + ", condition=" + condition
        + ", typeOfSale=" + typeOfSale
        + ", displayStatus=" + displayStatus
        + "}";
  }

  @Override
  public int price() {
    return price;
  }

  @Override
  public String formattedPrice() {
    return formattedPrice;
  }

  @Override
  public int odometer() {
    return odometer;
  }

  @Override
  public VehicleCondition condition() {
    return condition;
  }

  @Override
  public VehicleSaleType typeOfSale() {
    return typeOfSale;
  }

  @Override
  public String displayStatus() {
    return displayStatus;
  }
}
