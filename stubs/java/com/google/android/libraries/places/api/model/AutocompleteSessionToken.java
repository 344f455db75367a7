// Stand-in for the Places SDK's com.google.android.libraries.places.api.model.AutocompleteSessionToken.
package com.google.android.libraries.places.api.model;

public final class AutocompleteSessionToken {
  public static AutocompleteSessionToken newInstance() {
    return new AutocompleteSessionToken();
  }
}
