// Stand-in for the Places SDK's com.google.android.libraries.places.api.net.PlacesClient (no Google server here): predictions
// come from the device's android.location.Geocoder, kept to the location restriction; a prediction's place id is the found
// "latitude,longitude", which fetchPlace gives back as the Place's id and location.
package com.google.android.libraries.places.api.net;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Build;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.model.PlaceTypes;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * This is a concrete class built from a Context; in the SDK, PlacesClient is an interface obtained
 * from Places.createClient.
 */
public final class PlacesClient {
  private static final int MAX_PREDICTIONS = 5;
  private final Geocoder geocoder;

  public PlacesClient(Context context) {
    geocoder = new Geocoder(context);
  }

  public Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(FindAutocompletePredictionsRequest request) {
    TaskCompletionSource<FindAutocompletePredictionsResponse> source = new TaskCompletionSource<>();
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      geocoder.getFromLocationName(request.query, MAX_PREDICTIONS, new Geocoder.GeocodeListener() {
        @Override public void onGeocode(List<Address> addresses) {
          source.setResult(predictions(request, addresses));
        }

        @Override public void onError(String message) {
          // Failures come out as IOException here, not as the ApiException that the SDK's tasks
          // fail with.
          source.setException(new IOException(message));
        }
      });
    } else {
      try {
        // On older releases this lookup blocks the calling thread, and the task is already
        // complete when it is returned, whereas SDK calls return at once.
        List<Address> addresses = geocoder.getFromLocationName(request.query, MAX_PREDICTIONS);
        source.setResult(predictions(request, addresses == null ? Collections.emptyList() : addresses));
      } catch (IOException e) {
        source.setException(e);
      }
    }
    return source.getTask();
  }

  public Task<FetchPlaceResponse> fetchPlace(FetchPlaceRequest request) {
    String[] latLng = request.placeId.split(",");
    try {
      if (latLng.length != 2) throw new NumberFormatException(request.placeId);
      LatLng location = new LatLng(Double.parseDouble(latLng[0]), Double.parseDouble(latLng[1]));
      return Tasks.forResult(new FetchPlaceResponse(new Place(
          request.placeFields.contains(Place.Field.ID) ? request.placeId : null,
          request.placeFields.contains(Place.Field.LOCATION) ? location : null)));
    } catch (NumberFormatException e) {
      return Tasks.forException(new ApiException(new Status(CommonStatusCodes.DEVELOPER_ERROR, "Unknown place id " + request.placeId)));
    }
  }

  private static FindAutocompletePredictionsResponse predictions(FindAutocompletePredictionsRequest request, List<Address> addresses) {
    LatLngBounds bounds = request.locationRestriction == null ? null
        : new LatLngBounds(request.locationRestriction.getSouthwest(), request.locationRestriction.getNortheast());
    List<AutocompletePrediction> predictions = new ArrayList<>();
    // Only the location restriction drops addresses; the types filter never removes results here,
    // unlike in the SDK.
    for (Address a : addresses) {
      if (!a.hasLatitude() || !a.hasLongitude()) continue;
      if (bounds != null && !bounds.contains(new LatLng(a.getLatitude(), a.getLongitude()))) continue;
      predictions.add(new AutocompletePrediction(a.getLatitude() + "," + a.getLongitude(), text(a), types(a, request), request.query));
    }
    return new FindAutocompletePredictionsResponse(predictions);
  }

  /** A postal code the query names (or begins) makes a POSTAL_CODE, else a town a LOCALITY, else what the filter asks. */
  private static List<String> types(Address a, FindAutocompletePredictionsRequest request) {
    String query = compact(request.query);
    String postalCode = a.getPostalCode() == null ? "" : compact(a.getPostalCode());
    if (!postalCode.isEmpty() && !query.isEmpty() && (postalCode.startsWith(query) || query.contains(postalCode))) {
      return Collections.singletonList(PlaceTypes.POSTAL_CODE);
    }
    if (a.getLocality() != null) return Collections.singletonList(PlaceTypes.LOCALITY);
    return request.typesFilter;
  }

  private static String compact(String s) {
    return s.replaceAll("\\s", "").toUpperCase(Locale.ROOT);
  }

  /** The geocoder's address lines, or "locality, area postal code, country" when it gives none. */
  private static String text(Address a) {
    List<String> parts = new ArrayList<>();
    for (int i = 0; i <= a.getMaxAddressLineIndex(); i++) parts.add(a.getAddressLine(i));
    if (parts.isEmpty()) {
      parts.add(join(" ", a.getSubThoroughfare(), a.getThoroughfare()));
      parts.add(a.getLocality());
      parts.add(join(" ", a.getAdminArea(), a.getPostalCode()));
      parts.add(a.getCountryName());
    }
    return join(", ", parts.toArray(new String[0]));
  }

  private static String join(String separator, String... parts) {
    StringBuilder sb = new StringBuilder();
    for (String p : parts) {
      if (p == null || p.isEmpty()) continue;
      if (sb.length() > 0) sb.append(separator);
      sb.append(p);
    }
    return sb.toString();
  }
}
