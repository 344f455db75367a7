/*
 * Builds an AutoValue_ShopProfile from a cursor's current row, and the constructor forwards the
 * profile fields to the parent in a fixed order. Most columns are optional: when a column is
 * missing from the projection or holds NULL, its field becomes null. appointment_needed is the
 * exception. It is read with getColumnIndexOrThrow into a primitive boolean, so a projection
 * without it makes createFromCursor throw.
 */
package com.dranonia.entities.autovalue;

import android.database.Cursor;

abstract class $$AutoValue_ShopProfile extends $$$AutoValue_ShopProfile {

    
    /**
     * serviceHours and compressedServiceHours are adjacent Strings, so swapping them at a call
     * site compiles silently. createFromCursor's call must keep this declaration order.
     */
    public $$AutoValue_ShopProfile(String shopDescription, Boolean couponParticipant, String appointmentUrl, boolean appointmentNeeded, String services, String specialties, String amenities, String serviceHours, String compressedServiceHours, String logoUrl) {
        super(
            shopDescription,
            couponParticipant,
            appointmentUrl,
            appointmentNeeded,
            services,
            specialties,
            amenities,
            serviceHours,
            compressedServiceHours,
            logoUrl );
    }

    public static AutoValue_ShopProfile createFromCursor(Cursor cursor) {
    String description;
    int column0 = cursor.getColumnIndex("shop_description");
    if (column0 != -1 && !cursor.isNull(column0)) {
      description = cursor.getString(column0);
    } else {
      description = null;
    }
    // Boolean rather than boolean gives coupon_participant three states. It is null when the
    // column is absent or NULL, true for a stored 1, and false for any other integer such as 0 or
    // 2.
    Boolean isCoupon;
    int column1 = cursor.getColumnIndex("coupon_participant");
    if (column1 != -1 && !cursor.isNull(column1)) {
      isCoupon = cursor.getInt(column1) == 1;
    } else {
      isCoupon = null;
    }
    String appointmentUrl;
    int column2 = cursor.getColumnIndex("appointment_url");
    if (column2 != -1 && !cursor.isNull(column2)) {
      appointmentUrl = cursor.getString(column2);
    } else {
      appointmentUrl = null;
    }
    // This column is required: there is no -1 check, and the flag is true only for exactly 1.
    boolean needsAppointment = (cursor.getInt(cursor.getColumnIndexOrThrow("appointment_needed")) == 1);
    String services;
    int column3 = cursor.getColumnIndex("services");
    if (column3 != -1 && !cursor.isNull(column3)) {
      services = cursor.getString(column3);
    } else {
      services = null;
    }
    String specialties;
    int column4 = cursor.getColumnIndex("specialties");
    if (column4 != -1 && !cursor.isNull(column4)) {
      specialties = cursor.getString(column4);
    } else {
      specialties = null;
    }
    String amenities;
    int column5 = cursor.getColumnIndex("amenities");
    if (column5 != -1 && !cursor.isNull(column5)) {
      amenities = cursor.getString(column5);
    } else {
      amenities = null;
    }
    String serviceHoursText;
    int column6 = cursor.getColumnIndex("service_hours");
    if (column6 != -1 && !cursor.isNull(column6)) {
      serviceHoursText = cursor.getString(column6);
    } else {
      serviceHoursText = null;
    }
    String compressedServiceHours;
    int column7 = cursor.getColumnIndex("compressed_service_hours");
    if (column7 != -1 && !cursor.isNull(column7)) {
      compressedServiceHours = cursor.getString(column7);
    } else {
      compressedServiceHours = null;
    }
    String logo;
    int column8 = cursor.getColumnIndex("logo_url");
    if (column8 != -1 && !cursor.isNull(column8)) {
      logo = cursor.getString(column8);
    } else {
      logo = null;
    }
    // Locals fill the constructor slots under other names: description goes to shopDescription,
    // isCoupon to couponParticipant, needsAppointment to appointmentNeeded, serviceHoursText to
    // serviceHours, and logo to logoUrl.
    return new AutoValue_ShopProfile(description, isCoupon, appointmentUrl, needsAppointment, services, specialties, amenities, serviceHoursText, compressedServiceHours, logo);
  }
}
