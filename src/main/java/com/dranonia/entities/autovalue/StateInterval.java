/*
 * Value type for a named state with a count, a text label and a yes/no flag. It is read from a
 * Cursor through the generated fromCursor17 or built through create, and written back through
 * toContentValues.
 */
package com.dranonia.entities.autovalue;

import android.content.ContentValues;
import android.database.Cursor;
import android.provider.BaseColumns;

import java.io.Serializable;

public abstract class StateInterval implements BaseColumns, Serializable {

    private static final long serialVersionUID = -5239279025074075704L;

    public static StateInterval fromCursor(Cursor source) {

        return $AutoValue_StateInterval.fromCursor17(source);
    }

    /**
     * count is a primitive int, while hasMultiple is a Boolean that this method lets through even
     * when it is null.
     */
    public static StateInterval create(String state, int count, String since, Boolean hasMultiple) {

        return new AutoValue_StateInterval(state, count, since, hasMultiple);
    }

    public abstract String getName();

    public abstract int getCount();

    public abstract String getLabel();

    public abstract boolean isEnabled();

    public abstract ContentValues toContentValues();

  // Accessors under the names the callers and the generated layers use.
  public abstract String stateCode();
  public abstract int interval();
  public abstract String intervalDescription();

  // Field accessors, which the column form reads.
  public abstract boolean recommended();
}
