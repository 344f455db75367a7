// Stand-in for the Places SDK's com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest.
package com.google.android.libraries.places.api.net;

import com.google.android.libraries.places.api.model.AutocompleteSessionToken;
import com.google.android.libraries.places.api.model.RectangularBounds;
import java.util.Collections;
import java.util.List;

public final class FindAutocompletePredictionsRequest {
  final String query;
  final List<String> typesFilter;
  final RectangularBounds locationRestriction;

  private FindAutocompletePredictionsRequest(Builder b) {
    query = b.query;
    typesFilter = b.typesFilter;
    locationRestriction = b.locationRestriction;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * This builder has no setters for countries, origin, location bias or cancellation token, which
   * the SDK's builder offers.
   */
  public static final class Builder {
    private String query = "";
    private List<String> typesFilter = Collections.emptyList();
    private RectangularBounds locationRestriction;

    public Builder setQuery(String query) {
      this.query = query;
      return this;
    }

    public Builder setTypesFilter(List<String> typesFilter) {
      this.typesFilter = typesFilter;
      return this;
    }

    public Builder setLocationRestriction(RectangularBounds locationRestriction) {
      this.locationRestriction = locationRestriction;
      return this;
    }

    /** The token only groups requests for Google's billing; there is no server here. */
    public Builder setSessionToken(AutocompleteSessionToken token) {
      return this;
    }

    public FindAutocompletePredictionsRequest build() {
      return new FindAutocompletePredictionsRequest(this);
    }
  }
}
