/*
 * Holds one tire set's values and produces changed copies of it. Each with-method reads every
 * current value through the accessors and builds a new AutoValue_TireSet from them, putting its
 * own parameter or parameters in one or two argument positions. The instance it is called on is
 * left unchanged. Every with-method lists all the values by position, so they all depend on one
 * shared argument order and must be kept in step with it.
 */
package com.dranonia.entities.autovalue;

import com.dranonia.entities.model.TireSize;

import java.util.Date;

/**
 * Gives the shared constructor and the with-methods, which are final. A subclass cannot override
 * them, so every copy is built in the same way.
 */
abstract class $AutoValue_TireSet extends $$AutoValue_TireSet {

  /**
   * The order of these parameters is the order each with-method uses when it calls new
   * AutoValue_TireSet. Many neighbouring parameters share a type (int, boolean, String, Integer),
   * so a reordered argument still compiles but puts the value in the wrong field.
   */
  public $AutoValue_TireSet(
      long localId,
      long vehicleId,
      long serverId,
      long recordLocalId,
      int kmDriven,
      int milesDriven,
      int tireAge,
      int totalDaysOnVehicle,
      boolean isMountedOnVehicle,
      boolean isNew,
      boolean isMissingInfo,
      int numberOfTires,
      boolean needsChecking,
      String brand,
      String model,
      String TINs,
      String notes,
      Integer warrantyYears,
      Integer warrantyMiles,
      Integer warrantyKm,
      int reminderYears,
      int reminderMiles,
      int reminderKm,
      TireSize tireSize,
      Date mountUnmountDate) {
    // Passes every value to the superclass unchanged and in the same order. No value is checked or
    // converted here, so a null String, Integer, TireSize or Date is stored as it is.
    super(localId, vehicleId, serverId, recordLocalId, kmDriven, milesDriven, tireAge, totalDaysOnVehicle, isMountedOnVehicle, isNew, isMissingInfo, numberOfTires, needsChecking, brand, model, TINs, notes, warrantyYears, warrantyMiles, warrantyKm, reminderYears, reminderMiles, reminderKm, tireSize, mountUnmountDate);
  }

  /**
   * Returns a copy in which value takes the place of brand(). Every other value, model() included,
   * is copied as it is.
   */
  @Override
  public final TireSet withLabel(String value) {
    return new AutoValue_TireSet(localId(), vehicleId(), serverId(), recordLocalId(), kmDriven(), milesDriven(), tireAge(), totalDaysOnVehicle(), isMountedOnVehicle(), isNew(), isMissingInfo(), numberOfTires(), needsChecking(), value, model(), TINs(), notes(), warrantyYears(), warrantyMiles(), warrantyKm(), reminderYears(), reminderMiles(), reminderKm(), tireSize(), mountUnmountDate());
  }

  /**
   * Returns a copy with width as kmDriven and seats as milesDriven. The two are not converted into
   * each other: withRange(12000, 7456) stores exactly 12000 and 7456.
   */
  @Override
  public final TireSet withRange(int width, int seats) {
    return new AutoValue_TireSet(localId(), vehicleId(), serverId(), recordLocalId(), width, seats, tireAge(), totalDaysOnVehicle(), isMountedOnVehicle(), isNew(), isMissingInfo(), numberOfTires(), needsChecking(), brand(), model(), TINs(), notes(), warrantyYears(), warrantyMiles(), warrantyKm(), reminderYears(), reminderMiles(), reminderKm(), tireSize(), mountUnmountDate());
  }

  /**
   * Returns a copy with electric as isMountedOnVehicle. All the other flags keep their current
   * values.
   */
  @Override
  public final TireSet withFlag(boolean electric) {
    return new AutoValue_TireSet(localId(), vehicleId(), serverId(), recordLocalId(), kmDriven(), milesDriven(), tireAge(), totalDaysOnVehicle(), electric, isNew(), isMissingInfo(), numberOfTires(), needsChecking(), brand(), model(), TINs(), notes(), warrantyYears(), warrantyMiles(), warrantyKm(), reminderYears(), reminderMiles(), reminderKm(), tireSize(), mountUnmountDate());
  }

  /**
   * Replaces localId with ownerCount. serverId, recordLocalId and vehicleId keep their current
   * values.
   */
  @Override
  public final TireSet withLongValue(long ownerCount) {
    return new AutoValue_TireSet(ownerCount, vehicleId(), serverId(), recordLocalId(), kmDriven(), milesDriven(), tireAge(), totalDaysOnVehicle(), isMountedOnVehicle(), isNew(), isMissingInfo(), numberOfTires(), needsChecking(), brand(), model(), TINs(), notes(), warrantyYears(), warrantyMiles(), warrantyKm(), reminderYears(), reminderMiles(), reminderKm(), tireSize(), mountUnmountDate());
  }

  /**
   * Returns a copy whose isMissingInfo is fleet. isNew and needsChecking are copied unchanged.
   */
  @Override
  public final TireSet withEnabled(boolean fleet) {
    return new AutoValue_TireSet(localId(), vehicleId(), serverId(), recordLocalId(), kmDriven(), milesDriven(), tireAge(), totalDaysOnVehicle(), isMountedOnVehicle(), isNew(), fleet, numberOfTires(), needsChecking(), brand(), model(), TINs(), notes(), warrantyYears(), warrantyMiles(), warrantyKm(), reminderYears(), reminderMiles(), reminderKm(), tireSize(), mountUnmountDate());
  }

  /**
   * Returns a copy whose model is make. brand() is kept, so only the model changes.
   */
  @Override
  public final TireSet withText(String make) {
    return new AutoValue_TireSet(localId(), vehicleId(), serverId(), recordLocalId(), kmDriven(), milesDriven(), tireAge(), totalDaysOnVehicle(), isMountedOnVehicle(), isNew(), isMissingInfo(), numberOfTires(), needsChecking(), brand(), make, TINs(), notes(), warrantyYears(), warrantyMiles(), warrantyKm(), reminderYears(), reminderMiles(), reminderKm(), tireSize(), mountUnmountDate());
  }

  /**
   * Returns a copy whose mountUnmountDate is builtDate. The Date reference is passed on as it is,
   * null included.
   */
  @Override
  public final TireSet withDate(Date builtDate) {
    return new AutoValue_TireSet(localId(), vehicleId(), serverId(), recordLocalId(), kmDriven(), milesDriven(), tireAge(), totalDaysOnVehicle(), isMountedOnVehicle(), isNew(), isMissingInfo(), numberOfTires(), needsChecking(), brand(), model(), TINs(), notes(), warrantyYears(), warrantyMiles(), warrantyKm(), reminderYears(), reminderMiles(), reminderKm(), tireSize(), builtDate);
  }

  /**
   * Returns a copy whose needsChecking is imported.
   */
  @Override
  public final TireSet withActive(boolean imported) {
    return new AutoValue_TireSet(localId(), vehicleId(), serverId(), recordLocalId(), kmDriven(), milesDriven(), tireAge(), totalDaysOnVehicle(), isMountedOnVehicle(), isNew(), isMissingInfo(), numberOfTires(), imported, brand(), model(), TINs(), notes(), warrantyYears(), warrantyMiles(), warrantyKm(), reminderYears(), reminderMiles(), reminderKm(), tireSize(), mountUnmountDate());
  }

  /**
   * Returns a copy whose notes is bodyStyle. TINs() and the other Strings are copied unchanged.
   */
  @Override
  public final TireSet withCode(String bodyStyle) {
    return new AutoValue_TireSet(localId(), vehicleId(), serverId(), recordLocalId(), kmDriven(), milesDriven(), tireAge(), totalDaysOnVehicle(), isMountedOnVehicle(), isNew(), isMissingInfo(), numberOfTires(), needsChecking(), brand(), model(), TINs(), bodyStyle, warrantyYears(), warrantyMiles(), warrantyKm(), reminderYears(), reminderMiles(), reminderKm(), tireSize(), mountUnmountDate());
  }

  /**
   * Returns a copy whose numberOfTires is imported. Zero or a negative count is passed on without
   * a check.
   */
  @Override
  public final TireSet withCount(int imported) {
    return new AutoValue_TireSet(localId(), vehicleId(), serverId(), recordLocalId(), kmDriven(), milesDriven(), tireAge(), totalDaysOnVehicle(), isMountedOnVehicle(), isNew(), isMissingInfo(), imported, needsChecking(), brand(), model(), TINs(), notes(), warrantyYears(), warrantyMiles(), warrantyKm(), reminderYears(), reminderMiles(), reminderKm(), tireSize(), mountUnmountDate());
  }

  /**
   * Returns a copy whose recordLocalId is mileage. withSourceId gives the same result.
   */
  @Override
  public final TireSet withId(long mileage) {
    return new AutoValue_TireSet(localId(), vehicleId(), serverId(), mileage, kmDriven(), milesDriven(), tireAge(), totalDaysOnVehicle(), isMountedOnVehicle(), isNew(), isMissingInfo(), numberOfTires(), needsChecking(), brand(), model(), TINs(), notes(), warrantyYears(), warrantyMiles(), warrantyKm(), reminderYears(), reminderMiles(), reminderKm(), tireSize(), mountUnmountDate());
  }

  /**
   * Returns a copy that puts the parameters in reverse order: power becomes reminderMiles and
   * cylinders becomes reminderKm. For example, withPair(10000, 6000) gives reminderMiles 6000 and
   * reminderKm 10000.
   */
  @Override
  public final TireSet withPair(int cylinders, int power) {
    return new AutoValue_TireSet(localId(), vehicleId(), serverId(), recordLocalId(), kmDriven(), milesDriven(), tireAge(), totalDaysOnVehicle(), isMountedOnVehicle(), isNew(), isMissingInfo(), numberOfTires(), needsChecking(), brand(), model(), TINs(), notes(), warrantyYears(), warrantyMiles(), warrantyKm(), reminderYears(), power, cylinders, tireSize(), mountUnmountDate());
  }

  /**
   * Returns a copy whose reminderKm alone is power. reminderMiles and reminderYears are kept.
   */
  @Override
  public final TireSet withDays(int power) {
    return new AutoValue_TireSet(localId(), vehicleId(), serverId(), recordLocalId(), kmDriven(), milesDriven(), tireAge(), totalDaysOnVehicle(), isMountedOnVehicle(), isNew(), isMissingInfo(), numberOfTires(), needsChecking(), brand(), model(), TINs(), notes(), warrantyYears(), warrantyMiles(), warrantyKm(), reminderYears(), reminderMiles(), power, tireSize(), mountUnmountDate());
  }

  /**
   * Returns a copy whose reminderMiles alone is cylinders.
   */
  @Override
  public final TireSet withMonths(int cylinders) {
    return new AutoValue_TireSet(localId(), vehicleId(), serverId(), recordLocalId(), kmDriven(), milesDriven(), tireAge(), totalDaysOnVehicle(), isMountedOnVehicle(), isNew(), isMissingInfo(), numberOfTires(), needsChecking(), brand(), model(), TINs(), notes(), warrantyYears(), warrantyMiles(), warrantyKm(), reminderYears(), cylinders, reminderKm(), tireSize(), mountUnmountDate());
  }

  /**
   * Returns a copy whose reminderYears is weight.
   */
  @Override
  public final TireSet withYears(int weight) {
    return new AutoValue_TireSet(localId(), vehicleId(), serverId(), recordLocalId(), kmDriven(), milesDriven(), tireAge(), totalDaysOnVehicle(), isMountedOnVehicle(), isNew(), isMissingInfo(), numberOfTires(), needsChecking(), brand(), model(), TINs(), notes(), warrantyYears(), warrantyMiles(), warrantyKm(), weight, reminderMiles(), reminderKm(), tireSize(), mountUnmountDate());
  }

  /**
   * Returns a copy whose serverId is mileage. This is the same result as withServerId with the
   * same number.
   */
  @Override
  public final TireSet withTimestamp(long mileage) {
    return new AutoValue_TireSet(localId(), vehicleId(), mileage, recordLocalId(), kmDriven(), milesDriven(), tireAge(), totalDaysOnVehicle(), isMountedOnVehicle(), isNew(), isMissingInfo(), numberOfTires(), needsChecking(), brand(), model(), TINs(), notes(), warrantyYears(), warrantyMiles(), warrantyKm(), reminderYears(), reminderMiles(), reminderKm(), tireSize(), mountUnmountDate());
  }

  /**
   * Returns a copy whose serverId is the given value. The parameter shadows the field name, so the
   * bare serverId on the next line is the argument and serverId() is not called.
   */
  @Override
  public final TireSet withServerId(long serverId) {
    return new AutoValue_TireSet(localId(), vehicleId(), serverId, recordLocalId(), kmDriven(), milesDriven(), tireAge(), totalDaysOnVehicle(), isMountedOnVehicle(), isNew(), isMissingInfo(), numberOfTires(), needsChecking(), brand(), model(), TINs(), notes(), warrantyYears(), warrantyMiles(), warrantyKm(), reminderYears(), reminderMiles(), reminderKm(), tireSize(), mountUnmountDate());
  }

  /**
   * Returns a copy whose recordLocalId is commercial, just as withId does.
   */
  @Override
  public final TireSet withSourceId(long commercial) {
    return new AutoValue_TireSet(localId(), vehicleId(), serverId(), commercial, kmDriven(), milesDriven(), tireAge(), totalDaysOnVehicle(), isMountedOnVehicle(), isNew(), isMissingInfo(), numberOfTires(), needsChecking(), brand(), model(), TINs(), notes(), warrantyYears(), warrantyMiles(), warrantyKm(), reminderYears(), reminderMiles(), reminderKm(), tireSize(), mountUnmountDate());
  }

  /**
   * Returns a copy whose TINs is engine. The String is stored as given, with no parsing.
   */
  @Override
  public final TireSet withSize(String engine) {
    return new AutoValue_TireSet(localId(), vehicleId(), serverId(), recordLocalId(), kmDriven(), milesDriven(), tireAge(), totalDaysOnVehicle(), isMountedOnVehicle(), isNew(), isMissingInfo(), numberOfTires(), needsChecking(), brand(), model(), engine, notes(), warrantyYears(), warrantyMiles(), warrantyKm(), reminderYears(), reminderMiles(), reminderKm(), tireSize(), mountUnmountDate());
  }

  /**
   * Returns a copy whose tireAge is length. totalDaysOnVehicle is left as it is.
   */
  @Override
  public final TireSet withLevel(int length) {
    return new AutoValue_TireSet(localId(), vehicleId(), serverId(), recordLocalId(), kmDriven(), milesDriven(), length, totalDaysOnVehicle(), isMountedOnVehicle(), isNew(), isMissingInfo(), numberOfTires(), needsChecking(), brand(), model(), TINs(), notes(), warrantyYears(), warrantyMiles(), warrantyKm(), reminderYears(), reminderMiles(), reminderKm(), tireSize(), mountUnmountDate());
  }

  /**
   * Returns a copy whose tireSize is the argument. The parameter shadows the accessor name, so the
   * bare tireSize on the next line is the argument.
   */
  @Override
  public final TireSet withTireSize(TireSize tireSize) {
    return new AutoValue_TireSet(localId(), vehicleId(), serverId(), recordLocalId(), kmDriven(), milesDriven(), tireAge(), totalDaysOnVehicle(), isMountedOnVehicle(), isNew(), isMissingInfo(), numberOfTires(), needsChecking(), brand(), model(), TINs(), notes(), warrantyYears(), warrantyMiles(), warrantyKm(), reminderYears(), reminderMiles(), reminderKm(), tireSize, mountUnmountDate());
  }

  /**
   * Returns a copy whose totalDaysOnVehicle is level.
   */
  @Override
  public final TireSet withType(int level) {
    return new AutoValue_TireSet(localId(), vehicleId(), serverId(), recordLocalId(), kmDriven(), milesDriven(), tireAge(), level, isMountedOnVehicle(), isNew(), isMissingInfo(), numberOfTires(), needsChecking(), brand(), model(), TINs(), notes(), warrantyYears(), warrantyMiles(), warrantyKm(), reminderYears(), reminderMiles(), reminderKm(), tireSize(), mountUnmountDate());
  }

  /**
   * Returns a copy with power as warrantyMiles and cylidners as warrantyKm. Both are Integer, so a
   * null is passed on as a null warranty value and is not unboxed.
   */
  @Override
  public final TireSet withOptionalPair(Integer cylidners, Integer power) {
    return new AutoValue_TireSet(localId(), vehicleId(), serverId(), recordLocalId(), kmDriven(), milesDriven(), tireAge(), totalDaysOnVehicle(), isMountedOnVehicle(), isNew(), isMissingInfo(), numberOfTires(), needsChecking(), brand(), model(), TINs(), notes(), warrantyYears(), power, cylidners, reminderYears(), reminderMiles(), reminderKm(), tireSize(), mountUnmountDate());
  }

  /**
   * Returns a copy whose warrantyKm alone is years, which may be null.
   */
  @Override
  public final TireSet withOptionalFirst(Integer years) {
    return new AutoValue_TireSet(localId(), vehicleId(), serverId(), recordLocalId(), kmDriven(), milesDriven(), tireAge(), totalDaysOnVehicle(), isMountedOnVehicle(), isNew(), isMissingInfo(), numberOfTires(), needsChecking(), brand(), model(), TINs(), notes(), warrantyYears(), warrantyMiles(), years, reminderYears(), reminderMiles(), reminderKm(), tireSize(), mountUnmountDate());
  }

  /**
   * Returns a copy whose warrantyMiles alone is days, which may be null.
   */
  @Override
  public final TireSet withOptionalSecond(Integer days) {
    return new AutoValue_TireSet(localId(), vehicleId(), serverId(), recordLocalId(), kmDriven(), milesDriven(), tireAge(), totalDaysOnVehicle(), isMountedOnVehicle(), isNew(), isMissingInfo(), numberOfTires(), needsChecking(), brand(), model(), TINs(), notes(), warrantyYears(), days, warrantyKm(), reminderYears(), reminderMiles(), reminderKm(), tireSize(), mountUnmountDate());
  }

  /**
   * Returns a copy whose warrantyYears alone is source, which may be null.
   */
  @Override
  public final TireSet withOptionalThird(Integer source) {
    return new AutoValue_TireSet(localId(), vehicleId(), serverId(), recordLocalId(), kmDriven(), milesDriven(), tireAge(), totalDaysOnVehicle(), isMountedOnVehicle(), isNew(), isMissingInfo(), numberOfTires(), needsChecking(), brand(), model(), TINs(), notes(), source, warrantyMiles(), warrantyKm(), reminderYears(), reminderMiles(), reminderKm(), tireSize(), mountUnmountDate());
  }

}
