/*
 * Holds a shop's profile text, service hours, appointment details and logo URL, and writes all ten
 * values into ContentValues under snake_case keys.
 */
package com.dranonia.entities.autovalue;

import android.content.ContentValues;

abstract class $AutoValue_ShopProfile extends $$AutoValue_ShopProfile {


  public $AutoValue_ShopProfile(
      String shopDescription,
      Boolean couponParticipant,
      String appointmentUrl,
      boolean appointmentNeeded,
      String services,
      String specialties,
      String amenities,
      String serviceHours,
      String compressedServiceHours,
      String logoUrl) {
    super(
        shopDescription, couponParticipant, appointmentUrl, appointmentNeeded, services, specialties, amenities,
        serviceHours,
        compressedServiceHours, logoUrl);
  }

  @Override
  public ContentValues toContentValues() {
    // The capacity of 10 matches the ten puts. serviceHours and compressedServiceHours are both
    // stored, each in its own column.
    final ContentValues values = new ContentValues(10);
    values.put("shop_description", shopDescription());
    // The Boolean overload of put is used for couponParticipant because its type is the boxed
    // Boolean.
    values.put("coupon_participant", couponParticipant());
    values.put("appointment_url", appointmentUrl());
    values.put("appointment_needed", appointmentNeeded());
    values.put("services", services());
    values.put("specialties", specialties());
    values.put("amenities", amenities());
    values.put("service_hours", serviceHours());
    values.put("compressed_service_hours", compressedServiceHours());
    values.put("logo_url", logoUrl());
    return values;
  }
}
