/*
 * Read-only shop profile with address fields, email, fax and website, hours, ratings, scores and
 * discount, and distance. It also holds service, label and tag lists, flags such as open,
 * certified, partner and online, and linked ShopProfile and ServiceShopVehicleRel objects.
 */
package com.dranonia.entities.model;

import com.dranonia.entities.autovalue.ServiceShopVehicleRel;
import com.dranonia.entities.autovalue.ShopProfile;

import java.util.List;

public interface ShopDetails
{
  float getAverage();

  boolean isCertified();

  float getDiscount();

  /**
   * Boxed Long, so it may be null.
   */
  Long getPosition();

  String getCountry();

  String getFax();

  boolean isMobile();

  String getState();

  List<String> getLabels();

  String getCategory();

  float getRating();

  boolean isActive();

  int getDistance();

  String getDescription();

  List<String> getServices();

  boolean isOpen();

  boolean isPartner();

  String getRegion();

  String getZip();

  String getStreet();

  int getLevel();

  String getCity();

  boolean isPreferred();

  int getReviewCount();

  ServiceShopVehicleRel getRelation();

  String getHours();

  boolean isOnline();

  float getScore();

  String getEmail();

  ShopProfile getProfile();

  String getWebsite();

  String getNotes();

  List<String> getTags();
}
