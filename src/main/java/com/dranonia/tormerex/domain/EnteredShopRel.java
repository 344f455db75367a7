/*
 * Maps one row of the entered_shop_rel table, a row id plus a comp code, to an object that can be
 * rebuilt from a Cursor, passed between Android components as a Parcel, Java-serialized, or turned
 * back into ContentValues for a database write.
 */
package com.dranonia.tormerex.domain;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.BaseColumns;

import java.io.Serializable;

public class EnteredShopRel implements Parcelable, BaseColumns, Serializable {

    /**
     * Fixed so Java-serialized instances stay readable as long as the field layout keeps its form.
     */
    private static final long serialVersionUID = -6586969667642514841L;

    public static final String TABLE_NAME = "entered_shop_rel";

    public static final String COMP_CODE = "comp_code_rel";

    /**
     * Sorts ascending by the _id column.
     */
    public static final String DEFAULT_SORT_ORDER = BaseColumns._ID + " ASC";

    public long id;

    public String compCode;

    public static final Parcelable.Creator<EnteredShopRel> CREATOR = new Parcelable.Creator<EnteredShopRel>() {
        @Override
        public EnteredShopRel createFromParcel(Parcel in) {
            return new EnteredShopRel(in);
        }

        @Override
        public EnteredShopRel[] newArray(int size) {
            return new EnteredShopRel[size];
        }
    };

    public EnteredShopRel(Cursor cursor) {
        // getColumnIndexOrThrow throws if the cursor's projection lacks _ID or COMP_CODE, so
        // queries must select both columns.
        id = cursor.getLong(cursor.getColumnIndexOrThrow(BaseColumns._ID));
        compCode = cursor.getString(cursor.getColumnIndexOrThrow(COMP_CODE));
    }

    public EnteredShopRel(String compCode) {
        this.compCode = compCode;
    }

    public EnteredShopRel(Parcel in) {
        readFromParcel(in);
    }

    public EnteredShopRel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Written as a long, then a string; readFromParcel must read them back in this same order.
        out.writeLong(id);
        out.writeString(compCode);
    }

    private void readFromParcel(Parcel in) {
        id = in.readLong();
        compCode = in.readString();
    }

    public ContentValues fillContentValues(ContentValues values) {
        // Only the comp code is put, so id is left out of the values.
        values.put(COMP_CODE, compCode);
        return values;
    }

    @Override
    public String toString() {
        return "EnteredShop{" +
                "id='" + id + '\'' +
                ", compCode='" + compCode + '\'' +
                '}';
    }
}
