/*
 * Supplies FirebaseRemoteConfig straight from AppModule.provideRemoteConfig; the module is its
 * only input.
 */
package com.dranonia.tormerex.injection.module;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import dagger.internal.Factory;
import dagger.internal.Preconditions;


/** Provides the remote config (AppModule.provideRemoteConfig). */
public final class AppModule_ProvideRemoteConfigFactory implements Factory<FirebaseRemoteConfig> {
  public final AppModule module;

  public AppModule_ProvideRemoteConfigFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public FirebaseRemoteConfig get() {
    // Calls the module again on every get, so whether the instance is shared depends on the
    // module.
    return provideRemoteConfig(module);
  }

  public static AppModule_ProvideRemoteConfigFactory create(AppModule module) {
    return new AppModule_ProvideRemoteConfigFactory(module);
  }

  /**
   * checkNotNullFromProvides throws NullPointerException if the module returns null.
   */
  public static FirebaseRemoteConfig provideRemoteConfig(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideRemoteConfig());
  }
}
