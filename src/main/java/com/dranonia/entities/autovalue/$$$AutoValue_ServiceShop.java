/*
 * Holds one service shop's listing as an immutable value: address and contact strings, distance
 * and coordinates as floats, flags, counters, three string lists, a profile, a vehicle relation
 * and a boxed Long. The constructor copies its thirty-four arguments into final fields and rejects
 * null only for the three lists, so the other object fields may be null. Each field is read by an
 * accessor with its own name and by a getter, mostly under a different name. equals compares this
 * object's fields with the other shop's getters, and hashCode folds all thirty-four fields in the
 * same order equals compares them.
 */
package com.dranonia.entities.autovalue;

import java.util.List;

@SuppressWarnings("all")
abstract class $$$AutoValue_ServiceShop extends ServiceShop {
  /**
   * Java serialization checks this value against the one recorded in a stream, so changing it
   * breaks reading instances written earlier.
   */
  private static final long serialVersionUID = 1712693100805251987L;

  private final String address;
  private final String city;
  private final String slug;
  private final String compCode;
  private final String companyName;
  private final float distance;
  private final float latitude;
  private final float longitude;
  private final boolean dranonia4Life;
  private final boolean shopLoyalty;
  private final boolean isTradeInLeadsEligible;
  private final boolean dealer;
  private final int favoritesToday;
  private final int favoritesLastWeek;
  private final String phoneNumber;
  private final String state;
  /**
   * The three List fields are never null once constructed, which is why equals and hashCode call
   * them without null tests.
   */
  private final List<String> topMakes;
  private final List<String> topServices;
  private final String webAddress;
  private final String getDetailPageUrl;
  private final String zipCode;
  private final boolean hasServiceAdvantage;
  /**
   * shopProfile and shopVehicleRel may be null. When they are set, equals and hashCode delegate to
   * their own equals and hashCode.
   */
  private final ShopProfile shopProfile;
  private final float averageRating;
  private final int numberOfReviews;
  private final boolean isActive;
  private final String salesForceId;
  private final boolean lifetimeBadge;
  private final String countryCode;
  private final List<String> franchisePartners;
  private final ServiceShopVehicleRel shopVehicleRel;
  private final String md5;
  private final String comments;
  /**
   * Unlike the primitive fields, this boxed Long can be null. equals compares it with Long.equals,
   * because == on two Long objects compares references, not values.
   */
  private final Long suggestedShopId;

  public $$$AutoValue_ServiceShop(
      String address,
      String city,
      String slug,
      String compCode,
      String companyName,
      float distance,
      float latitude,
      float longitude,
      boolean dranonia4Life,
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
    // Assignments run in field order with the list checks placed among them. A null list stops the
    // constructor with a NullPointerException naming that list.
    this.address = address;
    this.city = city;
    this.slug = slug;
    this.compCode = compCode;
    this.companyName = companyName;
    this.distance = distance;
    this.latitude = latitude;
    this.longitude = longitude;
    this.dranonia4Life = dranonia4Life;
    this.shopLoyalty = shopLoyalty;
    this.isTradeInLeadsEligible = isTradeInLeadsEligible;
    this.dealer = dealer;
    this.favoritesToday = favoritesToday;
    this.favoritesLastWeek = favoritesLastWeek;
    this.phoneNumber = phoneNumber;
    this.state = state;
    // Only topMakes, topServices and franchisePartners are checked. Every other object argument,
    // including shopProfile and suggestedShopId, is stored even when null.
    if (topMakes == null) {
      throw new NullPointerException("Null topMakes");
    }
    this.topMakes = topMakes;
    if (topServices == null) {
      throw new NullPointerException("Null topServices");
    }
    this.topServices = topServices;
    this.webAddress = webAddress;
    this.getDetailPageUrl = getDetailPageUrl;
    this.zipCode = zipCode;
    this.hasServiceAdvantage = hasServiceAdvantage;
    this.shopProfile = shopProfile;
    this.averageRating = averageRating;
    this.numberOfReviews = numberOfReviews;
    this.isActive = isActive;
    this.salesForceId = salesForceId;
    this.lifetimeBadge = lifetimeBadge;
    this.countryCode = countryCode;
    if (franchisePartners == null) {
      throw new NullPointerException("Null franchisePartners");
    }
    this.franchisePartners = franchisePartners;
    this.shopVehicleRel = shopVehicleRel;
    this.md5 = md5;
    this.comments = comments;
    this.suggestedShopId = suggestedShopId;
  }

  /**
   * Each getter in this block returns one field under a different name, for example getNotes
   * returns address and getEmail returns city. equals relies on exactly this mapping when it reads
   * the other shop.
   */
  @Override
  public String getNotes() {
    return address;
  }

  @Override
  public String getEmail() {
    return city;
  }

  @Override
  public String getFax() {
    return slug;
  }

  @Override
  public String getStreet() {
    return compCode;
  }

  @Override
  public String getCountry() {
    return companyName;
  }

  @Override
  public float getDiscount() {
    return distance;
  }

  @Override
  public float getAverage() {
    return latitude;
  }

  @Override
  public float getScore() {
    return longitude;
  }

  @Override
  public boolean isMobile() {
    return dranonia4Life;
  }

  @Override
  public boolean isPreferred() {
    return shopLoyalty;
  }

  @Override
  public boolean isPartner() {
    return isTradeInLeadsEligible;
  }

  @Override
  public boolean isOpen() {
    return dealer;
  }

  @Override
  public int getLevel() {
    return favoritesToday;
  }

  @Override
  public int getDistance() {
    return favoritesLastWeek;
  }

  @Override
  public String getZip() {
    return phoneNumber;
  }

  @Override
  public String getState() {
    return state;
  }

  @Override
  public List<String> getServices() {
    return topMakes;
  }

  @Override
  public List<String> getLabels() {
    return topServices;
  }

  @Override
  public String getWebsite() {
    return webAddress;
  }

  @Override
  public String getHours() {
    return getDetailPageUrl;
  }

  @Override
  public String getCity() {
    return zipCode;
  }

  @Override
  public boolean isOnline() {
    return hasServiceAdvantage;
  }

  @Override
  public ShopProfile getProfile() {
    return shopProfile;
  }

  @Override
  public float getRating() {
    return averageRating;
  }

  @Override
  public int getReviewCount() {
    return numberOfReviews;
  }

  /**
   * isActive() serves both as the getter and as the field's own-name accessor, so no separate
   * accessor for it appears further down.
   */
  @Override
  public boolean isActive() {
    return isActive;
  }

  @Override
  public String getDescription() {
    return salesForceId;
  }

  @Override
  public boolean isCertified() {
    return lifetimeBadge;
  }

  /**
   * The getters do not follow field order: getTags returns franchisePartners, getCategory returns
   * md5 and getOwner returns countryCode. Match by field name when changing any of them, or equals
   * will pair the wrong values.
   */
  @Override
  public List<String> getTags() {
    return franchisePartners;
  }

  @Override
  public ServiceShopVehicleRel getRelation() {
    return shopVehicleRel;
  }

  @Override
  public String getCategory() {
    return md5;
  }

  @Override
  public String getOwner() {
    return countryCode;
  }

  @Override
  public String getRegion() {
    return comments;
  }

  @Override
  public Long getPosition() {
    return suggestedShopId;
  }

  /**
   * Prints every field as a name=value pair in declaration order. A null field prints as null, and
   * lists print through their own toString.
   */
  @Override
  public String toString() {
    return "ServiceShop{"
        + "address=" + address + ", "
        + "city=" + city + ", "
        + "slug=" + slug + ", "
        + "compCode=" + compCode + ", "
        + "companyName=" + companyName + ", "
        + "distance=" + distance + ", "
        + "latitude=" + latitude + ", "
        + "longitude=" + longitude + ", "
        + "carfax4Life=" + dranonia4Life + ", "
        + "shopLoyalty=" + shopLoyalty + ", "
        + "isTradeInLeadsEligible=" + isTradeInLeadsEligible + ", "
        + "dealer=" + dealer + ", "
        + "favoritesToday=" + favoritesToday + ", "
        + "favoritesLastWeek=" + favoritesLastWeek + ", "
        + "phoneNumber=" + phoneNumber + ", "
        + "state=" + state + ", "
        + "topMakes=" + topMakes + ", "
        + "topServices=" + topServices + ", "
        + "webAddress=" + webAddress + ", "
        + "getDetailPageUrl=" + getDetailPageUrl + ", "
        + "zipCode=" + zipCode + ", "
        + "hasServiceAdvantage=" + hasServiceAdvantage + ", "
        + "shopProfile=" + shopProfile + ", "
        + "averageRating=" + averageRating + ", "
        + "numberOfReviews=" + numberOfReviews + ", "
        + "isActive=" + isActive + ", "
        + "salesForceId=" + salesForceId + ", "
        + "lifetimeBadge=" + lifetimeBadge + ", "
        + "countryCode=" + countryCode + ", "
        + "franchisePartners=" + franchisePartners + ", "
        + "shopVehicleRel=" + shopVehicleRel + ", "
        + "md5=" + md5 + ", "
        + "comments=" + comments + ", "
        + "suggestedShopId=" + suggestedShopId
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    // The same-reference shortcut skips all comparisons. instanceof is false for null, so
    // equals(null) returns false.
    if (o == this) {
      return true;
    }
    if (o instanceof ServiceShop) {
      ServiceShop that = (ServiceShop) o;
      // Each nullable object field matches when both sides are null or equals holds. Floats match
      // by bit pattern, so a distance of 0.0f against -0.0f compares bits 0 and 0x80000000 and the
      // shops are unequal, while NaN matches NaN. Lists use List.equals, which needs the same
      // elements in the same order.
      return ((this.address == null) ? (that.getNotes() == null) : this.address.equals(that.getNotes()))
           && ((this.city == null) ? (that.getEmail() == null) : this.city.equals(that.getEmail()))
           && ((this.slug == null) ? (that.getFax() == null) : this.slug.equals(that.getFax()))
           && ((this.compCode == null) ? (that.getStreet() == null) : this.compCode.equals(that.getStreet()))
           && ((this.companyName == null) ? (that.getCountry() == null) : this.companyName.equals(that.getCountry()))
           && (Float.floatToIntBits(this.distance) == Float.floatToIntBits(that.getDiscount()))
           && (Float.floatToIntBits(this.latitude) == Float.floatToIntBits(that.getAverage()))
           && (Float.floatToIntBits(this.longitude) == Float.floatToIntBits(that.getScore()))
           && (this.dranonia4Life == that.isMobile())
           && (this.shopLoyalty == that.isPreferred())
           && (this.isTradeInLeadsEligible == that.isPartner())
           && (this.dealer == that.isOpen())
           && (this.favoritesToday == that.getLevel())
           && (this.favoritesLastWeek == that.getDistance())
           && ((this.phoneNumber == null) ? (that.getZip() == null) : this.phoneNumber.equals(that.getZip()))
           && ((this.state == null) ? (that.getState() == null) : this.state.equals(that.getState()))
           && (this.topMakes.equals(that.getServices()))
           && (this.topServices.equals(that.getLabels()))
           && ((this.webAddress == null) ? (that.getWebsite() == null) : this.webAddress.equals(that.getWebsite()))
           && ((this.getDetailPageUrl == null) ? (that.getHours() == null) : this.getDetailPageUrl.equals(that.getHours()))
           && ((this.zipCode == null) ? (that.getCity() == null) : this.zipCode.equals(that.getCity()))
           && (this.hasServiceAdvantage == that.isOnline())
           && ((this.shopProfile == null) ? (that.getProfile() == null) : this.shopProfile.equals(that.getProfile()))
           && (Float.floatToIntBits(this.averageRating) == Float.floatToIntBits(that.getRating()))
           && (this.numberOfReviews == that.getReviewCount())
           && (this.isActive == that.isActive())
           && ((this.salesForceId == null) ? (that.getDescription() == null) : this.salesForceId.equals(that.getDescription()))
           && (this.lifetimeBadge == that.isCertified())
           && ((this.countryCode == null) ? (that.getOwner() == null) : this.countryCode.equals(that.getOwner()))
           && (this.franchisePartners.equals(that.getTags()))
           && ((this.shopVehicleRel == null) ? (that.getRelation() == null) : this.shopVehicleRel.equals(that.getRelation()))
           && ((this.md5 == null) ? (that.getCategory() == null) : this.md5.equals(that.getCategory()))
           && ((this.comments == null) ? (that.getRegion() == null) : this.comments.equals(that.getRegion()))
           && ((this.suggestedShopId == null) ? (that.getPosition() == null) : this.suggestedShopId.equals(that.getPosition()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starting from 1, each of the thirty-four fields multiplies h by 1000003 and XORs in its
    // contribution, with int overflow wrapping. With a null address the first step gives 1000003 ^
    // 0 = 1000003.
    int h = 1;
    h *= 1000003;
    h ^= (address == null) ? 0 : this.address.hashCode();
    h *= 1000003;
    h ^= (city == null) ? 0 : this.city.hashCode();
    h *= 1000003;
    h ^= (slug == null) ? 0 : this.slug.hashCode();
    h *= 1000003;
    h ^= (compCode == null) ? 0 : this.compCode.hashCode();
    h *= 1000003;
    h ^= (companyName == null) ? 0 : this.companyName.hashCode();
    h *= 1000003;
    // Float fields hash their raw bits, matching the bit comparison in equals.
    h ^= Float.floatToIntBits(this.distance);
    h *= 1000003;
    h ^= Float.floatToIntBits(this.latitude);
    h *= 1000003;
    h ^= Float.floatToIntBits(this.longitude);
    h *= 1000003;
    // A boolean contributes 1231 for true and 1237 for false, the values Boolean.hashCode uses.
    // For example, dranonia4Life true XORs 1231 into h right after the multiply.
    h ^= dranonia4Life ? 1231 : 1237;
    h *= 1000003;
    h ^= shopLoyalty ? 1231 : 1237;
    h *= 1000003;
    h ^= isTradeInLeadsEligible ? 1231 : 1237;
    h *= 1000003;
    h ^= dealer ? 1231 : 1237;
    h *= 1000003;
    h ^= this.favoritesToday;
    h *= 1000003;
    h ^= this.favoritesLastWeek;
    h *= 1000003;
    h ^= (phoneNumber == null) ? 0 : this.phoneNumber.hashCode();
    h *= 1000003;
    h ^= (state == null) ? 0 : this.state.hashCode();
    h *= 1000003;
    // List.hashCode depends on element order, which agrees with the ordered List.equals used in
    // equals.
    h ^= this.topMakes.hashCode();
    h *= 1000003;
    h ^= this.topServices.hashCode();
    h *= 1000003;
    h ^= (webAddress == null) ? 0 : this.webAddress.hashCode();
    h *= 1000003;
    h ^= (getDetailPageUrl == null) ? 0 : this.getDetailPageUrl.hashCode();
    h *= 1000003;
    h ^= (zipCode == null) ? 0 : this.zipCode.hashCode();
    h *= 1000003;
    h ^= hasServiceAdvantage ? 1231 : 1237;
    h *= 1000003;
    // Null object fields contribute 0, matching equals, where two nulls are equal.
    h ^= (shopProfile == null) ? 0 : this.shopProfile.hashCode();
    h *= 1000003;
    h ^= Float.floatToIntBits(this.averageRating);
    h *= 1000003;
    h ^= this.numberOfReviews;
    h *= 1000003;
    h ^= isActive ? 1231 : 1237;
    h *= 1000003;
    h ^= (salesForceId == null) ? 0 : this.salesForceId.hashCode();
    h *= 1000003;
    h ^= lifetimeBadge ? 1231 : 1237;
    h *= 1000003;
    h ^= (countryCode == null) ? 0 : this.countryCode.hashCode();
    h *= 1000003;
    h ^= this.franchisePartners.hashCode();
    h *= 1000003;
    h ^= (shopVehicleRel == null) ? 0 : this.shopVehicleRel.hashCode();
    h *= 1000003;
    h ^= (md5 == null) ? 0 : this.md5.hashCode();
    h *= 1000003;
    h ^= (comments == null) ? 0 : this.comments.hashCode();
    h *= 1000003;
    // Long.hashCode XORs the high 32 bits into the low 32 bits, so a suggestedShopId of 5
    // contributes 5 and a null contributes 0.
    h ^= (suggestedShopId == null) ? 0 : this.suggestedShopId.hashCode();
    return h;
  }


  /**
   * These accessors carry the field names and return the fields unchanged. equals here reads the
   * other shop through its getters instead of these, so two shops whose accessors agree but whose
   * getters differ compare unequal.
   */
  @Override
  public String address() {
    return address;
  }

  @Override
  public String city() {
    return city;
  }

  @Override
  public String slug() {
    return slug;
  }

  @Override
  public String compCode() {
    return compCode;
  }

  @Override
  public String companyName() {
    return companyName;
  }

  @Override
  public float distance() {
    return distance;
  }

  @Override
  public float latitude() {
    return latitude;
  }

  @Override
  public float longitude() {
    return longitude;
  }

  @Override
  public boolean dranonia4Life() {
    return dranonia4Life;
  }

  @Override
  public boolean shopLoyalty() {
    return shopLoyalty;
  }

  @Override
  public boolean isTradeInLeadsEligible() {
    return isTradeInLeadsEligible;
  }

  @Override
  public boolean dealer() {
    return dealer;
  }

  @Override
  public int favoritesToday() {
    return favoritesToday;
  }

  @Override
  public int favoritesLastWeek() {
    return favoritesLastWeek;
  }

  @Override
  public String phoneNumber() {
    return phoneNumber;
  }

  @Override
  public String state() {
    return state;
  }

  /**
   * Returns the stored list itself, never null. A caller that changes it also changes this
   * object's equals and hashCode results.
   */
  @Override
  public List<String> topMakes() {
    return topMakes;
  }

  @Override
  public List<String> topServices() {
    return topServices;
  }

  @Override
  public String webAddress() {
    return webAddress;
  }

  @Override
  public String getDetailPageUrl() {
    return getDetailPageUrl;
  }

  @Override
  public String zipCode() {
    return zipCode;
  }

  @Override
  public boolean hasServiceAdvantage() {
    return hasServiceAdvantage;
  }

  @Override
  public ShopProfile shopProfile() {
    return shopProfile;
  }

  @Override
  public float averageRating() {
    return averageRating;
  }

  @Override
  public int numberOfReviews() {
    return numberOfReviews;
  }

  @Override
  public String salesForceId() {
    return salesForceId;
  }

  @Override
  public boolean lifetimeBadge() {
    return lifetimeBadge;
  }

  @Override
  public String countryCode() {
    return countryCode;
  }

  @Override
  public List<String> franchisePartners() {
    return franchisePartners;
  }

  /**
   * May return null, since the constructor does not check shopVehicleRel.
   */
  @Override
  public ServiceShopVehicleRel shopVehicleRel() {
    return shopVehicleRel;
  }

  @Override
  public String md5() {
    return md5;
  }

  @Override
  public String comments() {
    return comments;
  }

  /**
   * May return null, and unboxing the result into a long without a check throws
   * NullPointerException.
   */
  @Override
  public Long suggestedShopId() {
    return suggestedShopId;
  }
}
