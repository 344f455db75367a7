/*
 * Builds the OkHttpClient binding from an account manager, the application and Settings,
 * delegating the actual client setup to the network module's provideOkHttpClient. get() resolves
 * the three providers and calls the static provideOkHttpClient, which applies a null check before
 * returning. Apart from the module and providers, nothing is stored after construction.
 */
package com.dranonia.tormerex.injection.module;

import com.dranonia.tormerex.TormeRexApplication;
import com.dranonia.tormerex.account.DranoniaAccountManager;
import com.dranonia.tormerex.util.Settings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class OkHttpClientFactory implements Factory<OkHttpClient> {
  public final NetworkModule module;

  public final Provider<DranoniaAccountManager> accountManagerProvider;

  public final Provider<TormeRexApplication> applicationProvider;

  public final Provider<Settings> settingsProvider;

  /**
   * The parameter order is account manager, application, settings, which differs from the API
   * factories here that take settings before application; keep it matched to the module method
   * when editing.
   */
  public OkHttpClientFactory(
      NetworkModule module,
      Provider<DranoniaAccountManager> accountManagerProvider,
      Provider<TormeRexApplication> applicationProvider,
      Provider<Settings> settingsProvider) {
    this.module = module;
    this.accountManagerProvider = accountManagerProvider;
    this.applicationProvider = applicationProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public OkHttpClient get() {
    // Arguments are evaluated left to right, resolving the account manager, then the application,
    // then settings.
    return provideOkHttpClient(
        module, accountManagerProvider.get(), applicationProvider.get(), settingsProvider.get());
  }

  public static OkHttpClientFactory create(
      NetworkModule module,
      Provider<DranoniaAccountManager> accountManagerProvider,
      Provider<TormeRexApplication> applicationProvider,
      Provider<Settings> settingsProvider) {
    return new OkHttpClientFactory(module, accountManagerProvider, applicationProvider, settingsProvider);
  }

  public static OkHttpClient provideOkHttpClient(
      NetworkModule instance,
      DranoniaAccountManager accountManager,
      TormeRexApplication application,
      Settings settings) {
    // Throws a NullPointerException with the given message if the module yields null.
    return Preconditions.checkNotNull(
        instance.provideOkHttpClient(accountManager, application, settings), "Cannot return null from a non-@Nullable @Provides method");
  }
}
