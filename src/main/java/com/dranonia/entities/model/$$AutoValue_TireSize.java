/*
 * Adds conversion of a tire size into ContentValues for database writes, keyed by the same column
 * names the cursor reader uses.
 */
package com.dranonia.entities.model;

import android.content.ContentValues;

abstract class $$AutoValue_TireSize
  extends $$$AutoValue_TireSize
{
  
  public $$AutoValue_TireSize(String sectionWidth, String aspectRatio, String diameter, String serviceType, String construction, String loadIndex, String speedRating)
  {
    super(sectionWidth, aspectRatio, diameter, serviceType, construction, loadIndex, speedRating);
  }
  
  @Override
  public ContentValues toContentValues()
  {
    // Sized for the seven columns. Values are read through the getters, and a null field is put as
    // an explicit null entry rather than left out.
    ContentValues values = new ContentValues(7);
    
    values.put("section_width", getSectionWidth());
    values.put("aspect_ratio", getAspectRatio());
    values.put("diameter", getDiameter());
    values.put("service_type", getServiceType());
    values.put("construction", getConstruction());
    values.put("load_index", getLoadIndex());
    values.put("speed_rating", getSpeedRating());
    
    return values;
  }
}
