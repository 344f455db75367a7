/*
 * Parcels a tire set's twenty-five values: four longs, then ints, flags, strings, nullable
 * warranty Integers, reminder ints, a TireSize and a date. createFromParcel reads them in the same
 * sequence that writeToParcel writes them. The constructor keeps the arguments in a boxed array so
 * that writeToParcel can replay them by index.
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
final class AutoValue_TireSet extends $AutoValue_TireSet {
  public static final Parcelable.Creator<AutoValue_TireSet> CREATOR = new Parcelable.Creator<AutoValue_TireSet>() {
    @Override
    public AutoValue_TireSet createFromParcel(Parcel in) {
      // The argument order here is the only link to the written layout. numberOfTires sits between
      // isMissingInfo and needsChecking, so an int read falls between boolean reads, and moving
      // either side alone shifts every later value.
      return new AutoValue_TireSet(
          in.readLong(),
          in.readLong(),
          in.readLong(),
          in.readLong(),
          in.readInt(),
          in.readInt(),
          in.readInt(),
          in.readInt(),
          in.readInt() == 1,
          in.readInt() == 1,
          in.readInt() == 1,
          in.readInt(),
          in.readInt() == 1,
          in.readString(),
          in.readString(),
          in.readString(),
          in.readString(),
          (Integer) in.readValue(AutoValue_TireSet.class.getClassLoader()),
          (Integer) in.readValue(AutoValue_TireSet.class.getClassLoader()),
          (Integer) in.readValue(AutoValue_TireSet.class.getClassLoader()),
          in.readInt(),
          in.readInt(),
          in.readInt(),
          (TireSize) in.readValue(AutoValue_TireSet.class.getClassLoader()),
          (Date) in.readValue(AutoValue_TireSet.class.getClassLoader()));
    }

    @Override
    public AutoValue_TireSet[] newArray(int size) {
      return new AutoValue_TireSet[size];
    }
  };

  // The constructor values, kept for writeToParcel.
  private final Object[] parcelValues;

  AutoValue_TireSet(long localId, long vehicleId, long serverId, long recordLocalId, int kmDriven, int milesDriven, int tireAge, int totalDaysOnVehicle, boolean isMountedOnVehicle, boolean isNew, boolean isMissingInfo, int numberOfTires, boolean needsChecking, String brand, String model, String TINs, String notes, Integer warrantyYears, Integer warrantyMiles, Integer warrantyKm, int reminderYears, int reminderMiles, int reminderKm, TireSize tireSize, Date mountUnmountDate) {
    super(localId, vehicleId, serverId, recordLocalId, kmDriven, milesDriven, tireAge, totalDaysOnVehicle, isMountedOnVehicle, isNew, isMissingInfo, numberOfTires, needsChecking, brand, model, TINs, notes, warrantyYears, warrantyMiles, warrantyKm, reminderYears, reminderMiles, reminderKm, tireSize, mountUnmountDate);
    // Index i in this array is constructor argument i; for example, index 11 is numberOfTires and
    // index 24 is mountUnmountDate. writeToParcel relies on those positions.
    parcelValues = new Object[] {localId, vehicleId, serverId, recordLocalId, kmDriven, milesDriven, tireAge, totalDaysOnVehicle, isMountedOnVehicle, isNew, isMissingInfo, numberOfTires, needsChecking, brand, model, TINs, notes, warrantyYears, warrantyMiles, warrantyKm, reminderYears, reminderMiles, reminderKm, tireSize, mountUnmountDate};
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // The casts unbox: a long argument was boxed to Long, so casting it back and calling writeLong
    // round-trips it unchanged.
    dest.writeLong((Long) parcelValues[0]);
    dest.writeLong((Long) parcelValues[1]);
    dest.writeLong((Long) parcelValues[2]);
    dest.writeLong((Long) parcelValues[3]);
    dest.writeInt((Integer) parcelValues[4]);
    dest.writeInt((Integer) parcelValues[5]);
    dest.writeInt((Integer) parcelValues[6]);
    dest.writeInt((Integer) parcelValues[7]);
    // Booleans become 1 or 0, and createFromParcel treats only 1 as true.
    dest.writeInt((Boolean) parcelValues[8] ? 1 : 0);
    dest.writeInt((Boolean) parcelValues[9] ? 1 : 0);
    dest.writeInt((Boolean) parcelValues[10] ? 1 : 0);
    dest.writeInt((Integer) parcelValues[11]);
    dest.writeInt((Boolean) parcelValues[12] ? 1 : 0);
    dest.writeString((String) parcelValues[13]);
    dest.writeString((String) parcelValues[14]);
    dest.writeString((String) parcelValues[15]);
    dest.writeString((String) parcelValues[16]);
    // The warranty values are nullable Integers, so writeValue adds a type tag and a null warranty
    // reads back as null. The reminder ints after them are primitives and use writeInt.
    dest.writeValue(parcelValues[17]);
    dest.writeValue(parcelValues[18]);
    dest.writeValue(parcelValues[19]);
    dest.writeInt((Integer) parcelValues[20]);
    dest.writeInt((Integer) parcelValues[21]);
    dest.writeInt((Integer) parcelValues[22]);
    // tireSize and the date may be null and go through writeValue. On the reading side, readValue
    // uses the class loader it is given to find the TireSize class.
    dest.writeValue(parcelValues[23]);
    dest.writeValue(parcelValues[24]);
  }
}
