/*
 * Adds reading a tire size from a database cursor on top of the field-holding base; the
 * constructor only forwards its seven values up the chain.
 */
package com.dranonia.entities.model;

import android.database.Cursor;

abstract class $$$AutoValue_TireSize
  extends $$$$AutoValue_TireSize
{
  
  public $$$AutoValue_TireSize(String sectionWidth, String aspectRatio, String diameter, String serviceType, String construction, String loadIndex, String speedRating)
  {
    super(sectionWidth, aspectRatio, diameter, serviceType, construction, loadIndex, speedRating);
  }
  
  /**
   * Looks up each column by name and copies it only when getColumnIndex did not return -1 and the
   * value is not SQL NULL. So a missing speed_rating column or a NULL diameter leaves that field
   * null instead of failing. The column names match the keys toContentValues writes, so a stored
   * size reads back field for field.
   */
  public static AutoValue_TireSize readFromCursor(Cursor cursor)
  {

	  String sectionWidth = null;
	  String aspectRatio = null;
	  String diameter = null;
	  String serviceType = null;
	  String construction = null;
	  String loadIndex = null;
	  String speedRating = null;

	  int index = cursor.getColumnIndex("section_width");

	  if ((index != -1) && (!cursor.isNull(index))) {
		  sectionWidth = cursor.getString(index);
	  }

	  index = cursor.getColumnIndex("aspect_ratio");

	  if ((index != -1) && (!cursor.isNull(index))) {
		  aspectRatio = cursor.getString(index);
	  }

	  index = cursor.getColumnIndex("diameter");

	  if ((index != -1) && (!cursor.isNull(index))) {
		  diameter = cursor.getString(index);
	  }

	  index = cursor.getColumnIndex("service_type");

	  if ((index != -1) && (!cursor.isNull(index))) {
		  serviceType = cursor.getString(index);
	  }

	  index = cursor.getColumnIndex("construction");

	  if ((index != -1) && (!cursor.isNull(index))) {
		  construction = cursor.getString(index);
	  }

	  index = cursor.getColumnIndex("load_index");

	  if ((index != -1) && (!cursor.isNull(index))) {
		  loadIndex = cursor.getString(index);
	  }

	  index = cursor.getColumnIndex("speed_rating");

	  if ((index != -1) && (!cursor.isNull(index))) {
		  speedRating = cursor.getString(index);
	  }

	  return new AutoValue_TireSize(sectionWidth, aspectRatio, diameter, serviceType, construction, loadIndex, speedRating);
  }
}
