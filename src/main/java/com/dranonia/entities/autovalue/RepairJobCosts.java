/*
 * Holds an immutable cost estimate split into parts, labor and total, each with an amount and
 * integer bounds, plus a message and an md5 string. Rows are read with fromCursor and written with
 * buildContentValues. getEmptyValues gives the values of an estimate whose numbers are all zero
 * and whose two strings are null. The has-methods test for positive amounts or a non-empty md5.
 */
package com.dranonia.entities.autovalue;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Parcelable;
import android.text.TextUtils;

import com.dranonia.entities.model.ServiceWindow;
import com.google.auto.value.AutoValue;

import java.io.Serializable;

@AutoValue
public abstract class RepairJobCosts implements ServiceWindow, Serializable, Parcelable {
    private static final long serialVersionUID = 3358785882155299910L;

    public abstract ContentValues buildContentValues();

    public static RepairJobCosts create(float partsCost, int partsMax, int partsMin, int partsPercentage, float laborCost, int laborMax, int laborMin, int laborPercentage, float totalCost, int totalMax, int totalMin, String message, String md5) {
        return new AutoValue_RepairJobCosts(partsCost, partsMax, partsMin, partsPercentage, laborCost, laborMax, laborMin, laborPercentage, totalCost, totalMax, totalMin, message, md5);
    }

    public static RepairJobCosts fromCursor(Cursor cursor) {
        return $$AutoValue_RepairJobCosts.fromCursor(cursor);
    }

    public static ContentValues getEmptyValues() {
        // Parts and labor cost are both zero here, so hasCosts on this record is false.
        return create(0.0f, 0, 0, 0, 0.0f, 0, 0, 0, 0.0f, 0, 0, null, null).buildContentValues();
    }

    public String getDescription() {
        // A null message becomes "".
        return message() == null ? "" : message();
    }

    public boolean hasCosts() {
        // Total cost is not checked, so a record with only totalCost set reports no costs.
        return hasPartsCost() || hasLaborCost();
    }

    public boolean hasLaborCost() {
        return laborCost() > 0.0f;
    }

    public boolean hasNotes() {
        // Tests md5(), not message(): a null or empty md5 means there are no notes.
        return !TextUtils.isEmpty(md5());
    }

    public boolean hasPartsCost() {
        return partsCost() > 0.0f;
    }

  // Accessors under the names the callers and the generated layers use.
  public abstract float partsCost();
  public abstract int partsMax();
  public abstract int partsMin();
  public abstract int partsPercentage();
  public abstract float laborCost();
  public abstract int laborMax();
  public abstract int laborMin();
  public abstract int laborPercentage();
  public abstract float totalCost();
  public abstract int totalMax();
  public abstract int totalMin();
  public abstract String message();
  public abstract String md5();
}
