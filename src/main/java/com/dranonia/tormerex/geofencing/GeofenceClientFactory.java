/*
 * Supplies GeofenceClient instances built from the context resolved on each call.
 */
package com.dranonia.tormerex.geofencing;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory: each get() builds a new GeofenceClient from the provided Context.
 */
public final class GeofenceClientFactory implements Factory<GeofenceClient> {
  public final Provider<Context> contextProvider;

  public GeofenceClientFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public GeofenceClient get() {
    return new GeofenceClient(contextProvider.get());
  }

  /**
   * Stores the provider only; nothing is built until get.
   */
  public static GeofenceClientFactory create(Provider<Context> contextProvider) {
    return new GeofenceClientFactory(contextProvider);
  }
}
