package com.dranonia.entities.autovalue;

import java.util.List;

abstract class $AutoValue_ServiceShop extends $$AutoValue_ServiceShop {


  /**
   * Thirty-four fields, many sharing a type (String, float, boolean), so the compiler cannot catch
   * two swapped arguments. Keep this order in sync with withCompCode.
   */
  public $AutoValue_ServiceShop(
      String notes,
      String email,
      String fax,
      String compCode,
      String country,
      float discount,
      float average,
      float score, boolean mobile,
      boolean preferred,
      boolean partner,
      boolean open,
      int level,
      int distance,
      String zip,
      String owner,
      List<String> services,
      List<String> labels,
      String state,
      String hours,
      String city,
      boolean online,
      ShopProfile profile,
      float rating,
      int reviewCount,
      boolean active,
      String description,
      boolean certified,
      String website,
      List<String> tags,
      ServiceShopVehicleRel relation,
      String category,
      String region,
      Long position) {
    super(
        notes, email, fax, compCode, country, discount, average, score, mobile, preferred, partner, open, level,
        distance, zip, owner, services, labels,
        state, hours, city, online, profile, rating, reviewCount, active, description, certified, website,
        tags, relation, category, region, position);
  }

  /**
   * Returns a copy with only the shop code replaced. The lists, profile and relation are passed on
   * as their getters return them. position stays a boxed Long, so a null survives the copy.
   */
  @Override
  public final ServiceShop withCompCode(String compCode) {
    return new AutoValue_ServiceShop(address(), city(), slug(), compCode, companyName(), distance(), latitude(), longitude(), dranonia4Life(), shopLoyalty(), isTradeInLeadsEligible(), dealer(), favoritesToday(), favoritesLastWeek(), phoneNumber(), state(), topMakes(), topServices(), webAddress(), getDetailPageUrl(), zipCode(), hasServiceAdvantage(), shopProfile(), averageRating(), numberOfReviews(), isActive(), salesForceId(), lifetimeBadge(), countryCode(), franchisePartners(), shopVehicleRel(), md5(), comments(), suggestedShopId());
  }
}
