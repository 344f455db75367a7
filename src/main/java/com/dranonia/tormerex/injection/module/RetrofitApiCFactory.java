/*
 * Builds a ConsumerInventoryApi from an account manager, Settings and the application, delegating
 * construction to the network module's provideServiceApi. The factory's get() and the static
 * provideRetrofitApiC both funnel into the same module call and null check, so choosing one entry
 * point over the other does not change the result.
 */
package com.dranonia.tormerex.injection.module;

import com.dranonia.tormerex.TormeRexApplication;
import com.dranonia.tormerex.account.DranoniaAccountManager;
import com.dranonia.tormerex.network.coroutineRequests.retrofitApi.ConsumerInventoryApi;
import com.dranonia.tormerex.util.Settings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies ConsumerInventoryApi through NetworkModule.provideServiceApi, although this
 * class's own methods carry the RetrofitApiC name. Nothing is held between calls, so each get()
 * resolves all three providers and calls the module afresh.
 */
public final class RetrofitApiCFactory implements Factory<ConsumerInventoryApi> {
  /**
   * Holds the network module whose provideServiceApi does the actual building.
   */
  public final NetworkModule module;

  public final Provider<DranoniaAccountManager> accountManagerProvider;

  public final Provider<Settings> settingsProvider;

  public final Provider<TormeRexApplication> applicationProvider;

  /**
   * Stores the module and providers only; no provider is called until get().
   */
  public RetrofitApiCFactory(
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
  public ConsumerInventoryApi get() {
    // Evaluated left to right: the account manager, then settings, then the application are
    // resolved before the module call.
    return provideRetrofitApiC(
        module, accountManagerProvider.get(), settingsProvider.get(), applicationProvider.get());
  }

  public static RetrofitApiCFactory create(
      NetworkModule module,
      Provider<DranoniaAccountManager> accountManagerProvider,
      Provider<Settings> settingsProvider,
      Provider<TormeRexApplication> applicationProvider) {
    return new RetrofitApiCFactory(module, accountManagerProvider, settingsProvider, applicationProvider);
  }

  public static ConsumerInventoryApi provideRetrofitApiC(
      NetworkModule instance,
      DranoniaAccountManager accountManager,
      Settings settings,
      TormeRexApplication application) {
    // A null from provideServiceApi throws a NullPointerException carrying the message below; any
    // other value is returned unchanged.
    return Preconditions.checkNotNull(
        instance.provideServiceApi(accountManager, settings, application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
