/*
 * Lets a dashboard event travel in an Android Parcel. writeToParcel writes the fields in a fixed
 * order, and CREATOR.createFromParcel reads them back in exactly that order, so the two sequences
 * must change together. A nullable field is preceded by an int marker: 1 means null and nothing
 * follows, while 0 means the value follows. The static adapters handle the type, the dates, the
 * last service record and the history list, and are shared by every instance.
 */
package com.dranonia.entities.autovalue;

import android.os.Parcel;
import android.os.Parcelable;

import com.dranonia.entities.common.adapter.DateAdapter;
import com.dranonia.entities.common.type.DashboardEventType;

import java.util.Date;
import java.util.List;

final class AutoValue_DashboardEvent extends $AutoValue_DashboardEvent {

  /**
   * Static adapters shared by both directions of parcelling. The getters below are the only way
   * the read and write code reaches them.
   */
  public static final DashboardEventType.DashboardEventTypeAdapter2 dashboardEventTypeAdapter = new DashboardEventType.DashboardEventTypeAdapter2();
  public static final DateAdapter dateAdapter = new DateAdapter();
  public static final VehicleRecord.ParcelAdapter recordAdapter = new VehicleRecord.ParcelAdapter();
  public static final DashboardEvent.ParcelAdapter longListAdapter = new DashboardEvent.ParcelAdapter();
  /**
   * The order of reads has to mirror writeToParcel. For example, with a null sublabel the writer
   * puts only a 1, the reader sees a value other than 0 and returns null without a readString, and
   * the next readInt is percentComplete.
   */
  public static final Parcelable.Creator<AutoValue_DashboardEvent> CREATOR = new Parcelable.Creator<AutoValue_DashboardEvent>() {
    @Override public AutoValue_DashboardEvent createFromParcel(Parcel in) {
      // label and statusDisplay are read with no marker, because the writer does not give them
      // one. The two booleans are read as a test against 1.
      return new AutoValue_DashboardEvent(
          in.readString(),
          (in.readInt() == 0 ? in.readString() : null),
          in.readInt(),
          (in.readInt() == 0 ? in.readString() : null),
          in.readString(),
          in.readInt(),
          getDashboardEventTypeAdapter().readFrom(in),
          (in.readInt() == 0 ? in.readString() : null),
          in.readInt(),
          in.readInt(),
          (in.readInt() == 0 ? in.readString() : null),
          (in.readInt() == 0 ? in.readString() : null),
          (in.readInt() == 0 ? getDateAdapter().readFromParcel(in) : null),
          in.readInt(),
          (in.readInt() == 0 ? getRecordAdapter().readFrom(in) : null),
          in.readInt() == 1,
          in.readInt() == 1,
          in.readLong(),
          (in.readInt() == 0 ? getLongListAdapter().readList(in) : null),
          in.readLong(),
          (in.readInt() == 0 ? getDateAdapter().readFromParcel(in) : null));
    }

    // Creates an empty array of the requested size, as Parcelable.Creator requires.
    @Override public AutoValue_DashboardEvent[] newArray(int size) {
      return new AutoValue_DashboardEvent[size];
    }
  };

  /**
   * Forwards all 21 values to the superclass in order. The same order is used by createFromParcel.
   */
  public AutoValue_DashboardEvent(final String label, final String sublabel, final int percentComplete, final String statusCode, final String statusDisplay, final int statusNumber, final DashboardEventType type, final String url, final int interval, final int intervalMonth, final String recommendedInterval, final String recommendedSevereInterval, final Date nextDueDate, final int nextDueOdometer, final VehicleRecord lastServiceRecord, final boolean displayable, final boolean trackable, final long vehicleId, final List<Long> history, final long tireSetId, final Date remainingTimeDueDate) {
    super(label, sublabel, percentComplete, statusCode, statusDisplay, statusNumber, type, url, interval, intervalMonth, recommendedInterval, recommendedSevereInterval, nextDueDate, nextDueOdometer, lastServiceRecord, displayable, trackable, vehicleId, history, tireSetId, remainingTimeDueDate);
  }

  public static DateAdapter getDateAdapter(){
	  return dateAdapter;
  }
	
  public static DashboardEventType.DashboardEventTypeAdapter2 getDashboardEventTypeAdapter(){
	  return dashboardEventTypeAdapter;
  }
	
  public static VehicleRecord.ParcelAdapter getRecordAdapter(){
	  return recordAdapter;
  }
	
  public static DashboardEvent.ParcelAdapter getLongListAdapter(){
	  return longListAdapter;
  }
  /**
   * Writes the fields in the order createFromParcel reads them. Adding, removing or moving a field
   * in only one of the two shifts every later read.
   */
  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(label());
    // Writes the null marker: 1 alone for null, or 0 followed by the String. The reader tests for
    // 0, so only these two values are used.
    if (sublabel() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(sublabel());
    }
    dest.writeInt(percentComplete());
    if (statusCode() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(statusCode());
    }
    dest.writeString(statusDisplay());
    dest.writeInt(statusNumber());
    // type has no null marker, so how a null type is handled depends on the adapter's writeTo and
    // readFrom.
    getDashboardEventTypeAdapter().writeTo(type(), dest);
    if (url() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(url());
    }
    dest.writeInt(interval());
    dest.writeInt(intervalMonth());
    if (recommendedInterval() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(recommendedInterval());
    }
    if (recommendedSevereInterval() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(recommendedSevereInterval());
    }
    // Dates go through DateAdapter only when they are present. The same marker pattern is used
    // again for remainingTimeDueDate at the end.
    if (nextDueDate() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      getDateAdapter().writeToParcel(nextDueDate(), dest);
    }
    dest.writeInt(nextDueOdometer());
    // A non-null last service record is written through VehicleRecord.ParcelAdapter, so its layout
    // comes from that adapter.
    if (lastServiceRecord() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      getRecordAdapter().writeTo(lastServiceRecord(), dest);
    }
    // Booleans are written as 1 or 0, and the reader turns them back with == 1.
    dest.writeInt(displayable() ? 1:0);
    dest.writeInt(trackable() ? 1:0);
    dest.writeLong(vehicleId());
    // A null history list is kept apart from an empty one: null writes only the marker, while an
    // empty list writes 0 and lets the adapter write it.
    if (history() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      getLongListAdapter().writeList(history(), dest);
    }
    dest.writeLong(tireSetId());
    if (remainingTimeDueDate() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      getDateAdapter().writeToParcel(remainingTimeDueDate(), dest);
    }
  }

  /**
   * Returns 0, meaning the parcel holds no file descriptors.
   */
  @Override
  public int describeContents() {
    return 0;
  }

}
