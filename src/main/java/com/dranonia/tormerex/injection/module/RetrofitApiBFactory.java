/*
 * Turns an account manager, Settings and the application into an AccountDeletionApi by delegating
 * to the network module's provideReportApi and rejecting a null result. The instance method get()
 * resolves the providers itself, while the static provideRetrofitApiB serves callers that already
 * hold the three values.
 */
package com.dranonia.tormerex.injection.module;

import com.dranonia.tormerex.TormeRexApplication;
import com.dranonia.tormerex.account.DranoniaAccountManager;
import com.dranonia.tormerex.network.coroutineRequests.retrofitApi.AccountDeletionApi;
import com.dranonia.tormerex.util.Settings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies AccountDeletionApi through NetworkModule.provideReportApi, although this
 * class's own methods carry the RetrofitApiB name. Each get() resolves all three providers and
 * calls the module again; nothing is cached.
 */
public final class RetrofitApiBFactory implements Factory<AccountDeletionApi> {
  /**
   * The network module instance whose provideReportApi builds the API; every request is passed on
   * to it.
   */
  public final NetworkModule module;

  public final Provider<DranoniaAccountManager> accountManagerProvider;

  public final Provider<Settings> settingsProvider;

  public final Provider<TormeRexApplication> applicationProvider;

  /**
   * All four arguments are stored as given; nothing is resolved or validated at construction time.
   */
  public RetrofitApiBFactory(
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
  public AccountDeletionApi get() {
    // Providers are resolved left to right, account manager, then settings, then application,
    // matching the order the module method takes them.
    return provideRetrofitApiB(
        module, accountManagerProvider.get(), settingsProvider.get(), applicationProvider.get());
  }

  public static RetrofitApiBFactory create(
      NetworkModule module,
      Provider<DranoniaAccountManager> accountManagerProvider,
      Provider<Settings> settingsProvider,
      Provider<TormeRexApplication> applicationProvider) {
    return new RetrofitApiBFactory(module, accountManagerProvider, settingsProvider, applicationProvider);
  }

  public static AccountDeletionApi provideRetrofitApiB(
      NetworkModule instance,
      DranoniaAccountManager accountManager,
      Settings settings,
      TormeRexApplication application) {
    // checkNotNull passes a non-null API through unchanged and throws a NullPointerException with
    // this message otherwise.
    return Preconditions.checkNotNull(
        instance.provideReportApi(accountManager, settings, application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
