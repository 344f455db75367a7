/*
 * Carries the request body for a vehicle price update, filled from a VehiclePriceTemp when
 * constructed. Condition, ZIP code, odometer and sale type are taken straight from the temp
 * object, while the trim options are rebuilt as a new PriceTrimData from its fullPriceTrim. After
 * construction each value can be read or replaced through the public fields or the matching getter
 * and setter pairs, and toString prints all five for logging.
 */
package com.dranonia.tormerex.entity.api.send;

import androidx.annotation.NonNull;

import com.dranonia.tormerex.entity.api.receive.PriceTrimData;
import com.dranonia.tormerex.entity.common.type.VehicleCondition;
import com.dranonia.tormerex.entity.common.type.VehicleSaleType;
import com.dranonia.tormerex.entity.domain.VehiclePriceTemp;

/**
 * Helper class for serializing of data to update the vehicle price.
 */

public class UpdateVehiclePriceData {
  @NonNull public VehicleCondition condition;
  @NonNull public String zipCode;
  @NonNull public String odometer;
  @NonNull public VehicleSaleType typeOfSale;
  @NonNull public PriceTrimData trimOptions;

  public UpdateVehiclePriceData(@NonNull VehiclePriceTemp priceTemp) {
    zipCode = priceTemp.zipCode;
    odometer = priceTemp.odometer;
    condition = priceTemp.condition;
    typeOfSale = priceTemp.typeOfSale;
    // The trim is not stored as given; a new PriceTrimData is built from fullPriceTrim.
    trimOptions = new PriceTrimData(priceTemp.fullPriceTrim);
  }

  @NonNull public final VehicleCondition getCondition() {
    return condition;
  }

  @NonNull public final String getOdometer() {
    return odometer;
  }

  @NonNull public final PriceTrimData getTrimOptions() {
    return trimOptions;
  }

  @NonNull public final VehicleSaleType getTypeOfSale() {
    return typeOfSale;
  }

  @NonNull public final String getZipCode() {
    return zipCode;
  }

  public final void setCondition(@NonNull final VehicleCondition condition) {
    this.condition = condition;
  }

  public final void setOdometer(@NonNull final String odometer) {
    this.odometer = odometer;
  }

  public final void setTrimOptions(@NonNull final PriceTrimData trimOptions) {
    this.trimOptions = trimOptions;
  }

  public final void setTypeOfSale(@NonNull final VehicleSaleType typeOfSale) {
    this.typeOfSale = typeOfSale;
  }

  public final void setZipCode(@NonNull final String zipCode) {
    this.zipCode = zipCode;
  }

  /**
   * zipCode and odometer are printed in single quotes as strings, while the other three use their
   * own toString.
   */
  @Override public String toString() {
    return "UpdateVehiclePriceData{" +
            "condition=" + condition +
            ", zipCode='" + zipCode + '\'' +
            ", odometer='" + odometer + '\'' +
            ", typeOfSale=" + typeOfSale +
            ", trimOptions=" + trimOptions +
            '}';
  }
}
