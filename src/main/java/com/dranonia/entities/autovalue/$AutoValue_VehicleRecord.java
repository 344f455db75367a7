/*
 * Holds one vehicle record, such as a service entry, and makes changed copies. Each with-method
 * rebuilds a full AutoValue_VehicleRecord from the current accessors with one position replaced,
 * and the original is left unchanged. All the methods pass their values by position, so the
 * argument order has to stay in step with the constructor. Neighbouring positions that share a
 * type, such as localId and vehicleId (both long) or the many Strings, would still compile if they
 * were swapped.
 */
package com.dranonia.entities.autovalue;

import com.dranonia.entities.common.type.VehicleRecordType;

import java.util.Date;

abstract class $AutoValue_VehicleRecord extends $$$AutoValue_VehicleRecord {

  /**
   * suggestedShopId is the one boxed Long and may be null. vhdbRecordId and recordId are primitive
   * longs and cannot be null.
   */
  public $AutoValue_VehicleRecord(
      long recordId,
      long userRecordId,
      VehicleRecordType type,
      Date date,
      boolean displayed,
      String compCode,
      long localId,
      long vehicleId,
      int odometer,
      String details,
      String source,
      String recallDetails,
      String openRecalls,
      String state,
      UserRecordSource recordSource,
      String comments,
      Date loadDate,
      Date tranDate,
      boolean eligibleForReview,
      VehicleRecordReview review,
      String vhdbId,
      String reviewToken,
      boolean activeShop,
      String shopLogoUrl,
      long vhdbRecordId,
      String md5,
      int receiptNo,
      String serviceProvider,
      Long suggestedShopId) {
    // Passes all values to the superclass unchanged and in declared order.
    super(recordId, userRecordId, type, date, displayed, compCode, localId, vehicleId, odometer, details, source, recallDetails, openRecalls, state, recordSource, comments, loadDate, tranDate, eligibleForReview, review, vhdbId, reviewToken, activeShop, shopLogoUrl, vhdbRecordId, md5, receiptNo, serviceProvider, suggestedShopId);
  }

  /**
   * Returns a copy whose details is value. comments() is kept unchanged.
   */
  @Override
  public final VehicleRecord withDetails(String value) {
    return new AutoValue_VehicleRecord(recordId(), userRecordId(), type(), date(), displayed(), compCode(), localId(), vehicleId(), odometer(), value, source(), recallDetails(), openRecalls(), state(), recordSource(), comments(), loadDate(), tranDate(), eligibleForReview(), review(), vhdbId(), reviewToken(), activeShop(), shopLogoUrl(), vhdbRecordId(), md5(), receiptNo(), serviceProvider(), suggestedShopId());
  }

  /**
   * Returns a copy whose comments is value. details() is kept unchanged.
   */
  @Override
  public final VehicleRecord withComments(String value) {
    return new AutoValue_VehicleRecord(recordId(), userRecordId(), type(), date(), displayed(), compCode(), localId(), vehicleId(), odometer(), details(), source(), recallDetails(), openRecalls(), state(), recordSource(), value, loadDate(), tranDate(), eligibleForReview(), review(), vhdbId(), reviewToken(), activeShop(), shopLogoUrl(), vhdbRecordId(), md5(), receiptNo(), serviceProvider(), suggestedShopId());
  }

  /**
   * Returns a copy with value in the vehicleId position. localId() is kept, so the record keeps
   * its local identity under the new vehicle.
   */
  @Override
  public final VehicleRecord withVehicleId(long value) {
    return new AutoValue_VehicleRecord(recordId(), userRecordId(), type(), date(), displayed(), compCode(), localId(), value, odometer(), details(), source(), recallDetails(), openRecalls(), state(), recordSource(), comments(), loadDate(), tranDate(), eligibleForReview(), review(), vhdbId(), reviewToken(), activeShop(), shopLogoUrl(), vhdbRecordId(), md5(), receiptNo(), serviceProvider(), suggestedShopId());
  }

  /**
   * Returns a copy whose localId is value. vehicleId() is kept unchanged.
   */
  @Override
  public final VehicleRecord withLocalId(long value) {
    return new AutoValue_VehicleRecord(recordId(), userRecordId(), type(), date(), displayed(), compCode(), value, vehicleId(), odometer(), details(), source(), recallDetails(), openRecalls(), state(), recordSource(), comments(), loadDate(), tranDate(), eligibleForReview(), review(), vhdbId(), reviewToken(), activeShop(), shopLogoUrl(), vhdbRecordId(), md5(), receiptNo(), serviceProvider(), suggestedShopId());
  }

  /**
   * Returns a copy whose odometer is value, with no range check, so zero or a negative reading is
   * stored as given.
   */
  @Override
  public final VehicleRecord withOdometer(int value) {
    return new AutoValue_VehicleRecord(recordId(), userRecordId(), type(), date(), displayed(), compCode(), localId(), vehicleId(), value, details(), source(), recallDetails(), openRecalls(), state(), recordSource(), comments(), loadDate(), tranDate(), eligibleForReview(), review(), vhdbId(), reviewToken(), activeShop(), shopLogoUrl(), vhdbRecordId(), md5(), receiptNo(), serviceProvider(), suggestedShopId());
  }

  /**
   * Returns a copy with the UserRecordSource value in the recordSource position. The String
   * source() is copied unchanged; use withSourceName to change that String.
   */
  @Override
  public final VehicleRecord withSource(UserRecordSource value) {
    return new AutoValue_VehicleRecord(recordId(), userRecordId(), type(), date(), displayed(), compCode(), localId(), vehicleId(), odometer(), details(), source(), recallDetails(), openRecalls(), state(), value, comments(), loadDate(), tranDate(), eligibleForReview(), review(), vhdbId(), reviewToken(), activeShop(), shopLogoUrl(), vhdbRecordId(), md5(), receiptNo(), serviceProvider(), suggestedShopId());
  }

  /**
   * Returns a copy whose compCode is value. The compCode inside recordSource is not touched.
   */
  @Override
  public final VehicleRecord withCompCode(String value) {
    return new AutoValue_VehicleRecord(recordId(), userRecordId(), type(), date(), displayed(), value, localId(), vehicleId(), odometer(), details(), source(), recallDetails(), openRecalls(), state(), recordSource(), comments(), loadDate(), tranDate(), eligibleForReview(), review(), vhdbId(), reviewToken(), activeShop(), shopLogoUrl(), vhdbRecordId(), md5(), receiptNo(), serviceProvider(), suggestedShopId());
  }

  /**
   * Returns a copy whose shopLogoUrl is value. activeShop() is kept unchanged.
   */
  @Override
  public final VehicleRecord withShopLogoUrl(String value) {
    return new AutoValue_VehicleRecord(recordId(), userRecordId(), type(), date(), displayed(), compCode(), localId(), vehicleId(), odometer(), details(), source(), recallDetails(), openRecalls(), state(), recordSource(), comments(), loadDate(), tranDate(), eligibleForReview(), review(), vhdbId(), reviewToken(), activeShop(), value, vhdbRecordId(), md5(), receiptNo(), serviceProvider(), suggestedShopId());
  }

  /**
   * Returns a copy whose state is value.
   */
  @Override
  public final VehicleRecord withState(String value) {
    return new AutoValue_VehicleRecord(recordId(), userRecordId(), type(), date(), displayed(), compCode(), localId(), vehicleId(), odometer(), details(), source(), recallDetails(), openRecalls(), value, recordSource(), comments(), loadDate(), tranDate(), eligibleForReview(), review(), vhdbId(), reviewToken(), activeShop(), shopLogoUrl(), vhdbRecordId(), md5(), receiptNo(), serviceProvider(), suggestedShopId());
  }

  /**
   * Returns a copy whose vhdbRecordId, the long, is value. The String vhdbId() is copied
   * unchanged.
   */
  @Override
  public final VehicleRecord withVhdbRecordId(long value) {
    return new AutoValue_VehicleRecord(recordId(), userRecordId(), type(), date(), displayed(), compCode(), localId(), vehicleId(), odometer(), details(), source(), recallDetails(), openRecalls(), state(), recordSource(), comments(), loadDate(), tranDate(), eligibleForReview(), review(), vhdbId(), reviewToken(), activeShop(), shopLogoUrl(), value, md5(), receiptNo(), serviceProvider(), suggestedShopId());
  }


  /**
   * Returns a copy whose String source is value. The UserRecordSource in recordSource is kept, so
   * the two can differ.
   */
  @Override
  public final VehicleRecord withSourceName(String value) {
    return new AutoValue_VehicleRecord(recordId(), userRecordId(), type(), date(), displayed(), compCode(), localId(), vehicleId(), odometer(), details(), value, recallDetails(), openRecalls(), state(), recordSource(), comments(), loadDate(), tranDate(), eligibleForReview(), review(), vhdbId(), reviewToken(), activeShop(), shopLogoUrl(), vhdbRecordId(), md5(), receiptNo(), serviceProvider(), suggestedShopId());
  }
}
