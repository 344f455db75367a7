// Stand-in for the Places SDK's com.google.android.libraries.places.api.Places (Places 6 needs Java 21, a key and Google's server).
package com.google.android.libraries.places.api;

import android.content.Context;
import com.google.android.libraries.places.api.net.PlacesClient;

public final class Places {
  private static boolean initialized;

  /** No server is asked, so the key goes nowhere. */
  public static synchronized void initializeWithNewPlacesApiEnabled(Context context, String apiKey) {
    initialized = true;
  }

  public static synchronized PlacesClient createClient(Context context) {
    if (!initialized) throw new IllegalStateException("Places must be initialized first.");
    return new PlacesClient(context.getApplicationContext());
  }
}
