package com.dranonia.entities.common.adapter;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Parcel;

import com.dranonia.entities.utils.DateColumnsKt;

import java.util.Date;

/**
 * A date in a parcel is its epoch milliseconds; in a row it is read and written as DateColumnsKt
 * does. Callers write their own null flag before a parcelled date.
 */
public class DateAdapter {
    public Date readFromParcel(Parcel in) {
        return new Date(in.readLong());
    }

    public void writeToParcel(Date date, Parcel dest) {
        dest.writeLong(date.getTime());
    }
}
