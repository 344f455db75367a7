/*
 * Enumerates dashboard service-reminder event kinds, each carrying tracking strings and Android
 * resource ids for its image, labels and last-reported message, plus predicates that group the
 * kinds. Database columns store the constant name through createFromCursor and fillContentValues,
 * while parcels store a presence byte followed by the ordinal. ColumnAdapter and ParcelAdapter
 * hand these two formats to the AutoValue cursor and parcel extensions. Three constants share the
 * tire-rotation tracking values and are told apart by the is... predicates.
 */
package com.dranonia.tormerex.entity.common.type;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Parcel;

import com.dranonia.tormerex.R;
import com.dranonia.tormerex.entity.domain.VehicleRecordOperation;

import com.gabrielittner.auto.value.cursor.ColumnTypeAdapter;

public enum DashboardEventType {

  OIL("Oil Change", "db-oilchange", "Feedback Service Reminders - Oil Change", "AddServiceRecord", "OilChangeDetails", R.drawable.ic_oil_change, R.string.label_last_oil_change, R.string.label_more_recent_oil_change, R.string.msg_last_reported_oil),
  /**
   * Here -1 fills the label and message slots in place of a resource id, and the help-reminder
   * state and action are null.
   */
  TIR_MOUNTED("Tire Rotation", "db-tirerotation", null, null, "TireRotationDetails", R.drawable.ic_tire_rotation, -1, -1, -1),
  TIR("Tire Rotation", "db-tirerotation", "Feedback Service Reminders - Tire Rotation", "EditTireRotation", "TireRotationDetails", R.drawable.ic_tire_rotation, R.string.label_last_tire_rotation, R.string.label_more_recent_tire_rotation, R.string.msg_last_reported_tire),
  REG("Registration", "db-registration", "Feedback Service Reminders - Registration", "AddRegistration", "RegistrationDetails", R.drawable.ic_registration, R.string.label_last_registration, R.string.label_more_recent_registration, R.string.msg_last_reported_registration),
  SAFETY("Safety Inspection", "db-safetyinspection", "Feedback Service Reminders - Safety Inspection", "EditSafetyInspection","SafetyInspection",  R.drawable.ic_safety_inspection, R.string.label_last_inspection, R.string.label_more_recent_inspection, R.string.msg_last_reported_safety),
  EMISSION("Emission Inspection", "db-emissionsinspection", "Feedback Service Reminders - Emissions Inspection", "EditEmissionsInspection", "EmissionsInspection", R.drawable.ic_emission_inspection, R.string.label_last_inspection, R.string.label_more_recent_inspection, R.string.msg_last_reported_emission),
  TIR_WTY("Tire Rotation", "db-tirerotation", null, null, "TireRotationDetails", R.drawable.ic_tire_rotation, R.string.label_last_tire_rotation, R.string.label_more_recent_tire_rotation, -1);

  /**
   * Enum.valueOf(String) throws IllegalArgumentException for a name no constant has, so renaming a
   * constant breaks rows already written.
   */
  public static DashboardEventType createFromCursor(Cursor cursor, String column) {
    return valueOf(cursor.getString(cursor.getColumnIndexOrThrow(column)));
  }

  public static void fillContentValues(ContentValues values, String column, DashboardEventType value) {
    values.put(column, value.name());
  }

  public static DashboardEventType fromParcel(Parcel parcel) {
    // A 1 byte is followed by an ordinal, e.g. 2 for TIR, so reordering constants changes what a
    // parcel decodes to.
    return parcel.readByte() == 1 ? DashboardEventType.values()[parcel.readInt()] : null;
  }

  public static void toParcel(DashboardEventType value, Parcel dest) {
    if (value == null) {
      dest.writeByte((byte) 0);
    } else {
      dest.writeByte((byte) 1);
      dest.writeInt(value.ordinal());
    }
  }

  public String trackingValue;
  public String trackingContextDataKey;
  public String helpSvcReminderTrackingState;
  public String helpSvcReminderTrackingAction;
  public String apptentiveKey;
  public int eventImageResource;
  public int lastServiceLabel;
  /**
   * Holds the eighth constructor argument, a label_more_recent_* string id (or -1 for
   * TIR_MOUNTED), which getMoreRecentServiceLabel returns.
   */
  public int typeShortLabel;
  public int lastReportedMessage;

  DashboardEventType(String trackingValue, String trackingContextDataKey, String helpSvcReminderTrackingState, String helpSvcReminderTrackingAction, String apptentiveKey, int eventImageResource, int lastServiceLabel, int typeShortLabel, int lastReportedMessage) {
    this.trackingValue = trackingValue;
    this.trackingContextDataKey = trackingContextDataKey;
    this.helpSvcReminderTrackingState = helpSvcReminderTrackingState;
    this.helpSvcReminderTrackingAction = helpSvcReminderTrackingAction;
    this.apptentiveKey = apptentiveKey;
    this.eventImageResource = eventImageResource;
    this.lastServiceLabel = lastServiceLabel;
    this.typeShortLabel = typeShortLabel;
    this.lastReportedMessage = lastReportedMessage;
  }

  @SuppressWarnings({"unused"})
  public static DashboardEventType createFromCursor(Cursor cursor, int index) {
    // Same name-based decoding as the column-name version, for callers that already hold the
    // column index.
    return valueOf(cursor.getString(index));
  }

  public String getApptentiveKey() {
    return apptentiveKey;
  }

  public int getEventImageResource() {
    return eventImageResource;
  }

  // Registration is always ordered after every other event type.
  public int getGloveboxOrder() {
    // There are 7 constants, so REG sorts as 7 while the rest keep ordinals 0 to 6; REG's own
    // ordinal 3 is left as a gap.
    return this == REG ? DashboardEventType.class.getEnumConstants().length : ordinal();
  }

  public String getHelpSvcReminderTrackingAction() {
    return helpSvcReminderTrackingAction;
  }

  public String getHelpSvcReminderTrackingState() {
    return helpSvcReminderTrackingState;
  }

  public int getLastReportedMessage(boolean withoutMileage) {
    // Only OIL and TIR pass isWithOdometer, so this picks the oil or tire variant; every other
    // kind returns lastReportedMessage, which is -1 for TIR_MOUNTED and TIR_WTY.
    if (isWithOdometer() && withoutMileage) {
      return this == OIL ? R.string.msg_last_reported_oil_without_mileage : R.string.msg_last_reported_tire_without_mileage;
    }
    return lastReportedMessage;
  }

  public int getLastServiceLabel() {
    return lastServiceLabel;
  }

  public int getMoreRecentServiceLabel() {
    return typeShortLabel;
  }

  public VehicleRecordOperation getRecordOperation() {
    // TIR_MOUNTED, REG and TIR_WTY fall to the default and get null.
    switch (this) {
      case OIL: return VehicleRecordOperation.OPERATION_OIL;
      case TIR: return VehicleRecordOperation.OPERATION_TIRES;
      case EMISSION: return VehicleRecordOperation.OPERATION_EMISSIONS;
      case SAFETY: return VehicleRecordOperation.OPERATION_SAFETY;
      default: return null;
    }
  }

  public String getTrackingContextDataKey() {
    return trackingContextDataKey;
  }

  public String getTrackingValue() {
    return trackingValue;
  }

  /**
   * OIL and TIR form the set used here and by isWithMilesAndMonths and isWithOdometer; SAFETY and
   * EMISSION join them only in isWithServiceType.
   */
  public boolean isEligibleForQuickAddRecord() {
    return this == OIL || this == TIR;
  }

  public boolean isNewTiresMounted() {
    return this == TIR_MOUNTED;
  }

  public boolean isTireRotation() {
    return this == TIR;
  }

  public boolean isWarranty() {
    return this == TIR_WTY;
  }

  public boolean isWithMilesAndMonths() {
    return this == OIL || this == TIR;
  }

  public boolean isWithOdometer() {
    return this == OIL || this == TIR;
  }

  public boolean isWithServiceType() {
    return this == OIL || this == TIR || this == SAFETY || this == EMISSION;
  }

  public static class ColumnAdapter implements ColumnTypeAdapter<DashboardEventType> {
    @Override
    public DashboardEventType fromCursor(Cursor cursor, String key) {
      // Uses the name-based helpers, so the column holds text such as OIL.
      return createFromCursor(cursor, key);
    }

    @Override
    public void toContentValues(ContentValues values, String key, DashboardEventType value) {
      fillContentValues(values, key, value);
    }
  }

  public static class ParcelAdapter implements com.ryanharter.auto.value.parcel.TypeAdapter<DashboardEventType> {
    @Override
    public DashboardEventType fromParcel(Parcel parcel) {
      // Uses the flag-plus-ordinal format, so a null value round-trips as null.
      return DashboardEventType.fromParcel(parcel);
    }

    @Override
    public void toParcel(DashboardEventType dashboardEventType, Parcel dest) {
      DashboardEventType.toParcel(dashboardEventType, dest);
    }
  }
}
