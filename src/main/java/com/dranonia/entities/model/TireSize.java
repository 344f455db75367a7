/*
 * Public face of a tire size. Static factories build instances from values, a cursor or a parcel.
 * The abstract methods are implemented by the $-prefixed subclass chain, and the final text
 * methods turn the seven fields into display strings through Android string resources. Two nested
 * helpers let a null size be written and restored through parcels and database rows.
 */
package com.dranonia.entities.model;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import com.dranonia.entities.StringResourceIds;
import com.dranonia.entities.utils.EntitiesUtils;

import java.io.Serializable;

public abstract class TireSize
  implements TireSizeInfo, Serializable, Parcelable
{
  private static final long serialVersionUID = 8011569900518466568L;
  
  public TireSize() {}
  
  /**
   * Maps all seven column keys to null, so a null size can still overwrite its columns.
   */
  public static ContentValues emptyContentValues()
  {
    return empty().toContentValues();
  }
  
  public static TireSize empty()
  {
    return create(null, null, null, null, null, null, null);
  }
  
  /**
   * Delegates to AutoValue_TireSize.CREATOR, so the parcel must be positioned where this size's
   * writeToParcel output begins.
   */
  public static TireSize fromParcel(Parcel parcel)
  {
    return AutoValue_TireSize.CREATOR.createFromParcel(parcel);
  }
  
  public static TireSize create(String sectionWidth, String aspectRatio, String diameter, String serviceType, String construction, String loadIndex, String speedRating)
  {
    return new AutoValue_TireSize(sectionWidth, aspectRatio, diameter, serviceType, construction, loadIndex, speedRating);
  }
  
  public static TireSize fromCursor(Cursor cursor)
  {
    return $$$AutoValue_TireSize.readFromCursor(cursor);
  }
  
  public abstract ContentValues toContentValues();
  
  public abstract TireSize withSectionWidth(String paramString);
  
  public abstract TireSize withAspectRatio(String paramString);
  
  public abstract TireSize withDiameter(String paramString);
  
  public abstract TireSize withLoadIndex(String paramString);
  
  public abstract TireSize withSpeedRating(String paramString);
  
  public abstract TireSize withConstruction(String paramString);
  
  public abstract TireSize withServiceType(String paramString2);
  
  /**
   * Returns an empty string unless all seven fields are present. Otherwise the resource gets, in
   * order: service type (blank when it is None), width, ratio, construction, diameter, load index
   * and speed rating. trim then strips whitespace at both ends of the result.
   */
  public final String getDisplayText(Context context)
  {
    if (isPartial()) {
      return "";
    }
    
    return context.getString(StringResourceIds.tire_size_value, isNoneService() ? "" : getServiceType(), getSectionWidth(), getAspectRatio(), getConstruction(), getDiameter(), getLoadIndex(), getSpeedRating()).trim();
  }
  
  /**
   * Falls back in three steps: the full display text when no field is missing, then the
   * width/ratio/diameter text, then partial_info. A 205/55/16 size missing only its speed rating
   * gets the minimal form; if the diameter is also missing, it gets partial_info.
   */
  public String describe(Context context)
  {
    String text = getMinimalText(context);
    
    if (!isPartial()) {
      return getDisplayText(context);
    }
    if (!text.equals("")) {
      return text;
    }
    return context.getString(StringResourceIds.partial_info);
  }
  
  /**
   * Needs only width, ratio and diameter. If isEmpty reports any of them, it returns the empty
   * string, which describe takes as the signal to fall back further.
   */
  public final String getMinimalText(Context context)
  {
    if ((EntitiesUtils.INSTANCE.isEmpty(getSectionWidth())) || (EntitiesUtils.INSTANCE.isEmpty(getAspectRatio())) || (EntitiesUtils.INSTANCE.isEmpty(getDiameter()))) {
      return "";
    }
    return context.getString(StringResourceIds.tire_size_minimal_value, getSectionWidth(), getAspectRatio(), getDiameter());
  }
  
  /**
   * True as soon as isEmpty reports any one of the seven fields.
   */
  public final boolean isPartial()
  {
    return (EntitiesUtils.INSTANCE.isEmpty(getSectionWidth())) || (EntitiesUtils.INSTANCE.isEmpty(getServiceType())) || 
      (EntitiesUtils.INSTANCE.isEmpty(getAspectRatio())) || (EntitiesUtils.INSTANCE.isEmpty(getConstruction())) || 
      (EntitiesUtils.INSTANCE.isEmpty(getDiameter())) || (EntitiesUtils.INSTANCE.isEmpty(getLoadIndex())) || 
      (EntitiesUtils.INSTANCE.isEmpty(getSpeedRating()));
  }
  
  public boolean isComplete()
  {
    return (EntitiesUtils.INSTANCE.isEmpty(getSectionWidth())) && (EntitiesUtils.INSTANCE.isEmpty(getServiceType())) && 
      (EntitiesUtils.INSTANCE.isEmpty(getAspectRatio())) && (EntitiesUtils.INSTANCE.isEmpty(getConstruction())) && 
      (EntitiesUtils.INSTANCE.isEmpty(getDiameter())) && (EntitiesUtils.INSTANCE.isEmpty(getLoadIndex())) && 
      (EntitiesUtils.INSTANCE.isEmpty(getSpeedRating()));
  }
  
  /**
   * Only the exact, case-sensitive string None matches, and the isEmpty test runs before equals is
   * called.
   */
  public boolean isNoneService()
  {
    return (!EntitiesUtils.INSTANCE.isEmpty(getServiceType())) && (getServiceType().equals("None"));
  }
  
  public static class TireSizeParcelHelper
  {
    /**
     * Writes a 1 marker followed by the size's own parcel data, or just a 0 for null.
     * readFromParcel reads in this same order and returns null for any marker other than 1.
     */
    public void writeToParcel(TireSize tireSize, Parcel parcel)
    {
      if (tireSize == null)
      {
        parcel.writeInt(0);
      }
      else
      {
        parcel.writeInt(1);
        tireSize.writeToParcel(parcel, 0);
      }
    }
    
    public TireSize readFromParcel(Parcel parcel)
    {
      if (parcel.readInt() == 1) {
        return TireSize.fromParcel(parcel);
      }
      return null;
    }
  }
  
  public static class TireSizeDbHelper
  {
    /**
     * A null size still writes all seven keys with null values, so those columns are set to null
     * rather than left out.
     */
    public void putValues(ContentValues values, String prefix, TireSize tireSize)
    {
      if (tireSize != null) {
        values.putAll(tireSize.toContentValues());
      } else {
        values.putAll(TireSize.emptyContentValues());
      }
    }
    
    public TireSize fromCursor(Cursor cursor, String prefix)
    {
      return TireSize.fromCursor(cursor);
    }
  }

  // Accessors under the names the callers and the generated layers use.
  public abstract String aspectRatio();
  public abstract String construction();
  public abstract String diameter();
  public abstract String loadIndex();
  public abstract String sectionWidth();
  public abstract String serviceType();
  public abstract String speedRating();

  public static TireSize create(Cursor cursor) {
    return fromCursor(cursor);
  }
}
