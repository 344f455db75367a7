/*
 * Builds a VehiclePreferences from a Context supplied through a Provider, and reads that Context
 * only when get() is called rather than at construction.
 */
package com.dranonia.tormerex.util;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class AppPreferencesFactory implements Factory<VehiclePreferences> {
  public final Provider<Context> contextProvider;

  public AppPreferencesFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static AppPreferencesFactory create(Provider<Context> contextProvider) {
    return new AppPreferencesFactory(contextProvider);
  }

  @Override
  public VehiclePreferences get() {
    // A new VehiclePreferences is made on every call, and no instance is cached here.
    return new VehiclePreferences(contextProvider.get());
  }
}
