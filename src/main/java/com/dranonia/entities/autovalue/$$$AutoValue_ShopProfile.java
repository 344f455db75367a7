/*
 * Immutable value of ten optional shop profile fields that also serves as a ContactInfo. Each
 * ContactInfo getter returns one profile field, for example getName returns services and getEmail
 * returns shopDescription. equals matches another ShopProfile by calling those ContactInfo getters
 * on it and pairing each with this object's field. hashCode and toString work from the fields
 * directly in declaration order, and the plain accessors at the end return each field under its
 * own name.
 */
package com.dranonia.entities.autovalue;

import com.dranonia.entities.model.ContactInfo;

abstract class $$$AutoValue_ShopProfile extends ShopProfile {

  private static final long serialVersionUID = -5590403326642169911L;
  private final String shopDescription;

  /**
   * Boxed Boolean, unlike appointmentNeeded, so it can be null; equals and hashCode treat null as
   * a value of its own.
   */
  private final Boolean couponParticipant;

  private final String appointmentUrl;

  private final boolean appointmentNeeded;

  private final String services;

  private final String specialties;

  private final String amenities;

  private final String serviceHours;

  private final String compressedServiceHours;

  private final String logoUrl;

  /**
   * No argument is checked, so any reference field may be null; equals and hashCode guard each
   * one.
   */
  public $$$AutoValue_ShopProfile(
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
    this.shopDescription = shopDescription;
    this.couponParticipant = couponParticipant;
    this.appointmentUrl = appointmentUrl;
    this.appointmentNeeded = appointmentNeeded;
    this.services = services;
    this.specialties = specialties;
    this.amenities = amenities;
    this.serviceHours = serviceHours;
    this.compressedServiceHours = compressedServiceHours;
    this.logoUrl = logoUrl;
  }

  /**
   * ContactInfo getters map onto profile fields: getName to services, getEmail to shopDescription,
   * getPhone to amenities, getAddress to compressedServiceHours, isPrimary to appointmentNeeded;
   * getCity, getState, getZip, getCountry and getOptIn further down return serviceHours,
   * appointmentUrl, specialties, logoUrl and couponParticipant.
   */
  @Override
  public String getName() {
    return services;
  }

  @Override
  public String getEmail() {
    return shopDescription;
  }

  @Override
  public String getPhone() {
    return amenities;
  }

  @Override
  public String getAddress() {
    return compressedServiceHours;
  }

  @Override
  public boolean isPrimary() {
    return appointmentNeeded;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Each field is compared with the ContactInfo getter that returns that same field on a
    // ShopProfile built here, so two such profiles with equal fields are equal. A null field
    // matches only a null getter result; otherwise String or Boolean equals decides.
    if (o instanceof ShopProfile) {
      ContactInfo that = (ShopProfile) o;
      return ((this.shopDescription == null) ? (that.getEmail() == null) : this.shopDescription.equals(that.getEmail()))
           && ((this.couponParticipant == null) ? (that.getOptIn() == null) : this.couponParticipant.equals(that.getOptIn()))
           && ((this.appointmentUrl == null) ? (that.getState() == null) : this.appointmentUrl.equals(that.getState()))
           && (this.appointmentNeeded == that.isPrimary())
           && ((this.services == null) ? (that.getName() == null) : this.services.equals(that.getName()))
           && ((this.specialties == null) ? (that.getZip() == null) : this.specialties.equals(that.getZip()))
           && ((this.amenities == null) ? (that.getPhone() == null) : this.amenities.equals(that.getPhone()))
           && ((this.serviceHours == null) ? (that.getCity() == null) : this.serviceHours.equals(that.getCity()))
           && ((this.compressedServiceHours == null) ? (that.getAddress() == null) : this.compressedServiceHours.equals(that.getAddress()))
           && ((this.logoUrl == null) ? (that.getCountry() == null) : this.logoUrl.equals(that.getCountry()));
    }
    return false;
  }

  @Override
  public String getCity() {
    return serviceHours;
  }

  @Override
  public String getState() {
    return appointmentUrl;
  }

  @Override
  public String getZip() {
    return specialties;
  }

  @Override
  public int hashCode() {
    // Starts at 1 and, for each field, multiplies by 1000003 and then XORs in the field's hash,
    // using 0 for null and 1231 or 1237 for the boolean. For a profile with every reference field
    // null and appointmentNeeded false, every XOR adds 0 except the fourth, which adds 1237.
    int h = 1;
    h *= 1000003;
    h ^= (this.shopDescription == null) ? 0 : this.shopDescription.hashCode();
    h *= 1000003;
    h ^= (this.couponParticipant == null) ? 0 : this.couponParticipant.hashCode();
    h *= 1000003;
    h ^= (this.appointmentUrl == null) ? 0 : this.appointmentUrl.hashCode();
    h *= 1000003;
    h ^= appointmentNeeded ? 1231 : 1237;
    h *= 1000003;
    h ^= (this.services == null) ? 0 : this.services.hashCode();
    h *= 1000003;
    h ^= (this.specialties == null) ? 0 : this.specialties.hashCode();
    h *= 1000003;
    h ^= (this.amenities == null) ? 0 : this.amenities.hashCode();
    h *= 1000003;
    h ^= (this.serviceHours == null) ? 0 : this.serviceHours.hashCode();
    h *= 1000003;
    h ^= (this.compressedServiceHours == null) ? 0 : this.compressedServiceHours.hashCode();
    h *= 1000003;
    h ^= (this.logoUrl == null) ? 0 : this.logoUrl.hashCode();
    return h;
  }

  @Override
  public String getCountry() {
    return logoUrl;
  }

  @Override
  public Boolean getOptIn() {
    return couponParticipant;
  }

  @Override
  public String toString() {
    // Lists fields under their own names, not the ContactInfo names, and prints a null field as
    // "null".
    return "ShopProfile{"
        + "shopDescription=" + shopDescription + ", "
        + "couponParticipant=" + couponParticipant + ", "
        + "appointmentUrl=" + appointmentUrl + ", "
        + "appointmentNeeded=" + appointmentNeeded + ", "
        + "services=" + services + ", "
        + "specialties=" + specialties + ", "
        + "amenities=" + amenities + ", "
        + "serviceHours=" + serviceHours + ", "
        + "compressedServiceHours=" + compressedServiceHours + ", "
        + "logoUrl=" + logoUrl
        + "}";
  }


  /**
   * These accessors and the ContactInfo getters read the same fields, so for example services()
   * and getName() always return the same value.
   */
  @Override
  public String shopDescription() {
    return shopDescription;
  }

  @Override
  public Boolean couponParticipant() {
    return couponParticipant;
  }

  @Override
  public String appointmentUrl() {
    return appointmentUrl;
  }

  @Override
  public boolean appointmentNeeded() {
    return appointmentNeeded;
  }

  @Override
  public String services() {
    return services;
  }

  @Override
  public String specialties() {
    return specialties;
  }

  @Override
  public String amenities() {
    return amenities;
  }

  @Override
  public String serviceHours() {
    return serviceHours;
  }

  @Override
  public String compressedServiceHours() {
    return compressedServiceHours;
  }

  @Override
  public String logoUrl() {
    return logoUrl;
  }
}
