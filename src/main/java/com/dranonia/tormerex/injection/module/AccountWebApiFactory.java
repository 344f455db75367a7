/*
 * Supplies the AccountApi by passing the account manager, settings and application, resolved on
 * every get, to the network module's provideRecallApi. The static method holds the actual call, so
 * get and callers without providers share one path.
 */
package com.dranonia.tormerex.injection.module;

import com.dranonia.tormerex.TormeRexApplication;
import com.dranonia.tormerex.account.DranoniaAccountManager;
import com.dranonia.tormerex.network.coroutineRequests.retrofitApi.AccountApi;
import com.dranonia.tormerex.util.Settings;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/** Provides the account API (NetworkModule.provideRecallApi). */
public final class AccountWebApiFactory implements Factory<AccountApi> {
  public final NetworkModule module;

  public final Provider<DranoniaAccountManager> managerProvider;

  public final Provider<Settings> settingsProvider;

  public final Provider<TormeRexApplication> applicationProvider;

  /**
   * The module instance is kept as it is, while the other three arguments are providers resolved
   * later.
   */
  public AccountWebApiFactory(NetworkModule module, Provider<DranoniaAccountManager> managerProvider, Provider<Settings> settingsProvider, Provider<TormeRexApplication> applicationProvider) {
    this.module = module;
    this.managerProvider = managerProvider;
    this.settingsProvider = settingsProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public AccountApi get() {
    // Resolves all three providers on each call, so every get asks the module for an API again.
    return provideRecallApi(module, managerProvider.get(), settingsProvider.get(), applicationProvider.get());
  }

  public static AccountWebApiFactory create(NetworkModule module, Provider<DranoniaAccountManager> managerProvider, Provider<Settings> settingsProvider, Provider<TormeRexApplication> applicationProvider) {
    return new AccountWebApiFactory(module, managerProvider, settingsProvider, applicationProvider);
  }

  /**
   * checkNotNullFromProvides throws NullPointerException if the module returns null, so callers
   * never receive a null API.
   */
  public static AccountApi provideRecallApi(NetworkModule instance, DranoniaAccountManager manager, Settings settings, TormeRexApplication application) {
    return Preconditions.checkNotNullFromProvides(instance.provideRecallApi(manager, settings, application));
  }
}
