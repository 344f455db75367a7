/*
 * Holds one service shop's listing data as an immutable value that can be passed between Android
 * components as a Parcelable and converted to and from the autovalue ServiceShop type. Derived
 * getters answer display questions such as loyalty status, coordinates and contact details, and
 * two formatters build postal address text from the address parts. writeToParcel and
 * ParcelCreator.createFromParcel share one binary layout, so they must write and read fields in
 * the same order with the same presence flags. equals, hashCode and toString all cover every
 * constructor field and must be updated together when a field is added.
 */
package com.dranonia.entities.kotlin

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.dranonia.entities.StringResourceIds

/**
 * city, compCode, companyName and the three lists are non-null, so fromAutoValue substitutes empty
 * strings for them and createFromParcel asserts them with !!; every other reference field may be
 * null.
 */
class ServiceShop(
    val address: String?,
    val city: String,
    val slug: String?,
    val compCode: String,
    val companyName: String,
    val distance: Float?,
    val latitude: Float,
    val longitude: Float,
    val dranonia4Life: Boolean,
    val shopLoyalty: Boolean,
    val isTradeInLeadsEligible: Boolean,
    val dealer: Boolean,
    val favoritesToday: Int,
    val favoritesLastWeek: Int,
    val phoneNumber: String?,
    val state: String?,
    val topMakes: List<String>,
    val topServices: List<String>,
    val webAddress: String?,
    val zipCode: String?,
    val hasServiceAdvantage: Boolean,
    val shopProfile: ShopProfile?,
    val averageRating: Float,
    val numberOfReviews: Int,
    val isActive: Boolean,
    val salesForceId: String?,
    val md5: String?,
    val detailPageUrl: String?,
    val lifetimeBadge: Boolean,
    val countryCode: String?,
    val franchisePartners: List<String>,
    val comments: String?,
    val suggestedShopId: Long?
) : Parcelable {

  /**
   * True when either of the two loyalty flags is set.
   */
  val hasLoyaltyBenefit get() = dranonia4Life || shopLoyalty

  val hasLifetimeBadge get() = lifetimeBadge

  /**
   * A null countryCode compares as not equal to "us", so the result is false rather than an
   * exception; "US" and "Us" both give true.
   */
  val isUsCountry get() = countryCode.equals("us", ignoreCase = true)

  /**
   * Yields the appointment URL only when the profile exists and the URL is non-empty, otherwise
   * null; hasProfileName below is true exactly when this is non-null.
   */
  val profileName get() = shopProfile?.appointmentUrl?.takeIf { it.isNotEmpty() }

  val hasProfileName get() = !shopProfile?.appointmentUrl.isNullOrEmpty()

  /**
   * Only the exact pair (0, 0) counts as missing coordinates; latitude 0f with longitude 12.5f
   * still returns true.
   */
  val hasCoordinates get() = latitude != 0f || longitude != 0f

  val hasPhoneNumber get() = !phoneNumber.isNullOrEmpty()

  /**
   * True if any one profile section has content; a null shopProfile makes every term null, so each
   * isNullOrEmpty is true and the result is false.
   */
  val hasProfileContact get() = !shopProfile?.compressedServiceHours.isNullOrEmpty() ||
      !shopProfile?.services.isNullOrEmpty() ||
      !shopProfile?.specialties.isNullOrEmpty() ||
      !shopProfile?.amenities.isNullOrEmpty() ||
      !shopProfile?.shopDescription.isNullOrEmpty()

  val hasWebAddress get() = !webAddress.isNullOrEmpty()

  /**
   * Returns null unless state, city and slug are all non-empty. Spaces in the city are replaced
   * with hyphens before formatting, so "San Jose" becomes "San-Jose"; the values fill the
   * resource's format arguments in the order state, city, slug.
   */
  fun getShopWebUrl(context: Context): String? {
    if (state.isNullOrEmpty() || city.isEmpty() || slug.isNullOrEmpty()) return null
    return context.getString(StringResourceIds.shop_web_url, state, city.replace(" ", "-"), slug)
  }

  /**
   * A null distance is passed as 0f, so a shop without a distance cannot be told apart from one at
   * distance 0 in the autovalue copy. The profile is converted through its own toAutoValue.
   */
  fun toAutoValue(): com.dranonia.entities.autovalue.ServiceShop {
    return com.dranonia.entities.autovalue.ServiceShop.create(
            address,
            city,
            slug,
            compCode,
            companyName,
            distance?.toFloat() ?: 0f,
            latitude,
            longitude,
            dranonia4Life,
            shopLoyalty,
            isTradeInLeadsEligible,
            dealer,
            favoritesToday,
            favoritesLastWeek,
            phoneNumber,
            state,
            topMakes,
            topServices,
            webAddress,
            zipCode,
            hasServiceAdvantage,
            shopProfile?.toAutoValue(),
            averageRating,
            numberOfReviews,
            isActive,
            salesForceId,
            md5,
            detailPageUrl,
            lifetimeBadge,
            countryCode,
            franchisePartners,
            comments,
            suggestedShopId)
  }

  /**
   * Builds a street line and a locality line. Example: "12 Main St", "Austin", "TX", "78701" gives
   * "12 Main St\nAustin, TX 78701"; with city empty it gives "12 Main St\nTX 78701"; with only the
   * address set there is no trailing newline; with every part empty it returns "".
   */
  fun formatAddressMultiline(): String {
    val missingCity = city.isEmpty()
    val missingState = state.isNullOrEmpty()
    val missingZipcode = zipCode.isNullOrEmpty()
    // The newline is part of the else branch together with address, so it appears only when an
    // address exists and at least one of city, state or zip follows it.
    return (if (address.isNullOrEmpty()) "" else address +
        if (missingCity && missingState && missingZipcode) "" else "\n") +
        (if (missingCity) "" else city) +
        (if (missingState) "" else ((if (missingCity) "" else ", ") + state)) +
        (if (missingZipcode) "" else ((if (missingCity && missingState) "" else " ") + zipCode))
  }

  /**
   * Joins the present parts with ", ", adding a separator before a part only when an earlier part
   * was present. Example: address empty, city "Austin", state null, zip "78701" gives "Austin,
   * 78701".
   */
  fun formatAddressSingleLine(): String {
    val missingAddress = address.isNullOrEmpty()
    val missingCity = city.isEmpty()
    val missingState = state.isNullOrEmpty()
    val missingZipcode = zipCode.isNullOrEmpty()
    return (if (missingAddress) "" else address) +
        (if (missingCity) "" else ((if (missingAddress) "" else ", ") + city)) +
        (if (missingState) "" else ((if (missingAddress && missingCity) "" else ", ") + state)) +
        (if (missingZipcode) "" else ((if (missingAddress && missingCity && missingState) "" else ", ") + zipCode))
  }

  /**
   * Zero signals that the parcel contains no file descriptors.
   */
  override fun describeContents() = 0

  /**
   * The write order here is the parcel layout, and createFromParcel reads in exactly this order;
   * reordering or inserting a field on one side only shifts every later read. Booleans are written
   * as 1 or 0, and strings rely on writeString to handle null.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(address)
    dest.writeString(city)
    dest.writeString(slug)
    dest.writeString(compCode)
    dest.writeString(companyName)
    // Nullable primitives get a 1/0 presence int first, so the reader knows whether a float
    // follows; without it a null could not be represented.
    if (distance == null) dest.writeInt(0) else {
      dest.writeInt(1)
      dest.writeFloat(distance)
    }
    dest.writeFloat(latitude)
    dest.writeFloat(longitude)
    dest.writeInt(if (dranonia4Life) 1 else 0)
    dest.writeInt(if (shopLoyalty) 1 else 0)
    dest.writeInt(if (isTradeInLeadsEligible) 1 else 0)
    dest.writeInt(if (dealer) 1 else 0)
    dest.writeInt(favoritesToday)
    dest.writeInt(favoritesLastWeek)
    dest.writeString(phoneNumber)
    dest.writeString(state)
    dest.writeStringList(topMakes)
    dest.writeStringList(topServices)
    dest.writeString(webAddress)
    dest.writeString(zipCode)
    dest.writeInt(if (hasServiceAdvantage) 1 else 0)
    // The profile's own fields are written inline after the presence flag and read back with
    // ShopProfile.CREATOR, so its layout is nested within this one.
    if (shopProfile == null) dest.writeInt(0) else {
      dest.writeInt(1)
      shopProfile.writeToParcel(dest, flags)
    }
    dest.writeFloat(averageRating)
    dest.writeInt(numberOfReviews)
    dest.writeInt(if (isActive) 1 else 0)
    dest.writeString(salesForceId)
    dest.writeString(md5)
    dest.writeString(detailPageUrl)
    dest.writeInt(if (lifetimeBadge) 1 else 0)
    dest.writeString(countryCode)
    dest.writeStringList(franchisePartners)
    dest.writeString(comments)
    // Same presence-flag pattern as distance, followed by a long when present.
    if (suggestedShopId == null) dest.writeInt(0) else {
      dest.writeInt(1)
      dest.writeLong(suggestedShopId)
    }
  }

  /**
   * Compares every field, with lists compared by content. Floats use compareTo rather than ==, so
   * NaN equals NaN and 0.0f differs from -0.0f, which matches Float.hashCode and keeps equals and
   * hashCode consistent.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ServiceShop) return false
    if (address != other.address) return false
    if (city != other.city) return false
    if (slug != other.slug) return false
    if (compCode != other.compCode) return false
    if (companyName != other.companyName) return false
    // When this distance is null, the two are equal only if the other is also null; otherwise the
    // boxed Float equals is used, with the same NaN and signed-zero rules as compareTo.
    if (!(distance?.equals(other.distance) ?: (other.distance == null))) return false
    if (latitude.compareTo(other.latitude) != 0) return false
    if (longitude.compareTo(other.longitude) != 0) return false
    if (dranonia4Life != other.dranonia4Life) return false
    if (shopLoyalty != other.shopLoyalty) return false
    if (isTradeInLeadsEligible != other.isTradeInLeadsEligible) return false
    if (dealer != other.dealer) return false
    if (favoritesToday != other.favoritesToday) return false
    if (favoritesLastWeek != other.favoritesLastWeek) return false
    if (phoneNumber != other.phoneNumber) return false
    if (state != other.state) return false
    if (topMakes != other.topMakes) return false
    if (topServices != other.topServices) return false
    if (webAddress != other.webAddress) return false
    if (zipCode != other.zipCode) return false
    if (hasServiceAdvantage != other.hasServiceAdvantage) return false
    if (shopProfile != other.shopProfile) return false
    if (averageRating.compareTo(other.averageRating) != 0) return false
    if (numberOfReviews != other.numberOfReviews) return false
    if (isActive != other.isActive) return false
    if (salesForceId != other.salesForceId) return false
    if (md5 != other.md5) return false
    if (detailPageUrl != other.detailPageUrl) return false
    if (lifetimeBadge != other.lifetimeBadge) return false
    if (countryCode != other.countryCode) return false
    if (franchisePartners != other.franchisePartners) return false
    if (comments != other.comments) return false
    if (suggestedShopId != other.suggestedShopId) return false
    return true
  }

  /**
   * Folds each field's hash into the running result with the multiplier 31, in the same field
   * order as equals, with null contributing 0. Any field added to equals must also be added here,
   * or equal objects could hash differently.
   */
  override fun hashCode(): Int {
    var result = address?.hashCode() ?: 0
    result = 31 * result + city.hashCode()
    result = 31 * result + (slug?.hashCode() ?: 0)
    result = 31 * result + compCode.hashCode()
    result = 31 * result + companyName.hashCode()
    result = 31 * result + (distance?.hashCode() ?: 0)
    result = 31 * result + latitude.hashCode()
    result = 31 * result + longitude.hashCode()
    result = 31 * result + dranonia4Life.hashCode()
    result = 31 * result + shopLoyalty.hashCode()
    result = 31 * result + isTradeInLeadsEligible.hashCode()
    result = 31 * result + dealer.hashCode()
    result = 31 * result + favoritesToday.hashCode()
    result = 31 * result + favoritesLastWeek.hashCode()
    result = 31 * result + (phoneNumber?.hashCode() ?: 0)
    result = 31 * result + (state?.hashCode() ?: 0)
    result = 31 * result + topMakes.hashCode()
    result = 31 * result + topServices.hashCode()
    result = 31 * result + (webAddress?.hashCode() ?: 0)
    result = 31 * result + (zipCode?.hashCode() ?: 0)
    result = 31 * result + hasServiceAdvantage.hashCode()
    result = 31 * result + (shopProfile?.hashCode() ?: 0)
    result = 31 * result + averageRating.hashCode()
    result = 31 * result + numberOfReviews.hashCode()
    result = 31 * result + isActive.hashCode()
    result = 31 * result + (salesForceId?.hashCode() ?: 0)
    result = 31 * result + (md5?.hashCode() ?: 0)
    result = 31 * result + (detailPageUrl?.hashCode() ?: 0)
    result = 31 * result + lifetimeBadge.hashCode()
    result = 31 * result + (countryCode?.hashCode() ?: 0)
    result = 31 * result + franchisePartners.hashCode()
    result = 31 * result + (comments?.hashCode() ?: 0)
    result = 31 * result + (suggestedShopId?.hashCode() ?: 0)
    return result
  }

  /**
   * Lists every constructor field in declaration order, including the nested profile's own
   * toString.
   */
  override fun toString(): String {
    return "ServiceShop(address=$address, city=$city, slug=$slug, compCode=$compCode, companyName=$companyName, distance=$distance, latitude=$latitude, longitude=$longitude, dranonia4Life=$dranonia4Life, shopLoyalty=$shopLoyalty, isTradeInLeadsEligible=$isTradeInLeadsEligible, dealer=$dealer, favoritesToday=$favoritesToday, favoritesLastWeek=$favoritesLastWeek, phoneNumber=$phoneNumber, state=$state, topMakes=$topMakes, topServices=$topServices, webAddress=$webAddress, zipCode=$zipCode, hasServiceAdvantage=$hasServiceAdvantage, shopProfile=$shopProfile, averageRating=$averageRating, numberOfReviews=$numberOfReviews, isActive=$isActive, salesForceId=$salesForceId, md5=$md5, detailPageUrl=$detailPageUrl, lifetimeBadge=$lifetimeBadge, countryCode=$countryCode, franchisePartners=$franchisePartners, comments=$comments, suggestedShopId=$suggestedShopId)"
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<ServiceShop> = ParcelCreator()

    /**
     * Null city, compCode and companyName become "" to satisfy the non-null fields here, so
     * converting to autovalue and back turns such nulls into empty strings. The profile is
     * converted only when present.
     */
    fun fromAutoValue(oldServiceShop: com.dranonia.entities.autovalue.ServiceShop): ServiceShop {
      return ServiceShop(
              oldServiceShop.address(),
              oldServiceShop.city() ?: "",
              oldServiceShop.slug(),
              oldServiceShop.compCode() ?: "",
              oldServiceShop.companyName() ?: "",
              oldServiceShop.distance(),
              oldServiceShop.latitude(),
              oldServiceShop.longitude(),
              oldServiceShop.dranonia4Life(),
              oldServiceShop.shopLoyalty(),
              oldServiceShop.isTradeInLeadsEligible(),
              oldServiceShop.dealer(),
              oldServiceShop.favoritesToday(),
              oldServiceShop.favoritesLastWeek(),
              oldServiceShop.phoneNumber(),
              oldServiceShop.state(),
              oldServiceShop.topMakes(),
              oldServiceShop.topServices(),
              oldServiceShop.webAddress(),
              oldServiceShop.zipCode(),
              oldServiceShop.hasServiceAdvantage(),
              oldServiceShop.shopProfile()?.let { ShopProfile.fromAutoValue(it) },
              oldServiceShop.averageRating(),
              oldServiceShop.numberOfReviews(),
              oldServiceShop.isActive(),
              oldServiceShop.salesForceId(),
              oldServiceShop.md5(),
              oldServiceShop.getDetailPageUrl(),
              oldServiceShop.lifetimeBadge(),
              oldServiceShop.countryCode(),
              oldServiceShop.franchisePartners(),
              oldServiceShop.comments(),
              oldServiceShop.suggestedShopId()
      )
    }
  }

  /**
   * Rebuilds a shop from a parcel produced by writeToParcel. The !! on city, compCode, companyName
   * and the lists throws if the parcel holds null in those slots, which writeToParcel never writes
   * because those fields are non-null.
   */
  class ParcelCreator : Parcelable.Creator<ServiceShop> {
    override fun createFromParcel(parcel: Parcel): ServiceShop {
      val address = parcel.readString()
      val city = parcel.readString()!!
      val slug = parcel.readString()
      val compCode = parcel.readString()!!
      val companyName = parcel.readString()!!
      // Reads the presence flag first; the float is read only when the flag is non-zero, mirroring
      // the write side.
      val distance = if (parcel.readInt() == 0) null else parcel.readFloat()
      val latitude = parcel.readFloat()
      val longitude = parcel.readFloat()
      val dranonia4Life = parcel.readInt() != 0
      val shopLoyalty = parcel.readInt() != 0
      val isTradeInLeadsEligible = parcel.readInt() != 0
      val dealer = parcel.readInt() != 0
      val favoritesToday = parcel.readInt()
      val favoritesLastWeek = parcel.readInt()
      val phoneNumber = parcel.readString()
      val state = parcel.readString()
      val topMakes = parcel.createStringArrayList()!!
      val topServices = parcel.createStringArrayList()!!
      val webAddress = parcel.readString()
      val zipCode = parcel.readString()
      val hasServiceAdvantage = parcel.readInt() != 0
      // Reads the nested profile's fields straight from this parcel at the current position, so
      // they must come before averageRating.
      val shopProfile = if (parcel.readInt() == 0) null else ShopProfile.CREATOR.createFromParcel(parcel)
      val averageRating = parcel.readFloat()
      val numberOfReviews = parcel.readInt()
      val isActive = parcel.readInt() != 0
      val salesForceId = parcel.readString()
      val md5 = parcel.readString()
      val detailPageUrl = parcel.readString()
      val lifetimeBadge = parcel.readInt() != 0
      val countryCode = parcel.readString()
      val franchisePartners = parcel.createStringArrayList()!!
      val comments = parcel.readString()
      val suggestedShopId = if (parcel.readInt() == 0) null else parcel.readLong()
      return ServiceShop(
              address,
              city,
              slug,
              compCode,
              companyName,
              distance,
              latitude,
              longitude,
              dranonia4Life,
              shopLoyalty,
              isTradeInLeadsEligible,
              dealer,
              favoritesToday,
              favoritesLastWeek,
              phoneNumber,
              state,
              topMakes,
              topServices,
              webAddress,
              zipCode,
              hasServiceAdvantage,
              shopProfile,
              averageRating,
              numberOfReviews,
              isActive,
              salesForceId,
              md5,
              detailPageUrl,
              lifetimeBadge,
              countryCode,
              franchisePartners,
              comments,
              suggestedShopId)
    }

    /**
     * Allocates an array of nulls for the Parcelable framework when it needs an array of this
     * type.
     */
    override fun newArray(size: Int): Array<ServiceShop?> {
      return arrayOfNulls(size)
    }
  }
}
