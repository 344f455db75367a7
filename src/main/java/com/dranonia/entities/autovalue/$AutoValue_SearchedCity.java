/*
 * Holds a searched city's description, coordinates, location id and date, passing all five values
 * straight to its superclass.
 */
package com.dranonia.entities.autovalue;

import java.util.Date;

abstract class $AutoValue_SearchedCity extends $$AutoValue_SearchedCity {


  public $AutoValue_SearchedCity(
      String description,
      double latitude,
      double longitude,
      String locationId,
      Date date) {
    super(
        description, latitude, longitude, locationId, date);
  }
}
