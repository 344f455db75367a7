/*
 * Holds an ordered array of vehicle ids and can travel through both Java serialization and an
 * Android Parcel. In the Parcel form an explicit length int is written, followed by the long
 * array. The Parcel constructor reads them back in that same order.
 */
package com.dranonia.tormerex.entity.api.send;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.Arrays;

/**
 * Helper class for an ordered vehicle id list
 */
public final class VehiclesOrderData implements Serializable, Parcelable {
  public static final long serialVersionUID = -8184173770190532640L;

  public long[] orderedVehicleIds;

  /**
   * Keeps the caller's array itself, so later changes to that array show up in this object.
   */
  public VehiclesOrderData(@NonNull long[] vehicleIds) {
    orderedVehicleIds = vehicleIds;
  }

  public final long[] getOrderedVehicleIds() {
    return orderedVehicleIds;
  }

  @Override public String toString() {
    return "VehiclesOrderData{" +
            "orderedVehicleIds=" + Arrays.toString(orderedVehicleIds) +
            '}';
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // The length is written first so that the reading side can allocate an array of exactly this
    // size before readLongArray fills it.
    dest.writeInt(orderedVehicleIds.length);
    dest.writeLongArray(orderedVehicleIds);
  }

  /**
   * Reads in the same order as writeToParcel: the extra length int first, then the array, whose
   * own stored length must match that allocation.
   */
  public VehiclesOrderData(Parcel in) {
    orderedVehicleIds = new long[in.readInt()];
    in.readLongArray(orderedVehicleIds);
  }

  public static final Parcelable.Creator<VehiclesOrderData> CREATOR = new Parcelable.Creator<VehiclesOrderData>() {
    @Override
    public VehiclesOrderData createFromParcel(Parcel source) {
      return new VehiclesOrderData(source);
    }

    @Override
    public VehiclesOrderData[] newArray(int size) {
      return new VehiclesOrderData[size];
    }
  };
}
