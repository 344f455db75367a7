/*
 * Builds RxLocationProvider instances from two stored javax.inject Providers, a Context and a
 * FirebaseRemoteConfig. get() resolves both and passes them to the constructor in that order,
 * create() only wraps the providers, and newInstance() skips providers and builds directly from
 * values already in hand.
 */
package com.dranonia.tormerex.location;

import android.content.Context;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RxLocationProvider_Factory implements Factory<RxLocationProvider> {
  private final Provider<Context> contextProvider;

  private final Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider;

  public RxLocationProvider_Factory(Provider<Context> contextProvider,
      Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider) {
    this.contextProvider = contextProvider;
    this.firebaseRemoteConfigProvider = firebaseRemoteConfigProvider;
  }

  @Override
  public RxLocationProvider get() {
    // Each call constructs a new RxLocationProvider, so any sharing of the Context or config
    // between calls depends only on what the providers return.
    return new RxLocationProvider(contextProvider.get(), firebaseRemoteConfigProvider.get());
  }

  public static RxLocationProvider_Factory create(Provider<Context> contextProvider,
      Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider) {
    return new RxLocationProvider_Factory(contextProvider, firebaseRemoteConfigProvider);
  }

  public static RxLocationProvider newInstance(Context context,
      FirebaseRemoteConfig firebaseRemoteConfig) {
    return new RxLocationProvider(context, firebaseRemoteConfig);
  }
}
