/*
 * Holds a vehicle's full set of values and makes one kind of changed copy: withSortOrder rebuilds
 * the vehicle with a new sort position. The constructor and the copy call both list every value by
 * position, so the two lists depend on one shared order. Any value added, removed or moved has to
 * be changed in the constructor, the super call and the AutoValue_Vehicle call together. Runs of
 * same-typed values, such as several booleans, ints, Strings and Dates, mean an argument out of
 * place still compiles but silently ends up in another field.
 */
package com.dranonia.entities.autovalue;

import com.dranonia.entities.common.type.OdometerSourceType;
import com.dranonia.entities.utils.OperationState;

import java.util.Date;

abstract class $AutoValue_Vehicle extends $$AutoValue_Vehicle {

  /**
   * Takes the values in the order the super call and withSortOrder use. photoServerId is the one
   * boxed Long and may be null, while the other numeric values are primitives and cannot be null.
   */
  public $AutoValue_Vehicle(
      long id,
      String vin,
      String make,
      String model,
      String year,
      String nickname,
      String socialSharingDescription,
      OdometerSourceType lastOdoSource,
      int alertCount,
      String postalCode,
      String repairCostsPostalCode,
      int estimatedCurrentOdometer,
      int numberOfRecallRecords,
      int numberOfServiceRecords,
      ServiceScheduleIdentifier serviceScheduleIdentifier,
      boolean submodelSelected,
      boolean recallDataDisplayable,
      boolean metric,
      OperationState photoState,
      OperationState vehicleState,
      String errorMsg,
      long lastUpdateTime,
      Long photoServerId,
      Date photoUpdateDate,
      int avgMileagePerYear,
      OdometerSourceType avgMileageSource,
      Date lastOdoDate,
      Date createDate,
      int lastOdoMileage,
      VehiclePrice price,
      String notes,
      float fuelEfficiency,
      boolean electric,
      int sortOrder,
      boolean cfx4Life,
      String cfx4LifeShop,
      String vhrHtml,
      String vhrLink,
      String licensePlate,
      boolean hbvEnabled,
      String hbvStatus,
      Date lastOwnershipDate,
      Date changeOfOwnershipDate,
      boolean isVehicleActive,
      boolean wellMaintainedQualifies,
      boolean wellMaintainedAtRisk,
      int wellMaintainedIntervalMiles,
      int wellMaintainedIntervalKm,
      int wellMaintainedIntervalMonths,
      int dashboardStrength,
      Date vehicleOnboardingDialogDisplayDate,
      String majorServiceLabel,
      int majorServiceInterval,
      boolean emissionTrackingDisabled,
      boolean safetyTrackingDisabled,
      Date gasTrackerLastRecordDate,
      float gasTrackerFuelEfficiency,
      boolean isFreeVHREligible,
      boolean hasSubmodels,
      boolean isTradeInLeadEligible,
      String tradeInLeadToken,
      boolean isNewTiresMissingInfo,
      String windowStickerUrl,
      String vehicleStatus,
      Date dranoniaLastOdoDate,
      int dranoniaLastOdoMileage,
      String vinSelectPattern) {
    // Passes every value to the superclass unchanged and in order. No value is checked or
    // defaulted here, so null Strings, Dates, price and enum values are stored as given.
    super(id, vin, make, model, year, nickname, socialSharingDescription, lastOdoSource, alertCount, postalCode, repairCostsPostalCode, estimatedCurrentOdometer, numberOfRecallRecords, numberOfServiceRecords, serviceScheduleIdentifier, submodelSelected, recallDataDisplayable, metric, photoState, vehicleState, errorMsg, lastUpdateTime, photoServerId, photoUpdateDate, avgMileagePerYear, avgMileageSource, lastOdoDate, createDate, lastOdoMileage, price, notes, fuelEfficiency, electric, sortOrder, cfx4Life, cfx4LifeShop, vhrHtml, vhrLink, licensePlate, hbvEnabled, hbvStatus, lastOwnershipDate, changeOfOwnershipDate, isVehicleActive, wellMaintainedQualifies, wellMaintainedAtRisk, wellMaintainedIntervalMiles, wellMaintainedIntervalKm, wellMaintainedIntervalMonths, dashboardStrength, vehicleOnboardingDialogDisplayDate, majorServiceLabel, majorServiceInterval, emissionTrackingDisabled, safetyTrackingDisabled, gasTrackerLastRecordDate, gasTrackerFuelEfficiency, isFreeVHREligible, hasSubmodels, isTradeInLeadEligible, tradeInLeadToken, isNewTiresMissingInfo, windowStickerUrl, vehicleStatus, dranoniaLastOdoDate, dranoniaLastOdoMileage, vinSelectPattern);
  }

  /**
   * Returns a new vehicle that differs only in sortOrder, without changing this one. To reorder a
   * list, call it on each vehicle and save the copies it returns; the originals keep their old
   * positions.
   */
  @Override
  public final Vehicle withSortOrder(int value) {
    // value sits in the sortOrder position, between electric() and cfx4Life(). Every other
    // accessor is read again and passed through, so the copy shares the same object references for
    // price, dates and the other fields.
    return new AutoValue_Vehicle(id(), vin(), make(), model(), year(), nickname(), socialSharingDescription(), lastOdoSource(), alertCount(), postalCode(), repairCostsPostalCode(), estimatedCurrentOdometer(), numberOfRecallRecords(), numberOfServiceRecords(), serviceScheduleIdentifier(), submodelSelected(), recallDataDisplayable(), metric(), photoState(), vehicleState(), errorMsg(), lastUpdateTime(), photoServerId(), photoUpdateDate(), avgMileagePerYear(), avgMileageSource(), lastOdoDate(), createDate(), lastOdoMileage(), price(), notes(), fuelEfficiency(), electric(), value, cfx4Life(), cfx4LifeShop(), vhrHtml(), vhrLink(), licensePlate(), hbvEnabled(), hbvStatus(), lastOwnershipDate(), changeOfOwnershipDate(), isVehicleActive(), wellMaintainedQualifies(), wellMaintainedAtRisk(), wellMaintainedIntervalMiles(), wellMaintainedIntervalKm(), wellMaintainedIntervalMonths(), dashboardStrength(), vehicleOnboardingDialogDisplayDate(), majorServiceLabel(), majorServiceInterval(), emissionTrackingDisabled(), safetyTrackingDisabled(), gasTrackerLastRecordDate(), gasTrackerFuelEfficiency(), isFreeVHREligible(), hasSubmodels(), isTradeInLeadEligible(), tradeInLeadToken(), isNewTiresMissingInfo(), windowStickerUrl(), vehicleStatus(), dranoniaLastOdoDate(), dranoniaLastOdoMileage(), vinSelectPattern());
  }

}
