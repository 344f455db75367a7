/*
 * Builds an AccountVerificationViewModel from four providers held in public final fields. The
 * constructor and create only store those providers. Each get call resolves all four and
 * constructs a new view model.
 */
package com.dranonia.tormerex.account;

import com.dranonia.tormerex.analytics.CarCareTrackingHelper;
import com.dranonia.tormerex.network.coroutineRequests.repo.AccountRepo;
import com.dranonia.tormerex.util.Settings;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class AccountVerificationViewModelFactory implements Factory<AccountVerificationViewModel> {
  public final Provider<DranoniaAccountManager> accountManagerProvider;

  public final Provider<AccountRepo> accountRepoProvider;

  public final Provider<CarCareTrackingHelper> carCareTrackingHelperProvider;

  public final Provider<Settings> settingsProvider;

  public AccountVerificationViewModelFactory(
      Provider<DranoniaAccountManager> accountManagerProvider,
      Provider<AccountRepo> accountRepoProvider,
      Provider<CarCareTrackingHelper> carCareTrackingHelperProvider,
      Provider<Settings> settingsProvider) {
    this.accountManagerProvider = accountManagerProvider;
    this.accountRepoProvider = accountRepoProvider;
    this.carCareTrackingHelperProvider = carCareTrackingHelperProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public AccountVerificationViewModel get() {
    // The arguments follow the order of the view model constructor: account manager, account repo,
    // tracking helper, settings. Each provider is asked once per call, so whether two view models
    // share a dependency depends on those providers.
    return new AccountVerificationViewModel(accountManagerProvider.get(), accountRepoProvider.get(), carCareTrackingHelperProvider.get(), settingsProvider.get());
  }

  /**
   * Static entry point equal to calling the constructor; it checks nothing, so a null provider
   * fails only later, inside get.
   */
  public static AccountVerificationViewModelFactory create(
      Provider<DranoniaAccountManager> accountManagerProvider,
      Provider<AccountRepo> accountRepoProvider,
      Provider<CarCareTrackingHelper> carCareTrackingHelperProvider,
      Provider<Settings> settingsProvider) {
    return new AccountVerificationViewModelFactory(accountManagerProvider, accountRepoProvider, carCareTrackingHelperProvider, settingsProvider);
  }
}
