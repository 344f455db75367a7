/*
 * Holds a record source's contact and location details and makes changed copies. Each with-method
 * builds a new AutoValue_UserRecordSource from the current values, with one value replaced. The
 * instance it is called on is left unchanged.
 */
package com.dranonia.entities.autovalue;

abstract class $AutoValue_UserRecordSource extends $$AutoValue_UserRecordSource {

  /**
   * latitude and longitude are boxed Float values, so either may be null and is passed on as null.
   */
  public $AutoValue_UserRecordSource(
      long id,
      String companyName,
      String city,
      String state,
      String address1,
      String address2,
      String compCode,
      Float latitude,
      Float longitude,
      String phoneNumber,
      String webAddress,
      String zipCode) {
    super(id, companyName, city, state, address1, address2, compCode, latitude, longitude, phoneNumber, webAddress, zipCode);
  }

  /**
   * Returns a copy with value in the position where compCode() normally goes. companyName() is
   * kept unchanged.
   */
  @Override
  public final UserRecordSource withShopName(String value) {
    return new AutoValue_UserRecordSource(id(), companyName(), city(), state(), address1(), address2(), value, latitude(), longitude(), phoneNumber(), webAddress(), zipCode());
  }

  /**
   * Returns a copy whose id is value. All the other details are copied unchanged.
   */
  @Override
  public final UserRecordSource withRecordSourceId(long value) {
    return new AutoValue_UserRecordSource(value, companyName(), city(), state(), address1(), address2(), compCode(), latitude(), longitude(), phoneNumber(), webAddress(), zipCode());
  }

}
