/*
 * Turns one row of an Android Cursor into an AutoValue_Vehicle. The abstract class forwards its
 * constructor arguments to its parent untouched, and the static factory reads every column and
 * builds the object. Columns fall into three kinds. Mandatory ones are read through
 * getColumnIndexOrThrow, and optional text and Long columns become null when absent or NULL. Typed
 * columns are decoded by helper adapters for odometer source, service schedule, operation state,
 * dates and price. Several column keys differ from the field names, so each column is linked to
 * its field only by argument position in the final constructor call.
 */
package com.dranonia.entities.autovalue;

import android.database.Cursor;

import com.dranonia.entities.common.adapter.DateColumnAdapter;
import com.dranonia.entities.common.type.OdometerSourceType;
import com.dranonia.entities.utils.OperationState;

import java.util.Date;

abstract class $$$AutoValue_Vehicle extends $$$$AutoValue_Vehicle {

  /**
   * Each value is handed to the superclass unchanged and in the same order; the factory below
   * depends on this order when it passes its locals positionally.
   */
  public $$$AutoValue_Vehicle(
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
        vinSelectPattern);
  }

  /** Creates Vehicle object from database cursor */
  public static AutoValue_Vehicle createVehicleFromCursor(Cursor cursor) {
    // The adapters are created per call and used only inside it. One OdometerSourceType adapter
    // serves both odoSource and avgMileageSource, one OperationState adapter serves photoState and
    // vehicle_state, and one DateColumnAdapter reads every date column.
    final OdometerSourceType.CursorAdapter odometerSourceTypeAdapter =
        new OdometerSourceType.CursorAdapter();
    final ServiceScheduleIdentifier.DbAdapter serviceScheduleIdentifierAdapter =
        new ServiceScheduleIdentifier.DbAdapter();
    final OperationState.DatabaseAccessor operationStateAdapter = new OperationState.DatabaseAccessor();
    final DateColumnAdapter dateColumnAdapter = new DateColumnAdapter();
    final VehiclePrice.PriceCursorHelper priceCursorHelper = new VehiclePrice.PriceCursorHelper();
    // The _id column is mandatory: getColumnIndexOrThrow throws IllegalArgumentException if the
    // cursor lacks it, so an incomplete cursor fails before any other column is read.
    long _id = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
    // i0 is a scratch column index reused by each optional read; getColumnIndex returns -1 for a
    // column not present in the cursor.
    int i0;
    String vin;
    i0 = cursor.getColumnIndex("vin");
    // A missing column and a SQL NULL both give null, so callers cannot tell the two cases apart
    // from vin alone.
    if (i0 != -1 && !cursor.isNull(i0)) {
      vin = cursor.getString(i0);
    } else {
      vin = null;
    }
    String make;
    i0 = cursor.getColumnIndex("make");
    if (i0 != -1 && !cursor.isNull(i0)) {
      make = cursor.getString(i0);
    } else {
      make = null;
    }
    String model;
    i0 = cursor.getColumnIndex("model");
    if (i0 != -1 && !cursor.isNull(i0)) {
      model = cursor.getString(i0);
    } else {
      model = null;
    }
    String year;
    i0 = cursor.getColumnIndex("year");
    if (i0 != -1 && !cursor.isNull(i0)) {
      year = cursor.getString(i0);
    } else {
      year = null;
    }
    String nickname;
    i0 = cursor.getColumnIndex("nickname");
    if (i0 != -1 && !cursor.isNull(i0)) {
      nickname = cursor.getString(i0);
    } else {
      nickname = null;
    }
    String socialSharingDescription;
    // This key is camel case while many other keys in this method are snake case, so each key has
    // to be checked on its own against the stored column name.
    i0 = cursor.getColumnIndex("socialSharingDescription");
    if (i0 != -1 && !cursor.isNull(i0)) {
      socialSharingDescription = cursor.getString(i0);
    } else {
      socialSharingDescription = null;
    }
    // Decoding of the odoSource value, including what a missing or NULL entry turns into, is left
    // entirely to OdometerSourceType.CursorAdapter.
    OdometerSourceType odoSource =
        odometerSourceTypeAdapter.readFromCursor(cursor, "odoSource");
    // Numeric and boolean columns such as alert_count are mandatory: a cursor without the column
    // throws, and the primitive type leaves no null fallback.
    int alertCount = cursor.getInt(cursor.getColumnIndexOrThrow("alert_count"));
    String postalCode;
    i0 = cursor.getColumnIndex("postalCode");
    if (i0 != -1 && !cursor.isNull(i0)) {
      postalCode = cursor.getString(i0);
    } else {
      postalCode = null;
    }
    String repairCostsPostalCode;
    i0 = cursor.getColumnIndex("repairCostsPostalCode");
    if (i0 != -1 && !cursor.isNull(i0)) {
      repairCostsPostalCode = cursor.getString(i0);
    } else {
      repairCostsPostalCode = null;
    }
    // These three columns feed differently named parameters by position: odoMileage becomes
    // estimatedCurrentOdometer, nbrRecalls becomes numberOfRecallRecords and nbrServices becomes
    // numberOfServiceRecords.
    int odoMileage = cursor.getInt(cursor.getColumnIndexOrThrow("odoMileage"));
    int nbrRecalls = cursor.getInt(cursor.getColumnIndexOrThrow("nbrRecalls"));
    int nbrServices = cursor.getInt(cursor.getColumnIndexOrThrow("nbrServices"));
    // The service schedule identifier is decoded from the serviceScheduleIdentifier key by its own
    // DbAdapter, which also decides how a missing or NULL entry is handled.
    ServiceScheduleIdentifier serviceScheduleIdentifier =
        serviceScheduleIdentifierAdapter.readFromCursor(cursor, "serviceScheduleIdentifier");
    // Booleans are stored as integers, and only the exact value 1 reads as true; 0, 2 or -1 all
    // read as false.
    boolean submodelSelected =
        (cursor.getInt(cursor.getColumnIndexOrThrow("submodelSelected")) == 1);
    boolean recallDataDisplayable =
        (cursor.getInt(cursor.getColumnIndexOrThrow("recallDataDislayable")) == 1);
    boolean metric = (cursor.getInt(cursor.getColumnIndexOrThrow("metric")) == 1);
    // photoState and vehicleState share one OperationState adapter, each read from its own column
    // key.
    OperationState photoState = operationStateAdapter.readFromCursor(cursor, "photoState");
    OperationState vehicleState = operationStateAdapter.readFromCursor(cursor, "vehicle_state");
    String errorMsg;
    i0 = cursor.getColumnIndex("errorMsg");
    if (i0 != -1 && !cursor.isNull(i0)) {
      errorMsg = cursor.getString(i0);
    } else {
      errorMsg = null;
    }
    long lastUpdateTime = cursor.getLong(cursor.getColumnIndexOrThrow("lastUpdateTime"));
    // photoServerId is boxed as Long so a missing or NULL value stays null, unlike the mandatory
    // primitive lastUpdateTime just above.
    Long photoServerId;
    i0 = cursor.getColumnIndex("photo_server_id");
    if (i0 != -1 && !cursor.isNull(i0)) {
      photoServerId = cursor.getLong(i0);
    } else {
      photoServerId = null;
    }
    // Date columns are read by name through DateColumnAdapter.readDate, which does its own column
    // lookup, so no i0 check is done here.
    Date photoUpdateDate = dateColumnAdapter.readDate(cursor, "photo_update_date");
    int avgMileagePerYear = cursor.getInt(cursor.getColumnIndexOrThrow("avgMileagePerYear"));
    OdometerSourceType avgMileageSourceType =
        odometerSourceTypeAdapter.readFromCursor(cursor, "avgMileageSource");
    Date lastOdoDate = dateColumnAdapter.readDate(cursor, "lastOdoDate");
    Date createDate = dateColumnAdapter.readDate(cursor, "createDate");
    int lastOdoMileage = cursor.getInt(cursor.getColumnIndexOrThrow("lastOdoMileage"));
    // The whole price value comes from VehiclePrice.PriceCursorHelper under the key price; how
    // that value is laid out in the row is up to that helper.
    VehiclePrice price = priceCursorHelper.readPrice(cursor, "price");
    // Stored under the key myNotes but passed as the notes argument by position.
    String myNotes;
    i0 = cursor.getColumnIndex("myNotes");
    if (i0 != -1 && !cursor.isNull(i0)) {
      myNotes = cursor.getString(i0);
    } else {
      myNotes = null;
    }
    // fuel_efficiency is mandatory and primitive, so it yields a float or throws when the column
    // is missing, never null.
    float fuelEfficiency = cursor.getFloat(cursor.getColumnIndexOrThrow("fuel_efficiency"));
    boolean isElectric = (cursor.getInt(cursor.getColumnIndexOrThrow("electric")) == 1);
    int sortOrder = cursor.getInt(cursor.getColumnIndexOrThrow("sortOrder"));
    // The cfx4Life flag is mandatory while its companion cfx4Life_shop text below is optional, so
    // a row can have the flag set with a null shop.
    boolean isCfx4Life = (cursor.getInt(cursor.getColumnIndexOrThrow("cfx4Life")) == 1);
    String cfx4LifeShop;
    i0 = cursor.getColumnIndex("cfx4Life_shop");
    if (i0 != -1 && !cursor.isNull(i0)) {
      cfx4LifeShop = cursor.getString(i0);
    } else {
      cfx4LifeShop = null;
    }
    // vhr_html and vhr_link are independent optional columns; either may be null while the other
    // is set.
    String vhrHtml;
    i0 = cursor.getColumnIndex("vhr_html");
    if (i0 != -1 && !cursor.isNull(i0)) {
      vhrHtml = cursor.getString(i0);
    } else {
      vhrHtml = null;
    }
    String vhrLink;
    i0 = cursor.getColumnIndex("vhr_link");
    if (i0 != -1 && !cursor.isNull(i0)) {
      vhrLink = cursor.getString(i0);
    } else {
      vhrLink = null;
    }
    String licensePlate;
    i0 = cursor.getColumnIndex("license_plate");
    if (i0 != -1 && !cursor.isNull(i0)) {
      licensePlate = cursor.getString(i0);
    } else {
      licensePlate = null;
    }
    // hbvEnabled is a mandatory flag while hbvStatus below is optional text, so either can be set
    // without the other.
    boolean hbvEnabled = (cursor.getInt(cursor.getColumnIndexOrThrow("hbvEnabled")) == 1);
    String hbvStatus;
    i0 = cursor.getColumnIndex("hbvStatus");
    if (i0 != -1 && !cursor.isNull(i0)) {
      hbvStatus = cursor.getString(i0);
    } else {
      hbvStatus = null;
    }
    Date lastOwnershipDate = dateColumnAdapter.readDate(cursor, "lastOwnershipDate");
    // changeOfOwnershipDate is read into the local changeOfOwnership and reaches the
    // changeOfOwnershipDate parameter only by position.
    Date changeOfOwnership = dateColumnAdapter.readDate(cursor, "changeOfOwnershipDate");
    boolean isVehicleActive =
        (cursor.getInt(cursor.getColumnIndexOrThrow("isVehicleActive")) == 1);
    boolean wellMaintainedQualifies =
        (cursor.getInt(cursor.getColumnIndexOrThrow("wellMaintainedQualifies")) == 1);
    boolean wellMaintainedAtRisk =
        (cursor.getInt(cursor.getColumnIndexOrThrow("wellMaintainedAtRisk")) == 1);
    // The miles and kilometres intervals are stored as separate mandatory columns and are read as
    // they are, with no conversion between them here.
    int wellMaintainedIntervalMiles =
        cursor.getInt(cursor.getColumnIndexOrThrow("wellMaintainedIntervalMiles"));
    int wellMaintainedIntervalKm =
        cursor.getInt(cursor.getColumnIndexOrThrow("wellMaintainedIntervalKm"));
    int wellMaintainedIntervalMonths =
        cursor.getInt(cursor.getColumnIndexOrThrow("wellMaintainedIntervalMonths"));
    int dashboardStrength = cursor.getInt(cursor.getColumnIndexOrThrow("dashboardStrength"));
    Date vehicleOnboardingDialogDisplayDate =
        dateColumnAdapter.readDate(cursor, "vehicleOnboardingDialogDisplayDate");
    String majorServiceLabel;
    i0 = cursor.getColumnIndex("majorServiceLabel");
    if (i0 != -1 && !cursor.isNull(i0)) {
      majorServiceLabel = cursor.getString(i0);
    } else {
      majorServiceLabel = null;
    }
    // majorServiceInterval is mandatory even though its label majorServiceLabel above is optional
    // and may be null.
    int majorServiceInterval =
        cursor.getInt(cursor.getColumnIndexOrThrow("majorServiceInterval"));
    boolean emissionTrackingDisabled =
        (cursor.getInt(cursor.getColumnIndexOrThrow("emissionTrackingDisabled")) == 1);
    boolean safetyTrackingDisabled =
        (cursor.getInt(cursor.getColumnIndexOrThrow("safetyTrackingDisabled")) == 1);
    Date gasTrackerLastRecordDate =
        dateColumnAdapter.readDate(cursor, "gasTrackerLastRecordDate");
    // gasTrackerFuelEfficiency is read from its own column and is separate from the
    // fuel_efficiency value read earlier.
    float gasTrackerFuelEfficiency =
        cursor.getFloat(cursor.getColumnIndexOrThrow("gasTrackerFuelEfficiency"));
    boolean isFreeVHREligible =
        (cursor.getInt(cursor.getColumnIndexOrThrow("isFreeVHREligible")) == 1);
    boolean hasSubmodels =
        (cursor.getInt(cursor.getColumnIndexOrThrow("hasSubmodels")) == 1);
    boolean isTradeInLeadEligible =
        (cursor.getInt(cursor.getColumnIndexOrThrow("isTradeInLeadEligible")) == 1);
    String tradeInLeadToken;
    i0 = cursor.getColumnIndex("tradeInLeadToken");
    if (i0 != -1 && !cursor.isNull(i0)) {
      tradeInLeadToken = cursor.getString(i0);
    } else {
      tradeInLeadToken = null;
    }
    boolean isNewTiresMissingInfo =
        (cursor.getInt(cursor.getColumnIndexOrThrow("isNewTiresMissingInfo")) == 1);
    String windowStickerUrl;
    i0 = cursor.getColumnIndex("windowStickerUrl");
    if (i0 != -1 && !cursor.isNull(i0)) {
      windowStickerUrl = cursor.getString(i0);
    } else {
      windowStickerUrl = null;
    }

    String vehicleStatus;
    i0 = cursor.getColumnIndex("vehicleStatus");
    if (i0 != -1 && !cursor.isNull(i0)) {
      vehicleStatus = cursor.getString(i0);
    } else {
      vehicleStatus = null;
    }

    // These two keys use the "dranoNia" prefix while the fields use "cfx". Keep the strings as they
    // are when renaming fields.
    Date cfxLastOdoDate = dateColumnAdapter.readDate(cursor, "carFaxlastOdoDate");
    // Like the date just above, this value is mandatory and reaches the constructor's
    // dranoniaLastOdoMileage parameter only by position, since its key and local name differ from
    // that parameter.
    int cfxLastOdoMileage = cursor.getInt(cursor.getColumnIndexOrThrow("carFaxlastOdoMileage"));
    String vinSelectPattern ;
    // vin_select_pattern is the last optional column and, like the others, becomes null when
    // absent or NULL.
    i0 = cursor.getColumnIndex("vin_select_pattern");
    if (i0 != -1 && !cursor.isNull(i0)) {
      vinSelectPattern = cursor.getString(i0);
    } else {
      vinSelectPattern = null;
    }

    // Arguments must follow the constructor's parameter order exactly. The last three on the final
    // line map cfxLastOdoDate to dranoniaLastOdoDate, cfxLastOdoMileage to dranoniaLastOdoMileage
    // and vinSelectPattern to vinSelectPattern.
    return new AutoValue_Vehicle(
        _id,
        vin,
        make,
        model,
        year,
        nickname,
        socialSharingDescription,
        odoSource,
        alertCount,
        postalCode,
        repairCostsPostalCode,
        odoMileage,
        nbrRecalls,
        nbrServices,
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
        avgMileageSourceType,
        lastOdoDate,
        createDate,
        lastOdoMileage,
        price,
        myNotes,
        fuelEfficiency,
        isElectric,
        sortOrder,
        isCfx4Life,
        cfx4LifeShop,
        vhrHtml,
        vhrLink,
        licensePlate,
        hbvEnabled,
        hbvStatus,
        lastOwnershipDate,
        changeOfOwnership,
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
        vehicleStatus,cfxLastOdoDate,cfxLastOdoMileage,vinSelectPattern);
  }
}
