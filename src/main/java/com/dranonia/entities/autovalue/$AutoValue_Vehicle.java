package com.dranonia.entities.autovalue;

import com.dranonia.entities.common.type.OdometerSourceType;
import com.dranonia.entities.utils.OperationState;

import java.util.Date;

/**
 * There are sixty-seven slots, matched only by position. Constructor parameter names differ from
 * the getters that read them back.
 */
abstract class $AutoValue_Vehicle extends $$AutoValue_Vehicle {

  /**
   * Runs of same-typed slots mean an argument moved by one place still compiles and lands in the
   * wrong slot. Examples are the three booleans at slots 44 to 46 and the four ints at slots 47 to
   * 50.
   */
  public $AutoValue_Vehicle(
      long id,
      String type,
      String group,
      String model,
      String code,
      String make,
      String levelName,
      OdometerSourceType location,
      int trim,
      String type1,
      String code1,
      int count,
      int type2,
      int level,
      ServiceScheduleIdentifier level1,
      boolean enabled,
      boolean imported,
      boolean trim1,
      OperationState completed,
      OperationState duration,
      String vendor,
      long date,
      Long deleted,
      Date archived,
      int days,
      OdometerSourceType hours,
      Date tag,
      Date due,
      int rank,
      VehiclePrice priority,
      String error,
      float vehicleId,
      boolean selected,
      int interval,
      boolean editMode,
      String unit,
      String type3,
      String vendorName,
      String executedBy,
      boolean approved,
      String status,
      Date from,
      Date to,
      boolean repair,
      boolean favorite,
      boolean hidden,
      int months,
      int reminderId,
      int mileageInterval,
      int year,
      Date purchaseDate,
      String motive,
      int ownerCount,
      boolean shared,
      boolean tracked,
      Date syncDate,
      float rating,
      boolean recallAlert,
      boolean serviceAlert,
      boolean priceAlert,
      String source,
      boolean verified,
      String imageUrl,
      String color,
      Date lastViewed,
      int trimCount,
      String reminderName) {
    super(id, type, group, model, code, make, levelName, location, trim, type1, code1, count, type2, level, level1, enabled, imported, trim1, completed, duration, vendor, date, deleted, archived, days, hours, tag, due, rank, priority, error, vehicleId, selected, interval, editMode, unit, type3, vendorName, executedBy, approved, status, from, to, repair, favorite, hidden, months, reminderId, mileageInterval, year, purchaseDate, motive, ownerCount, shared, tracked, syncDate, rating, recallAlert, serviceAlert, priceAlert, source, verified, imageUrl, color, lastViewed, trimCount, reminderName);
  }

  @Override
  public final Vehicle withSortOrder(int value) {
    // The value goes into the thirty-fourth slot, which getInterval reads back. Every other slot
    // is copied through its getter into a new instance, and this one is not changed.
    return new AutoValue_Vehicle(id(), vin(), make(), model(), year(), nickname(), socialSharingDescription(), lastOdoSource(), alertCount(), postalCode(), repairCostsPostalCode(), estimatedCurrentOdometer(), numberOfRecallRecords(), numberOfServiceRecords(), serviceScheduleIdentifier(), submodelSelected(), recallDataDisplayable(), metric(), photoState(), vehicleState(), errorMsg(), lastUpdateTime(), photoServerId(), photoUpdateDate(), avgMileagePerYear(), avgMileageSource(), lastOdoDate(), createDate(), lastOdoMileage(), price(), notes(), fuelEfficiency(), electric(), value, cfx4Life(), cfx4LifeShop(), vhrHtml(), vhrLink(), licensePlate(), hbvEnabled(), hbvStatus(), lastOwnershipDate(), changeOfOwnershipDate(), isVehicleActive(), wellMaintainedQualifies(), wellMaintainedAtRisk(), wellMaintainedIntervalMiles(), wellMaintainedIntervalKm(), wellMaintainedIntervalMonths(), dashboardStrength(), vehicleOnboardingDialogDisplayDate(), majorServiceLabel(), majorServiceInterval(), emissionTrackingDisabled(), safetyTrackingDisabled(), gasTrackerLastRecordDate(), gasTrackerFuelEfficiency(), isFreeVHREligible(), hasSubmodels(), isTradeInLeadEligible(), tradeInLeadToken(), isNewTiresMissingInfo(), windowStickerUrl(), vehicleStatus(), dranoniaLastOdoDate(), dranoniaLastOdoMileage(), vinSelectPattern());
  }

}
