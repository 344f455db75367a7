/*
 * An immutable vehicle record built with AutoValue, plus helpers that turn the record, or partial
 * edits of it, into ContentValues for a database row. Read-side methods derive display text, flags
 * and odometer estimates from the stored fields. Several static helpers build ContentValues maps
 * that mark vehicle_state as GETTING with a fresh lastUpdateTime, and needsUpdate later reports
 * such a row as awaiting the server. The create factories build instances from explicit values, a
 * lookup result, an edited copy, a cursor row, a parcel or just an id, filling defaults where
 * values are absent.
 */
package com.dranonia.tormerex.entity.domain;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.BaseColumns;
import android.text.TextUtils;
import android.util.Pair;

import com.dranonia.tormerex.entity.common.type.OdometerSourceType;
import com.dranonia.tormerex.entity.domain.model.VehicleModel;
import com.dranonia.tormerex.entity.domain.model.VehiclePriceModel;
import com.dranonia.tormerex.service.OperationState;
import com.dranonia.tormerex.util.Utils;
import com.google.auto.value.AutoValue;
import com.vehicle.plate.region.PlateRegion;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import logging.debug.AppLogger;

@AutoValue
public abstract class Vehicle implements VehicleModel, BaseColumns, Serializable, Parcelable {
  public static final long serialVersionUID = -2502709698079358609L;


  /**
   * Prefers the nickname; otherwise it falls back to the year, make and model text from getYMM,
   * which gives a fixed label for an unknown type.
   */
  public String getDescription() {
    return hasNickname() ? nickname() : getYMM();
  }

  /**
   * Same preference as getDescription, but the fallback is make and model only, with "your " in
   * front so it reads inside a sentence; an unknown type gives "your Vehicle: Unknown Type".
   */
  public String getNotificationDescription() {
    return hasNickname() ? nickname() : "your " + getMakeModel();
  }

  /**
   * Joins the year and the make-model text with a single space, skipping an empty year, so a
   * vehicle with no year yields just the make-model text with no leading space.
   */
  public String getYMM() {
    if (isUnknownType()) {
      return "Vehicle: Unknown Type";
    }

    final boolean noYear = TextUtils.isEmpty(year());
    final String makeModel = getMakeModel();

    final StringBuilder stringBuilder = new StringBuilder();

    stringBuilder.append(noYear ? "" : year());
    stringBuilder.append(noYear ? "" : " ");
    stringBuilder.append(makeModel);

    return stringBuilder.toString();
  }

  /**
   * Puts a space between make and model only when both are present, so a missing make yields just
   * the model.
   */
  private String getMakeModel() {
    if (isUnknownType()) {
      return "Vehicle: Unknown Type";
    }

    final boolean noMake = TextUtils.isEmpty(make());
    final boolean noModel = TextUtils.isEmpty(model());
    final StringBuilder stringBuilder = new StringBuilder();

    stringBuilder.append(noMake ? "" : make());
    stringBuilder.append(noMake || noModel ? "" : " ");
    stringBuilder.append(noModel ? "" : model());

    return stringBuilder.toString();
  }

  public boolean hasPhotoServerId() {
    return getPhotoServerId() != 0;
  }

  /**
   * A null server id is read as 0, and 0 means no server-side photo; extendedDataHasChanged and
   * the edited-copy factory go through this same mapping.
   */
  public long getPhotoServerId() {
    final Long photoServerId = photoServerId();
    return photoServerId != null ? photoServerId : 0;
  }

  /**
   * A photo counts as present when the server holds one that is not being deleted, or while an
   * upload or update is in progress, which covers a freshly posted photo that has no server id
   * yet.
   */
  public boolean hasPhoto() {
    return (hasPhotoServerId() && photoState() != OperationState.DELETING) || 
          photoState() == OperationState.UPDATING || photoState() == OperationState.POSTING;
  }

  public boolean hasNickname() {
    return !TextUtils.isEmpty(nickname());
  }

  public boolean hasFuelEfficiency() {
    // Values below 0.1, including the 0 set by the lookup and id-only factories, mean no fuel
    // efficiency is known.
    return fuelEfficiency() >= 0.1;
  }

  public boolean hasNotes() {
    return !TextUtils.isEmpty(notes());
  }

  public boolean hasWellMaintainedIntervals() {
    // Either a month interval or a distance interval in the vehicle's current unit is enough here,
    // while hasBothWellMaintainedIntervals requires both.
    return wellMaintainedIntervalMonths() > 0 || getWellMaintainedMileageInterval() > 0;
  }

  public boolean hasBothWellMaintainedIntervals() {
    return wellMaintainedIntervalMonths() > 0 && getWellMaintainedMileageInterval() > 0;
  }

  public int getWellMaintainedMileageInterval() {
    // Picks the kilometre or mile interval by the metric flag; both are stored, since
    // createWellMaintainedCV writes them side by side.
    return metric() ? wellMaintainedIntervalKm() : wellMaintainedIntervalMiles();
  }

  /**
   * Compares only these five fields against a newer copy. Photo ids go through getPhotoServerId,
   * so null on one side and 0 on the other count as unchanged.
   */
  public boolean extendedDataHasChanged(Vehicle newVehicle) {
    return alertCount() != newVehicle.alertCount() ||
           numberOfRecallRecords() != newVehicle.numberOfRecallRecords() ||
           submodelSelected() != newVehicle.submodelSelected() ||
           getPhotoServerId() != newVehicle.getPhotoServerId() ||
           numberOfServiceRecords() != newVehicle.numberOfServiceRecords();
  }

  public boolean hasPostalCode() {
    return !TextUtils.isEmpty(postalCode());
  }

  /**
   * True once any price has been received, displayable or not, because even the blanked price
   * written by VehiclePrice.toCV keeps its display status.
   */
  public boolean hasPriceSynced() {
    final VehiclePriceModel price = price();

    return price != null && !TextUtils.isEmpty(price.displayStatus());
  }

  public boolean hasDisplayablePrice() {
    final String postalCode = postalCode();

    // an empty postal code counts as a USA zip
    boolean usaZip = true;
    if (!TextUtils.isEmpty(postalCode)) {
      // The pattern must match the whole string: "12345" passes, while a code with letters or a
      // space, such as "A1B 2C3", fails and hides the price.
      usaZip = postalCode.matches("[0-9]+");
      AppLogger.debug.log("hasDisplayablePrice: usaZip=%b", usaZip);
    }

    final VehiclePrice price = price();

    // Requires both a displayable price and a digits-only (or empty) postal code; hasPriceSynced
    // is the weaker test.
    return (price != null && price.isDisplayable()) && usaZip ;
  }

  /**
   * Splits the stored plate at the first match of the region's separator into the part before it
   * and the rest. String.split treats the separator as a regular expression. Returns null when
   * there is no plate.
   */
  public Pair<String, String> separateLicensePlate(PlateRegion plateRegion) {
    if (!hasLicensePlate()) {
      return null;
    }

    final String regionSeparator = Utils.getPlateSeparator(plateRegion);
    final String[] plateParts = licensePlate().split(regionSeparator, 2);
    return new Pair<>(plateParts[0], plateParts[1]);
  }

  public boolean hasLicensePlate() {
    return !TextUtils.isEmpty(licensePlate());
  }

  /**
   * Counterpart of separateLicensePlate. It returns an empty string only when both parts are
   * empty; otherwise a null part becomes an empty string, so a state with no plate gives the state
   * followed by the separator.
   */
  public static String constructLicensePlate(PlateRegion plateRegion, String state, String plate) {
    if (TextUtils.isEmpty(state) && TextUtils.isEmpty(plate)) {
      return "";
    }

    final String stateForLicensePlate = state == null ? "" : state;
    final String plateForLicensePlace = plate == null ? "" : plate;
    final String regionSeparator = Utils.getPlateSeparator(plateRegion);

    return stateForLicensePlate + regionSeparator + plateForLicensePlace;
  }

  public boolean hasVHRAvailable() {
    // A vehicle history report needs the cfx4Life flag plus a non-empty shop name and report HTML,
    // the two columns that createVHRCV writes.
    return cfx4Life() && !TextUtils.isEmpty(cfx4LifeShop()) && !TextUtils.isEmpty(vhrHtml());
  }

  public boolean needsUpdate() {
    // GETTING is the state that createVehicleChangeCV and createGloveboxDataCV set when a change
    // still has to be sent.
    return vehicleState() == OperationState.GETTING;
  }

  public boolean isUnknownType() {
    // && binds tighter than ||, so the type is unknown when make and model are both empty, or when
    // make is the literal "Unknown Type" whatever the model; the id-only factory therefore gives
    // an unknown-type vehicle.
    return TextUtils.isEmpty(make()) && TextUtils.isEmpty(model()) || "Unknown Type".equals(make());
  }

  /**
   * Returns true for a missing odometer date. Otherwise it compares the time since the reading
   * with the span of the last maxMonthAgo calendar months. With maxMonthAgo 6, a reading seven
   * months old gives true and one five months old gives false.
   */
  public boolean isLastOdoDateOldEnough(int maxMonthAgo) {
    final Date odoDate = lastOdoDate();

    if (odoDate == null) {
      return true;
    }

    final Calendar targetCalendar = Calendar.getInstance();
    final Calendar maxAgoCalendar = Calendar.getInstance();
    // Stepping back by calendar months makes the span follow real month lengths rather than a
    // fixed day count.
    maxAgoCalendar.add(Calendar.MONTH, -maxMonthAgo);

    final long millis = targetCalendar.getTimeInMillis() - maxAgoCalendar.getTimeInMillis();

    return targetCalendar.getTimeInMillis() - odoDate.getTime() > millis;
  }

  /**
   * Starts from every column, then removes photoState and vehicle_state so that an update with
   * this map leaves those columns as they stand. lastUpdateTime is added only for a positive
   * value.
   */
  public ContentValues toCV(long lastUpdateTime) {
    final ContentValues cv = toFullCV();

    if (lastUpdateTime > 0) {
      cv.put("lastUpdateTime", lastUpdateTime);
    }
    cv.remove("photoState");
    cv.remove("vehicle_state");

    // With cfx4Life set, the shop and report columns are dropped, so an update keeps the stored
    // values, such as those written by createVHRCV.
    if (cfx4Life()) {
      cv.remove("cfx4Life_shop");
      cv.remove("vhr_html");
    }

    return cv;
  }

  /**
   * Narrows toCV further by also dropping the photo server id and every price column, leaving the
   * basic vehicle data only.
   */
  public ContentValues toOnlyBasicCV(long lastUpdateTime, boolean needUpdateRecallDataDisplayable) {
    final ContentValues values = toCV(lastUpdateTime);

    values.remove("photo_server_id");
    // The recall flag is written as 1 or 0 only on request and is otherwise removed; the key is
    // spelled "recallDataDislayable" exactly as in the column map.
    if (needUpdateRecallDataDisplayable) {
      values.put("recallDataDislayable", recallDataDisplayable() ? 1 : 0);
    } else {
      values.remove("recallDataDislayable");
    }
    // a non-positive sort order is left out
    if (sortOrder() <= 0) {
      values.remove("sortOrder");
    }
    VehiclePrice.removeValuesFromCV(values);

    return values;
  }

  // projects the odometer from the yearly average, clamped between 1 and the maximum odometer
  public static int calculateNewOdometer(Date lastOdoDate, int lastOdoMileage, int avgMileagePerYear, boolean metric) {
    // Stays 0, with no clamping, when there is no last odometer date or the yearly average is 0.
    int newOdometer = 0;
    if (lastOdoDate != null) {
      if (avgMileagePerYear != 0) {
        Calendar currentCal = Calendar.getInstance();
        long millis = currentCal.getTimeInMillis() - lastOdoDate.getTime();

        long days = TimeUnit.MILLISECONDS.toDays(millis);
        // The yearly average is cut to whole units per day before multiplying: 12000 per year
        // gives 32 per day, so 100 days after a reading of 50000 the result is 50000 + 3200 =
        // 53200.
        newOdometer = lastOdoMileage + (avgMileagePerYear / 365) * (int) days;

        int maxOdometer = Utils.getMaxOdometer(metric);
        // A result below 1, possible with a negative average, becomes 1; one above the unit's
        // maximum from Utils.getMaxOdometer becomes that maximum.
        newOdometer = newOdometer < 1 ? 1 : newOdometer > maxOdometer ? maxOdometer : newOdometer;
      }
    }
    return newOdometer;
  }

  /**
   * Leaves the map unchanged for a null time and returns the same map so calls can be chained.
   */
  public static ContentValues fillLastUpdateTimeCV(ContentValues cv, Long lastUpdateTime) {
    if (lastUpdateTime != null) {
      cv.put("lastUpdateTime", lastUpdateTime);
    }
    return cv;
  }

  /**
   * With emptyServerId the change is marked as still to be sent: the named state column becomes
   * UPDATING, vehicle_state becomes GETTING and lastUpdateTime becomes now. Otherwise only the
   * named state column is reset to NONE, and a null name then yields an empty map.
   */
  public static ContentValues createVehicleChangeCV(String vehicleChanged, boolean emptyServerId) {
    ContentValues cv = new ContentValues();

    if (emptyServerId) {
      if (vehicleChanged != null) {
        OperationState.fillContentValues(cv, vehicleChanged, OperationState.UPDATING);
      }
      OperationState.fillContentValues(cv, "vehicle_state", OperationState.GETTING);
      Vehicle.fillLastUpdateTimeCV(cv, System.currentTimeMillis());
    } else if (vehicleChanged != null) {
      OperationState.fillContentValues(cv, vehicleChanged, OperationState.NONE);
    }
    return cv;
  }

  /**
   * Merges the state columns for "photoState" from createVehicleChangeCV with the photo id column
   * from the one-argument overload.
   */
  public static ContentValues createPhotoCV(Long photoServerId, boolean emptyServerId) {
    final ContentValues cv = createVehicleChangeCV("photoState", emptyServerId);

    cv.putAll(createPhotoCV(photoServerId));

    return cv;
  }

  public static ContentValues createPhotoCV(Long photoServerId) {
    final ContentValues cv = new ContentValues();

    // A null id is stored as 0, which hasPhotoServerId reads as no photo.
    cv.put("photo_server_id", photoServerId == null ? 0L : photoServerId);

    return cv;
  }

  public static ContentValues createVHRCV(String shopName, String vhrHTML) {
    final ContentValues cv = new ContentValues();

    cv.put("cfx4Life_shop", shopName);
    cv.put("vhr_html", vhrHTML);

    return cv;
  }

  public static ContentValues createRepairCostsPostalCodeCV(String postalCode) {
    final ContentValues cv = new ContentValues();

    cv.put("repairCostsPostalCode", postalCode);

    return cv;
  }

  public static ContentValues createSortOrderCV(int newSortOrder) {
    // Sized for its single entry. toOnlyBasicCV drops this column when it is not positive, so only
    // an explicit call here writes such a value.
    final ContentValues cv = new ContentValues(1);

    cv.put("sortOrder", newSortOrder);

    return cv;
  }

  public static ContentValues createHbvEnabledCV(boolean hbvEnabled) {
    final ContentValues cv = new ContentValues();

    cv.put("hbvEnabled", hbvEnabled ? 1 : 0);

    return cv;
  }

  public static ContentValues createGloveboxDataCV(Vehicle myVehicle, String errorMsg) {
    // Writes every edited field with sendingToServer false, so vehicle_state becomes NONE and no
    // timestamp is set.
    final ContentValues cv = createGloveboxDataCV(myVehicle, true, true, true, true, true, true, true, true, true, true, false);
    // Must come after the call, because the postal-code branch inside it sets errorMsg to null;
    // putting it first would lose the message.
    cv.put("errorMsg", errorMsg);
    return cv;
  }

  public static ContentValues createGloveboxDataCV(Vehicle newVehicle,
                                                   boolean changedIdentifier,
                                                   boolean changedNickname,
                                                   boolean changedPostalCode,
                                                   boolean changedMetric,
                                                   boolean odoMileageUpdated,
                                                   boolean changedAvgDistanceSource,
                                                   boolean changedAvgDistanceMileage,
                                                   boolean changedNotes,
                                                   boolean changedLP,
                                                   boolean changedHbvEnabled,
                                                   boolean sendingToServer) {
    AppLogger.debug.log("createGloveboxDataCV: changedIdentifier=%b, changedNickname=%b, changedMetric=%b, changedPostalCode=%b, changedOdometer=%b",
            changedIdentifier, changedNickname, changedPostalCode, changedMetric, odoMileageUpdated);
    AppLogger.debug.log("createGloveboxDataCV: changedAvgDistanceSource=%b, changedAvgDistanceValue=%b, changedNotes=%b, changedLP=%b, changedHbvEnabled=%b",
            changedAvgDistanceSource, changedAvgDistanceMileage, changedNotes, changedLP, changedHbvEnabled);
    AppLogger.debug.log("createGloveboxDataCV: sendingToServer=%b & vehicle=%s", sendingToServer, newVehicle);
    
    final ContentValues cv = new ContentValues();

    // Sending marks the row GETTING with a fresh lastUpdateTime so needsUpdate reports it; a
    // local-only save sets NONE instead.
    if (sendingToServer) {
      OperationState.fillContentValues(cv, "vehicle_state", OperationState.GETTING);
      fillLastUpdateTimeCV(cv, System.currentTimeMillis());
    } else {
      OperationState.fillContentValues(cv, "vehicle_state", OperationState.NONE);
    }

    // A changed identifier also rewrites the schedule-identifier columns, using the null set from
    // ServiceScheduleIdentifier.toNullCV when the vehicle has none, so old values do not linger.
    if (changedIdentifier) {
      cv.put("model", newVehicle.model());
      cv.put("submodelSelected", newVehicle.submodelSelected() ? 1 : 0);
      ServiceScheduleIdentifier scheduleIdentifier = newVehicle.serviceScheduleIdentifier();
      cv.putAll(scheduleIdentifier != null ? scheduleIdentifier.toCV() : ServiceScheduleIdentifier.toNullCV());
    }
    if (changedNickname) {
      cv.put("nickname", newVehicle.nickname());
    }
    if (changedPostalCode) {
      // An empty postal code is stored as null, and any stored error message is cleared along with
      // it.
      cv.put("postalCode", TextUtils.isEmpty(newVehicle.postalCode()) ? null : newVehicle.postalCode());
      cv.put("errorMsg", (String) null);
    }
    // A unit switch rewrites the distance values. lastOdoMileage and a known fuel efficiency pass
    // through the Utils conversions, while odoMileage and avgMileagePerYear are written here only
    // when their own flags below will not write them.
    if (changedMetric) {
      cv.put("metric", newVehicle.metric() ? 1 : 0);
      cv.put("lastOdoMileage", Utils.convertMileage(newVehicle.lastOdoMileage(), newVehicle.metric()));

      if (newVehicle.hasFuelEfficiency()) {
        cv.put("fuel_efficiency", Utils.convertFuelEfficiency(newVehicle.fuelEfficiency()));
      }
      
      if (!odoMileageUpdated) {
        cv.put("odoMileage", newVehicle.estimatedCurrentOdometer());
      }
      if (!changedAvgDistanceMileage) {
        cv.put("avgMileagePerYear", newVehicle.avgMileagePerYear());
      }
    }

    if (odoMileageUpdated) {
      // An odometer is tagged USER when it is being sent; otherwise the vehicle's last source is
      // kept.
      OdometerSourceType.fillContentValues(cv, "odoSource", sendingToServer ? 
              OdometerSourceType.USER : newVehicle.lastOdoSource());
      cv.put("odoMileage", newVehicle.estimatedCurrentOdometer());
    }

    if (changedAvgDistanceSource) {
      OdometerSourceType.fillContentValues(cv, "avgMileageSource", newVehicle.avgMileageSource());

      // When the user set the yearly average, the change is being sent and no odometer was
      // entered, odoMileage is projected from the last reading. This put replaces any value from
      // the unit branch, and a missing last reading date gives 0.
      if (!odoMileageUpdated && sendingToServer && newVehicle.avgMileageSource() == OdometerSourceType.USER) {
        final int newOdometer = calculateNewOdometer(newVehicle.lastOdoDate(), newVehicle.lastOdoMileage(),
                newVehicle.avgMileagePerYear(), newVehicle.metric());
        cv.put("odoMileage", newOdometer);
      }
    }

    if (changedAvgDistanceMileage) {
      // The unit branch skips this column when this flag is set, so the value is written only
      // here.
      cv.put("avgMileagePerYear", newVehicle.avgMileagePerYear());
    }

    if (changedNotes) {
      cv.put("myNotes", newVehicle.notes());
    }

    if (changedLP) {
      cv.put("license_plate", newVehicle.licensePlate());
    }

    if (changedHbvEnabled) {
      cv.put("hbvEnabled", newVehicle.hbvEnabled());
    }

    return cv;
  }

  public static ContentValues createWellMaintainedCV(boolean qualifies, boolean atRisk, int intervalMiles,
                                                     int intervalKm, int intervalMonths) {
    final ContentValues cv = new ContentValues();

    // Booleans are stored as 1 or 0, and both distance intervals are kept so
    // getWellMaintainedMileageInterval can choose by unit.
    cv.put("wellMaintainedQualifies", qualifies ? 1 : 0);
    cv.put("wellMaintainedAtRisk", atRisk ? 1 : 0);
    cv.put("wellMaintainedIntervalMiles", intervalMiles);
    cv.put("wellMaintainedIntervalKm", intervalKm);
    cv.put("wellMaintainedIntervalMonths", intervalMonths);

    return cv;
  }

  /**
   * The with* methods are implemented by the generated subclass. Each returns a copy with one
   * property replaced and leaves this instance unchanged.
   */
  public abstract Vehicle withAvgMileagePerYear(int newAvgMileagePerYear);

  public abstract Vehicle withAvgMileageSource(OdometerSourceType newAvgMileageSource);

  public abstract Vehicle withEstimatedCurrentOdometer(int newEstimatedCurrentOdometer);

  public abstract Vehicle withHbvEnabled(boolean newHbvEnabled);

  public abstract Vehicle withLicensePlate(String newLicensePlate);

  public abstract Vehicle withMetric(boolean newMetric);

  public abstract Vehicle withModel(String newModel);

  public abstract Vehicle withNotes(String newNotes);

  public abstract Vehicle withPhotoState(OperationState newPhotoState);

  public abstract Vehicle withPostalCode(String newPostalCode);

  public abstract Vehicle withServiceScheduleIdentifier(ServiceScheduleIdentifier newServiceScheduleIdentifier);

  public abstract Vehicle withSortOrder(int newSortOrder);

  /**
   * Implemented by the generated subclass; toCV and toOnlyBasicCV start from this full column map
   * and remove entries from it.
   */
  public abstract ContentValues toFullCV();

  // the vehicle year is taken as January of that year
  public static boolean isOlderThan18Months(String vehicleYearString) {
    // An empty year gives false; a year that is not a whole number makes Integer.parseInt throw
    // NumberFormatException.
    if (TextUtils.isEmpty(vehicleYearString)) {
      return false;
    }

    Calendar calendar = Calendar.getInstance();
    // Calendar months count from 0, so 1 is added to both months to put them in the range 1 to 12.
    int currentMonth = calendar.get(Calendar.MONTH) + 1;
    int currentYear = calendar.get(Calendar.YEAR);

    Calendar vehiclePurchaseCalendar = Calendar.getInstance();
    vehiclePurchaseCalendar.set(Calendar.MONTH, 0);
    vehiclePurchaseCalendar.set(Calendar.YEAR, Integer.parseInt(vehicleYearString));

    int vehiclePurchaseYear = vehiclePurchaseCalendar.get(Calendar.YEAR);
    int vehiclePurchaseMonth = vehiclePurchaseCalendar.get(Calendar.MONTH) + 1;

    int monthsDifference = 0;
    // In the same year the difference is the current month minus 1. For an earlier year it is
    // twelve per year of difference plus the current month, so a vehicle two years back, checked
    // in month 7, gives 2 * 12 + 7 = 31, which is over 18.
    if (currentYear == vehiclePurchaseYear) {
      monthsDifference = currentMonth - vehiclePurchaseMonth;
    } else {
      monthsDifference = (currentYear - vehiclePurchaseYear) * 12 + currentMonth;
    }

    return monthsDifference > 18;
  }

  /**
   * Builds a vehicle from explicit values. vehicleState and photoState start at NONE; price,
   * errorMsg, shop name and report HTML start null; lastUpdateTime starts at 0. Those fields are
   * filled only by later writes.
   */
  public static Vehicle create(long id,
                               String vin,
                               String make,
                               String model,
                               String year,
                               String nickname,
                               String socialSharingDescription,
                               int estimatedCurrentOdometer,
                               OdometerSourceType lastOdoSource,
                               int numberOfRecallRecords,
                               int numberOfServiceRecords,
                               int alertCount,
                               String licensePlate,
                               String repairCostsPostalCode,
                               boolean submodelSelected,
                               ServiceScheduleIdentifier scheduleIdentifier,
                               Long photoServerId,
                               boolean recallDataDisplayable,
                               boolean metric,
                               int avgMileagePerYear,
                               OdometerSourceType avgMileageSource,
                               Date lastOdoDate,
                               int lastOdoMileage,
                               String notes,
                               float fuelEfficiency,
                               boolean electric,
                               int sortOrder,
                               boolean cfx4Life,
                               String vinLocalizedDescription,
                               boolean hbvEnabled,
                               boolean wellMaintainedQualifies,
                               boolean wellMaintainedAtRisk,
                               int wellMaintainedIntervalMiles,
                               int wellMaintainedIntervalKm,
                               int wellMaintainedIntervalMonths) {
    // missing odometer sources fall back to DRANONIA
    return new AutoValue_Vehicle(id,
            vin,
            make,
            model,
            year,
            nickname,
            socialSharingDescription,
            lastOdoSource == null ? OdometerSourceType.DRANONIA : lastOdoSource,
            alertCount,
            licensePlate,
            repairCostsPostalCode,
            estimatedCurrentOdometer,
            numberOfRecallRecords,
            numberOfServiceRecords,
            scheduleIdentifier,
            submodelSelected,
            recallDataDisplayable,
            metric,
            OperationState.NONE,
            OperationState.NONE,
            null,
            0L,
            photoServerId,
            avgMileagePerYear,
            avgMileageSource == null ? OdometerSourceType.DRANONIA : avgMileageSource,
            lastOdoDate,
            lastOdoMileage,
            null,
            notes,
            fuelEfficiency,
            electric,
            sortOrder,
            cfx4Life,
            null,
            null,
            vinLocalizedDescription,
            hbvEnabled,
            wellMaintainedQualifies,
            wellMaintainedAtRisk,
            wellMaintainedIntervalMiles,
            wellMaintainedIntervalKm,
            wellMaintainedIntervalMonths);
  }

  /**
   * Starts a vehicle from a lookup result with only its identity and the given sort order.
   * hbvEnabled is set when isOlderThan18Months holds for the model year, and every other field is
   * empty, zero, false, NONE or DRANONIA. lookupVehicle must be non-null.
   */
  public static Vehicle create(long id,
                               LookupVehicle lookupVehicle,
                               String vinLocalizedDescription,
                               int vehicleSortOrder) {
    final String nickname = null;
    final String socialSharingDescription = null;
    final OdometerSourceType lastOdoSource = OdometerSourceType.DRANONIA;
    final int numberOfServiceRecords = 0;
    final String licensePlate = null;
    final String postalCode = null;
    final int estimatedCurrentOdometer = 0;
    final int numberOfRecallRecords = 0;
    final int alertCount = 0;
    final ServiceScheduleIdentifier scheduleIdentifier = null;
    final boolean submodelSelected = false;
    final boolean recallDataDisplayable = false;
    final boolean metric = false;
    final OperationState vehicleState = OperationState.NONE;
    final OperationState photoState = OperationState.NONE;
    final VehiclePrice price = null;
    final long lastUpdateTime = 0;
    final Long photoServerId = null;
    final int avgMileagePerYear = 0;
    final OdometerSourceType avgMileageSource = OdometerSourceType.DRANONIA;
    final Date lastOdoDate = null;
    final int lastOdoMileage = 0;
    final String errorMsg = null;
    final String notes = null;
    final float fuelEfficiency = 0;
    final boolean electric = false;
    final boolean cfx4Life = false;
    final String shopName = null;
    final String vhrHtml = null;
    final boolean hbvEnabled = isOlderThan18Months(lookupVehicle.year());
    final boolean wellMaintainedQualifies = false;
    final boolean wellMaintainedAtRisk = false;
    final int wellMaintainedIntervalMiles = 0;
    final int wellMaintainedIntervalKm = 0;
    final int wellMaintainedIntervalMonths = 0;

    //noinspection ConstantConditions
    return new AutoValue_Vehicle(id,
            lookupVehicle.vin(),
            lookupVehicle.make(),
            lookupVehicle.model(),
            lookupVehicle.year(),
            nickname,
            socialSharingDescription,
            lastOdoSource,
            numberOfServiceRecords,
            licensePlate,
            postalCode,
            estimatedCurrentOdometer,
            numberOfRecallRecords,
            alertCount,
            scheduleIdentifier,
            submodelSelected,
            recallDataDisplayable,
            metric,
            vehicleState,
            photoState,
            price,
            lastUpdateTime,
            photoServerId,
            avgMileagePerYear,
            avgMileageSource,
            lastOdoDate,
            lastOdoMileage,
            errorMsg,
            notes,
            fuelEfficiency,
            electric,
            vehicleSortOrder,
            cfx4Life,
            shopName,
            vhrHtml,
            vinLocalizedDescription,
            hbvEnabled,
            wellMaintainedQualifies,
            wellMaintainedAtRisk,
            wellMaintainedIntervalMiles,
            wellMaintainedIntervalKm,
            wellMaintainedIntervalMonths);
  }

  /**
   * Builds an edited copy from the glovebox inputs. Identity, counts, odometer history and
   * well-maintained data come from the old vehicle, the model comes from the trim level when one
   * is given, submodelSelected is forced true and the schedule identifier is rebuilt from the trim
   * level. Because it goes through the explicit-value factory, state, price and report fields
   * return to their defaults, and a null photo id becomes 0.
   */
  public static Vehicle create(Vehicle vehicle,
                               TrimLevel trimLevel,
                               String nickname,
                               String lisence_plate,
                               int avgMileagePerYear,
                               boolean metric,
                               OdometerSourceType avgMileageSource,
                               int newMileage,
                               String notes,
                               String encodedLocalizedDescription,
                               boolean hbvEnabled) {

    final String model = trimLevel != null ? trimLevel.model() : vehicle.model();

    return Vehicle.create(vehicle.id(),
            vehicle.vin(),
            vehicle.make(),
            model,
            vehicle.year(),
            nickname,
            vehicle.socialSharingDescription(),
            avgMileagePerYear,
            OdometerSourceType.USER,
            vehicle.numberOfRecallRecords(),
            vehicle.numberOfServiceRecords(),
            vehicle.alertCount(),
            lisence_plate,
            vehicle.repairCostsPostalCode(),
            true,
            ServiceScheduleIdentifier.create(trimLevel),
            vehicle.getPhotoServerId(),
            vehicle.recallDataDisplayable(),
            metric,
            newMileage,
            avgMileageSource,
            vehicle.lastOdoDate(),
            vehicle.lastOdoMileage(),
            notes,
            vehicle.fuelEfficiency(),
            vehicle.electric(),
            vehicle.sortOrder(),
            vehicle.cfx4Life(),
            encodedLocalizedDescription,
            hbvEnabled,
            vehicle.wellMaintainedQualifies(),
            vehicle.wellMaintainedAtRisk(),
            vehicle.wellMaintainedIntervalMiles(),
            vehicle.wellMaintainedIntervalKm(),
            vehicle.wellMaintainedIntervalMonths());
  }

  public static Vehicle create(Cursor cursor) {
    // Reads the current cursor row through the generated cursor code.
    return $$AutoValue_Vehicle.createFromCursor(cursor);
  }

  public static Vehicle create(Parcel parcel) {
    // Rebuilds an instance through the generated CREATOR, the reverse of writeToParcel.
    return AutoValue_Vehicle.CREATOR.createFromParcel(parcel);
  }

  /**
   * Builds a blank vehicle that carries only its id, with every other field empty, zero, false,
   * NONE or DRANONIA; with no make or model it counts as isUnknownType.
   */
  public static Vehicle create(long id) {
    final String vin = null;
    final String make = null;
    final String model = null;
    final String year = null;
    final String nickname = null;
    final String socialSharingDescription = null;
    final int numberOfServiceRecords = 0;
    final String licensePlate = null;
    final String postalCode = null;
    final int estimatedCurrentOdometer = 0;
    final int numberOfRecallRecords = 0;
    final int alertCount = 0;
    final ServiceScheduleIdentifier scheduleIdentifier = null;
    final boolean submodelSelected = false;
    final boolean recallDataDisplayable = false;
    final boolean metric = false;
    final OperationState vehicleState = OperationState.NONE;
    final OperationState photoState = OperationState.NONE;
    final VehiclePrice price = null;
    final long lastUpdateTime = 0;
    final Long photoServerId = null;
    final int avgMileagePerYear = 0;
    final OdometerSourceType avgMileageSource = OdometerSourceType.DRANONIA;
    final Date lastOdoDate = null;
    final int lastOdoMileage = 0;
    final String errorMsg = null;
    final String notes = null;
    final float fuelEfficiency = 0;
    final boolean electric = false;
    final int sortOrder = 0;
    final boolean cfx4Life = false;
    final String shopName = null;
    final String vhrHtml = null;
    final String vinLocalizedDescription = null;
    final OdometerSourceType lastOdoSource = OdometerSourceType.DRANONIA;
    final boolean hbvEnabled = false;
    final boolean wellMaintainedQualifies = false;
    final boolean wellMaintainedAtRisk = false;
    final int wellMaintainedIntervalMiles = 0;
    final int wellMaintainedIntervalKm = 0;
    final int wellMaintainedIntervalMonths = 0;

    //noinspection ConstantConditions
    return new AutoValue_Vehicle(id,
            vin,
            make,
            model,
            year,
            nickname,
            socialSharingDescription,
            lastOdoSource,
            numberOfServiceRecords,
            licensePlate,
            postalCode,
            estimatedCurrentOdometer,
            numberOfRecallRecords,
            alertCount,
            scheduleIdentifier,
            submodelSelected,
            recallDataDisplayable,
            metric,
            vehicleState,
            photoState,
            price,
            lastUpdateTime,
            photoServerId,
            avgMileagePerYear,
            avgMileageSource,
            lastOdoDate,
            lastOdoMileage,
            errorMsg,
            notes,
            fuelEfficiency,
            electric,
            sortOrder,
            cfx4Life,
            shopName,
            vhrHtml,
            vinLocalizedDescription,
            hbvEnabled,
            wellMaintainedQualifies,
            wellMaintainedAtRisk,
            wellMaintainedIntervalMiles,
            wellMaintainedIntervalKm,
            wellMaintainedIntervalMonths);
  }
}
