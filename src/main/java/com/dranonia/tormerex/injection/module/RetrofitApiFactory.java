/*
 * Delegates to the network module's provideGarageApi to turn an account manager, Settings and the
 * application into a VehicleApi, rejecting null before it reaches an injection site. The factory
 * path and the static provideRetrofitApi path differ only in who resolves the three dependencies.
 */
package com.dranonia.tormerex.injection.module;

import com.dranonia.tormerex.TormeRexApplication;
import com.dranonia.tormerex.account.DranoniaAccountManager;
import com.dranonia.tormerex.network.coroutineRequests.retrofitApi.VehicleApi;
import com.dranonia.tormerex.util.Settings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies VehicleApi from NetworkModule.provideGarageApi. Each get() resolves the account
 * manager, settings and application providers and calls the module again, so any sharing of one
 * instance must come from the module.
 */
public final class RetrofitApiFactory implements Factory<VehicleApi> {
  /**
   * The module that builds the VehicleApi; this class adds no configuration of its own.
   */
  public final NetworkModule module;

  public final Provider<DranoniaAccountManager> accountManagerProvider;

  public final Provider<Settings> settingsProvider;

  public final Provider<TormeRexApplication> applicationProvider;

  /**
   * Only stores references; constructing the factory calls no provider.
   */
  public RetrofitApiFactory(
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
  public VehicleApi get() {
    // The account manager, settings and application are resolved in that order on each call, then
    // handed to the module.
    return provideRetrofitApi(
        module, accountManagerProvider.get(), settingsProvider.get(), applicationProvider.get());
  }

  /**
   * Equivalent to calling the constructor with the same four arguments.
   */
  public static RetrofitApiFactory create(
      NetworkModule module,
      Provider<DranoniaAccountManager> accountManagerProvider,
      Provider<Settings> settingsProvider,
      Provider<TormeRexApplication> applicationProvider) {
    return new RetrofitApiFactory(module, accountManagerProvider, settingsProvider, applicationProvider);
  }

  public static VehicleApi provideRetrofitApi(
      NetworkModule instance,
      DranoniaAccountManager accountManager,
      Settings settings,
      TormeRexApplication application) {
    // Throws a NullPointerException with the shown message when the module returns null; otherwise
    // the module's VehicleApi is returned as is.
    return Preconditions.checkNotNull(
        instance.provideGarageApi(accountManager, settings, application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
