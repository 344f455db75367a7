/*
 * Supplies BreakingChangesManager by passing a context, settings and remote config, all resolved
 * on each get, to AppModule.provideBreakingChangesManager. The remote config is itself a
 * dependency here, so its provider is resolved before the manager is built.
 */
package com.dranonia.tormerex.injection.module;

import android.content.Context;
import com.dranonia.tormerex.service.BreakingChangesManager;
import com.dranonia.tormerex.util.Settings;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/** Provides the mandatory-update checker (AppModule.provideBreakingChangesManager). */
public final class AppModule_ProvideBreakingChangesManagerFactory implements Factory<BreakingChangesManager> {
  public final AppModule module;

  public final Provider<Context> contextProvider;

  public final Provider<Settings> settingsProvider;

  public final Provider<FirebaseRemoteConfig> remoteConfigProvider;

  /**
   * Keeps the module and three providers; nothing is resolved until get.
   */
  public AppModule_ProvideBreakingChangesManagerFactory(AppModule module, Provider<Context> contextProvider, Provider<Settings> settingsProvider, Provider<FirebaseRemoteConfig> remoteConfigProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.settingsProvider = settingsProvider;
    this.remoteConfigProvider = remoteConfigProvider;
  }

  @Override
  public BreakingChangesManager get() {
    // Resolves context, settings and remote config in that order on every call.
    return provideBreakingChangesManager(module, contextProvider.get(), settingsProvider.get(), remoteConfigProvider.get());
  }

  public static AppModule_ProvideBreakingChangesManagerFactory create(AppModule module, Provider<Context> contextProvider, Provider<Settings> settingsProvider, Provider<FirebaseRemoteConfig> remoteConfigProvider) {
    return new AppModule_ProvideBreakingChangesManagerFactory(module, contextProvider, settingsProvider, remoteConfigProvider);
  }

  /**
   * checkNotNullFromProvides throws NullPointerException when the module returns null.
   */
  public static BreakingChangesManager provideBreakingChangesManager(AppModule instance, Context context, Settings settings, FirebaseRemoteConfig remoteConfig) {
    return Preconditions.checkNotNullFromProvides(instance.provideBreakingChangesManager(context, settings, remoteConfig));
  }
}
