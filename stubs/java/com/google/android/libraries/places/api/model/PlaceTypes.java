// Stand-in for the Places SDK's com.google.android.libraries.places.api.model.PlaceTypes (same values).
package com.google.android.libraries.places.api.model;

/**
 * Only a few of the SDK's type constants exist here; their values match.
 */
public final class PlaceTypes {
  public static final String ADDRESS = "address";
  public static final String ADMINISTRATIVE_AREA_LEVEL_3 = "administrative_area_level_3";
  public static final String LOCALITY = "locality";
  public static final String NEIGHBORHOOD = "neighborhood";
  public static final String POSTAL_CODE = "postal_code";
  public static final String REGIONS = "(regions)";
  public static final String SUBLOCALITY = "sublocality";
}
