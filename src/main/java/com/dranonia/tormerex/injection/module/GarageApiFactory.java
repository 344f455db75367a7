/*
 * Supplies a GarageApi to the Dagger graph. get() resolves the account manager, settings and
 * application from their three providers, in that order, and passes them to the network module's
 * provideVehicleApi, rejecting a null result. Nothing is cached here, so every get() call resolves
 * the providers and asks the module again. The static create and provideVehicleApi methods let
 * callers build the factory, or call the module, without an instance.
 */
package com.dranonia.tormerex.injection.module;

import com.dranonia.tormerex.TormeRexApplication;
import com.dranonia.tormerex.account.DranoniaAccountManager;
import com.dranonia.tormerex.network.coroutineRequests.retrofitApi.GarageApi;
import com.dranonia.tormerex.util.Settings;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/** Provides the garage API (NetworkModule.provideVehicleApi). */
public final class GarageApiFactory implements Factory<GarageApi> {
  public final NetworkModule module;

  public final Provider<DranoniaAccountManager> managerProvider;

  public final Provider<Settings> settingsProvider;

  public final Provider<TormeRexApplication> applicationProvider;

  public GarageApiFactory(NetworkModule module, Provider<DranoniaAccountManager> managerProvider, Provider<Settings> settingsProvider, Provider<TormeRexApplication> applicationProvider) {
    this.module = module;
    this.managerProvider = managerProvider;
    this.settingsProvider = settingsProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public GarageApi get() {
    return provideVehicleApi(module, managerProvider.get(), settingsProvider.get(), applicationProvider.get());
  }

  public static GarageApiFactory create(NetworkModule module, Provider<DranoniaAccountManager> managerProvider, Provider<Settings> settingsProvider, Provider<TormeRexApplication> applicationProvider) {
    return new GarageApiFactory(module, managerProvider, settingsProvider, applicationProvider);
  }

  public static GarageApi provideVehicleApi(NetworkModule instance, DranoniaAccountManager manager, Settings settings, TormeRexApplication application) {
    // A null from the module raises NullPointerException here instead of being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideVehicleApi(manager, settings, application));
  }
}
