/*
 * Holds a searched place as an immutable value made of a description, a latitude and longitude, a
 * location id and a date. The constructor rejects null for the three object fields, which lets
 * equals and hashCode call methods on them without null tests. The getters return the fields under
 * other names. equals reads the other object through those getters plus the locationId accessor.
 */
package com.dranonia.entities.autovalue;

import java.util.Date;

@SuppressWarnings("all")
abstract class $$$AutoValue_SearchedCity extends SearchedCity {
  private static final long serialVersionUID = 2948907786333471472L;

  private final String description;
  private final double latitude;
  private final double longitude;
  private final String locationId;
  private final Date date;

  public $$$AutoValue_SearchedCity(
      String description,
      double latitude,
      double longitude,
      String locationId,
      Date date) {
    // Each check runs before its field is set and throws NullPointerException naming the field, so
    // no instance exists with a null description, locationId or date.
    if (description == null) {
      throw new NullPointerException("Null description");
    }
    this.description = description;
    this.latitude = latitude;
    this.longitude = longitude;
    if (locationId == null) {
      throw new NullPointerException("Null locationId");
    }
    this.locationId = locationId;
    if (date == null) {
      throw new NullPointerException("Null date");
    }
    this.date = date;
  }

  @Override
  public String getAddress() {
    return description;
  }

  @Override
  public double getLatitude() {
    return latitude;
  }

  @Override
  public double getLongitude() {
    return longitude;
  }

  @Override
  public String getCity() {
    return locationId;
  }

  @Override
  public Date getFetchedDate() {
    return date;
  }

  @Override
  public String toString() {
    return "SearchedCity{"
        + "description=" + description + ", "
        + "latitude=" + latitude + ", "
        + "longitude=" + longitude + ", "
        + "locationId=" + locationId + ", "
        + "date=" + date
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof SearchedCity) {
      SearchedCity that = (SearchedCity) o;
      // Doubles are compared by their long bit patterns, so NaN equals NaN while 0.0 and -0.0
      // differ.
      return (this.description.equals(that.getAddress()))
           && (Double.doubleToLongBits(this.latitude) == Double.doubleToLongBits(that.getLatitude()))
           && (Double.doubleToLongBits(this.longitude) == Double.doubleToLongBits(that.getLongitude()))
           && (this.locationId.equals(that.locationId()))
           && (this.date.equals(that.getFetchedDate()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= this.description.hashCode();
    h *= 1000003;
    // The compound ^= narrows the folded long to int, keeping its low 32 bits after the high half
    // has been XORed in. This stays consistent with the bit comparison in equals.
    h ^= (Double.doubleToLongBits(this.latitude) >>> 32) ^ Double.doubleToLongBits(this.latitude);
    h *= 1000003;
    h ^= (Double.doubleToLongBits(this.longitude) >>> 32) ^ Double.doubleToLongBits(this.longitude);
    h *= 1000003;
    h ^= this.locationId.hashCode();
    h *= 1000003;
    h ^= this.date.hashCode();
    return h;
  }


  @Override
  public String description() {
    return description;
  }

  @Override
  public double latitude() {
    return latitude;
  }

  @Override
  public double longitude() {
    return longitude;
  }

  @Override
  public String locationId() {
    return locationId;
  }

  @Override
  public Date date() {
    return date;
  }
}
