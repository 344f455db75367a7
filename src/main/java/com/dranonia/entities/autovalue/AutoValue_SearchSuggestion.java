/*
 * Holds a place search suggestion: place id, description and coordinates. It reports its label as
 * the description and its code as the place id, and it stores every value once when it is
 * constructed.
 */
package com.dranonia.entities.autovalue;

final class AutoValue_SearchSuggestion extends SearchSuggestion {

    /**
     * Sets the version identifier that Java serialization checks. Changing it stops earlier
     * serialized instances from being read.
     */
    private static final long serialVersionUID = -6048266344883245591L;

    private final String placeId;
    private final String description;
    private final double latitude;
    private final double longitude;

    /**
     * Only a null description is rejected. placeId can still be null, so getCode and placeId may
     * return null.
     */
    public AutoValue_SearchSuggestion(String placeId, String description, double latitude, double longitude) {
        this.placeId = placeId;
        if (description == null) {
            throw new NullPointerException("Null description");
        }
        this.description = description;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public String getLabel() {
        return description;
    }

    @Override
    public String getCode() {
        return placeId;
    }

  @Override
  public String placeId() {
    return placeId;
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
}
