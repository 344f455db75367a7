/*
 * Parcels a nullable Date as a presence byte followed, only when present, by its epoch
 * milliseconds; the reader must consume the byte before the long, matching toParcel's write order.
 */
package com.dranonia.tormerex.entity.common.adapter;

import android.os.Parcel;

import com.ryanharter.auto.value.parcel.TypeAdapter;

import java.util.Date;

public class DateParcelAdapter implements TypeAdapter<Date> {

  @Override
  public Date fromParcel(Parcel parcel) {
    return parcel.readByte() == 1 ? new Date(parcel.readLong()) : null;
  }

  @Override
  public void toParcel(Date date, Parcel parcel) {
    if (date == null) {
      parcel.writeByte((byte) 0);
    } else {
      parcel.writeByte((byte) 1);
      parcel.writeLong(date.getTime());
    }
  }
}
