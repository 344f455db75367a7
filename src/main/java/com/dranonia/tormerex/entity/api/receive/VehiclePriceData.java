/*
 * Holds price data for one vehicle (numeric and formatted price, odometer, condition, sale type,
 * status, colors and trim options) and converts it into domain objects through two separate calls.
 * toUIObject builds the VehiclePrice from the scalar fields only, leaving allColors and
 * trimOptions behind. trimOptionsToUIObjects converts the trim options on their own, so a caller
 * that needs both results must call both methods.
 */
package com.dranonia.tormerex.entity.api.receive;

import com.dranonia.tormerex.entity.common.FullPriceTrim;
import com.dranonia.tormerex.entity.common.type.VehicleCondition;
import com.dranonia.tormerex.entity.common.type.VehicleSaleType;
import com.dranonia.tormerex.entity.domain.VehiclePrice;

import java.util.Arrays;

public final class VehiclePriceData {
  public String[] allColors;
  /**
   * price and odometer are primitive ints, so unset values read 0; formattedPrice is a separate
   * string and is not derived from price here.
   */
  public int price;
  public String formattedPrice;
  public int odometer;
  public VehicleCondition condition;
  public VehicleSaleType typeOfSale;
  public String displayStatus;
  public PriceTrimData[] trimOptions;

  public final String[] getAllColors() {
    return allColors;
  }

  public final VehicleCondition getCondition() {
    return condition;
  }

  public final String getDisplayStatus() {
    return displayStatus;
  }

  public final String getFormattedPrice() {
    return formattedPrice;
  }

  public final int getOdometer() {
    return odometer;
  }

  public final int getPrice() {
    return price;
  }

  public final PriceTrimData[] getTrimOptions() {
    return trimOptions;
  }

  public final VehicleSaleType getTypeOfSale() {
    return typeOfSale;
  }

  public final void setAllColors(String[] allColors) {
    this.allColors = allColors;
  }

  public final void setCondition(VehicleCondition condition) {
    this.condition = condition;
  }

  public final void setDisplayStatus(String displayStatus) {
    this.displayStatus = displayStatus;
  }

  public final void setFormattedPrice(String formattedPrice) {
    this.formattedPrice = formattedPrice;
  }

  public final void setOdometer(int odometer) {
    this.odometer = odometer;
  }

  public final void setPrice(int price) {
    this.price = price;
  }

  public final void setTrimOptions(PriceTrimData[] trimOptions) {
    this.trimOptions = trimOptions;
  }

  public final void setTypeOfSale(VehicleSaleType typeOfSale) {
    this.typeOfSale = typeOfSale;
  }

  @Override
  public String toString() {
    final StringBuilder sb = new StringBuilder("VehiclePriceData{");
    sb.append("allColors=").append(Arrays.toString(allColors));
    sb.append(", price=").append(price);
    sb.append(", formattedPrice='").append(formattedPrice).append('\'');
    sb.append(", odometer=").append(odometer);
    sb.append(", condition=").append(condition);
    sb.append(", typeOfSale=").append(typeOfSale);
    sb.append(", displayStatus='").append(displayStatus).append('\'');
    sb.append(", trimOptions=").append(Arrays.toString(trimOptions));
    sb.append('}');
    return sb.toString();
  }

  public final VehiclePrice toUIObject() {
    // Arguments are positional: price and odometer are both int, so swapping them would still
    // compile.
    VehiclePrice vehiclePrice = VehiclePrice.create(price, formattedPrice, odometer, condition, typeOfSale, displayStatus);
    return vehiclePrice;
  }

  /**
   * Null trimOptions gives null and an empty array gives an empty result. Otherwise it returns a
   * new array of equal length and order, made with one toUIObject call per PriceTrimData, so no
   * element may be null. The stored trimOptions array is left untouched.
   */
  public final FullPriceTrim[] trimOptionsToUIObjects() {
    FullPriceTrim[] trimLevels = null;
    if (trimOptions != null) {
      trimLevels = new FullPriceTrim[trimOptions.length];
      int i = 0;
      int length = trimLevels.length;
      while (i < length) {
        trimLevels[i] = trimOptions[i].toUIObject();
        i++;
      }
    }
    return trimLevels;
  }
}
