package com.dranonia.entities.autovalue;

import com.dranonia.entities.common.type.VehicleRecordType;

import java.util.Date;

/**
 * Every with method returns a new instance that copies all twenty-nine slots through their getters
 * and replaces exactly one. Constructor parameter names differ from the getters, so only position
 * ties a getter to its slot.
 */
abstract class $AutoValue_VehicleRecord extends $$AutoValue_VehicleRecord {

  /**
   * Slots 10 to 14 are adjacent Strings (comments, state, city, country, region), so a one-place
   * shift there still compiles. The last slot is a boxed Long and may hold null.
   */
  public $AutoValue_VehicleRecord(
      long shopName,
      long sequence,
      VehicleRecordType sourceId,
      Date shopWebsite,
      boolean code,
      String sourceUrl,
      long comments,
      long id,
      int shopPhone,
      String date,
      String invalidated,
      String addressLine1,
      String addressLine2,
      String city,
      UserRecordSource state,
      String planCode,
      Date verifiedBy,
      Date timestamp,
      boolean notifyTimestamp,
      VehicleRecordReview recordSourceId,
      String _id,
      String message,
      boolean response,
      String logoUrl,
      long title,
      String recordId,
      int userRecordId,
      String sort,
      Long active) {
    super(shopName, sequence, sourceId, shopWebsite, code, sourceUrl, comments, id, shopPhone, date, invalidated, addressLine1, addressLine2, city, state, planCode, verifiedBy, timestamp, notifyTimestamp, recordSourceId, _id, message, response, logoUrl, title, recordId, userRecordId, sort, active);
  }

  @Override
  public final VehicleRecord withDetails(String value) {
    // The value goes into the sixteenth slot, which getDetails reads back.
    return new AutoValue_VehicleRecord(this.getRecordId(), this.getVhdbRecordId(), this.type(), this.getDate(), this.isActive(), this.getTitle(), this.getVehicleId(), this.getRecordSourceId(), this.getOdometer(), this.getComments(), this.getState(), this.getCity(), this.getCountry(), this.getRegion(), this.getSource(), value, this.getLastServiceDate(), this.getNextDueDate(), this.isVerified(), this.getReview(), this.getSourceUrl(), this.getNotes(), this.isLocked(), this.getShopLogoUrl(), this.getTimestamp(), this.getShopPhone(), this.getSequence(), this.getCompCode(), this.getUserRecordId());
  }

  @Override
  public final VehicleRecord withComments(String value) {
    // Replaces the tenth slot, which getComments reads back.
    return new AutoValue_VehicleRecord(this.getRecordId(), this.getVhdbRecordId(), this.type(), this.getDate(), this.isActive(), this.getTitle(), this.getVehicleId(), this.getRecordSourceId(), this.getOdometer(), value, this.getState(), this.getCity(), this.getCountry(), this.getRegion(), this.getSource(), this.getDetails(), this.getLastServiceDate(), this.getNextDueDate(), this.isVerified(), this.getReview(), this.getSourceUrl(), this.getNotes(), this.isLocked(), this.getShopLogoUrl(), this.getTimestamp(), this.getShopPhone(), this.getSequence(), this.getCompCode(), this.getUserRecordId());
  }

  @Override
  public final VehicleRecord withVehicleId(long value) {
    // Replaces the seventh slot, which getVehicleId reads back.
    return new AutoValue_VehicleRecord(this.getRecordId(), this.getVhdbRecordId(), this.type(), this.getDate(), this.isActive(), this.getTitle(), value, this.getRecordSourceId(), this.getOdometer(), this.getComments(), this.getState(), this.getCity(), this.getCountry(), this.getRegion(), this.getSource(), this.getDetails(), this.getLastServiceDate(), this.getNextDueDate(), this.isVerified(), this.getReview(), this.getSourceUrl(), this.getNotes(), this.isLocked(), this.getShopLogoUrl(), this.getTimestamp(), this.getShopPhone(), this.getSequence(), this.getCompCode(), this.getUserRecordId());
  }

  @Override
  public final VehicleRecord withOdometer(int value) {
    // Replaces the ninth slot, an int that getOdometer reads back.
    return new AutoValue_VehicleRecord(this.getRecordId(), this.getVhdbRecordId(), this.type(), this.getDate(), this.isActive(), this.getTitle(), this.getVehicleId(), this.getRecordSourceId(), value, this.getComments(), this.getState(), this.getCity(), this.getCountry(), this.getRegion(), this.getSource(), this.getDetails(), this.getLastServiceDate(), this.getNextDueDate(), this.isVerified(), this.getReview(), this.getSourceUrl(), this.getNotes(), this.isLocked(), this.getShopLogoUrl(), this.getTimestamp(), this.getShopPhone(), this.getSequence(), this.getCompCode(), this.getUserRecordId());
  }

  @Override
  public final VehicleRecord withSource(UserRecordSource value) {
    // Replaces the fifteenth slot, the UserRecordSource that getSource reads back.
    return new AutoValue_VehicleRecord(this.getRecordId(), this.getVhdbRecordId(), this.type(), this.getDate(), this.isActive(), this.getTitle(), this.getVehicleId(), this.getRecordSourceId(), this.getOdometer(), this.getComments(), this.getState(), this.getCity(), this.getCountry(), this.getRegion(), value, this.getDetails(), this.getLastServiceDate(), this.getNextDueDate(), this.isVerified(), this.getReview(), this.getSourceUrl(), this.getNotes(), this.isLocked(), this.getShopLogoUrl(), this.getTimestamp(), this.getShopPhone(), this.getSequence(), this.getCompCode(), this.getUserRecordId());
  }

  @Override
  public final VehicleRecord withCompCode(String value) {
    // Replaces the twenty-eighth slot, which getCompCode reads back.
    return new AutoValue_VehicleRecord(this.getRecordId(), this.getVhdbRecordId(), this.type(), this.getDate(), this.isActive(), this.getTitle(), this.getVehicleId(), this.getRecordSourceId(), this.getOdometer(), this.getComments(), this.getState(), this.getCity(), this.getCountry(), this.getRegion(), this.getSource(), this.getDetails(), this.getLastServiceDate(), this.getNextDueDate(), this.isVerified(), this.getReview(), this.getSourceUrl(), this.getNotes(), this.isLocked(), this.getShopLogoUrl(), this.getTimestamp(), this.getShopPhone(), this.getSequence(), value, this.getUserRecordId());
  }

  @Override
  public final VehicleRecord withShopLogoUrl(String value) {
    // Replaces the twenty-fourth slot, which getShopLogoUrl reads back.
    return new AutoValue_VehicleRecord(this.getRecordId(), this.getVhdbRecordId(), this.type(), this.getDate(), this.isActive(), this.getTitle(), this.getVehicleId(), this.getRecordSourceId(), this.getOdometer(), this.getComments(), this.getState(), this.getCity(), this.getCountry(), this.getRegion(), this.getSource(), this.getDetails(), this.getLastServiceDate(), this.getNextDueDate(), this.isVerified(), this.getReview(), this.getSourceUrl(), this.getNotes(), this.isLocked(), value, this.getTimestamp(), this.getShopPhone(), this.getSequence(), this.getCompCode(), this.getUserRecordId());
  }

  @Override
  public final VehicleRecord withState(String value) {
    // Replaces the eleventh slot, which getState reads back. getCity, the next slot, is also a
    // String.
    return new AutoValue_VehicleRecord(this.getRecordId(), this.getVhdbRecordId(), this.type(), this.getDate(), this.isActive(), this.getTitle(), this.getVehicleId(), this.getRecordSourceId(), this.getOdometer(), this.getComments(), value, this.getCity(), this.getCountry(), this.getRegion(), this.getSource(), this.getDetails(), this.getLastServiceDate(), this.getNextDueDate(), this.isVerified(), this.getReview(), this.getSourceUrl(), this.getNotes(), this.isLocked(), this.getShopLogoUrl(), this.getTimestamp(), this.getShopPhone(), this.getSequence(), this.getCompCode(), this.getUserRecordId());
  }

  @Override
  public final VehicleRecord withVhdbRecordId(long value) {
    // Replaces the second slot, which getVhdbRecordId reads back. getRecordId, the first slot, is
    // also a long.
    return new AutoValue_VehicleRecord(this.getRecordId(), value, this.type(), this.getDate(), this.isActive(), this.getTitle(), this.getVehicleId(), this.getRecordSourceId(), this.getOdometer(), this.getComments(), this.getState(), this.getCity(), this.getCountry(), this.getRegion(), this.getSource(), this.getDetails(), this.getLastServiceDate(), this.getNextDueDate(), this.isVerified(), this.getReview(), this.getSourceUrl(), this.getNotes(), this.isLocked(), this.getShopLogoUrl(), this.getTimestamp(), this.getShopPhone(), this.getSequence(), this.getCompCode(), this.getUserRecordId());
  }

}
