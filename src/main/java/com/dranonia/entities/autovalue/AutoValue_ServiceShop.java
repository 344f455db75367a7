/*
 * Lets a service shop and its thirty-four values travel through an Android Parcel. The constructor
 * passes every value to the superclass and stores the same values in parcelValues. writeToParcel
 * walks that array by index in constructor order, and CREATOR reads each value back in the same
 * order into a new instance. Each index, type and position must therefore stay aligned across the
 * constructor, the writes and the reads.
 */
package com.dranonia.entities.autovalue;

import com.dranonia.entities.model.TireSize;

import java.util.Date;
import java.util.List;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The final class of the generated chain: it adds the parcel form, each value in constructor order.
 */
final class AutoValue_ServiceShop extends $AutoValue_ServiceShop {
  public static final Parcelable.Creator<AutoValue_ServiceShop> CREATOR = new Parcelable.Creator<AutoValue_ServiceShop>() {
    @Override
    public AutoValue_ServiceShop createFromParcel(Parcel in) {
      // Each read must match the write at the same position. Strings use readString, floats use
      // readFloat, and booleans read an int that is compared with 1. The lists, the profile, the
      // vehicle relation and suggestedShopId go through readValue with this class's loader and are
      // cast back.
      return new AutoValue_ServiceShop(
          in.readString(),
          in.readString(),
          in.readString(),
          in.readString(),
          in.readString(),
          in.readFloat(),
          in.readFloat(),
          in.readFloat(),
          in.readInt() == 1,
          in.readInt() == 1,
          in.readInt() == 1,
          in.readInt() == 1,
          in.readInt(),
          in.readInt(),
          in.readString(),
          in.readString(),
          (List<String>) in.readValue(AutoValue_ServiceShop.class.getClassLoader()),
          (List<String>) in.readValue(AutoValue_ServiceShop.class.getClassLoader()),
          in.readString(),
          in.readString(),
          in.readString(),
          in.readInt() == 1,
          (ShopProfile) in.readValue(AutoValue_ServiceShop.class.getClassLoader()),
          in.readFloat(),
          in.readInt(),
          in.readInt() == 1,
          in.readString(),
          in.readInt() == 1,
          in.readString(),
          (List<String>) in.readValue(AutoValue_ServiceShop.class.getClassLoader()),
          (ServiceShopVehicleRel) in.readValue(AutoValue_ServiceShop.class.getClassLoader()),
          in.readString(),
          in.readString(),
          (Long) in.readValue(AutoValue_ServiceShop.class.getClassLoader()));
    }

    @Override
    public AutoValue_ServiceShop[] newArray(int size) {
      return new AutoValue_ServiceShop[size];
    }
  };

  // The constructor values, kept for writeToParcel.
  private final Object[] parcelValues;

  AutoValue_ServiceShop(String address, String city, String slug, String compCode, String companyName, float distance, float latitude, float longitude, boolean dranonia4Life, boolean shopLoyalty, boolean isTradeInLeadsEligible, boolean dealer, int favoritesToday, int favoritesLastWeek, String phoneNumber, String state, List<String> topMakes, List<String> topServices, String webAddress, String getDetailPageUrl, String zipCode, boolean hasServiceAdvantage, ShopProfile shopProfile, float averageRating, int numberOfReviews, boolean isActive, String salesForceId, boolean lifetimeBadge, String countryCode, List<String> franchisePartners, ServiceShopVehicleRel shopVehicleRel, String md5, String comments, Long suggestedShopId) {
    super(address, city, slug, compCode, companyName, distance, latitude, longitude, dranonia4Life, shopLoyalty, isTradeInLeadsEligible, dealer, favoritesToday, favoritesLastWeek, phoneNumber, state, topMakes, topServices, webAddress, getDetailPageUrl, zipCode, hasServiceAdvantage, shopProfile, averageRating, numberOfReviews, isActive, salesForceId, lifetimeBadge, countryCode, franchisePartners, shopVehicleRel, md5, comments, suggestedShopId);
    // Primitives are boxed into Float, Integer or Boolean in this array, so the writes cast to
    // those wrapper types; suggestedShopId is already a Long and may be null.
    parcelValues = new Object[] {address, city, slug, compCode, companyName, distance, latitude, longitude, dranonia4Life, shopLoyalty, isTradeInLeadsEligible, dealer, favoritesToday, favoritesLastWeek, phoneNumber, state, topMakes, topServices, webAddress, getDetailPageUrl, zipCode, hasServiceAdvantage, shopProfile, averageRating, numberOfReviews, isActive, salesForceId, lifetimeBadge, countryCode, franchisePartners, shopVehicleRel, md5, comments, suggestedShopId};
  }

  @Override
  public int describeContents() {
    // Zero says the parcel holds no special contents such as file descriptors.
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Slots 0 to 4 are address, city, slug, compCode and companyName.
    dest.writeString((String) parcelValues[0]);
    dest.writeString((String) parcelValues[1]);
    dest.writeString((String) parcelValues[2]);
    dest.writeString((String) parcelValues[3]);
    dest.writeString((String) parcelValues[4]);
    // Slots 5 to 7 are distance, latitude and longitude.
    dest.writeFloat((Float) parcelValues[5]);
    dest.writeFloat((Float) parcelValues[6]);
    dest.writeFloat((Float) parcelValues[7]);
    // Slots 8 to 11 are the four flags, each sent as 1 for true and 0 for false.
    dest.writeInt((Boolean) parcelValues[8] ? 1 : 0);
    dest.writeInt((Boolean) parcelValues[9] ? 1 : 0);
    dest.writeInt((Boolean) parcelValues[10] ? 1 : 0);
    dest.writeInt((Boolean) parcelValues[11] ? 1 : 0);
    // Slots 12 and 13 hold favoritesToday and favoritesLastWeek, boxed from int parameters, so
    // these Integer casts never see null.
    dest.writeInt((Integer) parcelValues[12]);
    dest.writeInt((Integer) parcelValues[13]);
    dest.writeString((String) parcelValues[14]);
    dest.writeString((String) parcelValues[15]);
    // topMakes and topServices go through writeValue, which records a type tag with the data so
    // that readValue can rebuild the list.
    dest.writeValue(parcelValues[16]);
    dest.writeValue(parcelValues[17]);
    dest.writeString((String) parcelValues[18]);
    dest.writeString((String) parcelValues[19]);
    dest.writeString((String) parcelValues[20]);
    dest.writeInt((Boolean) parcelValues[21] ? 1 : 0);
    // Slots 22 and 23, shopProfile then averageRating, switch from writeValue to writeFloat,
    // matching the readValue then readFloat order in CREATOR.
    dest.writeValue(parcelValues[22]);
    dest.writeFloat((Float) parcelValues[23]);
    dest.writeInt((Integer) parcelValues[24]);
    dest.writeInt((Boolean) parcelValues[25] ? 1 : 0);
    dest.writeString((String) parcelValues[26]);
    dest.writeInt((Boolean) parcelValues[27] ? 1 : 0);
    dest.writeString((String) parcelValues[28]);
    dest.writeValue(parcelValues[29]);
    dest.writeValue(parcelValues[30]);
    dest.writeString((String) parcelValues[31]);
    dest.writeString((String) parcelValues[32]);
    // suggestedShopId is written with writeValue rather than writeLong, so a null id survives the
    // round trip and reads back as null instead of failing on unboxing.
    dest.writeValue(parcelValues[33]);
  }
}
