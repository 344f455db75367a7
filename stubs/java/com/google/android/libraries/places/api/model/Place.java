// Stand-in for the Places SDK's com.google.android.libraries.places.api.model.Place: only the fields asked for are set.
package com.google.android.libraries.places.api.model;

import com.google.android.gms.maps.model.LatLng;

public final class Place {
  public enum Field { ID, LOCATION }

  private final String id;
  private final LatLng location;

  public Place(String id, LatLng location) {
    this.id = id;
    this.location = location;
  }

  public String getId() {
    return id;
  }

  public LatLng getLocation() {
    return location;
  }
}
