/*
 * Flattens a vehicle value into a ContentValues row whose keys are the vehicle table's column
 * names, after the constructor forwards every field unchanged to the parent. Plain fields are put
 * directly. The odometer sources, service schedule identifier, operation states, dates and price
 * are written by adapters created once per call, and each adapter decides which columns its value
 * occupies. Many keys differ from the accessor names, so this accessor-to-key mapping must be kept
 * exactly when columns change. Each call reads only accessors and returns a new map.
 */
package com.dranonia.entities.autovalue;

import android.content.ContentValues;

import com.dranonia.entities.common.adapter.DateColumnAdapter;
import com.dranonia.entities.common.type.OdometerSourceType;
import com.dranonia.entities.utils.OperationState;

import java.util.Date;

abstract class $$AutoValue_Vehicle extends $$$AutoValue_Vehicle {

    
    /**
     * Parameters pass straight to the parent in declaration order. Many neighbours share a type,
     * so argument order at call sites is all that keeps fields such as wellMaintainedIntervalMiles
     * and wellMaintainedIntervalKm apart.
     */
    public $$AutoValue_Vehicle(long id, String vin, String make, String model, String year, String nickname, String socialSharingDescription, OdometerSourceType lastOdoSource, int alertCount, String postalCode, String repairCostsPostalCode, int estimatedCurrentOdometer, int numberOfRecallRecords, int numberOfServiceRecords, ServiceScheduleIdentifier serviceScheduleIdentifier, boolean submodelSelected, boolean recallDataDisplayable, boolean metric, OperationState photoState, OperationState vehicleState, String errorMsg, long lastUpdateTime, Long photoServerId, Date photoUpdateDate, int avgMileagePerYear, OdometerSourceType avgMileageSource, Date lastOdoDate, Date createDate, int lastOdoMileage, VehiclePrice price, String notes, float fuelEfficiency, boolean electric, int sortOrder, boolean cfx4Life, String cfx4LifeShop, String vhrHtml, String vhrLink, String licensePlate, boolean hbvEnabled, String hbvStatus, Date lastOwnershipDate, Date changeOfOwnershipDate, boolean isVehicleActive, boolean wellMaintainedQualifies, boolean wellMaintainedAtRisk, int wellMaintainedIntervalMiles, int wellMaintainedIntervalKm, int wellMaintainedIntervalMonths, int dashboardStrength, Date vehicleOnboardingDialogDisplayDate, String majorServiceLabel, int majorServiceInterval, boolean emissionTrackingDisabled, boolean safetyTrackingDisabled, Date gasTrackerLastRecordDate, float gasTrackerFuelEfficiency, boolean isFreeVHREligible, boolean hasSubmodels, boolean isTradeInLeadEligible, String tradeInLeadToken, boolean isNewTiresMissingInfo, String windowStickerUrl, String vehicleStatus, Date dranoniaLastOdoDate, int dranoniaLastOdoMileage, String vinSelectPattern) {
        super(
            id,
            vin,
            make,
            model,
            year,
            nickname,
            socialSharingDescription,
            lastOdoSource,
            alertCount,
            postalCode,
            repairCostsPostalCode,
            estimatedCurrentOdometer,
            numberOfRecallRecords,
            numberOfServiceRecords,
            serviceScheduleIdentifier,
            submodelSelected,
            recallDataDisplayable,
            metric,
            photoState,
            vehicleState,
            errorMsg,
            lastUpdateTime,
            photoServerId,
            photoUpdateDate,
            avgMileagePerYear,
            avgMileageSource,
            lastOdoDate,
            createDate,
            lastOdoMileage,
            price,
            notes,
            fuelEfficiency,
            electric,
            sortOrder,
            cfx4Life,
            cfx4LifeShop,
            vhrHtml,
            vhrLink,
            licensePlate,
            hbvEnabled,
            hbvStatus,
            lastOwnershipDate,
            changeOfOwnershipDate,
            isVehicleActive,
            wellMaintainedQualifies,
            wellMaintainedAtRisk,
            wellMaintainedIntervalMiles,
            wellMaintainedIntervalKm,
            wellMaintainedIntervalMonths,
            dashboardStrength,
            vehicleOnboardingDialogDisplayDate,
            majorServiceLabel,
            majorServiceInterval,
            emissionTrackingDisabled,
            safetyTrackingDisabled,
            gasTrackerLastRecordDate,
            gasTrackerFuelEfficiency,
            isFreeVHREligible,
            hasSubmodels,
            isTradeInLeadEligible,
            tradeInLeadToken,
            isNewTiresMissingInfo,
            windowStickerUrl,
            vehicleStatus,
            dranoniaLastOdoDate,
            dranoniaLastOdoMileage,
            vinSelectPattern );
    }

    @Override
    public ContentValues toContentValues() {
    // The adapters are local to this call and none is stored in a field, so toContentValues keeps
    // no state between calls.
    OdometerSourceType.CursorAdapter odoSourceAdapter = new OdometerSourceType.CursorAdapter();
    ServiceScheduleIdentifier.DbAdapter scheduleIdentifierAdapter = new ServiceScheduleIdentifier.DbAdapter();
    OperationState.DatabaseAccessor operationStateAccessor = new OperationState.DatabaseAccessor();
    DateColumnAdapter dateColumnAdapter = new DateColumnAdapter();
    VehiclePrice.PriceCursorHelper priceHelper = new VehiclePrice.PriceCursorHelper();

    // 67 is a capacity hint matching the field count. Adapters that write more than one key only
    // make the map grow.
    ContentValues values = new ContentValues(67);
    values.put("_id", id());
    values.put("vin", vin());
    values.put("make", make());
    values.put("model", model());
    values.put("year", year());
    values.put("nickname", nickname());
    values.put("socialSharingDescription", socialSharingDescription());
    // One odometer-source adapter serves two columns: lastOdoSource goes under "odoSource" here,
    // and avgMileageSource goes under "avgMileageSource" further down.
    odoSourceAdapter.writeToValues(values, "odoSource", lastOdoSource());
    values.put("alert_count", alertCount());
    values.put("postalCode", postalCode());
    values.put("repairCostsPostalCode", repairCostsPostalCode());
    // estimatedCurrentOdometer is stored as "odoMileage", and the two record counts as
    // "nbrRecalls" and "nbrServices".
    values.put("odoMileage", estimatedCurrentOdometer());
    values.put("nbrRecalls", numberOfRecallRecords());
    values.put("nbrServices", numberOfServiceRecords());
    scheduleIdentifierAdapter.writeToValues(values, "serviceScheduleIdentifier", serviceScheduleIdentifier());
    // Booleans are boxed with Boolean.valueOf so the put(String, Boolean) overload is chosen and
    // the map holds Boolean objects.
    values.put("submodelSelected", Boolean.valueOf(submodelSelected()));
    values.put("recallDataDislayable", Boolean.valueOf(recallDataDisplayable()));
    values.put("metric", Boolean.valueOf(metric()));
    // photoState and vehicleState go through the same OperationState accessor under different
    // keys, "photoState" and "vehicle_state".
    operationStateAccessor.writeToContentValues(values, "photoState", photoState());
    operationStateAccessor.writeToContentValues(values, "vehicle_state", vehicleState());
    values.put("errorMsg", errorMsg());
    values.put("lastUpdateTime", lastUpdateTime());
    // photoServerId is a nullable Long, so a vehicle without a photo id writes a null column
    // value.
    values.put("photo_server_id", photoServerId());
    // Every Date field in this method goes through the same DateColumnAdapter, so all date columns
    // share one stored form.
    dateColumnAdapter.writeDate(values, "photo_update_date", photoUpdateDate());
    values.put("avgMileagePerYear", avgMileagePerYear());
    odoSourceAdapter.writeToValues(values, "avgMileageSource", avgMileageSource());
    dateColumnAdapter.writeDate(values, "lastOdoDate", lastOdoDate());
    dateColumnAdapter.writeDate(values, "createDate", createDate());
    values.put("lastOdoMileage", lastOdoMileage());
    // The price is written by VehiclePrice.PriceCursorHelper under the key "price". How many
    // columns it fills is up to that helper.
    priceHelper.putPrice(values, "price", price());
    // notes is stored under "myNotes", not "notes".
    values.put("myNotes", notes());
    // Float.valueOf selects the Float overload for the fuel efficiency, as it does for
    // gasTrackerFuelEfficiency below.
    values.put("fuel_efficiency", Float.valueOf(fuelEfficiency()));
    values.put("electric", Boolean.valueOf(electric()));
    values.put("sortOrder", sortOrder());
    values.put("cfx4Life", Boolean.valueOf(cfx4Life()));
    // cfx4LifeShop goes to "cfx4Life_shop", and vhrHtml and vhrLink go to "vhr_html" and
    // "vhr_link".
    values.put("cfx4Life_shop", cfx4LifeShop());
    values.put("vhr_html", vhrHtml());
    values.put("vhr_link", vhrLink());
    values.put("license_plate", licensePlate());
    values.put("hbvEnabled", Boolean.valueOf(hbvEnabled()));
    values.put("hbvStatus", hbvStatus());
    dateColumnAdapter.writeDate(values, "lastOwnershipDate", lastOwnershipDate());
    dateColumnAdapter.writeDate(values, "changeOfOwnershipDate", changeOfOwnershipDate());
    values.put("isVehicleActive", Boolean.valueOf(isVehicleActive()));
    values.put("wellMaintainedQualifies", Boolean.valueOf(wellMaintainedQualifies()));
    values.put("wellMaintainedAtRisk", Boolean.valueOf(wellMaintainedAtRisk()));
    // The well-maintained intervals are three separate int columns for miles, kilometres and
    // months, each keyed by its accessor name.
    values.put("wellMaintainedIntervalMiles", wellMaintainedIntervalMiles());
    values.put("wellMaintainedIntervalKm", wellMaintainedIntervalKm());
    values.put("wellMaintainedIntervalMonths", wellMaintainedIntervalMonths());
    values.put("dashboardStrength", dashboardStrength());
    dateColumnAdapter.writeDate(values, "vehicleOnboardingDialogDisplayDate", vehicleOnboardingDialogDisplayDate());
    values.put("majorServiceLabel", majorServiceLabel());
    values.put("majorServiceInterval", majorServiceInterval());
    values.put("emissionTrackingDisabled", Boolean.valueOf(emissionTrackingDisabled()));
    values.put("safetyTrackingDisabled", Boolean.valueOf(safetyTrackingDisabled()));
    dateColumnAdapter.writeDate(values, "gasTrackerLastRecordDate", gasTrackerLastRecordDate());
    values.put("gasTrackerFuelEfficiency", Float.valueOf(gasTrackerFuelEfficiency()));
    values.put("isFreeVHREligible", Boolean.valueOf(isFreeVHREligible()));
    values.put("hasSubmodels", Boolean.valueOf(hasSubmodels()));
    values.put("isTradeInLeadEligible", Boolean.valueOf(isTradeInLeadEligible()));
    values.put("tradeInLeadToken", tradeInLeadToken());
    values.put("isNewTiresMissingInfo", Boolean.valueOf(isNewTiresMissingInfo()));
    values.put("windowStickerUrl", windowStickerUrl());
    values.put("vehicleStatus", vehicleStatus());
    // dranoniaLastOdoDate and dranoniaLastOdoMileage are stored under keys whose names differ from
    // the accessors. These keys must match the table columns as written.
    dateColumnAdapter.writeDate(values, "carFaxlastOdoDate", dranoniaLastOdoDate());
    values.put("carFaxlastOdoMileage", dranoniaLastOdoMileage());
    // vinSelectPattern uses the snake_case key "vin_select_pattern".
    values.put("vin_select_pattern", vinSelectPattern());
    return values;
  }
}
