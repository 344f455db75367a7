package com.dranonia.entities.autovalue;

import java.util.Date;

abstract class $AutoValue_SearchedCity extends $$AutoValue_SearchedCity {


  /**
   * Holds state for the superclass only. No copy or write helpers are added here.
   */
  public $AutoValue_SearchedCity(
      String searchedAddress,
      double cityLatitude,
      double cityLongitude,
      String savedCity,
      Date cityFetchedDate) {
    super(
        searchedAddress, cityLatitude, cityLongitude, savedCity, cityFetchedDate);
  }
}
