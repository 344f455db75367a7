/*
 * Produces the BeaconWebApi binding by resolving an account manager, Settings and the application,
 * then delegating to the network module's provideBeaconWebApi. get() and the static
 * provideBeaconWebApi share one path, so the null check applies whichever entry point a caller
 * uses. The factory holds no result, so each repeated get() reaches the module again.
 */
package com.dranonia.tormerex.injection.module;

import com.dranonia.CarCareNetwork.api.BeaconWebApi;
import com.dranonia.tormerex.TormeRexApplication;
import com.dranonia.tormerex.account.DranoniaAccountManager;
import com.dranonia.tormerex.util.Settings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Fields are final and set once in the constructor; create is a static way to obtain an equivalent
 * instance from the same arguments.
 */
public final class BeaconWebApiFactory implements Factory<BeaconWebApi> {
  public final NetworkModule module;

  public final Provider<DranoniaAccountManager> accountManagerProvider;

  public final Provider<Settings> settingsProvider;

  public final Provider<TormeRexApplication> applicationProvider;

  public BeaconWebApiFactory(
      NetworkModule module,
      Provider<DranoniaAccountManager> accountManagerProvider,
      Provider<Settings> settingsProvider,
      Provider<TormeRexApplication> applicationProvider) {
    this.module = module;
    this.accountManagerProvider = accountManagerProvider;
    this.settingsProvider = settingsProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public BeaconWebApi get() {
    // Providers are resolved in argument order: account manager, settings, then application, the
    // same order the module method takes them.
    return provideBeaconWebApi(
        module, accountManagerProvider.get(), settingsProvider.get(), applicationProvider.get());
  }

  public static BeaconWebApiFactory create(
      NetworkModule module,
      Provider<DranoniaAccountManager> accountManagerProvider,
      Provider<Settings> settingsProvider,
      Provider<TormeRexApplication> applicationProvider) {
    return new BeaconWebApiFactory(module, accountManagerProvider, settingsProvider, applicationProvider);
  }

  public static BeaconWebApi provideBeaconWebApi(
      NetworkModule instance,
      DranoniaAccountManager accountManager,
      Settings settings,
      TormeRexApplication application) {
    // A null from the module raises a NullPointerException with the shown message instead of
    // injecting null.
    return Preconditions.checkNotNull(
        instance.provideBeaconWebApi(accountManager, settings, application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
