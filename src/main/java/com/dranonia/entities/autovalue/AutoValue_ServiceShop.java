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

  AutoValue_ServiceShop(String notes, String email, String fax, String compCode, String country, float discount, float average, float score, boolean mobile, boolean preferred, boolean partner, boolean open, int level, int distance, String zip, String owner, List<String> services, List<String> labels, String state, String hours, String city, boolean online, ShopProfile profile, float rating, int reviewCount, boolean active, String description, boolean certified, String website, List<String> tags, ServiceShopVehicleRel relation, String category, String region, Long position) {
    super(notes, email, fax, compCode, country, discount, average, score, mobile, preferred, partner, open, level, distance, zip, owner, services, labels, state, hours, city, online, profile, rating, reviewCount, active, description, certified, website, tags, relation, category, region, position);
    parcelValues = new Object[] {notes, email, fax, compCode, country, discount, average, score, mobile, preferred, partner, open, level, distance, zip, owner, services, labels, state, hours, city, online, profile, rating, reviewCount, active, description, certified, website, tags, relation, category, region, position};
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString((String) parcelValues[0]);
    dest.writeString((String) parcelValues[1]);
    dest.writeString((String) parcelValues[2]);
    dest.writeString((String) parcelValues[3]);
    dest.writeString((String) parcelValues[4]);
    dest.writeFloat((Float) parcelValues[5]);
    dest.writeFloat((Float) parcelValues[6]);
    dest.writeFloat((Float) parcelValues[7]);
    dest.writeInt((Boolean) parcelValues[8] ? 1 : 0);
    dest.writeInt((Boolean) parcelValues[9] ? 1 : 0);
    dest.writeInt((Boolean) parcelValues[10] ? 1 : 0);
    dest.writeInt((Boolean) parcelValues[11] ? 1 : 0);
    dest.writeInt((Integer) parcelValues[12]);
    dest.writeInt((Integer) parcelValues[13]);
    dest.writeString((String) parcelValues[14]);
    dest.writeString((String) parcelValues[15]);
    dest.writeValue(parcelValues[16]);
    dest.writeValue(parcelValues[17]);
    dest.writeString((String) parcelValues[18]);
    dest.writeString((String) parcelValues[19]);
    dest.writeString((String) parcelValues[20]);
    dest.writeInt((Boolean) parcelValues[21] ? 1 : 0);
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
    dest.writeValue(parcelValues[33]);
  }
}
