/*
 * Names the shop profile columns and declares the profile accessors. The columns live in the shop
 * table, where ServiceShopModel.SQL_CREATE adds them, so this model has no table of its own.
 */
package com.dranonia.tormerex.entity.domain.model;

public interface ShopProfileModel {

    String SHOP_DESCRIPTION = "shop_description";
    String COUPON_PARTICIPANT = "coupon_participant";
    String SERVICES = "services";
    String SPECIALTIES = "specialties";
    String AMENITIES = "amenities";
    String APPOINTMENT_URL = "appointment_url";
    String APPOINTMENT_NEEDED = "appointment_needed";
    String SERVICE_HOURS = "service_hours";
    String COMPRESSED_SERVICE_HOURS = "compressed_service_hours";
    String LOGO_URL = "logo_url";

    String DAYS_DELIMITER = ";";
    String DAY_FROM_HOUR_DELIMITER = ": ";

    String CLOSED = "Closed";

    String shopDescription();

    /**
     * Boolean, so the value can be null, although the coupon_participant column defaults to 0.
     */
    Boolean couponParticipant();

    String services();

    String specialties();

    String amenities();

    String appointmentUrl();

    boolean appointmentNeeded();

    String serviceHours();

    String compressedServiceHours();

    String logoUrl();

}
