/*
 * Instance wrapper around DateColumnsKt. readDate reads a Date from a named Cursor column, and
 * writeDate puts one into ContentValues, both in whatever format those functions use.
 */
package com.dranonia.entities.common.adapter;

import android.content.ContentValues;
import android.database.Cursor;

import com.dranonia.entities.utils.DateColumnsKt;

import java.util.Date;

public class DateColumnAdapter {
    public DateColumnAdapter() {
    }

    public Date readDate(Cursor cursor, String columnName) {
        return DateColumnsKt.readDate(cursor, columnName);
    }

    public void writeDate(ContentValues values, String columnName, Date date) {
        DateColumnsKt.putDate(values, columnName, date);
    }
}
