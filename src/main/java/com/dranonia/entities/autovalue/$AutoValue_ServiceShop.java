/*
 * Holds a service shop's listing: address and location, flags, favourite counts, top makes and
 * services, profile, rating, vehicle link and more. These thirty-four values are all handed to the
 * superclass by the constructor. withCompCode is the only updater, and it returns a new
 * AutoValue_ServiceShop instead of changing this one.
 */
package com.dranonia.entities.autovalue;

import java.util.List;

abstract class $AutoValue_ServiceShop extends $$AutoValue_ServiceShop {


  /**
   * The superclass receives the arguments in this exact order. Over a dozen Strings and runs of
   * floats and booleans sit side by side, so a swapped pair would compile without any error.
   */
  public $AutoValue_ServiceShop(
      String address,
      String city,
      String slug,
      String compCode,
      String companyName,
      float distance,
      float latitude,
      float longitude, boolean dranonia4Life,
      boolean shopLoyalty,
      boolean isTradeInLeadsEligible,
      boolean dealer,
      int favoritesToday,
      int favoritesLastWeek,
      String phoneNumber,
      String state,
      List<String> topMakes,
      List<String> topServices,
      String webAddress,
      String getDetailPageUrl,
      String zipCode,
      boolean hasServiceAdvantage,
      ShopProfile shopProfile,
      float averageRating,
      int numberOfReviews,
      boolean isActive,
      String salesForceId,
      boolean lifetimeBadge,
      String countryCode,
      List<String> franchisePartners,
      ServiceShopVehicleRel shopVehicleRel,
      String md5,
      String comments,
      Long suggestedShopId) {
    super(
        address, city, slug, compCode, companyName, distance, latitude, longitude, dranonia4Life, shopLoyalty, isTradeInLeadsEligible, dealer, favoritesToday,
        favoritesLastWeek, phoneNumber, state, topMakes, topServices,
        webAddress, getDetailPageUrl, zipCode, hasServiceAdvantage, shopProfile, averageRating, numberOfReviews, isActive, salesForceId, lifetimeBadge, countryCode,
        franchisePartners, shopVehicleRel, md5, comments, suggestedShopId);
  }

  @Override
  public final ServiceShop withCompCode(String compCode) {
    // Every other value is read back through its accessor and passed on in constructor order, with
    // compCode as the fourth argument.
    return new AutoValue_ServiceShop(address(), city(), slug(), compCode, companyName(), distance(), latitude(), longitude(), dranonia4Life(), shopLoyalty(), isTradeInLeadsEligible(), dealer(), favoritesToday(), favoritesLastWeek(), phoneNumber(), state(), topMakes(), topServices(), webAddress(), getDetailPageUrl(), zipCode(), hasServiceAdvantage(), shopProfile(), averageRating(), numberOfReviews(), isActive(), salesForceId(), lifetimeBadge(), countryCode(), franchisePartners(), shopVehicleRel(), md5(), comments(), suggestedShopId());
  }
}
