/*
 * Stores the location provider in ZipSearchActivity's field as given, without a null check, so
 * that field must stay visible in this package.
 */
package com.dranonia.tormerex.feature.vehiclesummary.common;

import com.dranonia.tormerex.location.RxLocationProvider;

public final class ZipSearchActivityMembersInjector {
  public static void injectLocationProvider(ZipSearchActivity instance,
      RxLocationProvider reactiveProvider) {
    instance.reactiveProvider = reactiveProvider;
  }
}
